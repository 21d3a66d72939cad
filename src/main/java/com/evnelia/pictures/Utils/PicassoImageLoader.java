/*
 * Banner image loader that casts each item to WelcomBannerBean.BannerUrlsModel and has Glide load
 * its file URL as a bitmap, scaled with fitCenter to fit inside the view.
 */
package com.evnelia.pictures.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.bean.WelcomBannerBean;
import com.youth.banner.loader.ImageLoader;

public class PicassoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        //Glide 加载图片简单用法
        Glide.with(context).load(((WelcomBannerBean.BannerUrlsModel) path).getFileUrl()).asBitmap().fitCenter().into(imageView);

    }
}
