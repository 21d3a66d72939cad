package com.evnelia.pictures.artist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The user's way through the screens for this package's tests: launch, find, click, return results. */
final class Screens {

    private Screens() {
    }

    /** Launches the app as a user who logged in before (the launcher logs in again) and returns the home screen. */
    static HomeActivity home(String userName) {
        Context context = RuntimeEnvironment.getApplication();
        Utils.setShare2(context, "userName", userName);
        Utils.setShare2(context, "password", "123456");
        Intent launcher = Backend.launcherIntent();
        Activity welcome = Robolectric.buildActivity(Backend.activityClass(launcher), launcher).setup().get();
        calm();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = Backend.nextStarted(welcome);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return show(HomeActivity.class, next);
    }

    /**
     * Idles the main looper until the server has had no request for 300 ms (at most 15 s); unlike
     * Backend.settle() it does not wait for the looper to run dry, which screens with running
     * banners and animations never do.
     */
    static void calm() {
        long begin = System.currentTimeMillis();
        long end = begin + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end && !(System.currentTimeMillis() - begin >= 300 && Backend.server().quietFor(300)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Builds and shows the activity the given one started last (for a result or not). */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = Backend.nextStarted(from);
        assertNotNull(type.getSimpleName() + " was not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return show(type, intent);
    }

    /**
     * Starts the activity and lays it out before the server may answer what it asked for (the
     * server answers under the store's lock), as a device draws its first frame long before a
     * reply comes over the network.
     */
    static <T extends Activity> T show(Class<T> type, Intent intent) {
        T a;
        synchronized (Backend.server().store) {
            a = Robolectric.buildActivity(type, intent).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        calm();
        return a;
    }

    /** Hands the finished activity's result back to the one that started it, as Android does. */
    static void returnResult(Activity finished, Activity caller, Intent request) {
        assertEquals(true, finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        calm();
    }

    /** The first shown view under root showing exactly this text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The text under root, scrolling the lists to it if need be; null when it is nowhere. */
    static TextView seen(View root, String text) {
        TextView t = find(root, text);
        return t != null ? t : scrollTo(root, root, text);
    }

    /** Scrolls each list under view until the text shows (as a user swipes a row), or null. */
    private static TextView scrollTo(View root, View view, String text) {
        if (view instanceof android.widget.AbsListView && view.isShown()) {
            android.widget.AbsListView lv = (android.widget.AbsListView) view;
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                lv.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                TextView t = find(root, text);
                if (t != null) {
                    return t;
                }
            }
        }
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView rv = (RecyclerView) view;
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                TextView t = find(root, text);
                if (t != null) {
                    return t;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = scrollTo(root, g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The latest dialog's content. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** Taps the text as a user does: the item of a list, else the nearest view that takes clicks. */
    static void tap(View root, String text) {
        TextView t = seen(root, text);
        assertNotNull("\"" + text + "\" is not on the screen", t);
        View v = t;
        while (v != null) {
            ViewParent p = v.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                break;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            v = p instanceof View ? (View) p : null;
        }
        assertNotNull("nothing takes a tap on \"" + text + "\"", v);
        calm();
    }

    /** The list row (a child of a list) that holds the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(v);
        v.performClick();
        calm();
    }
}
