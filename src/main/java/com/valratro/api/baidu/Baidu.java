/*
 * Holds the Baidu client-credentials settings and a Cache for the access token and its expiry
 * time. Each setter updates a static field and also writes the value through SharePrefsUtils under
 * "params_info". Each getter reads from storage only while its static field is still unset, so
 * values survive a process restart.
 */
package com.valratro.api.baidu;

import android.text.TextUtils;

import org.xutils.utils.SharePrefsUtils;

public class Baidu {
    public static final String GRANT_TYPE = "client_credentials";
    public static final String API_KEY = "YOUR_API_KEY" ;
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    public static class Cache {
        private static final String PARAMS_NAME = "params_info";
        private static final String KEY_ACCESS_TOKEN = "access_token";
        private static final String KEY_EXPIRES_IN = "expires_in";

        private static String mAccessToken;
        public static final void setAccessToken(String token) {
            mAccessToken = token;
            SharePrefsUtils.setString(PARAMS_NAME, KEY_ACCESS_TOKEN, token);
        }
        public static final String getAccessToken() {
            // The token is reloaded from storage only when the cached value is null or empty; a
            // null default means a token that was never saved stays null.
            if (TextUtils.isEmpty(mAccessToken)) {
                mAccessToken = SharePrefsUtils.getString(PARAMS_NAME, KEY_ACCESS_TOKEN, null);
            }
            return mAccessToken;
        }


        private static long mExpiresIn;
        public static final void setExpiresIn(long expiresIn) {
            // Turns a lifetime in seconds into an absolute epoch time in milliseconds, for example
            // 3600 becomes now + 3,600,000.
            mExpiresIn =  System.currentTimeMillis() + expiresIn * 1000L;
            SharePrefsUtils.setLong(PARAMS_NAME, KEY_EXPIRES_IN, mExpiresIn);
        }

        public static long getExpiresIn() {
            // A value of 0 or less counts as not loaded; if nothing is stored, the default of 0 is
            // returned.
            if (mExpiresIn <= 0) {
                mExpiresIn = SharePrefsUtils.getLong(PARAMS_NAME, KEY_EXPIRES_IN, 0);
            }
            return mExpiresIn;
        }
    }
}
