/*
 * Signs the user in with Weibo in two stages. The SDK's authorize call reports a token, a
 * cancellation or an error, and a token then drives one users/show request on a new thread, whose
 * JSON body is parsed and passed on with its profile_image_url and screen_name fields.
 * Cancellation, SDK errors and any failure of the request all end in fail, which posts to the main
 * looper. The listener sits in a static field, so whichever instance called setListener last
 * receives every result, and it must be set by the time a result arrives because it is read only
 * then.
 */
package com.evnelia.pictures.Utils;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Weibo sign-in for the login screen. startSinaWeiBo runs the SDK's authorisation; with a token it
 * fetches the Weibo user (users/show) and hands the user JSON, avatar URL and nickname to the
 * listener set with setListener. onSuccess comes on a background thread, onFailure on the main
 * thread.
 */
public class WbAuthUtils {

    /** Weibo's users/show; the host can be set with the JVM property pictures.weibo (tests: stubs/server). */
    private static final String USER_SHOW_URL = System.getProperty("pictures.weibo", "https://api.weibo.com") + "/2/users/show.json?access_token=%s&uid=%s";

    public interface onSuccessListener {
        void onSuccess(JSONObject result, String icon, String nickName);

        void onFailure(String msg);
    }

    private static onSuccessListener listener;

    public void setListener(onSuccessListener successListener) {
        listener = successListener;
    }

    public static void startSinaWeiBo(SsoHandler ssoHandler) {
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                getUserInfo(token);
            }

            @Override
            public void cancel() {
                fail("取消授权");
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                fail(errorMessage.getErrorMessage());
            }
        });
    }

    private static void getUserInfo(final Oauth2AccessToken token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The token and uid are URL-encoded before they go into the query, token
                    // first, so characters such as & or + in them cannot change the request.
                    URL url = new URL(String.format(USER_SHOW_URL, URLEncoder.encode(token.getToken(), "UTF-8"),
                            URLEncoder.encode(token.getUid(), "UTF-8")));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                        // getInputStream throws for an HTTP error status, so an error reply from
                        // Weibo ends in the catch below instead of being parsed.
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                        in.close();
                        JSONObject user = new JSONObject(out.toString("UTF-8"));
                        // Any exception in this block, including one thrown from the listener's
                        // own onSuccess, is caught below and reported as a failure as well.
                        if (listener != null) {
                            // optString gives an empty string, not null, when the user JSON lacks
                            // either field.
                            listener.onSuccess(user, user.optString("profile_image_url"), user.optString("screen_name"));
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    fail("获取微博用户信息失败");
                }
            }
        }).start();
    }

    private static void fail(final String msg) {
        // Posting to the main looper lets fail be called from the request thread as well as from
        // the SDK callbacks; the listener is looked up when the posted task runs, not when fail is
        // called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure(msg);
                }
            }
        });
    }
}
