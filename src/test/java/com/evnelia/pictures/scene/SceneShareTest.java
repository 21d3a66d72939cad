/*
 * Tests the scene and share features end to end under Robolectric with native graphics, so bitmaps
 * are really decoded, framed and compared pixel by pixel. Each test logs in through the launcher
 * with home and opens a detail screen from one of home's three grids. It then follows the intents
 * each screen starts by building the next activity itself. Results of screens started for a result
 * are relayed by hand with receiveResult. Sharing is checked where the WeChat SDK hands off:
 * installWeChat registers a package under WeChat's name, and weChatMessage rebuilds the SDK's
 * request from the intent sent to that package.
 */
package com.evnelia.pictures.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SharedPreferencesUtil;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.activity.ChangeSceneActivity;
import com.evnelia.pictures.activity.CustomSceneActivity;
import com.evnelia.pictures.activity.HomeActivity;
import com.evnelia.pictures.activity.WelcomeActivity;
import com.evnelia.pictures.project.find.detail.CheckHKActivity;
import com.evnelia.pictures.project.find.detail.DTActivity;
import com.evnelia.pictures.project.find.detail.HKActivity;
import com.evnelia.pictures.project.find.detail.LHActivity;
import com.evnelia.pictures.project.find.detail.MainSceneActivity;
import com.evnelia.pictures.project.find.detail.MyCollectActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import backend.Store;

