package org.xutils.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Standard Base64 on one line (no line breaks), as request bodies and stored preferences need it.
 * Text is taken as UTF-8.
 */
public class Base64Utils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String byteArrayToBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] base64ToByteArrays(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    public static String stringToBase64(String text) {
        return byteArrayToBase64(text.getBytes(UTF_8));
    }

    public static String base64ToString(String base64) {
        return new String(base64ToByteArrays(base64), UTF_8);
    }
}
