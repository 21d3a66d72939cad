/*
 * Exercises the artwork detail screen against the shared Backend store. Most tests reach the
 * detail the way a user does: a launch through BrowseTest.home, then a tap on the home grid.
 * Actions go through views, tabs, dialogs and popup menus, and the checks cover both the screen
 * and the store rows they should change. Several tests put back what they change (the collect
 * toggled twice, the removed collects inserted again, comments deleted), because the store stays
 * shared across tests.
 */
package com.evnelia.pictures.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.BigPictureActivity;
import com.evnelia.pictures.activity.CommonUploadiActivity;
import com.evnelia.pictures.activity.HomeActivity;
import com.evnelia.pictures.activity.LikelistActivity;
import com.evnelia.pictures.activity.LoginActivity;
import com.evnelia.pictures.bean.CommentlistModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import backend.Store;

/** An artwork's detail, its comments, collecting it, and the owner's actions. */
@RunWith(RobolectricTestRunner.class)
public class ArtworkTest {

    @BeforeClass
    public static void backend() {
        // Started once for the class; every helper below reads Backend.server().store.
        Backend.start();
    }

    private static Store store() {
        return Backend.server().store;
    }

    /** Logs in, taps the index-th work of the home grid and opens the detail it starts. */
    private static ArtworksDetailActivity openFromHome(String phone, int index) {
        // A null phone launches the app logged out, as listHeartCollectsUncollectsOrAsksToLogIn
        // needs.
        HomeActivity home = BrowseTest.home(phone);
        GridView works = home.findViewById(R.id.grid_data);
        // The index is passed as the child view, the position and the id alike, so the adapter's
        // position index picks the work.
        works.performItemClick(works.getChildAt(index), index, index);
        Intent next = Backend.nextStarted(home);
        assertEquals(ArtworksDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is made visible as well as set up before settling, so that its fragments and
        // lists have views to query.
        ArtworksDetailActivity d = Robolectric.buildActivity(ArtworksDetailActivity.class, next).setup().visible().get();
        Backend.settle();
        return d;
    }

    private static String text(ArtworksDetailActivity d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    /**
     * Works on any root view, so that fragment views such as the author tab can be read as well as
     * the activity's.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void selectTab(ArtworksDetailActivity d, int tab) {
        ((TabLayout) d.findViewById(R.id.tab_txt)).getTabAt(tab).select();
        // Settling after the tab change lets the tab's content arrive before the caller asserts on
        // it.
        Backend.settle();
    }

    @Test
    public void detailShowsWorkAuthorCommentsAndSavesPicture() {
        ArtworksDetailActivity d = openFromHome("13800000001", 3); // 秋山 by 陈墨
        assertEquals("秋山", text(d, R.id.tv_head));
        assertEquals("陈墨", text(d, R.id.tv_artister));
        assertEquals("细节(1)", text(d, R.id.tv_detailCount));
        // The items helper counts the inner adapter's rows, excluding the list's header row.
        assertEquals(5, BrowseTest.items(d.findViewById(R.id.pull_list))); // the other original works
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_zanlist).getVisibility()); // 小林 collected it
        assertEquals(View.GONE, d.findViewById(R.id.ll_origanizefor).getVisibility()); // 陈墨 has no organisation

        // The picture is saved to /sdcard/imgpic.
        File dir = new File(Environment.getExternalStorageDirectory(), "imgpic");
        // A directory that does not exist yet counts as 0, so the assertion holds whether or not
        // earlier runs already saved pictures.
        int before = dir.isDirectory() ? dir.listFiles().length : 0;
        d.findViewById(R.id.ll_download).performClick();
        assertTrue(Backend.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 1, dir.listFiles().length);

        // The author's voice is fetched from the server and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Fragment 0 is the work-info tab, which holds the voice button.
        View info = d.getSupportFragmentManager().getFragments().get(0).getView();
        info.findViewById(R.id.main_ib).performClick();
        ImageView play = info.findViewById(R.id.main_ib);
        // The icon is compared by the resource it was created from, since Drawable objects are not
        // comparable.
        assertTrue(Backend.waitFor(() -> play.getDrawable() != null
                && shadowOf(play.getDrawable()).getCreatedFromResId() == R.mipmap.icon_sound_close));
        File[] voices = new File(Environment.getExternalStorageDirectory(), "voice").listFiles();
        // The single downloaded voice file must have the same size as the server's source file;
        // the path is relative to the working directory.
        assertEquals(new File("stubs/server/data/files/voice3.wav").length(), voices[0].length());

        // The banner's picture opens full size.
        View page = ((androidx.viewpager.widget.ViewPager) d.findViewById(R.id.iv_big)).getChildAt(0);
        page.findViewById(R.id.iv_img).performClick();
        Intent big = shadowOf(d).getNextStartedActivity();
        assertEquals(BigPictureActivity.class.getName(), big.getComponent().getClassName());
        // The full-size screen receives the work's appreciateArtUrl from the store.
        assertEquals(Store.text(store().find("artworks", "id", "3"), "appreciateArtUrl"), big.getStringExtra("picture"));
        // Starting BigPictureActivity with that intent must succeed without a crash; nothing else
        // is checked.
        Robolectric.buildActivity(BigPictureActivity.class, big).setup();

        // The author tab: the author and their works.
        selectTab(d, 1);
        View author = d.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("陈墨", text(author, R.id.tv_artister));
        assertEquals("作品 4", text(author, R.id.tv_worksCount));

        // The comments tab: the comment with its reply, and the description.
        selectTab(d, 2);
        ExpandableListView comments = d.findViewById(R.id.list_pop);
        // The expected number of groups is the number of comments on work 3, less those whose
        // author's user row has status "VIP".
        assertEquals(store().where("comments", "artId", "3").stream()
                .filter(c -> !"VIP".equals(Store.text(store().find("users", "uid", Store.text(c, "userId")), "status"))).count(),
                comments.getExpandableListAdapter().getGroupCount());
        // The comment by user 4 has exactly one reply under it.
        assertEquals(1, comments.getExpandableListAdapter().getChildrenCount(group(comments, "4")));
        assertEquals("“ 画家登山写生所作。 ”", text(d, R.id.tv_myContent));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_input).getVisibility());
    }

    /** The send button of the comment box the last dialog shows, after typing the text. */
    private static void send(String text) {
        // Acts on the most recently shown dialog, so it must be called right after the comment box
        // opens.
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.dialog_comment_et)).setText(text);
        box.findViewById(R.id.dialog_comment_bt).performClick();
        Backend.settle();
    }

