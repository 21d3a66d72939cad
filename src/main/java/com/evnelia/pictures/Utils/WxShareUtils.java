/*
 * Builds a WeChat media message for a web page, a bitmap or a mini program card, registers an API
 * object for the given app id on every call, and sends one SendMessageToWX request. Web page and
 * mini program shares first load a thumbnail from imgUrl with Glide, so their request goes out
 * later from Glide's callback and the public method returns before anything is sent. Image shares
 * scale their thumbnail from the bitmap itself and send at once.
 */
package com.evnelia.pictures.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

/**
 * Sharing to WeChat through the WeChat SDK: a web page or a picture to Moments (type 1) or to a
 * chat (type 2), and the app's mini program card (always to a chat). Thumbnails are loaded from the
 * picture URL first; if that fails the message goes without one.
 */
public class WxShareUtils {

    /**
     * Any type other than this one sends to a chat; see scene.
     */
    public static final int TYPE_TIMELINE = 1;

    /**
     * The mini program's original id and page paths (placeholders for the app's own mini program).
     */
    private static final String MINI_PROGRAM_ID = "gh_000000000000";
    /**
     * Filled in with Locale.US, so the %d type is written with ASCII digits whatever the device
     * locale; for workId "42" and type 3 the path is
     * pages/painting-detail/painting-detail?paintingId=42&type=3.
     */
    private static final String MINI_PROGRAM_PAINTING_PATH = "pages/painting-detail/painting-detail?paintingId=%s&type=%d";
    private static final String MINI_PROGRAM_YOUTH_PATH = "pages/youth-detail/youth-detail?paintingId=%s";

    private static final int WEB_THUMB_SIZE = 150;
    private static final int MINI_THUMB_WIDTH = 500;
    private static final int MINI_THUMB_HEIGHT = 400;

    public static void shareWeb(Context context, String appId, String webUrl, String title, String content,
                                String imgUrl, int type) {
        IWXAPI api = createApi(context, appId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = content;
        sendWithThumb(context, api, message, imgUrl, WEB_THUMB_SIZE, WEB_THUMB_SIZE, "webpage", scene(type));
    }

    public static void ShareMiniProgram(Context context, String appId, String workId, String webpageUrl,
                                        String imgUrl, int type, String title, String description) {
        // Here type only becomes part of the page path; the card always goes to a chat.
        shareMiniProgram(context, appId, webpageUrl, String.format(Locale.US, MINI_PROGRAM_PAINTING_PATH, workId, type),
                imgUrl, title, description);
    }

    public static void ShareFamousMiniProgram(Context context, String appId, String workId, String webpageUrl,
                                              String imgUrl, int type, String title, String description) {
        // Builds exactly the same path from the same arguments as ShareMiniProgram.
        shareMiniProgram(context, appId, webpageUrl, String.format(Locale.US, MINI_PROGRAM_PAINTING_PATH, workId, type),
                imgUrl, title, description);
    }

    public static void ShareYouth100MiniProgram(Context context, String appId, String workId, String webpageUrl,
                                                String imgUrl, String title, String description) {
        shareMiniProgram(context, appId, webpageUrl, String.format(Locale.US, MINI_PROGRAM_YOUTH_PATH, workId),
                imgUrl, title, description);
    }

    public static void shareImg(Context context, String appId, String title, String description, Bitmap bitmap, int type) {
        IWXAPI api = createApi(context, appId);
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.title = title;
        message.description = description;
        // Keeps the picture's aspect ratio at a width of 150 using integer division: a 1200×800
        // bitmap gives a 150×100 thumbnail, and a very wide one such as 2000×10 would give 0,
        // which Math.max raises to 1 so createScaledBitmap gets a valid height.
        int thumbHeight = Math.max(1, bitmap.getHeight() * WEB_THUMB_SIZE / bitmap.getWidth());
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, WEB_THUMB_SIZE, thumbHeight, true));
        send(api, message, "img", scene(type));
    }

    private static void shareMiniProgram(Context context, String appId, String webpageUrl, String path,
                                         String imgUrl, String title, String description) {
        IWXAPI api = createApi(context, appId);
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // Shown instead by WeChat versions that cannot open mini programs.
        miniProgram.webpageUrl = webpageUrl;
        miniProgram.userName = MINI_PROGRAM_ID;
        miniProgram.path = path;
        // The release build of the mini program is opened, not a development or trial build.
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.description = description;
        sendWithThumb(context, api, message, imgUrl, MINI_THUMB_WIDTH, MINI_THUMB_HEIGHT, "miniProgram",
                SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * The WeChat API registered with the app id, as LoginActivity makes it. Without WeChat (or
     * with one whose signature does not check out) the SDK sends nothing.
     */
    private static IWXAPI createApi(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    private static int scene(int type) {
        // Type 1 goes to Moments; 2, and equally 0 or any other value, goes to a chat.
        return type == TYPE_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    private static void sendWithThumb(Context context, final IWXAPI api, final WXMediaMessage message, String imgUrl,
                                      int width, int height, final String transaction, final int scene) {
        // The SimpleTarget size sets the size Glide loads the thumbnail at: 150×150 for web pages
        // and 500×400 for mini program cards.
        Glide.with(context).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                message.setThumbImage(bitmap);
                send(api, message, transaction, scene);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                send(api, message, transaction, scene);
            }
        });
    }

    private static void send(IWXAPI api, WXMediaMessage message, String transaction, int scene) {
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction is the kind prefix followed by the current time in milliseconds, which
        // tells separate requests apart.
        request.transaction = transaction + System.currentTimeMillis();
        request.message = message;
        request.scene = scene;
        api.sendReq(request);
    }
}
