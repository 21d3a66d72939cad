/*
 * Wraps a bitmap in a frame drawn from a nine-patch drawable resource. getShapedBitmap makes an
 * output bitmap 155 px larger on every side. It stretches the nine-patch over that whole area
 * through an offscreen bitmap, then draws the source bitmap unscaled into the inner rectangle. Any
 * exception, such as a resource that is not a nine-patch, makes it return null instead of a
 * bitmap.
 */
package com.evnelia.pictures.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;

import org.xutils.base.BaseApplication;

public class PhotoFrameUtils {

    public static Bitmap getShapedBitmap(int res, Bitmap bitmap) {
        try {
            // For a 100x80 source the output is 410x390, and bitmapRect below becomes
            // (155,155,255,235), which is exactly the source size.
            Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth() + 155 + 155, bitmap.getHeight() + 155 + 155, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(outBitmap);
            //只使用一种资源时候可以直接创建一个Rect对象
            final Rect rect = new Rect(0, 0, outBitmap.getWidth(), outBitmap.getHeight());

            Paint paint = new Paint();

            //一个画布区域的对象
            final RectF rectF = new RectF(rect);

            //由于BitmapDrawable是没有ninepatch的，可以换为NinePatchDrawable
            NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) BaseApplication.getAppContext().getResources().getDrawable(
                    res);
            // Bounds must be set before draw so the nine-patch stretches to the full output size
            // instead of its intrinsic size.
            ninePatchDrawable.setBounds(rect);

            Bitmap ninepathBit = Bitmap.createBitmap(outBitmap.getWidth(), outBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas ninepatchCanvas = new Canvas(ninepathBit);
            ninePatchDrawable.draw(ninepatchCanvas);

            canvas.drawBitmap(ninepathBit, rect, rectF, paint);

            Rect bitmapRect = new Rect(155, 155, rect.right - 155, rect.bottom - 155);

            //当前只使用了一种资源，如果需要使用其他资源就需要使用source来做偏移
            final Rect sRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            canvas.drawBitmap(bitmap, sRect, bitmapRect, paint);
            return outBitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
