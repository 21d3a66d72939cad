package org.xutils.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the running Application so that code without a Context (utils, controllers, logs) can
 * reach it. The app's own Application class extends this one, so getAppContext() can be cast to it.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static Context getAppContext() {
        return sInstance;
    }
}
