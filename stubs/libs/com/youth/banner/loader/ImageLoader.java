// Stand-in for Youth Banner 1.4 (com.youth.banner), which no registry serves: only what the app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner image into the ImageView of its page. path is the element of the list given to Banner.setImages.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
