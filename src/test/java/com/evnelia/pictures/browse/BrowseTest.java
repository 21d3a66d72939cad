/*
 * Covers the home screen, the Find tab's search and lists, and the masterpiece and Youth-100
 * detail screens, against the shared Backend store. home replays an app launch with stored login
 * data through WelcomeActivity and keeps the resulting controller, so a later step can deliver a
 * new intent to the same HomeActivity; ArtworkTest reuses home and items. Recycler lists are laid
 * out by hand, and their header row shifts every data index by one. Tests that add rows remove
 * them in finally blocks, and tests that toggle a follow or collect toggle it again.
 */
package com.evnelia.pictures.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SharedPreferencesUtil;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.activity.ActiviteWebActivity;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.BigPictureActivity;
import com.evnelia.pictures.activity.FamousDetailActivity;
import com.evnelia.pictures.activity.HomeActivity;
import com.evnelia.pictures.activity.OriganizeHomeActivity;
import com.evnelia.pictures.activity.WelcomeActivity;
import com.evnelia.pictures.activity.Youth100DetailActivityV2;
import com.evnelia.pictures.fragment.FindFragment;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import backend.Store;

/** The home feed, Find's search and lists, the masterpiece and Youth-100 details. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Holds the controller of the activity that home last returned; newIntent is only valid on the
     * home screen from the latest call.
     */
    private static ActivityController<HomeActivity> homeController;

    /** Launches the app with the given user stored (none: null), as after an earlier login, and returns the home screen. */
    static HomeActivity home(String phone) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putBoolean(context, "first_open", false);
        // Both flags are written before the launch, so the welcome screen takes the same path on
        // every run.
        SharedPreferencesUtil.setServiceBoolean(context, "agree_open", false);
        if (phone != null) {
            Utils.setShare2(context, "uid", "x");
            // The phone and password stored here are what the app logs in with on launch; with a
            // null phone they are not set, and the app starts logged out.
            Utils.setShare2(context, "userName", phone);
            Utils.setShare2(context, "password", "123456");
        }
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, Backend.launcherIntent()).setup().get();
        Backend.settle();
        // Advancing the main looper's clock by five seconds runs any delayed step the welcome
        // screen posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = Backend.nextStarted(welcome);
        // Started intents with no component, such as a system settings screen, are skipped until
        // the next explicit one.
        while (next != null && next.getComponent() == null) { // e.g. a system settings screen
            next = Backend.nextStarted(welcome);
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        homeController = Robolectric.buildActivity(HomeActivity.class, next).setup().visible();
        Backend.settle();
        return homeController.get();
    }

    private static Intent tapGrid(Activity a, int grid, int index) {
        // Clearing first means the returned intent is the one this tap started, or null if it
        // started none.
        shadowOf(a).clearNextStartedActivities();
        GridView g = a.findViewById(grid);
        g.performItemClick(g.getChildAt(index), index, index);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps the index-th item of an XRecyclerView (position 0 is its header). */
    private static Intent tapList(Activity a, RecyclerView list, int index) {
        return tapList(a, list, index, 0);
    }

    private static void lay(RecyclerView list, int height) {
        // The exact width and height decide which rows are bound: 4000 binds every row these tests
        // use, and 100 leaves a short window to scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** Taps the view with the given id (0: the whole item) in the index-th item of an XRecyclerView. */
    private static Intent tapList(Activity a, RecyclerView list, int index, int viewId) {
        shadowOf(a).clearNextStartedActivities();
        lay(list, 4000);
        View item = list.findViewHolderForAdapterPosition(index + 1).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The number of the app's items in an XRecyclerView (its adapter wraps the app's). */
    static int items(RecyclerView list) {
        try {
            // Reads the wrapper's private mAdapter field, because the wrapper's own count includes
            // its extra header rows; a missing field fails as an AssertionError.
            java.lang.reflect.Field inner = list.getAdapter().getClass().getDeclaredField("mAdapter");
            inner.setAccessible(true);
            return ((RecyclerView.Adapter<?>) inner.get(list.getAdapter())).getItemCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The Find tab's page fragments. */
    private static List<Fragment> findPages(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                // The Find tab's pages are child fragments of FindFragment, not of the activity.
                return f.getChildFragmentManager().getFragments();
            }
        }
        throw new AssertionError("no Find tab");
    }

    private static RecyclerView page(HomeActivity home, int tab) {
        // Tab index to page class: 0 original works, 1 Youth-100, 2 famous paintings, 3 masters, 4
        // institutions; any other index throws.
        Class<?> type = new Class<?>[]{com.evnelia.pictures.fragment.OriginalWorksFragment.class,
                com.evnelia.pictures.fragment.YouthListFragment.class, com.evnelia.pictures.fragment.FamousListFragment.class,
                com.evnelia.pictures.fragment.ArtMastersFragment.class,
                com.evnelia.pictures.fragment.PopularInstitutionsFragment.class}[tab];
        for (Fragment f : findPages(home)) {
            // Matching by class makes the result independent of the order in which the child
            // fragments are held.
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.pull_list);
            }
        }
        throw new AssertionError("no page " + tab);
    }

    @Test
    public void homeFeedPagesOpensAndSwitchesTabs() {
        HomeActivity home = home("13800000001");
        assertEquals(4, ((GridView) home.findViewById(R.id.grid_data)).getAdapter().getCount());
        assertEquals(4, ((GridView) home.findViewById(R.id.grid_world)).getAdapter().getCount());
        assertEquals(4, ((GridView) home.findViewById(R.id.grid_data_youth)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        assertEquals(3, ((ListView) home.findViewById(R.id.lv_data)).getAdapter().getCount());
        // The badge must show the number of user 1's messages that have status "0".
        long unread = Backend.server().store.where("messages", "userId", "1").stream()
                .filter(m -> "0".equals(Store.text(m, "status"))).count();
        assertEquals(String.valueOf(unread), ((TextView) home.findViewById(R.id.tv_msg_status)).getText().toString());

        home.findViewById(R.id.tv_change).performClick(); // the next batch: the two oldest works
        Backend.settle();
        GridView works = home.findViewById(R.id.grid_data);
        // The second batch holds two works, and its second tile opens work 1.
        assertEquals(2, works.getAdapter().getCount());
        Intent work = tapGrid(home, R.id.grid_data, 1);
        assertEquals(ArtworksDetailActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("1", work.getStringExtra("workId"));
        Intent famous = tapGrid(home, R.id.grid_world, 0);
        assertEquals(FamousDetailActivity.class.getName(), famous.getComponent().getClassName());

        // The banner's first child is its ViewPager; the click goes to the first page.
        ViewPager banners = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        banners.getChildAt(0).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(ActiviteWebActivity.class.getName(), web.getComponent().getClassName());
        // The banner passes an activityUrl under the server's activity address to the web screen.
        assertTrue(web.getStringExtra("activityUrl").startsWith("https://www.paintings.example/activity/"));

        // "More Youth 100" switches to the Find tab's Youth-100 page.
        home.findViewById(R.id.tv_more_youth).performClick();
        // The more link restarts HomeActivity, and Robolectric does not deliver that intent, so it
        // is handed to the same controller with newIntent.
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), more.getComponent().getClassName());
        homeController.newIntent(more);
        Backend.settle();
        // Handling the new intent switches the Find pager to page 1, where the Youth-100 list has
        // loaded its five items.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(5, items(page(home, 1)));
    }

    @Test
    public void worldPaintingsChangeShowsTheNextBatch() {
        Store store = Backend.server().store;
        try {
            for (int i = 1; i <= 4; i++) { // 8 world paintings: two batches of the 4 the home grid shows
                // Four copies of work 101 with new names make eight world paintings; the prefix
                // lets the finally block remove exactly these.
                JsonObject w = store.find("artworks", "id", "101").deepCopy();
                w.addProperty("name", "名画" + i);
                store.add("artworks", "id", w);
            }
            HomeActivity home = home("13800000001");
            home.findViewById(R.id.tv_worldChange).performClick();
            Backend.settle();
            GridView world = home.findViewById(R.id.grid_world);
            // After one change the grid shows the second batch, which begins with the first copy
            // that was added.
            assertEquals("名画1", ((com.evnelia.pictures.bean.ArterHomeBean.ArtInforModel) world.getAdapter().getItem(0)).getName());
        } finally {
            store.remove("artworks", a -> Store.text(a, "name").startsWith("名画"));
        }
    }

    @Test
    public void searchAndFilterOriginalWorks() {
        HomeActivity home = home("13800000001");
        home.findViewById(R.id.rd_find).performClick();
        Backend.settle();
        RecyclerView works = page(home, 0);
        // Unfiltered, the original-works page shows six works.
        assertEquals(6, items(works));

        View original = findPages(home).get(0).getView();
        ((EditText) original.findViewById(R.id.et_searchContent)).setText("陈墨");
        // Advancing the clock 300 ms runs any search that the text change posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Backend.settle();
        // Four of the six works are by the author whose name was typed.
        assertEquals(4, items(works));

        original.findViewById(R.id.btn_search).performClick(); // opens the drawer
        GridView types = home.findViewById(R.id.grid_type);
        assertEquals(3, types.getAdapter().getCount()); // the labels from the server
        // Picks the second of the three labels, then the hot sort; committing narrows the list to
        // two works, ordered by heat.
        types.performItemClick(types.getChildAt(1), 1, 1); // 纸本水墨
        home.findViewById(R.id.rb_hot).performClick();
        home.findViewById(R.id.btn_commit).performClick();
        Backend.settle();
        assertEquals(2, items(works));
        Intent detail = tapList(home, works, 0);
        assertEquals("4", detail.getStringExtra("workId")); // 竹石图 (12) is hotter than 远帆 (8)
    }

    @Test
    public void findListsOpenTheirDetails() {
        // Logged out, so this checks that the lists and their details open without a login.
        HomeActivity home = home(null);
        home.findViewById(R.id.rd_find).performClick();
        Backend.settle();
        RecyclerView famous = page(home, 2);
        assertEquals(4, items(famous));
        assertEquals(FamousDetailActivity.class.getName(), tapList(home, famous, 0).getComponent().getClassName());
        RecyclerView youth = page(home, 1);
        assertEquals(5, items(youth));
        assertEquals("1", tapList(home, youth, 0).getStringExtra("workId"));
        RecyclerView masters = page(home, 3);
        assertEquals(2, items(masters));
        Intent artist = tapList(home, masters, 0);
        assertEquals(ArtistHomeActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("2", artist.getStringExtra("uid"));
        RecyclerView orgs = page(home, 4);
        assertEquals(2, items(orgs));
        // On the institutions list, the head icon is tapped rather than the row, and it opens the
        // organisation's home.
        Intent org = tapList(home, orgs, 0, R.id.iv_headicon);
        assertEquals(OriganizeHomeActivity.class.getName(), org.getComponent().getClassName());
        assertEquals("1", org.getStringExtra("organizeId"));
    }

    @Test
    public void followFromTheMastersListShowsTheNewState() {
        HomeActivity home = home("13800000001");
        home.findViewById(R.id.rd_find).performClick();
        Backend.settle();
        RecyclerView masters = page(home, 3);
        lay(masters, 4000);
        // Adapter position 1 is the first data row, since 0 is the header.
        View row = masters.findViewHolderForAdapterPosition(1).itemView;
        TextView state = row.findViewById(R.id.tv_fouce);
        String before = state.getText().toString();
        row.findViewById(R.id.ll_focuse).performClick();
        Backend.settle();
        // One tap flips the label between its two texts, and a second tap restores it.
        assertEquals("已关注".equals(before) ? "关注" : "已关注", state.getText().toString());
        row.findViewById(R.id.ll_focuse).performClick(); // back as it was
        Backend.settle();
        assertEquals(before, state.getText().toString());
    }

    /** The follow label and the count with its spaces made single, as the bound row shows them. */
    private static String follow(View row) {
        // Whitespace in the count is collapsed, so texts laid out with different spacing still
        // compare equal.
        return ((TextView) row.findViewById(R.id.tv_fouce)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_Number)).getText().toString().replaceAll("\\s+", " ");
    }

    @Test
    public void followInTheMastersAndOrganisationsListsStaysWhenTheRowIsBoundAgain() {
        HomeActivity home = home("13800000001");
        home.findViewById(R.id.rd_find).performClick();
        Backend.settle();
        for (int tab : new int[]{3, 4}) { // the masters, then the organisations
            RecyclerView list = page(home, tab);
            lay(list, 4000);
            View row = list.findViewHolderForAdapterPosition(1).itemView;
            row.findViewById(R.id.ll_focuse).performClick();
            Backend.settle();
            String shown = follow(row);
            // Rebinding redraws the row from the adapter's data, so the same text afterwards shows
            // the list item itself was updated, not only the view.
            list.getAdapter().notifyDataSetChanged();
            lay(list, 4000);
            row = list.findViewHolderForAdapterPosition(1).itemView;
            // Re-reading the holder after layout picks up the view that was bound again.
            assertEquals(shown, follow(row));
            row.findViewById(R.id.ll_focuse).performClick(); // back as it was
            Backend.settle();
        }
    }

    @Test
    public void collectInTheArtworkListStaysWhenTheRowIsBoundAgain() {
        HomeActivity home = home("13800000001");
        ArtworksDetailActivity d = Robolectric.buildActivity(ArtworksDetailActivity.class,
                tapGrid(home, R.id.grid_data, 3)).setup().visible().get(); // 秋山; its list shows the other works
        Backend.settle();
        RecyclerView works = d.findViewById(R.id.pull_list);
        lay(works, 4000);
        View row = works.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.iv_fouces).performClick();
        Backend.settle();
        // The icon and the count are captured after the tap and must look the same once the row is
        // bound again.
        int icon = shadowOf(((ImageView) row.findViewById(R.id.iv_fouces)).getDrawable()).getCreatedFromResId();
        String count = ((TextView) row.findViewById(R.id.tv_fouceNumber)).getText().toString();
        works.getAdapter().notifyDataSetChanged();
        lay(works, 4000);
        row = works.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.iv_fouces)).getDrawable()).getCreatedFromResId());
        assertEquals(count, ((TextView) row.findViewById(R.id.tv_fouceNumber)).getText().toString());
        row.findViewById(R.id.iv_fouces).performClick(); // back as it was
        Backend.settle();
    }

    @Test
    public void famousPaintingDetail() {
        HomeActivity home = home(null);
        Intent open = tapGrid(home, R.id.grid_world, 0);
        FamousDetailActivity d = Robolectric.buildActivity(FamousDetailActivity.class, open).setup().visible().get();
        Backend.settle();
        assertEquals("星月夜", ((TextView) d.findViewById(R.id.tv_head)).getText().toString());
        assertEquals("——纽约现代艺术博物馆", ((TextView) d.findViewById(R.id.tv_introducer)).getText().toString());
        // The famous painting's list holds the other three masterpieces.
        assertEquals(3, items(d.findViewById(R.id.pull_list))); // the other masterpieces
        d.findViewById(R.id.ll_big).performClick();
        Intent big = shadowOf(d).getNextStartedActivity();
        assertEquals(BigPictureActivity.class.getName(), big.getComponent().getClassName());
    }

    @Test
    public void youthDetailFollowsArtistAndOrganisation() {
        HomeActivity home = home("13800000001");
        // The second Youth-100 batch puts work 5 first, and its detail opens on the info tab.
        home.findViewById(R.id.tv_change_youth).performClick(); // the next batch: 城市的夜 by 李青
        Backend.settle();
        Intent open = tapGrid(home, R.id.grid_data_youth, 0);
        assertEquals("5", open.getStringExtra("workId"));
        Youth100DetailActivityV2 d = Robolectric.buildActivity(Youth100DetailActivityV2.class, open).setup().visible().get();
        Backend.settle();
        assertEquals("城市的夜", ((TextView) d.findViewById(R.id.tv_head)).getText().toString());
        ((TabLayout) d.findViewById(R.id.tab)).getTabAt(1).select();
        Backend.settle();
        assertEquals("李青", ((TextView) d.findViewById(R.id.tv_artister)).getText().toString());
        Store store = Backend.server().store;
        // Both suppliers query the store on each call, so they read the state after each round of
        // taps.
        java.util.function.BooleanSupplier followsArtist = () -> store.where("follows", "artistUid", "4").stream()
                .anyMatch(f -> "1".equals(Store.text(f, "userId")));
        java.util.function.BooleanSupplier followsOrg = () -> store.where("orgFollows", "organizationId", "1").stream()
                .anyMatch(f -> "1".equals(Store.text(f, "userId")));
        boolean artistBefore = followsArtist.getAsBoolean();
        boolean orgBefore = followsOrg.getAsBoolean();
        assertEquals(artistBefore ? "已关注" : "关注", ((TextView) d.findViewById(R.id.tv_focus)).getText().toString());
        assertEquals(orgBefore ? "已关注" : "关注", ((TextView) d.findViewById(R.id.tv_origanizeFocuse)).getText().toString());
        // Both follows are tapped before a single settle, and each must flip independently both on
        // the server and in its label.
        d.findViewById(R.id.ll_focuse).performClick();
        d.findViewById(R.id.ll_organizeFocuse).performClick();
        Backend.settle();
        assertEquals(!artistBefore, followsArtist.getAsBoolean());
        assertEquals(!orgBefore, followsOrg.getAsBoolean());
        assertEquals(artistBefore ? "关注" : "已关注", ((TextView) d.findViewById(R.id.tv_focus)).getText().toString());
        assertEquals(orgBefore ? "关注" : "已关注", ((TextView) d.findViewById(R.id.tv_origanizeFocuse)).getText().toString());
        // Both again, leaving the server as it was.
        d.findViewById(R.id.ll_focuse).performClick();
        d.findViewById(R.id.ll_organizeFocuse).performClick();
        Backend.settle();
        assertEquals(artistBefore, followsArtist.getAsBoolean());
        assertEquals(orgBefore, followsOrg.getAsBoolean());
    }

    @Test
    public void originalWorksLoadMoreAndRefresh() {
        Store store = Backend.server().store;
        try {
            // Six copies of work 5 join the six existing works to make twelve, which is two pages
            // when the list asks for ten; their createTime values are older than those of the
            // existing works.
            for (int i = 1; i <= 6; i++) { // 12 original works: two pages of the 10 the list asks for
                JsonObject w = store.find("artworks", "id", "5").deepCopy();
                w.addProperty("name", "旧作" + i);
                w.addProperty("createTime", "2022-01-0" + i);
                store.add("artworks", "id", w);
            }
            HomeActivity home = home("13800000001");
            home.findViewById(R.id.rd_find).performClick();
            Backend.settle();
            RecyclerView works = page(home, 0);
            assertEquals(10, items(works));
            // Laid out 100 pixels tall, scrolled to the last item and laid out again, the list is
            // at its end; the idle scroll state then asks for the next page.
            lay(works, 100); // a screen shorter than the list, scrolled to its end: the next page
            works.scrollToPosition(works.getAdapter().getItemCount() - 1);
            lay(works, 100);
            works.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            Backend.settle();
            assertEquals(12, items(works));
            lay(works, 4000);
            // Position 12 is the twelfth data row after the header; it is the oldest copy, since
            // the list runs from newest to oldest.
            assertEquals("旧作1", ((TextView) works.findViewHolderForAdapterPosition(12).itemView
                    .findViewById(R.id.tv_Picturename)).getText().toString()); // the oldest, last

            // The copies are removed before refreshing, so the reloaded first page holds only the
            // six original works.
            store.remove("artworks", a -> Store.text(a, "name").startsWith("旧作"));
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) findPages(home).get(0).getView()
                    .findViewById(R.id.main_refresh)).autoRefresh(); // page 1 again, as the server now holds it
            // Two seconds on the main looper let the refresh that autoRefresh started run before
            // settling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Backend.settle();
            assertEquals(6, items(works));
        } finally {
            store.remove("artworks", a -> Store.text(a, "name").startsWith("旧作"));
        }
    }
}
