/*
 * Robolectric tests that drive the artist home page and the organisation page through the Screens
 * helpers, then check both what is on screen and what landed in the in-process backend's Store.
 * Each test logs in by phone number, opens an artist from the home screen's artist row and finds
 * fragment views with fragment(). All tests share one Store for the whole class. Tests that change
 * seed rows restore them in finally blocks or reset them first, as notFollowing() does, so that
 * the order in which tests run does not matter. Dialogs and newly started activities are reached
 * only after a click, usually followed by Screens.calm().
 */
package com.evnelia.pictures.artist;

import static com.evnelia.pictures.artist.Screens.click;
import static com.evnelia.pictures.artist.Screens.find;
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

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.activity.ActiviteWebActivity;
import com.evnelia.pictures.activity.ArterModifyActivity;
import com.evnelia.pictures.activity.OriganizeActiviteActivity;
import com.evnelia.pictures.activity.OriganizeHomeActivity;
import com.evnelia.pictures.fragment.OriganizeIntroduceFragment;
import com.google.android.material.tabs.TabLayout;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.activity.BriefIntroductionActivity;
import com.evnelia.pictures.activity.LifeAddActivity;
import com.evnelia.pictures.activity.SelectAreaActivity;
import com.evnelia.pictures.activity.SelectCityActivity;
import com.evnelia.pictures.activity.HomeActivity;
import com.evnelia.pictures.fragment.ArtistHeadFragment;
import com.evnelia.pictures.fragment.ArtistWorkFragment;
import com.evnelia.pictures.fragment.ArtistbottomFragment;
import com.evnelia.pictures.fragment.LifeTimeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import com.google.gson.JsonObject;

import java.util.List;

