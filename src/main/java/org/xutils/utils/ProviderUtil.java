/*
 * Builds the FileProvider authority as the package name plus ".provider", the same form installAPK
 * uses.
 */
package org.xutils.utils;

import android.content.Context;

public class ProviderUtil {

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }

}
