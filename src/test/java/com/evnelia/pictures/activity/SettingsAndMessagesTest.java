/*
 * Robolectric tests that drive the settings, help and feedback, message centre and
 * push-notification screens through real clicks, then check both the screen and the records in the
 * backend's store. Most tests begin with home(phone), which gives a HomeActivity for that phone
 * number, and then follow a chain of open(...) calls, each taking the activity that the previous
 * click started. Backend is started once before the class runs, and the first test puts back the
 * user fields it changes. After each action whose outcome is read from the store, a toast or a
 * dialog, Backend.settle() is called before the asserts.
 */
package com.evnelia.pictures.activity;

import static com.evnelia.pictures.fragment.MineFragmentTest.find;
import static com.evnelia.pictures.fragment.MineFragmentTest.home;
import static com.evnelia.pictures.fragment.MineFragmentTest.mineTab;
import static com.evnelia.pictures.fragment.MineFragmentTest.open;
import static com.evnelia.pictures.fragment.MineFragmentTest.row;
import static com.evnelia.pictures.fragment.MineFragmentTest.rowOf;
import static com.evnelia.pictures.fragment.MineFragmentTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.receiver.PushService;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings, help and feedback, the message centre and push messages, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SettingsAndMessagesTest {

    /**
     * Runs once for the whole class, so every test works against the same backend store.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Returns the text of the TextView with that id under root; it fails with a ClassCastException
     * if the view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Answers the gallery request: it takes the next activity the screen started for a result and
     * returns RESULT_OK with the picture as the result's data, then settles so the upload's effect
     * is visible.
     */
    private static void pick(Activity activity, Uri picture) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
        Backend.settle();
    }

    @Test
    public void settingsEditProfileBackgroundCacheVersionAndAbout() throws Exception {
        // This is the store's own record for uid 2, and the asserts read it directly after each
        // change. The original nickname and avatar are kept so that the finally block can restore
        // them.
        JsonObject user = Backend.server().store.find("users", "uid", "2");
        String nick = user.get("nickName").getAsString();
        String head = user.get("headPortrait").getAsString();
        try {
            HomeActivity home = home("13800000002");
            // Puts 200 * 1024 = 204800 zero bytes into the cache so that the cache size shows a KB
            // value before the cache is cleared.
            Files.write(new File(home.getCacheDir(), "big.bin").toPath(), new byte[200 * 1024]);
            mineTab(home).findViewById(R.id.iv_set).performClick();
            SetActivity set = open(home, SetActivity.class);
            View content = set.findViewById(android.R.id.content);
            // The mobile number is shown masked, with the middle four digits hidden.
            assertEquals("陈墨", text(content, R.id.tv_nickName));
            assertEquals("138****0002", text(content, R.id.tv_mobile));

            set.findViewById(R.id.ll_nickName).performClick();
            Dialog edit = ShadowDialog.getLatestDialog();
            ((EditText) edit.findViewById(R.id.et_ablumName)).setText("墨客");
            edit.findViewById(R.id.btn_commit).performClick();
            Backend.settle();
            // The new nickname must reach both the store record and the settings row.
            assertEquals("墨客", user.get("nickName").getAsString());
            assertEquals("墨客", text(content, R.id.tv_nickName));

            // Avatar from the camera: the picture is written where the camera was told to, then from the gallery.
            set.findViewById(R.id.ll_head).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_take).performClick();
            Intent camera = shadowOf(set).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // The camera intent carries the output Uri. Its last path segment names the file in
            // the app's external pictures directory that the app expects the camera to fill.
            Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File shot = new File(set.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
            // The write stands in for the camera, so the result below carries no data Intent and
            // the app must read the picture from that file.
            Files.write(shot.toPath(), new byte[]{1, 2, 3});
            shadowOf(set).receiveResult(camera, Activity.RESULT_OK, null);
            Backend.settle();
            assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
            String fromCamera = user.get("headPortrait").getAsString();
            // Each avatar change must give a new headPortrait value: first different from the
            // original, then different from the camera one.
            assertNotEquals(head, fromCamera);
            set.findViewById(R.id.ll_head).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_bumle).performClick();
            File picked = new File(set.getCacheDir(), "picked.jpg");
            Files.write(picked.toPath(), new byte[]{4, 5, 6});
            pick(set, Uri.fromFile(picked));
            assertNotEquals(fromCamera, user.get("headPortrait").getAsString());

            // Page background from an own work; the artist page's cover is then that work.
            set.findViewById(R.id.ll_back).performClick();
            CollectWorksActivity works = open(set, CollectWorksActivity.class);
            // Picks the row that contains the first match of that title and ticks its checkbox;
            // fl_right then confirms the choice.
            View spring = rowOf(find(works.findViewById(android.R.id.content), "春溪").get(0));
            spring.findViewById(R.id.cb_select).performClick();
            works.findViewById(R.id.fl_right).performClick();
            Backend.settle();
            assertEquals("更换背景成功", ShadowToast.getTextOfLatestToast());
            String art1 = Backend.server().store.find("artworks", "id", "1").get("appreciateArtUrl").getAsString();
            // The cover is expected to equal artwork 1's appreciateArtUrl, so the ticked work is
            // expected to be that record.
            assertEquals(art1, user.get("cover").getAsString());

            // Cache size before and after clearing.
            assertTrue(text(content, R.id.tv_CacheSize).endsWith("KB"));
            set.findViewById(R.id.ll_Cache).performClick();
            // After clearing, the 200 KB file no longer counts and the label reads the zero form.
            assertEquals("0K", text(content, R.id.tv_CacheSize));

            // The version check asks the server: 1.1.0 is newer than this 1.0.0.
            assertEquals("1.0.0", text(content, R.id.tv_version));
            set.findViewById(R.id.ll_check).performClick();
            Backend.settle();
            // The update prompt is an AlertDialog built from the server's reply, so it is read
            // only after settling.
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(((TextView) update.findViewById(android.R.id.message)).getText().toString().startsWith("发现新版本 1.1.0"));

            set.findViewById(R.id.ll_aboutUs).performClick();
            Activity about = open(set, AboutUsActivity.class);
            assertEquals("关于我们", text(about.findViewById(android.R.id.content), R.id.tv_head));
            assertEquals("版本 1.0.0", text(about.findViewById(android.R.id.content), R.id.tv_version));
        } finally {
            // Restores the shared record even when an assert fails, so later tests see the
            // original profile and no cover.
            user.addProperty("nickName", nick);
            user.addProperty("headPortrait", head);
            user.remove("cover");
        }
    }

    @Test
    public void modifyPasswordBeforeTheProfileLoadedOpensNothing() {
        // Built directly, without logging in through home, so no profile is ever loaded. The test
        // expects the password row to start no activity in that state.
        SetActivity set = org.robolectric.Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.ll_modifypsd).performClick();
        org.junit.Assert.assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void helpListAndFeedback() {
        HomeActivity home = home("13800000001");
        mineTab(home).findViewById(R.id.iv_set).performClick();
        SetActivity set = open(home, SetActivity.class);
        set.findViewById(R.id.ll_help).performClick();
        Activity help = open(set, HelpListActivity.class);
        // Exactly one help entry with that title must be listed.
        assertEquals(1, find(help.findViewById(R.id.pull_list), "如何上传作品？").size());
        help.findViewById(R.id.fl_right).performClick();
        Activity feedback = open(help, UploadHelpActivity.class);
        // Committing with the field empty must only show the prompt toast, so no settle is needed
        // before reading it.
        feedback.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_suggest)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.btn_commit).performClick();
        Backend.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // On success the feedback screen finishes itself.
        assertTrue(feedback.isFinishing());
        JsonObject stored = Backend.server().store.find("helps", "suggest", "希望增加夜间模式");
        assertNotNull(stored);
        // The stored feedback is tied to user 1, the account logged in through home, and gets a
        // fixed title.
        assertEquals("1", stored.get("userId").getAsString());
        assertEquals("建议反馈", stored.get("title").getAsString());
    }

    @Test
    public void messageCentreCountsListsMarksReadAndOpensTarget() {
        HomeActivity home = home("13800000001");
        home.findViewById(R.id.iv_message).performClick();
        Activity index = open(home, MessageIndexActivity.class);
        int unread = 0;
        // The expected badge counts user 1's messages that have type "2" and status "0". The
        // ternary adds 1 for each match, so a user without such messages expects "0".
        for (JsonObject m : Backend.server().store.where("messages", "userId", "1")) {
            unread += "2".equals(m.get("type").getAsString()) && "0".equals(m.get("status").getAsString()) ? 1 : 0;
        }
        assertEquals(String.valueOf(unread), text(index.findViewById(android.R.id.content), R.id.tv_commentNumbers));

        index.findViewById(R.id.ll_comment).performClick();
        Activity list = open(index, MessageListActivity.class);
        assertEquals("互动消息", text(list.findViewById(android.R.id.content), R.id.tv_head));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        View reply = row(rows, "陈墨回复了你的评论。");
        reply.performClick();
        Backend.settle();
        // Tapping the row marks message 2 as read (status "1") on the server and opens the work it
        // points to, id 3.
        assertEquals("1", Backend.server().store.find("messages", "messageId", "2").get("status").getAsString());
        assertEquals("3", started(list, ArtworksDetailActivity.class).getStringExtra("workId"));
    }

    @Test
    public void pushOpenedOpensTheMessageListAndLoginStartsThePushService() {
        home("13800000001");
        // Logging in alone must start PushService, which is the next service started on the
        // application.
        assertEquals(PushService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        Context context = RuntimeEnvironment.getApplication();
        // Builds the broadcast the push library sends when a notification is opened, limited to
        // this package. Its extra is a JSON payload with message type "1" and message id "1".
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"message_type\":\"1\",\"messageId\":\"1\"}");
        context.sendBroadcast(opened);
        Backend.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other activities may have been started before, so started intents are skipped until the
        // one for MessageListActivity.
        while (next != null && !MessageListActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the opened push started no message list", next);
        // The list is started from a broadcast rather than from an activity, and Android then
        // requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Builds the screen from the captured intent so that it reads the same extras the push
        // receiver set.
        Activity list = org.robolectric.Robolectric.buildActivity(MessageListActivity.class, next).setup().visible().get();
        Backend.settle();
        assertEquals("系统通知", text(list.findViewById(android.R.id.content), R.id.tv_head));
        // Message type "1" gives the system-notice list, which must show the welcome message once.
        assertEquals(1, find(list.findViewById(android.R.id.content), "欢迎来到画作世界。").size());
    }

    @Test
    public void messageListIsFilledAgainAfterTheScreenIsRecreated() {
        home("13800000001");
        // Opens the system-notice list directly with message_type "1", as the push path does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("message_type", "1");
        org.robolectric.android.controller.ActivityController<MessageListActivity> screen =
                org.robolectric.Robolectric.buildActivity(MessageListActivity.class, intent).setup().visible();
        Backend.settle();
        screen.recreate(); // as after the system ended the app in the background
        // The recreated screen must load its list again; without a second settle its rows would
        // not be filled.
        Backend.settle();
        assertEquals("系统通知", text(screen.get().findViewById(android.R.id.content), R.id.tv_head));
        assertEquals(1, find(screen.get().findViewById(android.R.id.content), "欢迎来到画作世界。").size());
    }
}
