package com.evnelia.pictures.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's data, stored after login or registration in one preferences file and read
 * back through UserUtils. Keys in use: uid, userName, password, identity, token, headPortrait,
 * nickName, wxopenId, wbopenId and reviewStatus.
 */
public class Utils {

    static final String USER_PREFS = "user_info";

    static SharedPreferences userPrefs(Context context) {
        return context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Used for "reviewStatus", which the server sends as text ("1" means an approved artist).
     */
    public static void setShare(Context context, String key, String value) {
        userPrefs(context).edit().putString(key, value).apply();
    }

    public static void setShare2(Context context, String key, String value) {
        userPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * The stored string, or "" when the key was never stored.
     */
    public static String getShared2(Context context, String key) {
        return userPrefs(context).getString(key, "");
    }

    /**
     * Forgets the signed-in user (logout, failed auto-login, password or mobile change). The
     * first-run and agreement flags of SharedPreferencesUtil are kept.
     */
    public static void ClearData(Context context) {
        userPrefs(context).edit().clear().commit();
    }
}
