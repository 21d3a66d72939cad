/*
 * shareWB makes and registers a new share handler on each call. It then loads the picture
 * asynchronously at the thumbnail size. The Weibo message is built only in the load callback, so
 * nothing is shared until the picture arrives. The callback hears only about a failed picture
 * load.
 */
package com.evnelia.pictures.socialhelper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evnelia.pictures.socialhelper.callback.SocialShareCallback;
import com.evnelia.pictures.socialhelper.entities.ShareEntity;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

/**
 * Shares to Weibo through the Weibo SDK. The picture is loaded for the card's thumbnail first; the
 * Weibo SDK then takes the message, and the outcome is reported by the Weibo side.
 */
public class SocialHelper {

    /**
     * Width and height in pixels that Glide loads the picture at, for the card thumbnail.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Read when the picture arrives, not when shareWB ran, so two quick calls both share through
     * the newer handler.
     */
    private WbShareHandler wbShareHandler;

    public void shareWB(Activity activity, final ShareEntity entity, final SocialShareCallback callback) {
        wbShareHandler = new WbShareHandler(activity);
        wbShareHandler.registerApp();
        Glide.with(activity).load(entity.getImgUrl()).asBitmap().into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                WebpageObject webpage = new WebpageObject();
                // Each share gets a freshly generated identifier.
                webpage.identify = Utility.generateGUID();
                webpage.title = entity.getTitle();
                webpage.description = entity.getSummary();
                webpage.actionUrl = entity.getUrl();
                webpage.defaultText = entity.getDefaultText();
                webpage.setThumbImage(bitmap);
                WeiboMultiMessage message = new WeiboMultiMessage();
                message.mediaObject = webpage;
                wbShareHandler.shareMessage(message, false);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // No message is sent when the picture fails; this is the only place the callback
                // is used.
                callback.socialError("分享图片加载失败");
            }
        });
    }
}