    /**
     * Presses the positive button of the latest AlertDialog, which here is the confirmation after
     * a delete.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The group of the first comment by the given user. */
    private static int group(ExpandableListView list, String userId) {
        // A linear scan over the groups; it throws instead of returning -1, so a missing comment
        // fails with its user id.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            if (userId.equals(((CommentlistModel) list.getExpandableListAdapter().getGroup(g)).getUserId())) {
                return g;
            }
        }
        throw new AssertionError("no comment by " + userId);
    }

    private static void clickGroup(ExpandableListView list, int group) {
        // performItemClick takes flat positions, so the group index goes through the packed form
        // first; for example, if group 0 is expanded with one child, group 1 is at flat position
        // 2.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
    }

    @Test
    public void commentReplyAndDeleteOwn() {
        // Work 4 starts with no comments, so the empty view shows on the comments tab.
        ArtworksDetailActivity d = openFromHome("13800000001", 2); // 竹石图 (id 4), no comments yet
        selectTab(d, 2);
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_empty).getVisibility());
        d.findViewById(R.id.ll_input).performClick();
        // Text made only of spaces is refused and nothing is stored.
        send("   ");
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        send("竹叶很有力");
        assertTrue(ShadowToast.showedToast("评论成功"));
        // The new comment is stored under userId 1, the user logged in with phone 13800000001.
        List<JsonObject> held = store().where("comments", "artId", "4");
        assertEquals(1, held.size());
        assertEquals("1", Store.text(held.get(0), "userId"));
        ExpandableListView list = d.findViewById(R.id.list_pop);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());

        // Reply to one's own comment from its action sheet.
        clickGroup(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take).performClick();
        send("补充一句");
        assertTrue(ShadowToast.showedToast("回复成功"));
        // held.get(0) is the store's comment row, whose commentId links the reply.
        String commentId = Store.text(held.get(0), "commentId");
        assertEquals("补充一句", Store.text(store().find("replies", "commentId", commentId), "replyContent"));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));

        // Delete the reply, then the comment.
        list.expandGroup(0);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        // tv_bumle starts the delete, and the confirmation dialog must then be accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bumle).performClick();
        confirm();
        Backend.settle();
        assertNull(store().find("replies", "commentId", commentId));
        assertEquals(0, list.getExpandableListAdapter().getChildrenCount(0));
        clickGroup(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bumle).performClick();
        confirm();
        Backend.settle();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(store().where("comments", "artId", "4").isEmpty());
    }

    @Test
    public void othersCommentOffersNoDeleteAndTabBeforeLoadIsSafe() {
        // The tab is selected right after setup, with no settle first, so the detail's data may
        // not have arrived yet.
        ArtworksDetailActivity early = Robolectric.buildActivity(ArtworksDetailActivity.class,
                new Intent().putExtra("workId", "3")).setup().get();
        selectTab(early, 2); // picked while the detail may still be loading: no crash
        ArtworksDetailActivity d = openFromHome("13800000001", 3); // 秋山: 李青's comment
        selectTab(d, 2);
        ExpandableListView list = d.findViewById(R.id.list_pop);
        clickGroup(list, group(list, "4")); // 李青's comment
        // On another user's comment, the action sheet hides the delete entry.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_bumle).getVisibility());
    }

    @Test
    public void sceneTappedBeforeTheWorkArrivesOpensNothing() {
        // The tap and the check happen while this thread holds the store's monitor, and settling
        // comes only after it is released; the test relies on the work's detail not having arrived
        // inside the block.
        synchronized (store()) {
            ArtworksDetailActivity early = Robolectric.buildActivity(ArtworksDetailActivity.class,
                    new Intent().putExtra("workId", "3")).setup().get();
            shadowOf(early).clearNextStartedActivities();
            early.findViewById(R.id.tv_sense).performClick();
            // Clearing the earlier starts means that any activity the tap started would show up
            // here.
            assertNull(shadowOf(early).getNextStartedActivity());
        }
        Backend.settle();
    }

    @Test
    public void collectUncollectAndLikeList() {
        // Start from 街角 (id 5) not collected by 小林; what another test's data holds is put back at the end.
        List<JsonObject> had = store().where("collects", "artWorkId", "5");
        store().remove("collects", c -> "5".equals(Store.text(c, "artWorkId")));
        // attention is a numeric string; collecting should raise it by one, for example "3" to
        // "4", and uncollecting should return it to the original text.
        String attention = Store.text(store().find("artworks", "id", "5"), "attention");
        ArtworksDetailActivity d = openFromHome("13800000001", 1);
        assertEquals("街角", text(d, R.id.tv_head));
        assertEquals(View.GONE, d.findViewById(R.id.ll_zanlist).getVisibility());
        d.findViewById(R.id.iv_collect).performClick();
        Backend.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(Integer.parseInt(attention) + 1), text(d, R.id.tv_attention));
        assertNotNull(store().find("collects", "artWorkId", "5"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_zanlist).getVisibility());

        // The collectors' strip opens LikelistActivity, which lists the one collector just added.
        d.findViewById(R.id.ll_zanlist).performClick();
        Intent likes = shadowOf(d).getNextStartedActivity();
        LikelistActivity l = Robolectric.buildActivity(LikelistActivity.class, likes).setup().get();
        Backend.settle();
        ListView people = l.findViewById(R.id.pull_list);
        assertEquals(1, people.getAdapter().getCount());

        d.findViewById(R.id.iv_collect).performClick();
        Backend.settle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(attention, text(d, R.id.tv_attention));
        assertNull(store().find("collects", "artWorkId", "5"));
        had.forEach(c -> store().insert("collects", c));
    }

    @Test
    public void ownerEditsSetsCoverAndDeletes() {
        // The new work belongs to uid 4, so the owner's menu appears when the user logged in with
        // phone 13800000004 opens it.
        JsonObject work = new JsonObject(); // a work 李青 has just uploaded: first on the home grid
        work.addProperty("uid", "4");
        work.addProperty("authorName", "李青");
        work.addProperty("name", "新作");
        work.addProperty("appreciateArtUrl", Store.text(store().find("artworks", "id", "6"), "appreciateArtUrl"));
        work.addProperty("createTime", "2099-01-01");
        work.addProperty("attention", "0");
        work.addProperty("type", "0");
        // store.add gives the row a new value under the key "id" and returns it; that value is the
        // workId the edit intent must carry.
        String id = Store.text(store().add("artworks", "id", work), "id");
        ArtworksDetailActivity d = openFromHome("13800000004", 0);
        assertEquals("新作", text(d, R.id.tv_head));
        // fl_right opens a popup of four entries; the edit entry passes modify_add 2 and the
        // workId to CommonUploadiActivity.
        d.findViewById(R.id.fl_right).performClick();
        LinearLayout menu = (LinearLayout) latestPopup().getContentView();
        assertEquals(4, menu.getChildCount());
        menu.getChildAt(1).performClick(); // 编辑
        Intent edit = shadowOf(d).getNextStartedActivity();
        assertEquals(CommonUploadiActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("modify_add", 0));
        assertEquals(id, edit.getStringExtra("workId"));

        d.findViewById(R.id.fl_right).performClick();
        ((LinearLayout) latestPopup().getContentView()).getChildAt(3).performClick(); // 设为封面
        Backend.settle();
        assertEquals("封面修改成功！", ShadowToast.getTextOfLatestToast());
        // Setting the cover copies the work's picture URL into the owner's user row.
        assertEquals(Store.text(work, "appreciateArtUrl"), Store.text(store().find("users", "uid", "4"), "cover"));

        d.findViewById(R.id.fl_right).performClick();
        ((LinearLayout) latestPopup().getContentView()).getChildAt(2).performClick(); // 删除
        Backend.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(store().find("artworks", "id", id));
        // After a delete the work is gone from the store and the detail screen closes.
        assertTrue(d.isFinishing());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The index-th item of the work-info tab's other original works (after the list's header row). */
    private static View hotItem(ArtworksDetailActivity d, int index) {
        // An exact measure and layout make the RecyclerView bind its rows; without them
        // findViewHolderForAdapterPosition would find no holder.
        RecyclerView list = d.findViewById(R.id.pull_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The index is shifted by one to skip the list's header row.
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static int icon(View item) {
        // Reads the resource id that the heart's drawable was created from, which is compared
        // against the two heart icons.
        return shadowOf(((ImageView) item.findViewById(R.id.iv_fouces)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listHeartCollectsUncollectsOrAsksToLogIn() {
        // Logged out, the heart asks to log in first, and 登录 opens the login screen.
        ArtworksDetailActivity out = openFromHome(null, 3);
        shadowOf(out).clearNextStartedActivities();
        hotItem(out, 0).findViewById(R.id.iv_fouces).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the posted work, so the login start has been recorded before
        // it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        ArtworksDetailActivity d = openFromHome("13800000001", 3); // 秋山; its list shows the other works
        View item = hotItem(d, 0);
        // The store row is found by the name that the list item shows.
        JsonObject work = store().find("artworks", "name", text(item, R.id.tv_Picturename));
        String id = Store.text(work, "id");
        // Queries the store on each call, so it reflects the state after each tap.
        java.util.function.BooleanSupplier mine = () -> store().where("collects", "artWorkId", id).stream()
                .anyMatch(c -> "1".equals(Store.text(c, "uid")));
        boolean had = mine.getAsBoolean();
        String attention = Store.text(work, "attention");
        assertEquals(had ? R.mipmap.icon_collect_on : R.mipmap.icon_addcollect, icon(item));
        item.findViewById(R.id.iv_fouces).performClick();
        Backend.settle();
        assertEquals(!had, mine.getAsBoolean());
        // The count follows the toggle; for example, an attention of "12" shows 13 after
        // collecting and 11 after uncollecting.
        assertEquals(String.valueOf(Integer.parseInt(attention) + (had ? -1 : 1)), text(item, R.id.tv_fouceNumber));
        assertEquals(had ? R.mipmap.icon_addcollect : R.mipmap.icon_collect_on, icon(item));
        item.findViewById(R.id.iv_fouces).performClick(); // again: back as it was
        Backend.settle();
        assertEquals(had, mine.getAsBoolean());
        assertEquals(attention, text(item, R.id.tv_fouceNumber));
        assertEquals(had ? R.mipmap.icon_collect_on : R.mipmap.icon_addcollect, icon(item));
    }
}
