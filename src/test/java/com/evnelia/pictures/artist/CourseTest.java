/*
 * Drives the app's course screens through Robolectric against a backend started once for the
 * class, and checks both what the screens show and what the backend's store records. The helpers
 * build on each other: courses opens a user's home screen on its course tab, course taps a course
 * by name and builds the detail screen that tap started, and orders reads one user's orders for
 * one course from the store. All tests share one store, so the payment test removes the orders it
 * creates in a finally block. Screens answer server replies while holding the store's lock, so the
 * back-press test takes that lock to act before any reply arrives.
 */
package com.evnelia.pictures.artist;

import static com.evnelia.pictures.artist.Screens.click;
import static com.evnelia.pictures.artist.Screens.seen;
import static com.evnelia.pictures.artist.Screens.tap;
import static com.evnelia.pictures.artist.Screens.text;
import static com.evnelia.pictures.artist.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evnelia.pictures.App;
import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.activity.CourseDetailActivity;
import com.evnelia.pictures.activity.HomeActivity;
import com.evnelia.pictures.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.dueeeke.videoplayer.player.VideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

/** The course tab, a course's detail and video, its comments, and paying for it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CourseTest {

    @BeforeClass
    public static void backend() {
        // The tests and the Screens helpers all call Backend.server(), so the backend has to be
        // running before the first test.
        Backend.start();
    }

    /** The course tab of the given user's home screen. */
    private static HomeActivity courses(String userName) {
        HomeActivity home = Screens.home(userName);
        // Selecting rd_course switches the home screen to its course list, and click then waits in
        // Screens.calm until the server has gone quiet, so the list has loaded by the time the
        // screen is returned.
        click(Screens.root(home), R.id.rd_course);
        return home;
    }

    private static CourseDetailActivity course(String userName, String name) {
        HomeActivity home = courses(userName);
        // tap only makes the home screen start the detail activity; Screens.open takes the intent
        // that was started last and builds the activity from it.
        tap(Screens.root(home), name);
        return Screens.open(home, CourseDetailActivity.class);
    }

    private static List<JsonObject> orders(String user, String cid) {
        // The store is queried by userId alone, and removeIf then drops every order of another
        // course, e.g. user "2" and course "2" keep only that user's orders for the oil-painting
        // course.
        List<JsonObject> rows = Backend.server().store.where("orders", "userId", user);
        rows.removeIf(o -> !cid.equals(Store.text(o, "courseId")));
        return rows;
    }

    @Test
    public void courseTabListsAndSearchesCourses() {
        HomeActivity home = courses("13800000001");
        View root = Screens.root(home);
        assertNotNull(seen(root, "山水画入门"));
        assertNotNull(seen(root, "素描基础"));
        // Typing only sets the field's text; the search runs when fl_search is clicked, and
        // afterwards the list must keep the matching course and drop the sketching one.
        type(root, R.id.et_search, "油画");
        click(root, R.id.fl_search);
        assertNotNull(seen(root, "油画色彩"));
        assertNull("the search narrows the list", seen(root, "素描基础"));
    }

    @Test
    public void courseDetailShowsTheCourseAndPlaysItsVideo() {
        // The study count is read before the screen opens because opening the detail screen makes
        // the server add one to it; the value is stored as text and parsed for the comparison.
        String before = Store.text(Backend.server().store.find("courses", "cid", "3"), "studyCount");
        CourseDetailActivity detail = course("13800000001", "素描基础");
        View root = Screens.root(detail);
        assertEquals("素描基础", text(root, R.id.tv_courseName));
        assertEquals("线条、明暗与结构。", text(root, R.id.tv_content));
        assertEquals("免费", text(root, R.id.tv_type));
        String after = Store.text(Backend.server().store.find("courses", "cid", "3"), "studyCount");
        assertEquals("the server counts the learner", Integer.parseInt(before) + 1, Integer.parseInt(after));
        // The label is the server's new count followed by the suffix, e.g. a count of "5" before
        // opening becomes "6" and shows as "6人学习".
        assertEquals(after + "人学习", text(root, R.id.tv_studyCount));
        // The pay bar stays gone because this course is free, as tv_type shows.
        assertEquals(View.GONE, root.findViewById(R.id.ll_pay).getVisibility());
        String video = Store.text(Backend.server().store.find("courseVideos", "cid", "3"), "courseUrl");
        // Robolectric's ShadowMediaPlayer prepares only sources that have media info registered,
        // so the course's video URL is given a 60000 ms duration and no preparation delay before
        // the player tries to start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(detail, Uri.parse(video)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(root, R.id.iv_open);
        assertEquals(View.VISIBLE, root.findViewById(R.id.player).getVisibility());
        assertTrue("the first episode plays", ((VideoView) root.findViewById(R.id.player)).isPlaying());
        assertEquals(View.GONE, root.findViewById(R.id.fl_layout).getVisibility());
    }

    @Test
    public void backBeforeTheCourseArrivesLeavesTheCourseList() {
        HomeActivity home = courses("13800000001");
        tap(Screens.root(home), "素描基础");
        // The intent is taken without building the activity, so the test controls when the detail
        // screen starts relative to the server.
        Intent intent = Backend.nextStarted(home);
        // While the test holds the store's lock, the server cannot answer the course request, so
        // the back press lands while the course is still outstanding.
        synchronized (Backend.server().store) {
            CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().visible().get();
            detail.onBackPressed();
            assertTrue(detail.isFinishing());
            // With no course loaded, the result stays RESULT_CANCELED, so the course list is
            // handed no updated study count.
            assertEquals("no count to hand back", Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
        }
        // calm runs after the lock is released, so the held-back reply is answered and handled
        // before the next test starts.
        Screens.calm();
    }

    @Test
    public void userCommentsRepliesAndDeletesOnACourse() {
        CourseDetailActivity detail = course("13800000001", "山水画入门");
        View root = Screens.root(detail);
        ((com.google.android.material.tabs.TabLayout) root.findViewById(R.id.tab_course)).getTabAt(1).select();
        Screens.calm();
        assertNotNull("the seed's comment", seen(root, "讲得很清楚。"));
        assertNotNull("and its reply", seen(root, "谢谢支持。"));
        click(root, R.id.ll_input);
        // Sending with the comment field still empty is refused with a toast, and nothing is
        // stored.
        click(Screens.dialog(), R.id.dialog_comment_bt);
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        type(Screens.dialog(), R.id.dialog_comment_et, "想学画松树。");
        click(Screens.dialog(), R.id.dialog_comment_bt);
        JsonObject c = Backend.server().store.find("courseComments", "content", "想学画松树。");
        // The new comment is stored under user "1" and course "1", the ids of the signed-in user
        // and of this course.
        assertEquals("1", Store.text(c, "userId"));
        assertEquals("1", Store.text(c, "cid"));
        tap(root, "想学画松树。");
        // Tapping a comment opens a choice dialog, and tv_take opens the text dialog, so
        // Screens.dialog() then returns that newer dialog.
        click(Screens.dialog(), R.id.tv_take);
        type(Screens.dialog(), R.id.dialog_comment_et, "下节课讲。");
        click(Screens.dialog(), R.id.dialog_comment_bt);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The reply is linked to its comment by putting the comment's commentId into its
        // rcommentId.
        assertEquals(Store.text(c, "commentId"),
                Store.text(Backend.server().store.find("replies", "replyContent", "下节课讲。"), "rcommentId"));
        assertNotNull(seen(root, "下节课讲。"));
        tap(root, "想学画松树。");
        click(Screens.dialog(), R.id.tv_bumle);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.calm();
        // Deleting the comment also removes its reply from the store, and the row disappears from
        // the list.
        assertNull(Backend.server().store.find("courseComments", "content", "想学画松树。"));
        assertNull(Backend.server().store.find("replies", "replyContent", "下节课讲。"));
        assertNull(seen(root, "想学画松树。"));
    }

    /** What WeChat hands the app's pay callback screen after paying (SDK's extras). */
    private static Intent weChatPaid() {
        // A PayResp with errCode 0, the SDK's success code, is written into the extras the way the
        // SDK's own toBundle lays it out.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle b = new Bundle();
        resp.toBundle(b);
        // A copy of the launcher intent is retargeted at WXPayEntryActivity in the test
        // application.
        Intent i = new Intent(Backend.launcherIntent()).setClass(org.robolectric.RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        i.putExtras(b);
        String content = "weixin://sendresp?appid=" + App.APP_ID;
        int sdk = 0x27000D00;
        i.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        i.putExtra("_mmessage_content", content);
        i.putExtra("_mmessage_sdkVersion", sdk);
        i.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is computed from the same content, SDK version and package that the other
        // extras carry, so changing any one of those without recomputing it makes the extras
        // disagree.
        i.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        return i;
    }

    @Test
    public void unpaidCourseStaysUnpaidUntilWeChatPays() throws java.io.IOException {
        // The second user has not paid for this course, so the screen shows the pay bar and its
        // price.
        CourseDetailActivity detail = course("13800000002", "油画色彩");
        View root = Screens.root(detail);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_pay).getVisibility());
        assertEquals("¥ 99", text(root, R.id.tv_money));
        click(root, R.id.ll_pay);
        click(Screens.dialog(), R.id.btn_pay);
        // The payment answer arrives in the background, so the test polls until the failure toast
        // appears rather than asserting at once.
        Backend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Alipay's stand-in answers unpaid", "支付失败", ShadowToast.getTextOfLatestToast());
        // A failed attempt still leaves an order behind, marked unpaid.
        assertEquals("未支付", Store.text(orders("2", "2").get(0), "orderStatus"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_pay).getVisibility());

        click(root, R.id.ll_pay);
        click(Screens.dialog(), R.id.rb_wechat);
        click(Screens.dialog(), R.id.btn_pay);
        // No WeChat client is installed in Robolectric, so the app shows this toast, but a second
        // order has already been created with payWay 微信.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        JsonObject order = orders("2", "2").get(1);
        assertEquals("微信", Store.text(order, "payWay"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_pay).getVisibility());

        // WeChat pays (played by this test alone): the backend learns of it, and WeChat answers the
        // app's callback screen.
        try {
            // The second order is marked paid before the callback screen runs, so the reload that
            // follows finds the course paid.
            order.addProperty("orderStatus", "已支付");
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPaid()).setup().get();
            // The callback activity finishes as soon as it has handled the response.
            assertTrue(entry.isFinishing());
            Screens.calm();
            // Once calm has let the detail screen reload, the pay bar is gone and the player
            // shows.
            assertEquals("the course opens", View.GONE, root.findViewById(R.id.ll_pay).getVisibility());
            assertEquals(View.VISIBLE, root.findViewById(R.id.player).getVisibility());
        } finally {
            // The finally block runs even when an assertion fails, and it removes both of this
            // user's orders for the course so the course is unpaid again for later tests.
            Backend.server().store.remove("orders", o -> "2".equals(Store.text(o, "userId")) && "2".equals(Store.text(o, "courseId")));
        }
    }
}
