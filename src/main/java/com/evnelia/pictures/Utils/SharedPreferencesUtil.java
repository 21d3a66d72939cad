package com.evnelia.pictures.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App flags that outlive a logout: "first_open" (the guide pages are still to be shown) and
 * "agree_open" (the service agreement is still to be agreed). The callers pass true as the default,
 * so on first run both are shown.
 */
public class SharedPreferencesUtil {

    private static final String CONFIG_PREFS = "app_config";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context, CONFIG_PREFS).getBoolean(key, defValue);
    }

    /**
     * The guide stores "first_open" as false when it is done.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context, CONFIG_PREFS).edit().putBoolean(key, value).apply();
    }

    public static boolean getServiceBoolean(Context context, String key, boolean defValue) {
        return prefs(context, CONFIG_PREFS).getBoolean(key, defValue);
    }

    public static void setServiceBoolean(Context context, String key, boolean value) {
        prefs(context, CONFIG_PREFS).edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