/** The artist's home page reached from the home screen's artist row, and the organisation page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ArtistPagesTest {

    /**
     * Runs once before any test in the class, so every test reads and writes the same
     * Backend.server().store and sees changes left by earlier tests unless they are undone.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** From the home screen of the given user, taps the artist in the artist row. */
    static ArtistHomeActivity artistPage(String userName, String artist) {
        // Screens.open returns the activity that the tap on the artist's name started from home. A
        // name not shown in the home view tree leaves nothing to open.
        HomeActivity home = Screens.home(userName);
        tap(Screens.root(home), artist);
        return Screens.open(home, ArtistHomeActivity.class);
    }

    /**
     * Searches the activity's top-level fragments and one level of their child fragments, in
     * manager order, and returns the first instance of type; deeper nesting is not searched.
     * Failing with an AssertionError that names the type makes a missing fragment show up as a
     * clear test failure rather than a later null dereference.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            // A parent is checked before its own children, so a parent of the requested type wins
            // over any matching child.
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return (T) c;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Counts every follows row whose artistUid matches. Tests build the expected 关注度 label from
     * this live count instead of a fixed number, so the check holds whatever follows other tests
     * have left behind.
     */
    static int followers(String artist) {
        return Backend.server().store.where("follows", "artistUid", artist).size();
    }

    /**
     * Filters by userId first, then looks for a matching artistUid. A row without artistUid gives
     * a null from Store.text, and artist.equals(null) is false, so such a row never counts.
     */
    static boolean follows(String user, String artist) {
        return Backend.server().store.where("follows", "userId", user).stream()
                .anyMatch(f -> artist.equals(Store.text(f, "artistUid")));
    }

    /** Other tests may have left 小林 following 李青: these start from not following. */
    private static void notFollowing() {
        // Removes only the pair that follows("1", "4") checks: the user logged in as 13800000001
        // and 李青.
        Backend.server().store.remove("follows", f -> "1".equals(Store.text(f, "userId")) && "4".equals(Store.text(f, "artistUid")));
    }

    @Test
    public void artistPageShowsHeaderWorksAndLife() {
        // Resetting first makes the header's tv_modify read 关注 rather than 已关注.
        notFollowing();
        ArtistHomeActivity page = artistPage("13800000001", "李青");
        View head = fragment(page, ArtistHeadFragment.class).getView();
        assertEquals("李青", text(head, R.id.tv_name));
        assertEquals("北京", text(head, R.id.tv_city));
        assertEquals("油画家", text(head, R.id.tv_status));
        assertEquals("关注度 " + followers("4"), text(head, R.id.tv_focuse));
        assertEquals("关注", text(head, R.id.tv_modify));
        View works = fragment(page, ArtistWorkFragment.class).getView();
        assertEquals("全部作品", text(works, R.id.tv_artistName));
        assertEquals("作品 " + Backend.server().store.where("artworks", "uid", "4").size(), text(works, R.id.tv_artistNumber));
        assertNotNull(seen(works, "晨雾"));
        assertNotNull(seen(works, "街角"));
        View life = fragment(page, LifeTimeFragment.class).getView();
        // Only two life entries are listed at first; 北方油画研究会 appears only after ll_more is
        // clicked.
        assertNotNull("the newest life entry", find(life, "全国油画双年展"));
        assertNotNull(seen(life, "城市之光个展"));
        assertEquals("only two entries before 更多", null, find(life, "北方油画研究会"));
        click(life, R.id.ll_more);
        assertNotNull(seen(life, "北方油画研究会"));
        assertEquals("西湖画院", text(life, R.id.tv_origanizeName));
        assertEquals("藏品 2  签约艺术家 1", text(life, R.id.tv_workArtCount));
        // 13800000001 gets a hidden comment row, while 13800000002 in the comment tests can open
        // it.
        assertEquals("an ordinary user may not comment", View.GONE, life.findViewById(R.id.ll_artistComment).getVisibility());
    }

    @Test
    public void followAndUnfollowFromHeaderAndTabBar() {
        notFollowing();
        ArtistHomeActivity page = artistPage("13800000001", "李青");
        View head = fragment(page, ArtistHeadFragment.class).getView();
        // The header's ll_click follows the artist. The store and the header label change at once.
        click(head, R.id.ll_click);
        assertEquals("已关注", text(head, R.id.tv_modify));
        assertTrue(follows("1", "4"));
        assertEquals("关注度 " + followers("4"), text(head, R.id.tv_focuse));
        View bar = fragment(page, ArtistbottomFragment.class).getView();
        // The tab bar's label still reads 关注 after the header follow. Its fl_right tap then
        // removes the follow, and the label stays 关注.
        assertEquals("关注", text(bar, R.id.tv_focuse));
        click(bar, R.id.fl_right);
        assertEquals("the second tap unfollows", "关注", text(bar, R.id.tv_focuse));
        assertFalse(follows("1", "4"));
    }

    /** The own page in edit mode: the tab bar's 编辑 shows the edit controls of both tabs. */
    private static ArtistHomeActivity ownPageEditing() {
        ArtistHomeActivity page = artistPage("13800000004", "李青");
        View bar = fragment(page, ArtistbottomFragment.class).getView();
        assertEquals("编辑", text(bar, R.id.tv_focuse));
        return page;
    }

    private static JsonObject album(String id) {
        return Backend.server().store.find("albums", "albumId", id);
    }

    @Test
    public void artistRenamesAndDeletesAnAlbumAndDeletesAWork() {
        Store store = Backend.server().store;
        JsonObject extra = new JsonObject();
        extra.addProperty("uid", "4");
        extra.addProperty("authorName", "李青");
        extra.addProperty("name", "试笔");
        extra.addProperty("appreciateArtUrl", "http://127.0.0.1:1/none.png");
        extra.addProperty("type", "0");
        store.add("artworks", "id", extra);
        // A deep copy is taken before any edit so that finally can put album 2 back with its
        // original fields.
        JsonObject saved = album("2").deepCopy();
        try {
            ArtistHomeActivity page = ownPageEditing();
            View works = fragment(page, ArtistWorkFragment.class).getView();
            // ll_arts opens an album chooser; picking 城市写生 switches the list to that album, and
            // tv_artistName shows the album's name.
            click(works, R.id.ll_arts);
            tap(Screens.dialog(), "城市写生");
            assertEquals("城市写生", text(works, R.id.tv_artistName));
            // Entering edit mode through the tab bar is what lets iv_edit open the edit/delete
            // dialog.
            click(fragment(page, ArtistbottomFragment.class).getView(), R.id.fl_right);
            click(works, R.id.iv_edit);
            click(Screens.dialog(), R.id.tv_edit);
            type(Screens.dialog(), R.id.et_ablumName, "城市速写");
            click(Screens.dialog(), R.id.btn_commit);
            assertEquals("城市速写", Store.text(album("2"), "albumName"));
            // The album is reselected under its new name so that the next iv_edit acts on it
            // again.
            click(works, R.id.ll_arts);
            tap(Screens.dialog(), "城市速写");
            click(works, R.id.iv_edit);
            click(Screens.dialog(), R.id.tv_del);
            click(Screens.dialog(), R.id.btn_del);
            assertNull(album("2"));
            assertEquals("the albums are loaded again", "全部作品", text(works, R.id.tv_artistName));
            // After the delete the list falls back to all works. 作品 3 counts the seed works of uid
            // 4 still present plus the extra one.
            assertEquals("作品 3", text(works, R.id.tv_artistNumber));
            // Screens.row finds the list row holding the text, and its own iv_edit is clicked.
            // calm() lets the dialog appear before Screens.dialog() looks for it.
            Screens.row(seen(works, "试笔")).findViewById(R.id.iv_edit).performClick();
            Screens.calm();
            click(Screens.dialog(), R.id.tv_del);
            click(Screens.dialog(), R.id.btn_del);
            assertNull(store.find("artworks", "id", Store.text(extra, "id")));
            assertNull(seen(works, "试笔"));
            assertNotNull(seen(works, "晨雾"));
        } finally {
            // Removal by identity (a == extra) drops only the object this test added, even if
            // another row has equal fields.
            store.remove("artworks", a -> a == extra);
            store.remove("albums", a -> "2".equals(Store.text(a, "albumId")));
            store.table("albums");
            // The saved copy is added back with albumId forced to "2", so album("2") and later
            // tests find it under its old key.
            Backend.server().store.add("albums", "albumId", saved).addProperty("albumId", "2");
        }
    }

    @Test
    public void artistAddsAndDeletesALifeEntryThroughTheAreaPicker() {
        ArtistHomeActivity page = ownPageEditing();
        click(fragment(page, ArtistbottomFragment.class).getView(), R.id.fl_right);
        View life = fragment(page, LifeTimeFragment.class).getView();
        click(life, R.id.ll_addlife);
        // The request intent is captured before the activity is opened, because
        // Screens.returnResult needs it to deliver the result to the matching requester.
        Intent addRequest = shadowOf(page).peekNextStartedActivityForResult().intent;
        LifeAddActivity add = Screens.open(page, LifeAddActivity.class);
        type(Screens.root(add), R.id.et_unit, "美术学院");
        type(Screens.root(add), R.id.tv_position, "客座教授");
        click(Screens.root(add), R.id.et_province);
        Intent areaRequest = shadowOf(add).peekNextStartedActivityForResult().intent;
        SelectAreaActivity area = Screens.open(add, SelectAreaActivity.class);
        // The picker chain runs country in SelectAreaActivity, then city and district in
        // SelectCityActivity.
        tap(Screens.root(area), "中国");
        Intent cityRequest = shadowOf(area).peekNextStartedActivityForResult().intent;
        SelectCityActivity city = Screens.open(area, SelectCityActivity.class);
        tap(Screens.root(city), "北京");
        tap(Screens.root(city), "海淀区");
        // Results go back innermost first, city to area and then area to add. Only then does
        // et_province show the joined "中国 北京 海淀区".
        Screens.returnResult(city, area, cityRequest);
        Screens.returnResult(area, add, areaRequest);
        assertEquals("中国 北京 海淀区", text(Screens.root(add), R.id.et_province));
        // Saving writes to the store before any result reaches the artist page, so the row can be
        // checked while LifeAddActivity is still open.
        click(Screens.root(add), R.id.btn_save);
        JsonObject entry = Backend.server().store.find("lifeEvents", "eventName", "美术学院");
        assertNotNull("the server keeps the entry", entry);
        assertEquals("客座教授", Store.text(entry, "achievement"));
        assertEquals("中国 北京 海淀区", Store.text(entry, "place"));
        assertEquals("4", Store.text(entry, "uid"));
        Screens.returnResult(add, page, addRequest);
        // Toggling fl_right twice ends in edit mode again. The fragment view is then read anew
        // rather than reusing the earlier reference, so iv_del is found on the refreshed list.
        click(fragment(page, ArtistbottomFragment.class).getView(), R.id.fl_right);
        click(fragment(page, ArtistbottomFragment.class).getView(), R.id.fl_right);
        life = fragment(page, LifeTimeFragment.class).getView();
        Screens.row(seen(life, "美术学院")).findViewById(R.id.iv_del).performClick();
        Screens.calm();
        click(Screens.dialog(), R.id.btn_del);
        assertNull(Backend.server().store.find("lifeEvents", "eventName", "美术学院"));
        assertNull(seen(life, "美术学院"));
    }

    @Test
    public void artistEditsIntroductionAndProfile() {
        JsonObject user = Backend.server().store.find("users", "uid", "4");
        JsonObject saved = user.deepCopy();
        try {
            ArtistHomeActivity page = ownPageEditing();
            click(fragment(page, ArtistbottomFragment.class).getView(), R.id.fl_right);
            // In edit mode the life tab's iv_edit opens BriefIntroductionActivity for result.
            click(fragment(page, LifeTimeFragment.class).getView(), R.id.iv_edit);
            Intent request = shadowOf(page).peekNextStartedActivityForResult().intent;
            BriefIntroductionActivity brief = Screens.open(page, BriefIntroductionActivity.class);
            type(Screens.root(brief), R.id.et_introduce, "以城市风景入画。");
            click(Screens.root(brief), R.id.btn_save);
            assertEquals("以城市风景入画。", Store.text(user, "introduction"));
            Screens.returnResult(brief, page, request);
            assertEquals("以城市风景入画。", text(fragment(page, LifeTimeFragment.class).getView(), R.id.tv_introduce));

            View head = fragment(page, ArtistHeadFragment.class).getView();
            assertEquals("编辑", text(head, R.id.tv_modify));
            // On the own page the header shows 编辑. Clicking ll_click makes iv_modify available,
            // and iv_modify opens ArterModifyActivity.
            click(head, R.id.ll_click);
            click(head, R.id.iv_modify);
            request = shadowOf(page).peekNextStartedActivityForResult().intent;
            ArterModifyActivity modify = Screens.open(page, ArterModifyActivity.class);
            assertEquals("北京", text(Screens.root(modify), R.id.et_address));
            type(Screens.root(modify), R.id.et_address, "天津");
            type(Screens.root(modify), R.id.et_identity, "油画家,版画家");
            click(Screens.root(modify), R.id.btn_save);
            assertEquals("天津", Store.text(user, "city"));
            Screens.returnResult(modify, page, request);
            assertEquals("天津", text(head, R.id.tv_city));
            // The comma-separated identity "油画家,版画家" is shown one item per line.
            assertEquals("油画家\n版画家", text(head, R.id.tv_status));
        } finally {
            // Only the three edited fields are restored. A field absent before the test is removed
            // rather than left with the test's value.
            for (String k : new String[]{"city", "identity", "introduction"}) {
                user.remove(k);
                if (saved.has(k)) {
                    user.add(k, saved.get(k));
                }
            }
        }
    }

    @Test
    public void vipCommentsOnAnArtistAndDeletesTheComment() {
        ArtistHomeActivity page = artistPage("13800000002", "李青");
        View life = fragment(page, LifeTimeFragment.class).getView();
        assertNotNull("the seed's comment", seen(life, "色彩很有温度。"));
        click(life, R.id.ll_artistComment);
        // Submitting an empty comment only shows the toast "请输入评论内容". The text is typed afterwards
        // into the same dialog.
        click(Screens.dialog(), R.id.dialog_comment_bt);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(Screens.dialog(), R.id.dialog_comment_et, "光影处理得好。");
        click(Screens.dialog(), R.id.dialog_comment_bt);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject c = Backend.server().store.find("courseComments", "content", "光影处理得好。");
        assertEquals("2", Store.text(c, "userId"));
        assertEquals("4", Store.text(c, "painterId"));
        // Deleting takes a long press on the row, tv_bumle in the menu dialog and then the
        // AlertDialog's positive button. calm() follows each step so that the next dialog exists
        // and the list has refreshed before the asserts.
        Screens.row(seen(life, "光影处理得好。")).performLongClick();
        Screens.calm();
        click(Screens.dialog(), R.id.tv_bumle);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.calm();
        assertNull(Backend.server().store.find("courseComments", "content", "光影处理得好。"));
        assertNull(seen(life, "光影处理得好。"));
        assertNotNull(seen(life, "色彩很有温度。"));
    }

    @Test
    public void organisationPageFollowsShowsEventsAndTakesVipComments() {
        // Per the seed, user 2 already follows organisation 1, which is why tv_focusea starts at
        // 已关注.
        ArtistHomeActivity page = artistPage("13800000002", "李青");
        click(fragment(page, LifeTimeFragment.class).getView(), R.id.ll_origanize);
        OriganizeHomeActivity org = Screens.open(page, OriganizeHomeActivity.class);
        View root = Screens.root(org);
        assertEquals("西湖画院", text(root, R.id.tv_origanizeName));
        assertEquals("藏品 2 艺术家 1", text(root, R.id.tv_Numbers));
        assertEquals("已关注", text(root, R.id.tv_focusea));
        assertEquals("西湖春季写生", text(root, R.id.tv_activityName));
        assertNotNull("its artist", seen(root, "李青"));
        assertNotNull("its works", seen(root, "街角"));
        // ll_fouce toggles the follow, and the second click restores the seed state that other
        // tests expect.
        click(root, R.id.ll_fouce);
        assertEquals("关注", text(root, R.id.tv_focusea));
        assertFalse(orgFollows("2", "1"));
        // The organisation label has two spaces after 关注度, unlike the artist header's one.
        assertEquals("关注度  " + Backend.server().store.where("orgFollows", "organizationId", "1").size(),
                text(root, R.id.tv_focuseNumber));
        click(root, R.id.ll_fouce);
        assertTrue(orgFollows("2", "1"));

        click(root, R.id.tv_moreactivity);
        OriganizeActiviteActivity events = Screens.open(org, OriganizeActiviteActivity.class);
        tap(Screens.root(events), "油画色彩讲座");
        // The tapped event starts ActiviteWebActivity, carrying the event's page in the
        // activityUrl extra.
        Intent web = Backend.nextStarted(events);
        assertEquals(ActiviteWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.paintings.example/activity/4", web.getStringExtra("activityUrl"));

        ((TabLayout) root.findViewById(R.id.tab_origanize)).getTabAt(1).select();
        // Selecting tab 1 then calling calm() lets OriganizeIntroduceFragment attach before
        // fragment() searches for it.
        Screens.calm();
        View intro = fragment(org, OriganizeIntroduceFragment.class).getView();
        assertEquals("以山水与花鸟见长的画院。", text(intro, R.id.tv_introduce));
        assertNotNull(seen(intro, "西湖画院成立"));
        assertNotNull(seen(intro, "画院的展览很用心。"));
        click(intro, R.id.ll_artistComment);
        type(Screens.dialog(), R.id.dialog_comment_et, "期待秋季展。");
        click(Screens.dialog(), R.id.dialog_comment_bt);
        JsonObject c = Backend.server().store.find("courseComments", "content", "期待秋季展。");
        // A comment posted from the introduction tab is stored against organizationId 1 rather
        // than a painter.
        assertEquals("1", Store.text(c, "organizationId"));
        assertNotNull(seen(intro, "期待秋季展。"));
        Screens.row(seen(intro, "期待秋季展。")).performLongClick();
        Screens.calm();
        click(Screens.dialog(), R.id.tv_bumle);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.calm();
        assertNull(Backend.server().store.find("courseComments", "content", "期待秋季展。"));
    }

    @Test
    public void organisationWithoutWorksStillShowsItsEventsAndArtists() {
        ArtistHomeActivity page = artistPage("13800000002", "李青");
        // The rows are changed in place. Moving every uid-4 work away leaves the organisation page
        // with 暂无作品, while events and artists still show. finally gives the same objects uid 4
        // back.
        List<JsonObject> works = Backend.server().store.where("artworks", "uid", "4");
        works.forEach(w -> w.addProperty("uid", "elsewhere"));
        try {
            click(fragment(page, LifeTimeFragment.class).getView(), R.id.ll_origanize);
            View root = Screens.root(Screens.open(page, OriganizeHomeActivity.class));
            assertNotNull(seen(root, "暂无作品"));
            assertEquals("西湖春季写生", text(root, R.id.tv_activityName));
            assertNotNull("its artist", seen(root, "李青"));
        } finally {
            works.forEach(w -> w.addProperty("uid", "4"));
        }
    }

    /**
     * Same filter as follows, applied to the orgFollows rows.
     */
    private static boolean orgFollows(String user, String org) {
        return Backend.server().store.where("orgFollows", "userId", user).stream()
                .anyMatch(f -> org.equals(Store.text(f, "organizationId")));
    }
}
