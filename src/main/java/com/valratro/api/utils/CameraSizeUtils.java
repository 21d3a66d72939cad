/*
 * Works with the legacy android.hardware.Camera API. One method opens each camera in turn to
 * gather its supported video sizes, and two methods pick a size from such a list for a target
 * width and height. Both pickers sort the caller's list in place by width, descending in
 * getBestSize and ascending in getBestPictureSize. Each then takes the first width on the allowed
 * side of the target and, among sizes sharing that width, prefers the aspect ratio closest to the
 * target, with early returns when a height matches. An empty list gives null from either picker.
 */
package com.valratro.api.utils;

import android.hardware.Camera;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeUtils {
    /**
     * 获取所有摄像头支持的视频分辨率
     */
    public static List<Camera.Size> getListSize() {
        int numberOfCameras = Camera.getNumberOfCameras();
        List<Camera.Size> list = new ArrayList<>();
        for (int i = 0; i < numberOfCameras; ++i) {
            Camera  camera = null;
            try {
                // Opening fails while another client holds the camera; the exception is printed
                // and that camera is skipped, and finally releases any camera that did open so the
                // next one can be opened.
                camera = Camera.open(i);
                Camera.Parameters params = camera.getParameters();
                List<Camera.Size> videoSizes = params.getSupportedVideoSizes();
                // A null video list falls back to preview sizes. Sizes from several cameras are
                // appended together, so the result may hold duplicates.
                if (videoSizes == null) {
                    videoSizes = params.getSupportedPreviewSizes();
                }
                list.addAll(videoSizes);
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                if (camera != null) {
                    camera.release();
                }
            }
        }
        return list;
    }


    public static void choose() {
    }


    /**
     * 根据像素比例选择的拍照尺寸
     */
    public static Camera.Size getBestSize(List<Camera.Size> sizeList,int mWidth,int mHeight){
        // Sorts the caller's list in place, widest first; Collections.sort is stable, so sizes of
        // equal width keep their original order.
        Collections.sort(sizeList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                if (o1.width > o2.width) {
                    return -1;
                } else if (o1.width == o2.width) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        int size = sizeList.size();
        float vurdiff = 0f;
        // An mHeight of zero makes rate infinite in float arithmetic, so no ratio gap ever
        // shrinks.
        float rate = ((float) mWidth) / mHeight;
        Camera.Size result = null;
        Log.e("TAG", "item: " +mWidth + " ############## " + mHeight);
        // Example: target 1280x720 with sorted sizes 1920x1080, 1280x960, 1280x720, 640x480. 1920
        // is skipped as too wide, and 1280x960 starts the search with a ratio gap of
        // |1.333-1.778|=0.444. At j=2, 1280x720 matches both width and height and is returned.
        for (int i = 0; i < size; i++) {
            result = sizeList.get(i);
            // Sizes wider than the target are skipped, but result still holds them, so when every
            // size is wider the smallest one is returned.
            if(result.width > mWidth){
                Log.e("TAG", "item: " +result.width + " ---------------- " + result.height);
                continue;
            }
            Log.e("TAG", "item: " +result.width + "  " + result.height);

            vurdiff = Math.abs(((float) result.width) / result.height - rate);
            Camera.Size nextRs = result;
            // Starting at j=i makes the first pass compare the candidate with itself, so an exact
            // width and height match returns at once.
            for (int j = i; j < size; j++) {
                Camera.Size size1 = sizeList.get(j);
                Log.e("TAG", "itemj: " +size1.width + "  " + size1.height);
                if (mHeight == size1.height && result.width == size1.width) return size1;
                // A size with the target height but a different width ends the search with the
                // best-ratio size found so far, not with that size.
                if (mHeight == size1.height) return nextRs;
                // Widths fall as j grows, so the first narrower size ends the scan; only sizes
                // with the candidate's width are compared by ratio.
                if (result.width > size1.width) return nextRs;
                float vdiff = ((float) size1.width) / size1.height - rate;
                if (vurdiff > Math.abs(vdiff)) {
                    vurdiff = Math.abs(vdiff);
                    nextRs = size1;
                }
            }
            // Reached only when the inner loop runs off the end; the outer loop then moves on and
            // may replace result again.
            result = nextRs;
        }
        return result;
    }

    public static Camera.Size getBestPictureSize(List<Camera.Size> sizeList,int maxWidth,int maxHeight){
        // Sorts the caller's list in place, narrowest first, the reverse of getBestSize.
        Collections.sort(sizeList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                if (o1.width > o2.width) {
                    return 1;
                } else if (o1.width == o2.width) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        int size = sizeList.size();
        float vurdiff = 0f;
        float rate = ((float) maxWidth) / maxHeight;
        Camera.Size result = null;
        for (int i = 0; i < size; i++) {
            result = sizeList.get(i);
            // Sizes narrower than maxWidth are skipped, so when all are narrower the widest one,
            // left in result, is returned.
            if(result.width<maxWidth){
                continue;
            }

            vurdiff = Math.abs(((float) result.width) / result.height - rate);
            Camera.Size nextRs = result;
            for (int j = i; j < size; j++) {
                Camera.Size size1 = sizeList.get(j);
                // This tests the candidate, not size1, so a candidate whose height equals
                // maxHeight is returned on the first inner pass.
                if (result.height == maxHeight) return nextRs;
                // Widths rise with j, so the first wider size ends the scan and returns the best
                // ratio among sizes of equal width. Example: target 1920x1080 over 1280x720,
                // 1920x1440, 1920x1080, 3840x2160. 1920x1440 starts with a gap of 0.444, 1920x1080
                // has a gap of 0 and becomes nextRs, and 3840x2160 triggers the return of
                // 1920x1080.
                if (result.width < size1.width) return nextRs;
                float vdiff = ((float) size1.width) / size1.height - rate;
                if (vurdiff > Math.abs(vdiff)) {
                    vurdiff = Math.abs(vdiff);
                    nextRs = size1;
                }
            }
            result = nextRs;
        }
        return result;
    }

}
