package com.evnelia.pictures.Utils;

import android.content.Context;

/**
 * Reads back the signed-in user's data that the login and registration screens store with
 * Utils.setShare / Utils.setShare2. With nobody signed in every string is "" (the token is null)
 * and the review status is 0.
 */
public class UserUtils {

    public static String getUserId(Context context) {
        return Utils.getShared2(context, "uid");
    }

    public static String getUserName(Context context) {
        return Utils.getShared2(context, "userName");
    }

    public static String getPassword(Context context) {
        return Utils.getShared2(context, "password");
    }

    /**
     * "普通用户", "艺术家" or "VIP"; "" when nobody is signed in.
     */
    public static String getIdentity(Context context) {
        return Utils.getShared2(context, "identity");
    }

    /**
     * The value sent as the Authorization header, or null when there is none, so requests go out
     * without the header.
     */
    public static String getToken(Context context) {
        return Utils.userPrefs(context).getString("token", null);
    }

    public static String getHeadicon(Context context) {
        return Utils.getShared2(context, "headPortrait");
    }

    public static String getNickName(Context context) {
        return Utils.getShared2(context, "nickName");
    }

    public static String getWXOpenid(Context context) {
        return Utils.getShared2(context, "wxopenId");
    }

    public static String getWbOpenid(Context context) {
        return Utils.getShared2(context, "wbopenId");
    }

    /**
     * The artist review status as a number (1 means approved); 0 when none was stored or it is not
     * a number.
     */
    public static int getReviewStatus(Context context) {
        try {
            return Integer.parseInt(Utils.getShared2(context, "reviewStatus").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
