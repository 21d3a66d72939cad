/*
 * Banner image loader that treats each item as an ActivityItemBean and has Glide load its file URL
 * as a bitmap into the view; any other item type throws ClassCastException.
 */
package com.evnelia.pictures.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.bean.ActivityItemBean;
import com.youth.banner.loader.ImageLoader;

public class PicassoBannerLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        //Glide 加载图片简单用法
        Glide.with(context).load(((ActivityItemBean) path).getFileUrl()).asBitmap().into(imageView);

    }
}
