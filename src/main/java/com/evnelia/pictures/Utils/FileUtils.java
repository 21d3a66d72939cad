package com.evnelia.pictures.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Picture files of the upload, avatar and scene screens. Working pictures go to the "JianHua"
 * folder of external storage; the cropped picture is always JianHua/jh.png, which the upload
 * screens delete once the server has it.
 */
public class FileUtils {

    private static final String FOLDER = "JianHua";
    private static final String CROP_FILE = "jh.png";

    /**
     * A random name of 32 hex characters (a UUID without dashes).
     */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Deletes a file, or a folder with everything in it. Nothing happens if it does not exist.
     */
    public static void DeleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    DeleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Saves the cropped picture as JianHua/jh.png (replacing the last one), tells the media
     * scanner, and returns the file's path; null if it could not be written.
     */
    public static String saveAndUpdateBitmap(Context context, Bitmap bitmap) {
        File file = new File(folder(), CROP_FILE);
        if (!writeBitmap(bitmap, Bitmap.CompressFormat.PNG, file)) {
            return null;
        }
        scanFile(context, file);
        return file.getAbsolutePath();
    }

    /**
     * Saves a picture as JianHua/NAME.jpg and returns its path; null if it could not be written.
     */
    public static String saveImage(String name, Bitmap bitmap) {
        File file = new File(folder(), name + ".jpg");
        if (!writeBitmap(bitmap, Bitmap.CompressFormat.JPEG, file)) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Deletes a picture file and tells the media scanner it is gone.
     */
    public static void deletePic(Context context, String path) {
        File file = new File(path);
        if (file.exists() && file.delete()) {
            scanFile(context, file);
        }
    }

    /**
     * The file path behind a picked picture's Uri: a file Uri's own path, or the media store's
     * DATA column for a content Uri; null if there is none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    private static File folder() {
        File folder = new File(Environment.getExternalStorageDirectory(), FOLDER);
        folder.mkdirs();
        return folder;
    }

    private static boolean writeBitmap(Bitmap bitmap, Bitmap.CompressFormat format, File file) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void scanFile(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
