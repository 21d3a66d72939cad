/*
 * Drives the frame-label write flow on Robolectric against the in-process Backend server, with
 * FrameReader.Radio shadowing the Bluetooth side so that a FrameReader and its Tag answer the
 * app's reads and writes. Each Bluetooth test switches on a reader holding a Tag, opens the read
 * or write screen, and then checks both the server store and the tag's fields. The store is shared
 * by the whole class, so @After unbinds label 20240002 and removes the artwork and circulation
 * records that binding created. Results between activities are passed by hand with receiveResult,
 * because Robolectric does not return them on its own.
 */
package com.evnelia.pictures.ble;

import static com.evnelia.pictures.ble.FrameReaderTest.openFrame;
import static com.evnelia.pictures.ble.FrameReaderTest.started;
import static com.evnelia.pictures.ble.FrameReaderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.activity.upload.UpLoadActivity;
import com.google.gson.JsonObject;
import com.valratro.api.ble.AuthActivity;
import com.valratro.api.ble.BluetoothReadFrameInfoActivityV2;
import com.valratro.api.ble.BluetoothWriteArtworkInfoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import device.FrameReader;

/** Authorise, then write an artwork to a frame's blank label. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameReader.Radio.class)
public class FrameWriteTest {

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
        // The store outlives the test: the label goes back to blank, its artwork and records away.
        JsonObject label = label("20240002");
        String workId = Store.text(label, "artworkId");
        label.remove("artworkId");
        label.remove("pictureFrameId");
        // The null guard keeps workId.equals from throwing when the label was left unbound.
        Backend.server().store.remove("artworks", a -> workId != null && workId.equals(Store.text(a, "id")));
        // authorisesAndWritesTheLabel expects exactly one circulation record for this label, so a
        // record left here would break that count on a later run against the same store.
        Backend.server().store.remove("circulations", c -> "20240002".equals(Store.text(c, "artlabelNo")));
    }

    private static JsonObject label(String no) {
        return Backend.server().store.find("artLabels", "artLabelNo", no);
    }

    /** Asks for the SMS code, types it and the password, and submits. */
    private static void authorise(Activity auth, String code, String password) {
        ((EditText) auth.findViewById(R.id.edt_verify_code)).setText(code);
        ((EditText) auth.findViewById(R.id.edt_password)).setText(password);
        // The caller reads the toast and the finishing state right after this returns, so settle
        // must run after the click.
        auth.findViewById(R.id.btn_submit).performClick();
        Backend.settle();
    }

    /**
     * Returns the first recorded dialog that is still showing and contains the view id, or null;
     * Backend.waitFor polls until this is non-null.
     */
    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void authorisesAndWritesTheLabel() {
        // The label number 20240002 is the value the write screen later receives in its artLabid
        // extra.
        reader = new FrameReader("20:24:00:00:01:01", "Phoenix-W1", "V1.03", 80,
                new FrameReader.Tag(20240002, 2, 3, "5E6F7A8B")).switchOn();
        BluetoothReadFrameInfoActivityV2 v2 = openFrame(reader);
        // The submit button only becomes visible after the frame has been read; waitFor returns
        // false on timeout, which fails the assertion.
        assertTrue(Backend.waitFor(() -> v2.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE));

        v2.findViewById(R.id.btn_submit).performClick();
        // The same intent is handed back to receiveResult later, so that v2 can match the result
        // to the request it made.
        Intent authIntent = started(AuthActivity.class);
        Activity auth = Robolectric.buildActivity(AuthActivity.class, authIntent).setup().get();
        // The phone on record, 13800000004, is shown with its middle four digits masked:
        // 138****0004.
        assertEquals("138****0004", text(auth, R.id.tv_phone));
        auth.findViewById(R.id.btn_verify_code).performClick();
        Backend.settle();
        assertTrue(ShadowToast.showedToast("验证码已发送"));
        // Reads the code that the server stored for this phone when the code was requested, so the
        // exact code that was sent gets typed.
        authorise(auth, Backend.server().store.codes.get("13800000004"), "123456");
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // Feeding the auth screen's OK result back to v2 is what makes it start the write screen
        // that is checked next.
        shadowOf(v2).receiveResult(authIntent, Activity.RESULT_OK, null);

        Intent writeIntent = started(BluetoothWriteArtworkInfoActivity.class);
        assertEquals("20240002", writeIntent.getStringExtra("artLabid"));
        Activity write = Robolectric.buildActivity(BluetoothWriteArtworkInfoActivity.class, writeIntent).setup().get();
        // Writing is refused until the unlock succeeds (see wrongLabelPasswordKeepsItLocked), so
        // this toast must appear before the name is typed.
        assertTrue(Backend.waitFor(() -> ShadowToast.showedToast("解锁成功,请继续操作！")));
        ((EditText) write.findViewById(R.id.edt_art_work_name)).setText("新月");
        write.findViewById(R.id.btn_write).performClick();
        assertTrue("no end dialog", Backend.waitFor(() -> dialogWith(R.id.btn_sure) != null));
        Backend.settle();

        // After the end dialog, the server has linked the label to a new artwork owned by uid 4,
        // and the tag holds 4 as both its artist and its collector.
        JsonObject bound = label("20240002");
        String workId = Store.text(bound, "artworkId");
        assertNotNull("the server did not bind the label", workId);
        JsonObject art = Backend.server().store.find("artworks", "id", workId);
        assertEquals("新月", Store.text(art, "name"));
        assertEquals("4", Store.text(art, "uid"));
        assertEquals("李青", Store.text(art, "authorName"));
        assertEquals(1, Backend.server().store.where("circulations", "artlabelNo", "20240002").size());
        assertEquals(4, reader.tag.artistId());
        assertEquals(Integer.parseInt(workId), reader.tag.workId());
        assertEquals(4, reader.tag.collectorId());

        // Confirming finishes the write screen with a result intent, which is passed to v2; v2
        // then starts the upload screen for the new workId and finishes itself.
        dialogWith(R.id.btn_sure).findViewById(R.id.btn_sure).performClick();
        assertTrue(write.isFinishing());
        shadowOf(v2).receiveResult(writeIntent, Activity.RESULT_OK, shadowOf(write).getResultIntent());
        Intent upload = started(UpLoadActivity.class);
        assertEquals(workId, upload.getStringExtra("workId"));
        assertTrue(v2.isFinishing());

        // The label now reads back as the new artwork, with its circulation record.
        BluetoothReadFrameInfoActivityV2 again = openFrame(reader);
        assertTrue(Backend.waitFor(() -> "新月".equals(text(again, R.id.tv_art_work_name))));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_detail).getVisibility());
        assertEquals("李青", text(again, R.id.tv_artist_name));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) again.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /** The code must be typed and match the one sent, the password must be typed and right (checked by the server). */
    @Test
    public void authorisationNeedsTheCodeAndPassword() {
        // This screen is opened directly with the name and phone extras, without a reader.
        FrameReaderTest.signIn();
        Intent intent = new Intent().putExtra("name", "李青").putExtra("phone", "13800000004");
        Activity auth = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        auth.findViewById(R.id.btn_verify_code).performClick();
        Backend.settle();
        String code = Backend.server().store.codes.get("13800000004");
        authorise(auth, "", "123456");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The wrong code is chosen so that it can never equal the one that was sent: 222222 if the
        // sent code is 111111, otherwise 111111.
        authorise(auth, code.equals("111111") ? "222222" : "111111", "123456");
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        authorise(auth, code, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        authorise(auth, code, "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // After four refused submissions the screen stays open, and the server still holds the
        // same code, so a failed attempt neither uses it up nor replaces it.
        assertFalse(auth.isFinishing());
        assertEquals(code, Backend.server().store.codes.get("13800000004"));
    }

    /** Connects the reader as BluetoothSelectActivity does and opens the write screen for its label. */
    private Activity writeScreen(FrameReader reader, String labelNo) {
        // The artist id is put as a short extra, so the screen receives a short-typed value.
        FrameReaderTest.connect(reader);
        Intent intent = new Intent().putExtra("epc", "0135A0A20203000000000000").putExtra("artLabid", labelNo)
                .putExtra("artist_id", (short) 4);
        return Robolectric.buildActivity(BluetoothWriteArtworkInfoActivity.class, intent).setup().get();
    }

    /** Once the server's work ids pass 32767, a new work's id still goes onto the label. */
    @Test
    public void writesAWorkIdAbove32767() {
        // With an artwork already at id 40000, the server gives the next work id 40001, which is
        // above the signed 16-bit limit of 32767.
        JsonObject older = new JsonObject();
        older.addProperty("id", "40000");
        Backend.server().store.insert("artworks", older);
        reader = new FrameReader("20:24:00:00:01:04", "Phoenix-W4", "V1.03", 80,
                new FrameReader.Tag(20240002, 2, 3, "5E6F7A8B")).switchOn();
        Activity write = writeScreen(reader, "20240002");
        assertTrue(Backend.waitFor(() -> ShadowToast.showedToast("解锁成功,请继续操作！")));
        ((EditText) write.findViewById(R.id.edt_art_work_name)).setText("新月");
        write.findViewById(R.id.btn_write).performClick();
        boolean ended = Backend.waitFor(() -> dialogWith(R.id.btn_sure) != null);
        // The extra artwork is removed before the assertion, so that it is cleaned up even when no
        // end dialog appeared.
        Backend.server().store.remove("artworks", a -> "40000".equals(Store.text(a, "id")));
        assertTrue("no end dialog", ended);
        // Masking keeps the low 16 bits, so 40001 compares equal whether the tag returns it as the
        // int 40001 or as the signed 16-bit value -25535.
        assertEquals(40001, reader.tag.workId() & 0xFFFF);
    }

    /** A password that does not open the label: nothing can be written. */
    @Test
    public void wrongLabelPasswordKeepsItLocked() {
        // This tag's last value does not unlock the label: the screen reports a failed unlock.
        reader = new FrameReader("20:24:00:00:01:02", "Phoenix-W2", "V1.03", 80,
                new FrameReader.Tag(20240003, 2, 3, "00000000")).switchOn();
        Activity write = writeScreen(reader, "20240003");
        assertTrue(Backend.waitFor(() -> ShadowToast.showedToast("解锁失败,请检查后重试！")));
        ((EditText) write.findViewById(R.id.edt_art_work_name)).setText("新月");
        write.findViewById(R.id.btn_write).performClick();
        // A write attempted before a successful unlock is refused on the spot; after settling, the
        // server has bound nothing and the tag's work id is still 0.
        assertEquals("写入前等待解锁完成", ShadowToast.getTextOfLatestToast());
        Backend.settle();
        assertNull(Store.text(label("20240003"), "artworkId"));
        assertEquals(0, reader.tag.workId());
    }

    /** The server refuses a nameless artwork; a tag write that fails frees the label on the server again. */
    @Test
    public void failedWritesLeaveTheLabelFree() {
        reader = new FrameReader("20:24:00:00:01:03", "Phoenix-W3", "V1.03", 80,
                new FrameReader.Tag(20240003, 2, 3, "9C0D1E2F")).switchOn();
        Activity write = writeScreen(reader, "20240003");
        assertTrue(Backend.waitFor(() -> ShadowToast.showedToast("解锁成功,请继续操作！")));
        // No name has been typed, so the write is refused and the button stays enabled.
        write.findViewById(R.id.btn_write).performClick();
        Backend.settle();
        assertTrue(ShadowToast.showedToast("请输入作品名称"));
        assertTrue(write.findViewById(R.id.btn_write).isEnabled());

        // This count is taken before the failing write, to show afterwards that the server kept no
        // artwork from the failed attempt.
        int artworks = Backend.server().store.table("artworks").size();
        reader.tag = new FrameReader.Tag(20240003, 2, 3, "9C0D1E2F"); // the label was lifted and put back: locked
        ((EditText) write.findViewById(R.id.edt_art_work_name)).setText("新月");
        write.findViewById(R.id.btn_write).performClick();
        // Once the tag write fails, the label is unbound again, the artwork count is back to the
        // earlier value, the tag is unchanged and the button can be pressed again.
        assertTrue(Backend.waitFor(() -> ShadowToast.showedToast("稍后重试！")));
        assertNull(Store.text(label("20240003"), "artworkId"));
        assertEquals(artworks, Backend.server().store.table("artworks").size());
        assertEquals(0, reader.tag.workId());
        assertTrue(write.findViewById(R.id.btn_write).isEnabled());
    }
}
