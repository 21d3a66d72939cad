/*
 * Drives the launcher screen under Robolectric against the shared test backend. Each test seeds
 * login values into preferences, then builds the launcher through launch(), which either lets the
 * countdown run out or taps skip. The test then checks which screen was started and which
 * credentials stayed stored. launchWithStoredUser layers a full password login on top of launch.
 * firstRunAsGuest follows a run with nothing stored through home, the three-page guide, home again
 * and the agreement dialog, which agreementDialogs finds and clickText answers.
 */
package com.evnelia.pictures.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SharedPreferencesUtil;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.Utils.widget.ShowServiceDialog;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The launcher logs the stored user in against stubs/server after its countdown; the first run. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the whole class, before any test; every test below looks users and tokens
        // up in this server's store.
        Backend.start();
    }

    /** Stores a user as LoginActivity does after a password login, launches the launcher, and returns what it starts. */
    private Intent launchWithStoredUser(String userName, String password) {
        Context context = RuntimeEnvironment.getApplication();
        Utils.setShare2(context, "uid", "1");
        Utils.setShare2(context, "userName", userName);
        Utils.setShare2(context, "password", password);
        Utils.setShare2(context, "identity", "普通用户");
        // The old token is seeded on purpose: storedUserLogsInAndReachesHome only passes if the
        // launcher replaces it with one its login got from the server.
        Utils.setShare2(context, "token", "an-old-token");
        // launch(true) lets the countdown finish; nextStarted yields the launcher's started
        // intent, and a null means the launcher went nowhere.
        Intent next = Backend.nextStarted(launch(true));
        assertNotNull("the welcome screen started nothing", next);
        return next;
    }

    /** Launches the launcher with what is stored; lets its 5 s countdown run out, or taps "skip". */
    private static Activity launch(boolean wait) {
        Intent launcher = Backend.launcherIntent();
        // Fails early if the manifest's launcher is some other screen, since the countdown and the
        // skip view below belong to this one.
        assertEquals(WelcomeActivity.class, Backend.activityClass(launcher));
        // setup() runs the create, start and resume steps; visible() attaches the window so that
        // clicks and dialogs behave as on a device.
        Activity welcome = Robolectric.buildActivity(Backend.activityClass(launcher), launcher).setup().visible().get();
        Backend.settle();
        if (wait) {
            // The main looper is paused under Robolectric, so five seconds are advanced by hand
            // for the countdown's delayed work to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        } else {
            welcome.findViewById(R.id.tv_skip).performClick();
        }
        // Settles again after the countdown or the skip, so what they set off is done before the
        // caller reads the started screens.
        Backend.settle();
        return welcome;
    }

    @Test
    public void storedUserLogsInAndReachesHome() {
        Intent next = launchWithStoredUser("13800000001", "123456");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Context context = RuntimeEnvironment.getApplication();
        // A null user here means the launcher kept the seeded old token instead of storing the one
        // its login returned.
        JsonObject user = Backend.server().store.userByToken(UserUtils.getToken(context));
        assertNotNull("the stored token is not one the server handed out", user);
        assertEquals("1", user.get("uid").getAsString());
        assertEquals("普通用户", UserUtils.getIdentity(context));
        assertEquals("123456", UserUtils.getPassword(context));
        // Opens home with the started intent only to show it comes up without failing.
        Robolectric.buildActivity(HomeActivity.class, next).setup().visible();
        Backend.settle();
    }

    @Test
    public void storedWeChatThenWeiboIdentityLogsIn() {
        Context context = RuntimeEnvironment.getApplication();
        // Both open ids are stored for this launch. It logs in as uid 1, while the Weibo id alone
        // logs in as uid 2, so the WeChat id is the one used when both are present.
        Utils.setShare2(context, "wxopenId", "wx-openid-0001");
        Utils.setShare2(context, "wbopenId", "wb-openid-0002");
        Utils.setShare2(context, "userName", "13800000004");
        Utils.setShare2(context, "password", "123456");
        assertEquals(HomeActivity.class.getName(), Backend.nextStarted(launch(true)).getComponent().getClassName());
        assertEquals("1", Backend.server().store.userByToken(UserUtils.getToken(context)).get("uid").getAsString());

        // Wipes everything stored, so the Weibo id is the only open id for the second launch.
        Utils.ClearData(context);
        Utils.setShare2(context, "wbopenId", "wb-openid-0002");
        Utils.setShare2(context, "userName", "13800000004");
        Utils.setShare2(context, "password", "123456");
        assertEquals(HomeActivity.class.getName(), Backend.nextStarted(launch(true)).getComponent().getClassName());
        assertEquals("2", Backend.server().store.userByToken(UserUtils.getToken(context)).get("uid").getAsString());
        assertEquals("VIP", UserUtils.getIdentity(context));
    }

    @Test
    public void skipWithIncompleteIdentityAsksToCompleteIt() {
        Context context = RuntimeEnvironment.getApplication();
        Utils.setShare2(context, "userName", "13800000003");
        Utils.setShare2(context, "password", "123456");
        // Taps skip instead of waiting, so the dialog comes from the skip path.
        Activity welcome = launch(false);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("请完善身份信息", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button leads to identity authentication, carrying the user's uid and a
        // register_role of 2.
        ask.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        Intent next = Backend.nextStarted(welcome);
        assertEquals(IdentityAuthenticateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("uid"));
        assertEquals(2, next.getIntExtra("register_role", 0));
    }

    /** Nothing stored: home as a guest, the guide while first_open is set, then the agreement until accepted. */
    @Test
    public void firstRunAsGuest() {
        Context context = RuntimeEnvironment.getApplication();
        Intent next = Backend.nextStarted(launch(true));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserUtils.getToken(context));
        // Built without visible(). While first_open is still set, home finishes at once, shows no
        // agreement, and starts the guide.
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertTrue(agreementDialogs().isEmpty());
        assertTrue(home.isFinishing());
        next = Backend.nextStarted(home);
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = Robolectric.buildActivity(FirstActivity.class, next).setup().visible().get();
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pages.getAdapter().getCount());
        // Goes to the third and last page and idles the looper so the page change is done before
        // the start button is clicked.
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.btn_start).performClick();
        assertFalse(SharedPreferencesUtil.getBoolean(context, "first_open", true));
        next = Backend.nextStarted(guide);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        Backend.settle();
        // With first_open now cleared, home stays open and shows the agreement instead.
        assertFalse(home.isFinishing());
        Dialog agreement = agreementDialogs().get(0);
        assertTrue(agreement.isShowing());
        clickText(agreement.getWindow().getDecorView(), "同意");
        assertFalse(agreement.isShowing());
        assertFalse(SharedPreferencesUtil.getServiceBoolean(context, "agree_open", true));
    }

    private static java.util.List<Dialog> agreementDialogs() {
        java.util.List<Dialog> found = new java.util.ArrayList<>();
        // Keeps only the shown dialogs that are ShowServiceDialog, so other dialogs in the
        // shadow's list are ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ShowServiceDialog) {
                found.add(d);
            }
        }
        return found;
    }

    private static void clickText(View root, String text) {
        // contentEquals compares with any CharSequence, styled text included. Every matching
        // TextView in the tree is clicked, because the loop over children does not stop at the
        // first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void wrongStoredPasswordLandsOnLogin() {
        Intent next = launchWithStoredUser("13800000001", "wrong");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        // After a refused stored password, the launcher opens login with a toast and leaves the
        // stored user name empty.
        assertEquals("", UserUtils.getUserName(RuntimeEnvironment.getApplication()));
    }
}
