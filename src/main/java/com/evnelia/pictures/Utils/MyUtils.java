package com.evnelia.pictures.Utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Small helpers for the screens: asset text, play times, mobile numbers, URL encoding.
 */
public class MyUtils {

    /**
     * The whole text (UTF-8) of a file in assets, e.g. "world.json"; "" if it cannot be read.
     */
    public static String getJson(String fileName, Context context) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Seconds as minutes and seconds, e.g. 95 gives "01:35" and 3725 gives "62:05".
     */
    public static String calculateTime(int time) {
        return String.format(Locale.US, "%02d:%02d", time / 60, time % 60);
    }

    /**
     * A mainland China mobile number: 11 digits starting with 1 and then 3 to 9.
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * The text encoded for a URL query, in UTF-8.
     */
    public static String urlEnodeUTF8(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
