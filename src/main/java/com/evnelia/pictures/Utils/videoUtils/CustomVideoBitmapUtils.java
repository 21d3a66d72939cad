package com.evnelia.pictures.Utils.videoUtils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Thumbnails for recorded videos.
 */
public class CustomVideoBitmapUtils {

    /**
     * The first frame of the video file at path, or null when the file cannot be read as a video.
     */
    public static Bitmap createVideoImg(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // setDataSource throws IllegalArgumentException for a missing or unreadable file.
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
