/*
 * Measures and empties the internal cache folder, and the external one when external storage is
 * mounted. getFolderSize sums byte sizes recursively and getFormatSize turns the total into a unit
 * string. Clearing passes each top-level entry to FileUtils.DeleteFile, which removes a folder
 * together with its contents.
 */
package com.evnelia.pictures.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache (internal and external cache folders, which also hold the image caches): its
 * size for the settings screen, and clearing it.
 */
public class CleanDataUtils {

    /**
     * The size of both cache folders, e.g. "0K", "512.00KB", "3.25MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only while storage is mounted, and a null or missing folder
        // adds 0 in getFolderSize.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes everything in both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error, and in that case nothing is deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.DeleteFile(child);
            }
        }
    }

    /**
     * A plain file counts its length and a folder counts the sum of its children, found
     * recursively; a null or nonexistent path counts 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Example: 3,407,872 bytes is 3328 KB, which is 3.25 MB and less than 1 GB, so the result is
     * "3.25MB". Anything under 1024 bytes gives "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return twoDecimals(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return twoDecimals(megaByte) + "MB";
        }
        return twoDecimals(gigaByte) + "GB";
    }

    private static String twoDecimals(double value) {
        // HALF_UP rounds to two places and toPlainString avoids exponent notation, so 512.004
        // gives "512.00".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
