/*
 * Robolectric tests that drive the "mine" tab of the home screen and the activities it opens,
 * checking what is shown against records in the Backend server's store. Each test starts from
 * home(), which resets stored app data, optionally stores a login, launches the launcher activity
 * and follows its started intent to HomeActivity. mineTab() then clicks the tab and hands back the
 * visible MineFragment's view. open() and started() follow started intents, while find(), row(),
 * rowOf() and rows() search view trees by text or id. The store lives across tests, so the test
 * that adds collects removes them and resets attention values in a finally block.
 */
package com.evnelia.pictures.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SharedPreferencesUtil;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.activity.HomeActivity;
import com.evnelia.pictures.activity.LoginActivity;
import com.evnelia.pictures.bean.HeadPortraitlistBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The "mine" tab and the screens it opens, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MineFragmentTest {

    /**
     * Runs once, before any test of the class.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Launches the app with a stored password login (past the first run) and returns the home screen it reaches. */
    public static HomeActivity home(String userName) {
        Context context = RuntimeEnvironment.getApplication();
        // The data is cleared first and the flags are written afterwards, so the clear cannot wipe
        // them.
        Utils.ClearData(context);
        SharedPreferencesUtil.putBoolean(context, "first_open", false);
        SharedPreferencesUtil.setServiceBoolean(context, "agree_open", false);
        // With a null userName no credentials are stored, which yields the logged-out home screen
        // used by gridFollowsIdentityAndReviewAndLoggedOutTabOpensLogin.
        if (userName != null) {
            Utils.setShare2(context, "userName", userName);
            Utils.setShare2(context, "password", "123456");
        }
        Intent launcher = Backend.launcherIntent();
        // Backend.activityClass resolves which activity class the launcher intent names, and
        // setup() takes it through its create/start/resume steps.
        Activity welcome = Robolectric.buildActivity(Backend.activityClass(launcher), launcher).setup().get();
        // Advances the main looper clock five seconds, so work posted with a delay inside that
        // span runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Backend.settle();
        Intent next = Backend.nextStarted(welcome);
        // The launch must go straight to HomeActivity; any other first target fails the test here.
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window, so clicks, visibility and fragment isVisible() checks act
        // as on a shown screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        Backend.settle();
        return home;
    }

    /** Opens the mine tab of a logged-in home screen. */
    public static View mineTab(HomeActivity home) {
        home.findViewById(R.id.rd_mine).performClick();
        Backend.settle();
        // The fragment manager can hold more than one fragment, so only a visible MineFragment
        // counts as the opened tab.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("the mine tab is not shown");
    }

    /** The activity the given one started last-to-first until one of the class shows; it is built and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = Backend.nextStarted(from);
        // Intents for other classes are popped and dropped until the wanted class appears or the
        // queue runs out with null.
        while (next != null && !expected.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        // A null here means every queued intent was checked and none matched.
        assertNotNull(expected.getSimpleName() + " was not started", next);
        T activity = Robolectric.buildActivity(expected, next).setup().visible().get();
        Backend.settle();
        return activity;
    }

    /** The intent of the next started activity, which must be of the class. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        // Unlike open(), only one intent is taken, so any other activity started in between makes
        // the class check fail.
        Intent next = Backend.nextStarted(from);
        assertNotNull(expected.getSimpleName() + " was not started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The TextViews under root showing exactly the text. */
    public static List<TextView> find(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // The root itself is matched too; the comparison is exact on getText().toString(), so
        // partial text never matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found.add((TextView) root);
        }
        // Depth-first recursion, so the list keeps the views in tree order.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** The row of the list that shows the text. */
    public static View row(RecyclerView list, String text) {
        // Only children already laid out are searched, not adapter items that have no view yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!find(list.getChildAt(i), text).isEmpty()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Counts laid-out rows that contain a view with the id, so rows built from other layouts are
     * not counted.
     */
    public static int rows(RecyclerView list, int id) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += list.getChildAt(i).findViewById(id) != null ? 1 : 0;
        }
        return n;
    }

    static String text(View root, int id) {
        // Throws if the id is missing (NullPointerException) or is not a TextView
        // (ClassCastException).
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<String> grid(View mine) {
        GridView grid = mine.findViewById(R.id.my_grid);
        List<String> names = new ArrayList<>();
        // Each item view is built fresh through getView with a null convertView, so names come
        // from the adapter's data and not from what is on screen.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(text(grid.getAdapter().getView(i, null, grid), R.id.tv_name));
        }
        return names;
    }

    static void clickGrid(View mine, String name) {
        GridView grid = mine.findViewById(R.id.my_grid);
        // The name has to be in the grid; its index is used both as the position and as the id of
        // the click.
        int i = grid(mine).indexOf(name);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        Backend.settle();
    }

    static int count(String table, String userId) {
        // Number of records in the table whose userId field equals the given id.
        return Backend.server().store.where(table, "userId", userId).size();
    }

    static JsonObject user(String uid) {
        return Backend.server().store.find("users", "uid", uid);
    }

    @Test
    public void profileSummaryComesFromTheServer() {
        // The phone number 13800000001 logs in as uid "1", the id every store query in this test
        // uses.
        View mine = mineTab(home("13800000001"));
        assertEquals("小林", text(mine, R.id.tv_name));
        assertEquals("普通用户", text(mine, R.id.tv_idenity));
        int collects = Backend.server().store.where("collects", "uid", "1").size();
        assertEquals("收藏\n" + collects, text(mine, R.id.tv_collect));
        // The follow count is artist follows plus organisation follows, e.g. 2 and 1 give "关注\n3".
        assertEquals("关注\n" + (count("follows", "1") + count("orgFollows", "1")), text(mine, R.id.attentionCount));
        // The comment count sums work comments and course comments of the user.
        assertEquals("评论\n" + (count("comments", "1") + count("courseComments", "1")), text(mine, R.id.tv_commentCount));
        // For this ordinary user the attention line is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_attention).getVisibility());
        assertEquals(List.of("每日签到", "鉴赏历史", "课程记录", "订单列表", "成为画家"), grid(mine));
    }

    @Test
    public void gridFollowsIdentityAndReviewAndLoggedOutTabOpensLogin() {
        // 13800000004 logs in as uid "4", an artist, whose grid has an art-home entry instead of
        // the become-painter one.
        View artist = mineTab(home("13800000004"));
        assertEquals(List.of("每日签到", "鉴赏历史", "课程记录", "艺术主页", "订单列表"), grid(artist));
        // The attention line counts follows whose artistUid is the artist's uid.
        assertEquals("关注度 " + Backend.server().store.where("follows", "artistUid", "4").size(), text(artist, R.id.tv_attention));

        HomeActivity out = home(null);
        out.findViewById(R.id.rd_mine).performClick();
        Backend.settle();
        // Other activities may be started before the login, so the queue is searched until a
        // LoginActivity intent is found.
        Intent login = shadowOf(out).getNextStartedActivity();
        while (login != null && !LoginActivity.class.getName().equals(login.getComponent().getClassName())) {
            login = shadowOf(out).getNextStartedActivity();
        }
        assertNotNull("the logged-out mine tab did not open the login", login);
    }

    @Test
    public void dailySignInAddsPointsOncePerDay() {
        View mine = mineTab(home("13800000001"));
        // The label reads "积分\n" plus the number; splitting on the newline and taking index 1
        // turns, e.g., "积分\n250" into 250.
        int before = Integer.parseInt(text(mine, R.id.tv_integral).split("\n")[1]);
        clickGrid(mine, "每日签到");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The sign-in dialog is the latest one shown, and its text confirms success.
        assertEquals("签到成功", text(dialog.getWindow().getDecorView(), R.id.tv_signin));
        Backend.settle();
        // A sign-in adds 10 points, both on screen and in the store.
        assertEquals("积分\n" + (before + 10), text(mine, R.id.tv_integral));
        assertEquals(before + 10, backend.Mine.points(Backend.server().store, "1"));

        clickGrid(mine, "每日签到");
        // A second sign-in on the same day only shows a toast and leaves the points as they were.
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 10, backend.Mine.points(Backend.server().store, "1"));
    }

    @Test
    public void pointsShowTotalAndHistory() {
        HomeActivity home = home("13800000001");
        mineTab(home).findViewById(R.id.tv_integral).performClick();
        Activity points = open(home, com.evnelia.pictures.activity.IntegralTotalActivity.class);
        assertEquals(String.valueOf(backend.Mine.points(Backend.server().store, "1")), text(points.findViewById(android.R.id.content), R.id.tv_integral));
        RecyclerView list = points.findViewById(R.id.lv_data);
        // History rows are found by their reason text and show their point change with a sign.
        assertEquals("+200", text(row(list, "注册奖励"), R.id.tv_integralNumber));
        assertEquals("-100", text(row(list, "购买课程抵扣"), R.id.tv_integralNumber));
    }

    @Test
    public void followsListArtistsAndOrganisationsAndUnfollows() {
        HomeActivity home = home("13800000001");
        mineTab(home).findViewById(R.id.attentionCount).performClick();
        Activity follows = open(home, com.evnelia.pictures.activity.AttentionlistActivity.class);
        RecyclerView artists = follows.findViewById(R.id.recycler_list);
        View chen = row(artists, "陈墨");
        assertEquals("已关注", text(chen, R.id.tv_fouce));
        assertEquals(2, rows(artists, R.id.tv_arterName));
        // Tapping the follow area of a followed artist unfollows them.
        chen.findViewById(R.id.ll_focuse).performClick();
        Backend.settle();
        assertEquals("关注", text(chen, R.id.tv_fouce));
        // Redrawn, the row still shows the unfollow and the new count.
        artists.getAdapter().notifyDataSetChanged();
        Backend.settle();
        // The row is looked up again because rebinding can place it in a different child view.
        chen = row(artists, "陈墨");
        assertEquals("关注", text(chen, R.id.tv_fouce));
        // The artist line has two spaces after each label, unlike the organisation line below.
        assertEquals("关注度  " + Backend.server().store.where("follows", "artistUid", "2").size() + "  作品 " + Backend.server().store.where("artworks", "uid", "2").size(), text(chen, R.id.tv_Number));
        // The store keeps no follow from user 1 to artist 2.
        assertTrue(Backend.server().store.where("follows", "userId", "1").stream().noneMatch(a -> "2".equals(a.get("artistUid").getAsString())));

        ((com.google.android.material.tabs.TabLayout) follows.findViewById(R.id.tab_work)).getTabAt(1).select();
        Backend.settle();
        View org = null;
        // The organisation list lives in an AttentionPopularFragment; if none is found, org stays
        // null and text() throws.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) follows).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.evnelia.pictures.fragment.AttentionPopularFragment) {
                org = row((RecyclerView) f.getView().findViewById(R.id.recycler_list), "西湖画院");
            }
        }
        assertEquals("已关注", text(org, R.id.tv_fouce));
        assertEquals("关注度 " + Backend.server().store.where("orgFollows", "organizationId", "1").size(), text(org, R.id.tv_Number));
    }

    @Test
    public void myCommentsOnWorksCoursesAndOrganisationsAndDelete() {
        HomeActivity home = home("13800000001");
        mineTab(home).findViewById(R.id.tv_commentCount).performClick();
        Activity comments = open(home, com.evnelia.pictures.activity.MyCommentsActivity.class);
        View content = comments.findViewById(android.R.id.content);
        // rowOf climbs from the matched text to the list row that holds it.
        View art = rowOf(find(content, "雾气画得真好。").get(0));
        assertEquals("晨雾", text(art, R.id.tv_artName));
        // A comment still under review shows this status.
        assertEquals("审核中", text(art, R.id.tv_status));

        com.google.android.material.tabs.TabLayout tabs = comments.findViewById(R.id.tab_work);
        tabs.getTabAt(1).select();
        Backend.settle();
        View course = rowOf(find(content, "讲解细致。").get(0));
        assertEquals("山水画入门", text(course, R.id.tv_CourseName));
        // A long click opens a sheet whose delete entry leads to a confirm dialog; each is the
        // latest dialog when it is read.
        course.performLongClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_bumle).performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Comment 11 is gone from the store after the confirmed delete.
        assertEquals(null, Backend.server().store.find("courseComments", "commentId", "11"));
        assertTrue(find(content, "讲解细致。").isEmpty());

        // An ordinary user sees only two tabs; the VIP test below uses a third.
        assertEquals(2, tabs.getTabCount());
    }

    @Test
    public void vipAlsoSeesOrganisationComments() {
        // 13800000002 logs in as a VIP, whose comment screen has an organisation tab at index 2.
        HomeActivity home = home("13800000002");
        mineTab(home).findViewById(R.id.tv_commentCount).performClick();
        Activity comments = open(home, com.evnelia.pictures.activity.MyCommentsActivity.class);
        ((com.google.android.material.tabs.TabLayout) comments.findViewById(R.id.tab_work)).getTabAt(2).select();
        Backend.settle();
        View row = rowOf(find(comments.findViewById(android.R.id.content), "研究会的讲座很实用。").get(0));
        assertEquals("北方油画研究会", text(row, R.id.tv_origanizeName));
    }

    @Test
    public void collectionListsOpensAndBatchDeletes() {
        HomeActivity home = home("13800000001");
        mineTab(home).findViewById(R.id.tv_collect).performClick();
        Activity collect = open(home, com.evnelia.pictures.activity.PersonCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.rc_list);
        // Outside edit mode a row tap opens the work's detail, passing its id as "workId".
        row(list, "秋山").performClick();
        assertEquals("3", started(collect, com.evnelia.pictures.activity.ArtworksDetailActivity.class).getStringExtra("workId"));

        // fl_right switches the list to edit mode; deleting with nothing ticked only shows a
        // toast.
        collect.findViewById(R.id.fl_right).performClick();
        collect.findViewById(R.id.tv_del).performClick();
        assertEquals("未勾选任何收藏,请勾选后继续操作!", ShadowToast.getTextOfLatestToast());
        // In edit mode a row tap ticks the row instead of opening it.
        row(list, "街角").performClick();
        row(list, "星月夜").performClick();
        collect.findViewById(R.id.tv_del).performClick();
        Backend.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<String> left = new ArrayList<>();
        Backend.server().store.where("collects", "uid", "1").forEach(c -> left.add(c.get("artWorkId").getAsString()));
        // The ticked works, ids 5 and 101, no longer have collects for user 1.
        assertTrue(!left.contains("5") && !left.contains("101"));
        // A relayout lets the list drop the deleted rows before it is searched again.
        list.requestLayout();
        Backend.settle();
        assertTrue(find(list, "街角").isEmpty() && find(list, "星月夜").isEmpty());
        // The untouched work still shows once if its collect is left, and not at all otherwise.
        assertEquals(left.contains("3") ? 1 : 0, find(list, "秋山").size());
    }

    /** A collected work's row after its collect icon was tapped and the list was redrawn: the icon and the count. */
    static void collectShown(View row, int icon, String count) {
        // Robolectric records the resource id a drawable was created from, so the icon is compared
        // by resource.
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.iv_fouces)).getDrawable()).getCreatedFromResId());
        assertEquals(count, text(row, R.id.tv_fouceNumber));
    }

    @Test
    public void uncollectInTheCollectionAndBackgroundListsStaysWhenRowsAreRedrawn() {
        // User 2 gets collects on works 101 and 102 for this test only; the finally block removes
        // every collect of user 2.
        for (String work : new String[]{"101", "102"}) {
            JsonObject c = new JsonObject();
            c.addProperty("uid", "2");
            c.addProperty("artWorkId", work);
            Backend.server().store.add("collects", "collectId", c);
        }
        try {
            HomeActivity home = home("13800000002");
            mineTab(home).findViewById(R.id.tv_collect).performClick();
            Activity collect = open(home, com.evnelia.pictures.activity.PersonCollectActivity.class);
            RecyclerView list = collect.findViewById(R.id.rc_list);
            // Tapping the collect icon uncollects the work.
            row(list, "星月夜").findViewById(R.id.iv_fouces).performClick();
            Backend.settle();
            // Edit mode redraws every row.
            collect.findViewById(R.id.fl_right).performClick();
            Backend.settle();
            // Work 101 starts at attention 99, so after the uncollect it shows 98 with the
            // add-collect icon.
            collectShown(row(list, "星月夜"), R.mipmap.icon_addcollect, "98");

            // Settings, page background, collected works: choosing a background redraws the rows.
            mineTab(home).findViewById(R.id.iv_set).performClick();
            Activity set = open(home, com.evnelia.pictures.activity.SetActivity.class);
            // ll_back on the settings screen leads to the collected works used for the page
            // background.
            set.findViewById(R.id.ll_back).performClick();
            Activity works = open(set, com.evnelia.pictures.activity.CollectWorksActivity.class);
            ((com.google.android.material.tabs.TabLayout) works.findViewById(R.id.tab_work)).getTabAt(1).select();
            Backend.settle();
            // The row is found by its title, since its position in the list is not fixed.
            View sunrise = rowOf(find(works.findViewById(android.R.id.content), "日出·印象").get(0));
            sunrise.findViewById(R.id.iv_fouces).performClick();
            Backend.settle();
            sunrise.findViewById(R.id.cb_select).performClick();
            Backend.settle();
            // The row is found again after the redraw; work 102 goes from 80 to 79.
            collectShown(rowOf(find(works.findViewById(android.R.id.content), "日出·印象").get(0)), R.mipmap.icon_addcollect, "79");
        } finally {
            Backend.server().store.remove("collects", c -> "2".equals(c.get("uid").getAsString()));
            // Attention values are put back to their starting numbers so that later tests read the
            // same counts.
            Backend.server().store.find("artworks", "id", "101").addProperty("attention", "99");
            Backend.server().store.find("artworks", "id", "102").addProperty("attention", "80");
        }
    }

    @Test
    public void collectedArtistRowShowsTheArtistsIdentity() {
        // The store's user record for uid 2 is turned into the bean that the activity expects as
        // its "collect" list extra.
        HeadPortraitlistBean chen = new Gson().fromJson(user("2"), HeadPortraitlistBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.evnelia.pictures.activity.CollectArtistActivity.class)
                .putParcelableArrayListExtra("collect", new ArrayList<>(List.of(chen)));
        Activity artists = Robolectric.buildActivity(com.evnelia.pictures.activity.CollectArtistActivity.class, intent).setup().visible().get();
        ListView list = artists.findViewById(R.id.lv_data);
        // Row 0 is built straight from the adapter, without waiting for layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("陈墨", text(row, R.id.tv_artistName));
        assertEquals("国画家", text(row, R.id.tv_artistIdentity));
    }

    @Test
    public void historyListsOpensAndClears() {
        HomeActivity home = home("13800000001");
        clickGrid(mineTab(home), "鉴赏历史");
        Activity history = open(home, com.evnelia.pictures.activity.ArtistHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.pull_list);
        row(list, "竹石图").performClick();
        // The history row passes its work id as "workId" to the detail screen.
        assertEquals("4", started(history, com.evnelia.pictures.activity.ArtworksDetailActivity.class).getStringExtra("workId"));
        assertEquals(1, find(list, "晨雾").size());

        // On the history screen fl_right clears all history of user 1.
        history.findViewById(R.id.fl_right).performClick();
        Backend.settle();
        assertEquals(0, count("history", "1"));
        assertTrue(find(list, "晨雾").isEmpty());
        // Once the history is empty, the empty-state view is shown.
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void courseRecordsAndOrdersOpenTheirDetail() {
        HomeActivity home = home("13800000001");
        View mine = mineTab(home);
        clickGrid(mine, "课程记录");
        Activity records = open(home, com.evnelia.pictures.activity.CourseRecordActivity.class);
        row(records.findViewById(R.id.pull_list), "山水画入门").performClick();
        // A course record opens the course detail with its id as "courseId".
        assertEquals("1", started(records, com.evnelia.pictures.activity.CourseDetailActivity.class).getStringExtra("courseId"));

        // The same mine view is reused, since opening the records screen did not finish the home
        // screen.
        clickGrid(mine, "订单列表");
        Activity orders = open(home, com.evnelia.pictures.activity.OrderlistActivity.class);
        // An order row is found by its full order-number text.
        View order = row(orders.findViewById(R.id.recy_data), "订单号：NO202406010011");
        assertEquals("未支付", text(order, R.id.tv_orderStatus));
        order.performClick();
        Activity detail = open(orders, com.evnelia.pictures.activity.OrderDetailActivity.class);
        View content = detail.findViewById(android.R.id.content);
        assertEquals("油画色彩", text(content, R.id.tv_courseName));
        assertEquals("未支付", text(content, R.id.tv_payStatus));
        assertEquals("¥ 89", text(content, R.id.tv_ActualPay));
    }

    /** The list row a view is in. */
    public static View rowOf(View v) {
        // Walks up parents until the direct child of a RecyclerView; v must lie inside such a row,
        // otherwise the walk reaches a null parent and throws.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