/** A work on a wall, shared to WeChat; the scene gallery; the detail screens' share sheets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneShareTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Logs the user in from the launcher (as a returning user) and opens the home screen. */
    static HomeActivity home(String phone) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putBoolean(context, "first_open", false);
        SharedPreferencesUtil.setServiceBoolean(context, "agree_open", false);
        // The stored user name and password are what the launcher's auto-login sends, so phone
        // chooses which server user logs in.
        Utils.setShare2(context, "userName", phone);
        Utils.setShare2(context, "password", "123456");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, Backend.launcherIntent()).setup().get();
        // The welcome countdown, then the auto-login against the server.
        assertTrue(Backend.waitFor(() -> {
            // Half a second of looper time per poll advances the countdown while the login is
            // served. peek leaves the intent queued for the get below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        }));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        GridView works = home.findViewById(R.id.grid_data);
        GridView world = home.findViewById(R.id.grid_world);
        GridView youth = home.findViewById(R.id.grid_data_youth);
        // Waits until all three grids have children, so open can click into any of them.
        assertTrue(Backend.waitFor(() -> works.getChildCount() > 0 && world.getChildCount() > 0 && youth.getChildCount() > 0));
        return home;
    }

    /** Clicks item i of a home grid and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(HomeActivity home, int gridId, int i) {
        GridView grid = home.findViewById(gridId);
        // Uses the i-th laid-out child as the item at position i, so i must be among the children
        // the grid has laid out.
        grid.performItemClick(grid.getChildAt(i), i, i);
        Intent next = Backend.nextStarted(home);
        // Built from the intent's target class, and cast without a check to the screen type the
        // caller assigns.
        T screen = (T) Robolectric.buildActivity(Backend.activityClass(next), next).setup().visible().get();
        Backend.settle();
        return screen;
    }

    /** Makes a WeChat app (its package, signature and a recent SDK level) known to the package manager. */
    public static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        try {
            // The SDK's expected signature is read from its private constant through reflection,
            // so the installed package carries the same signature the SDK holds.
            Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            sig.setAccessible(true);
            wx.signatures = new Signature[]{new Signature((String) sig.get(null))};
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        // The SDK level is advertised through this application meta-data key.
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        // Registers the package with the package manager, so queries the SDK makes through it find
        // the package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** The message the WeChat SDK handed to WeChat from the given screen (waits for it), or null. */
    static SendMessageToWX.Req weChatMessage(Activity from) {
        final Intent[] sent = new Intent[1];
        // Polls the started intents and discards any not aimed at the WeChat package until one is.
        // waitFor's result is ignored, so a timeout yields null.
        Backend.waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) {
                sent[0] = i;
            }
            return sent[0] != null;
        });
        // Req's Bundle constructor reads the message back from the extras the SDK wrote.
        return sent[0] == null ? null : new SendMessageToWX.Req(sent[0].getExtras());
    }

    static Bitmap bitmapOf(ImageView view) {
        // Returns null when the view has no drawable or a non-bitmap one; the tests treat that as
        // the picture not having loaded yet.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** Clicks a view of the share sheet the screen has just shown. */
    static void clickInSheet(int id) {
        // The most recent dialog shown anywhere. Idling afterwards lets the work the click posted
        // run.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pictureOnAWallIsFramedMovedAndSharedToWeChat() throws IOException {
        installWeChat();
        HomeActivity home = home("13800000001");
        Activity detail = open(home, R.id.grid_data, 0);
        // tv_sense on the detail of the first original work opens the wall scene.
        detail.findViewById(R.id.tv_sense).performClick();
        Intent sceneIntent = Backend.nextStarted(detail);
        assertEquals(ChangeSceneActivity.class.getName(), sceneIntent.getComponent().getClassName());
        ChangeSceneActivity scene = Robolectric.buildActivity(ChangeSceneActivity.class, sceneIntent).setup().visible().get();
        ImageView picture = scene.findViewById(R.id.iv_img);
        assertTrue("the work's picture never arrived", Backend.waitFor(() -> bitmapOf(picture) != null));
        // The same file from the server's data folder, read so the framed bitmap can be compared
        // with the raw picture.
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/data/files/art6.png"));
        Bitmap art = BitmapFactory.decodeByteArray(png, 0, png.length);
        Bitmap framed = bitmapOf(picture);
        // PhotoFrameUtils puts a 155 px frame around the picture.
        assertEquals(art.getWidth() + 310, framed.getWidth());
        // The centre pixels match, so the frame surrounds the picture without changing its middle.
        assertEquals(art.getPixel(art.getWidth() / 2, art.getHeight() / 2), framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));

        // Another of the six frames.
        RecyclerView frames = scene.findViewById(R.id.rv_data);
        assertEquals(6, frames.getAdapter().getItemCount());
        clickItem(frames, 2);
        // Both a new bitmap object and different pixels: choosing frame 2 redraws the picture
        // instead of reusing the old bitmap.
        assertTrue(bitmapOf(picture) != framed);
        assertTrue(!bitmapOf(picture).sameAs(framed));

        // The next wall from the assets, and the picture dragged across it.
        scene.findViewById(R.id.fl_rightbg).performClick();
        assertEquals(1, ((ViewPager) scene.findViewById(R.id.view_back)).getCurrentItem());
        // A drag of 40 by 30 pixels must move the picture 40 along x, within half a pixel.
        drag(picture, 40, 30);
        assertEquals(40f, picture.getTranslationX(), 0.5f);

        // Shared to a WeChat chat: the composed scene as the image, the work's name as the title.
        scene.findViewById(R.id.fl_right).performClick();
        // tv_wechat sends to a chat, which WXSceneSession confirms; tv_friend in later tests sends
        // to Moments.
        clickInSheet(R.id.tv_wechat);
        SendMessageToWX.Req req = weChatMessage(scene);
        assertNotNull("nothing was handed to WeChat", req);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("晨雾", req.message.title);
        assertEquals("场景分享", req.message.description);
        // The shared image has the size of fl_pc, so the whole composed wall is captured, not just
        // the picture.
        View wall = scene.findViewById(R.id.fl_pc);
        Bitmap shared = BitmapFactory.decodeByteArray(((WXImageObject) req.message.mediaObject).imageData, 0,
                ((WXImageObject) req.message.mediaObject).imageData.length);
        assertEquals(wall.getWidth(), shared.getWidth());
        assertEquals(wall.getHeight(), shared.getHeight());

        // A background of one's own from the gallery opens the custom scene with it.
        scene.findViewById(R.id.fa_camera).performClick();
        clickInSheet(R.id.tv_bumle);
        // Taken from the for-result queue. receiveResult then delivers a file Uri pointing to a
        // copy of the picture in the cache directory.
        Intent pick = shadowOf(scene).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(scene.getCacheDir(), "wall.png");
        Files.write(photo.toPath(), png);
        shadowOf(scene).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent custom = Backend.nextStarted(scene);
        assertEquals(CustomSceneActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals(photo.getPath(), custom.getStringExtra("backUrl"));
        CustomSceneActivity own = Robolectric.buildActivity(CustomSceneActivity.class, custom).setup().visible().get();
        ImageView ownPicture = own.findViewById(R.id.iv_img);
        ImageView ownWall = own.findViewById(R.id.iv_back);
        assertTrue(Backend.waitFor(() -> bitmapOf(ownPicture) != null && ownWall.getDrawable() != null));
        // The same width as the framed picture earlier, so the custom scene frames the work the
        // same way.
        assertEquals(framed.getWidth(), bitmapOf(ownPicture).getWidth());

        // A camera shot then replaces that background, and the scene goes to WeChat as before.
        Bitmap galleryWall = bitmapOf(ownWall);
        own.findViewById(R.id.fa_camera).performClick();
        clickInSheet(R.id.tv_take);
        Intent shoot = shadowOf(own).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        Uri output = shoot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT is where the camera should write. Its path under /external_files/ maps into
        // the app's external files directory, where the test writes art5.png before reporting
        // success.
        Files.write(new File(own.getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", "")).toPath(),
                Files.readAllBytes(Paths.get("stubs/server/data/files/art5.png")));
        // Null data: the shot is read from the output file, not from the result intent.
        shadowOf(own).receiveResult(shoot, Activity.RESULT_OK, null);
        assertTrue(Backend.waitFor(() -> bitmapOf(ownWall) != galleryWall));
        own.findViewById(R.id.fl_right).performClick();
        clickInSheet(R.id.tv_wechat);
        req = weChatMessage(own);
        assertNotNull("nothing was handed to WeChat", req);
        assertEquals("晨雾", req.message.title);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
    }

    @Test
    public void shareSheetsHandTheServersShareDataToWeChat() {
        installWeChat();
        HomeActivity home = home("13800000001");
        Store store = Backend.server().store;

        // An original work to Moments: a web page with the work's H5 link, name, essay and picture.
        Activity art = open(home, R.id.grid_data, 0);
        // The server's record for the opened work, found by the workId extra the detail was
        // started with.
        JsonObject work = store.find("artworks", "id", art.getIntent().getStringExtra("workId"));
        art.findViewById(R.id.fl_right).performClick();
        clickInSheet(R.id.tv_friend);
        SendMessageToWX.Req req = weChatMessage(art);
        assertNotNull("nothing was handed to WeChat", req);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The link is the fixed H5 detail address followed by the id from the server record.
        assertEquals("https://www.paintings.example/mobile/#/painting-detail?paintingId=" + Store.text(work, "id"),
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(Store.text(work, "name"), req.message.title);
        assertEquals(Store.text(work, "authorEssay"), req.message.description);
        assertNotNull("no thumbnail from the work's picture", req.message.thumbData);

        // A famous painting to a chat: the mini program, with the server's share link as its web page.
        Activity famous = open(home, R.id.grid_world, 0);
        String famousId = famous.getIntent().getStringExtra("workId");
        famous.findViewById(R.id.fl_right).performClick();
        clickInSheet(R.id.tv_wechat);
        req = weChatMessage(famous);
        assertNotNull("nothing was handed to WeChat", req);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        WXMiniProgramObject mini = (WXMiniProgramObject) req.message.mediaObject;
        // The page path of the mini program must carry the same id as its web page link.
        assertEquals("https://www.gallery.example/mobile/#/painting-detail?paintingId=" + famousId + "&type=1", mini.webpageUrl);
        assertTrue(mini.path, mini.path.contains("paintingId=" + famousId));
        assertEquals(Store.text(store.find("artworks", "id", famousId), "name"), req.message.title);

        // A Youth-100 work to Moments: a web page from the work's own detail.
        Activity youth = open(home, R.id.grid_data_youth, 0);
        String youthId = youth.getIntent().getStringExtra("workId");
        youth.findViewById(R.id.fl_right).performClick();
        clickInSheet(R.id.tv_friend);
        req = weChatMessage(youth);
        assertNotNull("nothing was handed to WeChat", req);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("https://www.paintings.example/mobile/#/painting-detail?paintingId=" + youthId,
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // Youth works live in the youth collection, keyed by artisticProductId and titled by
        // artisticProductName.
        assertEquals(Store.text(store.find("youth", "artisticProductId", youthId), "artisticProductName"), req.message.title);
    }

    @Test
    public void weiboWithoutItsAppAndAFailedShareLookupSendNothing() {
        installWeChat();
        HomeActivity home = home("13800000001");
        // The second original work, index 1, so this test does not reuse the first one's screen.
        Activity art = open(home, R.id.grid_data, 1);

        // Weibo: the message goes to the Weibo SDK, which (no Weibo app) sends nothing; no error is shown.
        art.findViewById(R.id.fl_right).performClick();
        clickInSheet(R.id.tv_sinna);
        Backend.settle();
        assertNull(ShadowToast.getLatestToast());
        // weChatMessageNow drains the started intents without waiting, since nothing is expected
        // here.
        assertNull(weChatMessageNow(art));

        // The work is gone from the server meanwhile: its error is shown and nothing is shared.
        JsonObject work = Backend.server().store.find("artworks", "id", art.getIntent().getStringExtra("workId"));
        // Changing the stored id makes the server's lookup for this work fail. The finally
        // restores the id from artWorkId even if the clicks throw, so later tests find the work.
        work.addProperty("id", "removed");
        try {
            art.findViewById(R.id.fl_right).performClick();
            clickInSheet(R.id.tv_friend);
            Backend.settle();
        } finally {
            work.addProperty("id", work.get("artWorkId").getAsString());
        }
        assertEquals("作品不存在", ShadowToast.getTextOfLatestToast());
        assertNull(weChatMessageNow(art));
    }

    @Test
    public void sceneGalleryFramesTheWorkAndComposesTwoCollectedPictures() {
        HomeActivity home = home("13800000001");
        Activity detail = open(home, R.id.grid_data, 0);
        // appreciateArtUrl is the picture URL the frame tab must receive as its picture extra.
        String artUrl = Store.text(Backend.server().store.find("artworks", "id", detail.getIntent().getStringExtra("workId")), "appreciateArtUrl");
        detail.findViewById(R.id.tv_sense2).performClick();
        Intent galleryIntent = Backend.nextStarted(detail);
        assertEquals(MainSceneActivity.class.getName(), galleryIntent.getComponent().getClassName());
        MainSceneActivity gallery = Robolectric.buildActivity(MainSceneActivity.class, galleryIntent).setup().visible().get();
        assertTrue(gallery.findViewById(R.id.rd_hk) instanceof AppCompatRadioButton);
        TabHost tabs = gallery.findViewById(R.id.main_host);

        // Tab 0, the frames: the picture bare, then in a frame.
        HKActivity hk = tab(tabs, 0, HKActivity.class);
        assertEquals(artUrl, hk.getIntent().getStringExtra("picture"));
        ImageView hkPicture = hk.findViewById(R.id.iv_img);
        assertTrue(Backend.waitFor(() -> bitmapOf(hkPicture) != null));
        // The width with no frame, the baseline for the framed checks below.
        int bare = bitmapOf(hkPicture).getWidth();
        RecyclerView hkFrames = hk.findViewById(R.id.rv_data);
        clickItem(hkFrames, 1);
        // Frame 1 adds a border, so the width grows.
        assertTrue(bitmapOf(hkPicture).getWidth() > bare);

        // Tab 3, the six scenes: the framed picture in each, one scene shown at a time.
        gallery.findViewById(R.id.rd_lh).performClick();
        // tab also asserts that the radio tap switched the TabHost to index 3.
        LHActivity lh = tab(tabs, 3, LHActivity.class);
        ImageView inScene = lh.findViewById(R.id.iv_img0301);
        assertTrue(Backend.waitFor(() -> bitmapOf(inScene) != null));
        assertTrue(bitmapOf(inScene).getWidth() > bare);
        RecyclerView scenes = lh.findViewById(R.id.rv_data);
        clickItem(scenes, 2);
        // Scene 2 shows ll_type03 and hides ll_type01, so only one scene layout is visible at a
        // time.
        assertEquals(View.VISIBLE, lh.findViewById(R.id.ll_type03).getVisibility());
        assertEquals(View.GONE, lh.findViewById(R.id.ll_type01).getVisibility());

        // Tab 4, two pictures: two of the user's collected works, framed on the collection's frame screen.
        gallery.findViewById(R.id.rd_dt).performClick();
        DTActivity dt = tab(tabs, 4, DTActivity.class);
        ImageView first = dt.findViewById(R.id.iv_img);
        ImageView second = dt.findViewById(R.id.iv_img2);
        assertTrue(Backend.waitFor(() -> bitmapOf(first) != null));
        dt.findViewById(R.id.add_img).performClick();
        // add_img starts the collection screen for a result; the test builds it from the recorded
        // intent.
        ShadowActivity.IntentForResult toCollection = shadowOf(dt).getNextStartedActivityForResult();
        MyCollectActivity collection = Robolectric.buildActivity(MyCollectActivity.class, toCollection.intent).setup().visible().get();
        RecyclerView collected = collection.findViewById(R.id.rc_list);
        java.util.List<String> held = new java.util.ArrayList<>();
        // Names of user 1's collected works in store order, skipping collects whose work no longer
        // exists. The visible rows must list them in that order.
        for (JsonObject c : Backend.server().store.where("collects", "uid", "1")) {
            JsonObject work = Backend.server().store.find("artworks", "id", Store.text(c, "artWorkId"));
            if (work != null) {
                held.add(Store.text(work, "name"));
            }
        }
        // At least two rows must load, so two can be picked.
        assertTrue(Backend.waitFor(() -> rows(collected).size() >= 2));
        for (int i = 0; i < rows(collected).size(); i++) {
            assertEquals(held.get(i), ((TextView) rows(collected).get(i).findViewById(R.id.tv_Picturename)).getText().toString());
        }
        // After fl_right and an idle, tapping two rows selects them, and the add button's count of
        // 2 confirms it.
        collection.findViewById(R.id.fl_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows(collected).get(0).performClick();
        rows(collected).get(1).performClick();
        assertEquals("添加画框（2)", ((TextView) collection.findViewById(R.id.tv_add)).getText().toString());
        collection.findViewById(R.id.tv_add).performClick();
        ShadowActivity.IntentForResult toFrames = shadowOf(collection).getNextStartedActivityForResult();
        CheckHKActivity frames = Robolectric.buildActivity(CheckHKActivity.class, toFrames.intent).setup().visible().get();
        ImageView firstFramed = frames.findViewById(R.id.iv_img);
        ImageView secondFramed = frames.findViewById(R.id.iv_img2);
        assertTrue(Backend.waitFor(() -> bitmapOf(firstFramed) != null && bitmapOf(secondFramed) != null));
        // Frame 2 is chosen, then tv_send finishes the frames screen with a result.
        clickItem(frames.findViewById(R.id.rv_data), 2);
        frames.findViewById(R.id.tv_send).performClick();
        assertTrue(frames.isFinishing());
        // Results are relayed by hand, first from the frames screen to the collection, then from
        // the collection to dt.
        shadowOf(collection).receiveResult(toFrames.intent, shadowOf(frames).getResultCode(), shadowOf(frames).getResultIntent());
        assertTrue(collection.isFinishing());
        // The collection returns 2 as back_postion, the index of the frame chosen on the frames
        // screen.
        assertEquals(2, shadowOf(collection).getResultIntent().getIntExtra("back_postion", -1));
        shadowOf(dt).receiveResult(toCollection.intent, shadowOf(collection).getResultCode(), shadowOf(collection).getResultIntent());
        assertTrue(Backend.waitFor(() -> bitmapOf(second) != null));
        // The second slot shows a bitmap as wide as the framed preview, so the chosen frame
        // carried over.
        assertEquals(bitmapOf(secondFramed).getWidth(), bitmapOf(second).getWidth());
    }

    @Test
    public void sceneGalleryTabsAreResumedAndPausedWithTheGallery() {
        // Built without an intent; setup brings it to resumed.
        ActivityController<MainSceneActivity> gallery = Robolectric.buildActivity(MainSceneActivity.class).setup();
        // The manager the TabHost starts its tab activities through; they follow the state it is in.
        LocalActivityManager tabs = ReflectionHelpers.getField(gallery.get().findViewById(R.id.main_host), "mLocalActivityManager");
        // Each step compares the manager's own state field, not the tab activities themselves.
        assertTabsIn("RESUMED", tabs);
        gallery.pause();
        assertTabsIn("STARTED", tabs);
        gallery.stop();
        assertTabsIn("CREATED", tabs);
    }

    private static void assertTabsIn(String state, LocalActivityManager tabs) {
        // Looks up the named static state constant of LocalActivityManager, such as RESUMED, and
        // compares it with the manager's private mCurState. The name doubles as the failure
        // message.
        assertEquals(state, (int) ReflectionHelpers.getStaticField(LocalActivityManager.class, state), (int) ReflectionHelpers.getField(tabs, "mCurState"));
    }

    /** Selects a tab of the scene gallery and starts its content as the TabHost's activity manager does. */
    private static <T extends Activity> T tab(TabHost tabs, int index, Class<T> type) {
        // Fails if the radio tap did not switch the TabHost to this index.
        assertEquals(index, tabs.getCurrentTab());
        // The shadow of the current spec exposes the intent the TabHost would launch, and the test
        // builds that activity itself.
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(tabs).getCurrentTabSpec());
        Intent content = spec.getContentAsIntent();
        assertEquals(type.getName(), content.getComponent().getClassName());
        return Robolectric.buildActivity(type, content).setup().visible().get();
    }

    /** Scrolls a list to an item and taps it. */
    static void clickItem(RecyclerView list, int position) {
        // Scrolls and idles so a holder is bound at the position; findViewHolderForAdapterPosition
        // returns null for a position with no bound holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The rows of a list that are the adapter's own (not its refresh or load-more rows). */
    private static java.util.List<View> rows(RecyclerView list) {
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // cb_selects marks a row as one of the adapter's own.
            if (list.getChildAt(i).findViewById(R.id.cb_selects) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static SendMessageToWX.Req weChatMessageNow(Activity from) {
        // Consumes started intents without waiting until one targets the WeChat package; the other
        // intents are discarded.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) {
                return new SendMessageToWX.Req(i.getExtras());
            }
        }
        return null;
    }

    private static void drag(View view, float dx, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down, move and up, 10 ms apart, starting at (10,10) in the view's coordinates; the move
        // and up land at (10+dx, 10+dy).
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }
}
