/*
 * Gives YuvImage's native JPEG compression a plain-Java body, so the app can encode NV21 frames in
 * tests. It rebuilds RGB pixels from the luma plane and the interleaved VU plane, using the
 * offsets and strides it is handed. It then writes them at the requested quality with the first
 * JPEG writer javax.imageio returns. The colour maths inverts ScanTest.put, so a frame built there
 * decodes close to its source colours. Any format other than NV21, and any write error, returns
 * false.
 */
package com.evnelia.pictures.scan;

import android.graphics.ImageFormat;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * The device's JPEG encoder behind YuvImage.compressToJpeg, which Robolectric leaves empty: encodes the
 * NV21 rectangle YuvImage hands to its native method (after its own checks) with javax.imageio.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {

    @Implementation
    protected static boolean nativeCompressToJpeg(byte[] data, int format, int width, int height, int[] offsets,
            int[] strides, int quality, OutputStream stream, byte[] tempStorage) {
        if (format != ImageFormat.NV21) {
            return false;
        }
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // offsets[0] and strides[0] locate the luma plane, and offsets[1] and strides[1]
                // the VU plane; each V,U pair serves a 2x2 block.
                int lum = data[offsets[0] + y * strides[0] + x] & 255;
                int vu = offsets[1] + (y / 2) * strides[1] + (x / 2) * 2;
                int v = (data[vu] & 255) - 128;
                int u = (data[vu + 1] & 255) - 128;
                img.setRGB(x, y, clamp(lum + 1.402 * v) << 16 | clamp(lum - 0.344136 * u - 0.714136 * v) << 8
                        | clamp(lum + 1.772 * u));
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // Android's quality runs from 0 to 100 and imageio's from 0.0 to 1.0, so 80 becomes 0.8.
        param.setCompressionQuality(quality / 100f);
        try (MemoryCacheImageOutputStream out = new MemoryCacheImageOutputStream(stream)) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(img, null, null), param);
        } catch (IOException e) {
            return false;
        } finally {
            writer.dispose();
        }
        return true;
    }

    /**
     * Rounds and limits each channel to 0..255, so overshoot from the inverse conversion cannot
     * spill into the neighbouring channel's bits when the channels are packed.
     */
    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
