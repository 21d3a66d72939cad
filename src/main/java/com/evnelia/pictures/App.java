package com.evnelia.pictures;

import android.app.Activity;
import android.content.Intent;

import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.receiver.JPushReceiver;
import com.evnelia.pictures.receiver.PushService;

import org.xutils.base.BaseApplication;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The application. It starts xUtils, keeps the activities of the multi-screen upload flows so they
 * can be closed together, and holds the third-party sign-in details (WeChat/Weibo open id, avatar,
 * nickname) between the login and registration screens.
 */
public class App extends BaseApplication {

    /**
     * WeChat open platform app id (placeholder: the real one belongs to the app's WeChat account).
     */
    public static final String APP_ID = "wx0000000000000000";

    private static App instance;

    private static String openId;
    private static String wbOpenId;
    private static String headimgUrl;
    private static String nickName;
    private static int fragmentPosition;

    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Called after a successful login: starts the push service and JPush, and binds this device to the user id, so the
     * user's messages reach it.
     */
    public void startService() {
        startService(new Intent(this, PushService.class));
        JPushInterface.init(this);
        JPushInterface.setAlias(this, JPushReceiver.JPUSH_ALIAS_SEQUENCE, UserUtils.getUserId(this));
    }

    /**
     * Called on logout or a failed login: stops the push service.
     */
    public void stopService() {
        stopService(new Intent(this, PushService.class));
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every activity added with addActivity and forgets them.
     */
    public void exit() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public static String getOpenId() {
        return openId;
    }

    public static void setOpenId(String openId) {
        App.openId = openId;
    }

    public static String getWbOpenId() {
        return wbOpenId;
    }

    public static void setWbOpenId(String wbOpenId) {
        App.wbOpenId = wbOpenId;
    }

    public static String getHeadimgUrl() {
        return headimgUrl;
    }

    public static void setHeadimgUrl(String headimgUrl) {
        App.headimgUrl = headimgUrl;
    }

    public static String getNickName() {
        return nickName;
    }

    public static void setNickName(String nickName) {
        App.nickName = nickName;
    }

    public static int getFragmentPosition() {
        return fragmentPosition;
    }

    public static void setFragmentPosition(int fragmentPosition) {
        App.fragmentPosition = fragmentPosition;
    }
}
