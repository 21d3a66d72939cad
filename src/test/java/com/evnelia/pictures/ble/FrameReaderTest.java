/*
 * Drives the Bluetooth frame-reader screens with Robolectric, using device.FrameReader readers
 * that each test builds with an address, a name, a firmware version, a battery percentage and an
 * optional tag, together with the FrameReader.Radio shadow. signIn writes a signed-in artist
 * session and sets up the phone's location and Bluetooth LE state. openFrame reaches the frame
 * screen by walking from home through the device picker, while connect goes straight through
 * BLEManager. Each test switches its reader on, and the @After method switches it off so that no
 * reader answers in a later test. The screens act on background replies, so started, alert and the
 * assertions poll through Backend.waitFor.
 */
package com.evnelia.pictures.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SharedPreferencesUtil;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.HomeActivity;
import com.valratro.api.ble.BLEManager;
import com.valratro.api.ble.BluetoothReadFrameInfoActivityV2;
import com.valratro.api.ble.BluetoothSelectActivity;
import com.valratro.api.ble.BluetoothUpdateActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import device.FrameReader;

/** Read a frame's label over Bluetooth; update the reader's firmware. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameReader.Radio.class)
public class FrameReaderTest {

    private FrameReader reader;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void off() {
        if (reader != null) {
            reader.switchOff();
        }
    }

    /** The approved artist 13800000004 (uid 4) signed in on a phone with Bluetooth LE, location on and allowed. */
    static void signIn() {
        Context c = RuntimeEnvironment.getApplication();
        // uid "4" matches the token that store.login("4") issues, so the server sees every request
        // as coming from that user.
        Utils.setShare2(c, "uid", "4");
        Utils.setShare2(c, "userName", "13800000004");
        Utils.setShare2(c, "password", "123456");
        Utils.setShare2(c, "nickName", "李青");
        Utils.setShare2(c, "identity", "艺术家");
        Utils.setShare2(c, "reviewStatus", "1");
        Utils.setShare2(c, "token", Backend.server().store.login("4"));
        // With first_open false, the app does not treat this start as its first launch.
        SharedPreferencesUtil.putBoolean(c, "first_open", false);
        // Location mode and both location permissions are set because Android makes BLE scanning
        // depend on location, and without them the scan path would not get through.
        Settings.Secure.putInt(c.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(c.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Home "+" → 智能 → BluetoothSelectActivity: switch Bluetooth on, let the scan finish, pick the
     * reader and confirm; returns the frame screen once it has read the label and asked the server.
     */
    static BluetoothReadFrameInfoActivityV2 openFrame(FrameReader reader) {
        signIn();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // settle waits until the home screen's startup requests are answered before the menu is
        // used.
        Backend.settle();
        // fl_home opens a dialog, and tv_zn in that dialog starts the device picker; started then
        // finds that intent among everything that has been started.
        home.findViewById(R.id.fl_home).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zn).performClick();
        Intent select = started(BluetoothSelectActivity.class);
        Activity sel = Robolectric.buildActivity(BluetoothSelectActivity.class, select).setup().get();
        ((SwitchCompat) sel.findViewById(R.id.sc_switch_ble)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sel.findViewById(R.id.ll_scanning).getVisibility());
        // Ten seconds of looper time run the scan's delayed steps, so the found reader is in
        // sp_ble's list by the time the list is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        sel.findViewById(R.id.sp_ble).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // populateItems makes the ListView create its rows, so that row 0 can be read and clicked;
        // row 0 must show the reader's address.
        shadowOf(list).populateItems();
        assertEquals(reader.address, ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        shadowOf(list).performItemClick(0);
        assertEquals(reader.name, ((TextView) sel.findViewById(R.id.sp_ble)).getText().toString());
        sel.findViewById(R.id.btn_confirm).performClick();
        Intent frame = started(BluetoothReadFrameInfoActivityV2.class);
        BluetoothReadFrameInfoActivityV2 v2 = Robolectric.buildActivity(BluetoothReadFrameInfoActivityV2.class, frame).setup().get();
        // The frame screen is built first, and the test then polls until the reader reports a
        // connection before handing the screen back.
        assertTrue("the reader did not connect", Backend.waitFor(reader::isConnected));
        return v2;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readsTheLabelAndItsArtwork() {
        // Version V1.03 and 80% battery contrast with V1.02 and 15% in the later tests, where
        // those values bring an update offer and a battery warning.
        reader = new FrameReader("20:24:00:00:00:01", "Phoenix-R1", "V1.03", 80,
                new FrameReader.Tag(20240001, 2, 3, "1A2B3C4D").bound(4, 5)).switchOn();
        BluetoothReadFrameInfoActivityV2 v2 = openFrame(reader);
        // rl_picture appears once the label lookup has been answered, and settle then waits for
        // the requests that follow it.
        assertTrue(Backend.waitFor(() -> v2.findViewById(R.id.rl_picture).getVisibility() == View.VISIBLE));
        Backend.settle();
        assertEquals("街角", text(v2, R.id.tv_info_art_work_name));
        assertTrue(text(v2, R.id.tv_info_artist_name).startsWith("李青"));
        assertEquals("凤凰", text(v2, R.id.tv_pinpai));
        assertEquals("60x80", text(v2, R.id.tv_chicun));
        RecyclerView history = v2.findViewById(R.id.rv_list);
        // The activity was set up but never made visible, so the RecyclerView has no size and
        // creates no rows until it is measured and laid out by hand.
        history.measure(0, 0);
        history.layout(0, 0, 1000, 1000);
        assertEquals(1, history.getAdapter().getItemCount());
        View row = history.getChildAt(0);
        assertEquals("北京画廊", text(row, R.id.name_tv));
        assertEquals("李青", text(row, R.id.artlabname_tv));
        assertEquals(View.GONE, v2.findViewById(R.id.btn_submit).getVisibility());

        // Tapping the image starts the artwork detail with workId "5", the second value passed to
        // bound.
        v2.findViewById(R.id.iv_img).performClick();
        Intent detail = started(ArtworksDetailActivity.class);
        assertEquals("5", detail.getStringExtra("workId"));
    }

    @Test
    public void updatesTheReadersFirmware() throws Exception {
        // This reader reports V1.02, older than the V1.03 file the server holds, so the frame
        // screen offers an update.
        reader = new FrameReader("20:24:00:00:00:02", "Phoenix-R2", "V1.02", 80,
                new FrameReader.Tag(20240001, 2, 3, "1A2B3C4D").bound(4, 5)).switchOn();
        BluetoothReadFrameInfoActivityV2 v2 = openFrame(reader);
        // A one-element array lets the lambda store the dialog it finds, because local variables
        // captured by a lambda must be effectively final.
        AlertDialog[] offer = new AlertDialog[1];
        assertTrue(Backend.waitFor(() -> (offer[0] = alert()) != null));
        offer[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = started(BluetoothUpdateActivity.class);
        assertEquals(Backend.server().root() + "/files/reader-V1.03.bin", next.getStringExtra("update_url"));
        Activity update = Robolectric.buildActivity(BluetoothUpdateActivity.class, next).setup().get();
        assertTrue("the update did not finish: " + text(update, R.id.tv_updating),
                Backend.waitFor(() -> "更新成功".equals(text(update, R.id.tv_updating))));
        // The progress bar's private progress field is read by reflection and must have reached
        // 100.
        assertEquals(100, (int) ReflectionHelpers.getField(update.findViewById(R.id.pb_progress), "progress"));
        assertEquals("V1.03", reader.version);
        // After the update, the reader holds exactly the bytes of the server's file.
        assertArrayEquals(Backend.server().store.file("reader-V1.03.bin"), reader.firmware);
    }

    /** A reader low on battery with a label the server does not know: both are told, and no update starts. */
    @Test
    public void lowBatteryAndUnknownLabel() {
        // 15% battery and a tag id the server has no record of; the tag is not bound to anything.
        reader = new FrameReader("20:24:00:00:00:03", "Phoenix-R3", "V1.03", 15,
                new FrameReader.Tag(20249999, 2, 3, "1A2B3C4D")).switchOn();
        connect(reader);
        // The screen is built without an intent and relies on the connection that connect has
        // already made.
        BluetoothReadFrameInfoActivityV2 v2 = Robolectric.buildActivity(BluetoothReadFrameInfoActivityV2.class).setup().get();
        // Both alerts can be showing at the same time, so the test polls until each message is
        // found.
        assertTrue(Backend.waitFor(() -> alertShowing("该标签查询失败，请稍后重试！") && alertShowing("当前设备电量不足\n还剩15%电量")));
        assertEquals(View.GONE, v2.findViewById(R.id.btn_submit).getVisibility());

        // The update screen is started by hand with an older version so that it attempts the
        // update; the low battery makes it fail, and no firmware is written.
        Intent next = new Intent(v2, BluetoothUpdateActivity.class)
                .putExtra("update_url", Backend.server().root() + "/files/reader-V1.03.bin").putExtra("version", "V1.02");
        Activity update = Robolectric.buildActivity(BluetoothUpdateActivity.class, next).setup().get();
        assertTrue(Backend.waitFor(() -> text(update, R.id.tv_updating).startsWith("更新失败")));
        assertEquals("更新失败:\n电量低，请连接充电线", text(update, R.id.tv_updating));
        assertNull(reader.firmware);
    }

    /** A reader that never answers the switch to update mode: after the time-out the update can be tried again. */
    @Test
    public void updateModeTimeOutEndsTheUpdate() {
        reader = new FrameReader("20:24:00:00:00:04", "Phoenix-R4", "V1.02", 80, null).switchOn();
        connect(reader);
        // The reader is switched off after connecting, so it never answers the request to switch
        // to update mode.
        reader.switchOff();
        Intent next = new Intent(RuntimeEnvironment.getApplication(), BluetoothUpdateActivity.class)
                .putExtra("update_url", Backend.server().root() + "/files/reader-V1.03.bin").putExtra("version", "V1.02");
        Activity update = Robolectric.buildActivity(BluetoothUpdateActivity.class, next).setup().get();
        assertTrue(Backend.waitFor(() -> {
            // Each poll advances the main looper's clock by one second, because Robolectric's
            // looper time only moves when told to, and the screen's time-out could not otherwise
            // fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return text(update, R.id.tv_updating).startsWith("更新失败");
        }));
        // After the failure, btn_submit shows so that the update can be tried again.
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_submit).getVisibility());
    }

    /** Connects the reader as BluetoothSelectActivity's confirm does. */
    static void connect(FrameReader reader) {
        signIn();
        // The manager is initialized before connect is called, in the same order the picker's
        // confirm uses.
        BLEManager.instance().initialize();
        BLEManager.instance().connect(reader.address);
        assertTrue(Backend.waitFor(reader::isConnected));
    }

    /** True when an alert dialog with this message is showing. */
    static boolean alertShowing(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dialogs that were dismissed since, so only those still
            // showing are checked.
            TextView m = d.isShowing() ? d.findViewById(android.R.id.message) : null;
            if (m != null && message.equals(m.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The next activity of the class started by any screen (others, e.g. permission requests, skipped). */
    static Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        assertTrue("not started: " + screen.getSimpleName(), Backend.waitFor(() -> {
            Intent i;
            // Every poll drains the started-activity queue and throws away non-matching intents,
            // so a later call cannot find them again; a matching start that happens later is
            // caught on a later poll.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }));
        // found[0] is set whenever this line is reached, because the assertion fails otherwise.
        return found[0];
    }

    /** The alert dialog showing, or null. */
    static AlertDialog alert() {
        // The first AlertDialog still showing is returned, in the order the dialogs were shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
