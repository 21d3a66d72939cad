package com.evnelia.pictures.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.Utils;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J1: the launcher logs the stored user in against stubs/server after its countdown. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Stores a user as LoginActivity does after a password login, launches the launcher, and returns what it starts. */
    private Intent launchWithStoredUser(String userName, String password) {
        Context context = RuntimeEnvironment.getApplication();
        Utils.setShare2(context, "uid", "1");
        Utils.setShare2(context, "userName", userName);
        Utils.setShare2(context, "password", password);
        Utils.setShare2(context, "identity", "普通用户");
        Utils.setShare2(context, "token", "an-old-token");
        Intent launcher = Backend.launcherIntent();
        assertEquals(WelcomeActivity.class, Backend.activityClass(launcher));
        Activity welcome = Robolectric.buildActivity(Backend.activityClass(launcher), launcher).setup().visible().get();
        Backend.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = Backend.nextStarted(welcome);
        assertNotNull("the welcome screen started nothing", next);
        return next;
    }

    @Test
    public void storedUserLogsInAndReachesHome() {
        Intent next = launchWithStoredUser("13800000001", "123456");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Context context = RuntimeEnvironment.getApplication();
        JsonObject user = Backend.server().store.userByToken(UserUtils.getToken(context));
        assertNotNull("the stored token is not one the server handed out", user);
        assertEquals("1", user.get("uid").getAsString());
        assertEquals("普通用户", UserUtils.getIdentity(context));
        assertEquals("123456", UserUtils.getPassword(context));
        Robolectric.buildActivity(HomeActivity.class, next).setup().visible();
        Backend.settle();
    }

    @Test
    public void wrongStoredPasswordLandsOnLogin() {
        Intent next = launchWithStoredUser("13800000001", "wrong");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserUtils.getUserName(RuntimeEnvironment.getApplication()));
    }
}
