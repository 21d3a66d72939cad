/*
 * Drives the scan screen end to end under Robolectric. Each test opens the screens named by the
 * intents the previous screen started. It raises the scan tab's surface by hand, then feeds NV21
 * preview frames to the camera shadow until the scan starts another screen or finishes. The frames
 * are built in plain Java, from stored pictures or a ZXing QR code, and converted pixel by pixel
 * from RGB to NV21 by put; the JPEG step the app runs on them is served by ShadowYuvImage. Every
 * controller built through open is recorded in the shared static list so the after-hook can pause
 * it. The Baidu token cache and the back camera's preview size are reset before each test.
 */
package com.evnelia.pictures.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SharedPreferencesUtil;
import com.evnelia.pictures.activity.AIResultListActivity;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.FamousDetailActivity;
import com.evnelia.pictures.activity.HomeActivity;
import com.evnelia.pictures.activity.ScanPictureActivity;
import com.evnelia.pictures.activity.Youth100DetailActivityV2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valratro.api.baidu.Baidu;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The AI scan (camera frame → Baidu stand-in's similar search → result list → detail) and the QR scan,
 * from the home screen, with the camera's preview frames delivered through Robolectric's camera shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowYuvImage.class)
public class ScanTest {

    /**
     * Controllers built by open during the current test, cleared by pauseScreens after each test.
     * The welcome screen home builds directly is not recorded here.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * The preview size set before each test. frame, qrFrame and put size their buffers from W and
     * H: W*H luma bytes plus W*H/2 interleaved chroma bytes, which is 3,110,400 bytes at
     * 1920x1080.
     */
    private static final int W = 1920;
    private static final int H = 1080;

    @BeforeClass
    public static void backend() {
        // Started once for the class, before any test opens a screen.
        Backend.start();
    }

    /**
     * A phone that has not scanned before: no Baidu token cached (the cache is static, so another
     * test class may have filled it). The device's back camera previews at 1920x1080 (the app never
     * sets a preview size).
     */
    @Before
    public void camera() {
        // Cleared so no token from an earlier test carries over; the first test then checks that
        // the token the scan screen leaves in the cache is one the backend stored.
        Baidu.Cache.setAccessToken("");
        Baidu.Cache.setExpiresIn(-1);
        // Sets the size through a throwaway instance of camera 0 and releases it at once, so the
        // scan screen can open that camera itself.
        Camera camera = Camera.open(0);
        camera.getParameters().setPreviewSize(W, H);
        camera.release();
    }

    /**
     * The screens a test opened are paused after it: the AI scan's countdown runs on a timer thread and would go on
     * posting to the main looper while the next test sets up.
     */
    @After
    public void pauseScreens() {
        // Pausing each screen stops its countdown posting; the list is cleared so no controller is
        // paused twice.
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause();
        }
        opened.clear();
    }

    @Test
    public void aiScanFromHomeListsTheFramedWorkFirstAndOpensIt() throws Exception {
        FragmentActivity home = home();
        // The AI entry on home must start ScanPictureActivity; open checks that class and builds
        // the screen.
        home.findViewById(R.id.iv_ai).performClick();
        Activity scan = open(home, ScanPictureActivity.class);
        // Lets the scan screen's startup requests finish, so the token it fetched is in the cache
        // by the next line.
        Backend.settle();
        String token = Baidu.Cache.getAccessToken();
        assertNotNull("the Baidu stand-in issued no token", Backend.server().store.find("baiduTokens", "access_token", token));

        // famous1.png is drawn into the crop square. The scan must start the result list and
        // finish itself.
        Intent next = scan(scan, "mCamera", frame(picture("famous1.png")));
        assertEquals(AIResultListActivity.class, Backend.activityClass(next));
        // Ids and types are parallel comma-separated lists: work 101 has type 1 and work 104 has
        // type 1, in ranking order.
        assertEquals("101,104", next.getStringExtra("art_work_ids"));
        assertEquals("1,1", next.getStringExtra("art_work_types"));
        assertTrue(scan.isFinishing());

        Activity results = open(next);
        // item counts only rows that hold a title view, so index 0 is the first work whatever
        // header rows the list has.
        assertEquals("星月夜", ((TextView) item(results, 0).findViewById(R.id.tv_Picturename)).getText().toString());
        assertEquals("梵高 1889", ((TextView) item(results, 0).findViewById(R.id.tv_arterDate)).getText().toString());
        assertEquals("戴珍珠耳环的少女", ((TextView) item(results, 1).findViewById(R.id.tv_Picturename)).getText().toString());
        // Tapping the first row must open the famous detail with that row's id, 101.
        item(results, 0).performClick();
        Intent detail = Backend.nextStarted(results);
        assertEquals(FamousDetailActivity.class, Backend.activityClass(detail));
        assertEquals("101", detail.getStringExtra("workId"));
    }

    @Test
    public void qrScanFromFindOpensTheCodedWorkAndAFrameWithoutCodeOpensNothing() throws Exception {
        FragmentActivity home = home();
        // On the find tab, fl_sao opens the scan screen; tv_sao then switches it to QR mode, as
        // the header text confirms.
        home.findViewById(R.id.rd_find).performClick();
        Backend.settle();
        home.findViewById(R.id.fl_sao).performClick();
        Activity scan = open(home, ScanPictureActivity.class);
        scan.findViewById(R.id.tv_sao).performClick();
        Backend.settle();
        assertEquals("扫码", ((TextView) scan.findViewById(R.id.tv_head)).getText().toString());
        // In QR mode the tab keeps its camera in a field named camera, not mCamera.
        Camera camera = surfaceUp(scan, "camera");

        // A picture frame with no code is fed for one wall-clock second, about 20 frames at 50 ms
        // spacing. The main looper is idled after each frame so any decode result would be
        // delivered.
        byte[] blank = frame(picture("youth2.png"));
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(camera).invokePreviewCallback(blank);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Nothing started and the screen still open: a frame without a code is ignored, not
        // treated as a failure.
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());

        // The code holds two comma-separated values; the second, 102, comes back as the detail's
        // workId.
        Intent next = scan(scan, "camera", qrFrame("2,102"));
        assertEquals(FamousDetailActivity.class, Backend.activityClass(next));
        assertEquals("102", next.getStringExtra("workId"));
        assertTrue(scan.isFinishing());
    }

    /** A frame like no stored work finds nothing; a token Baidu does not know ends the scan; a tap opens the detail of the item's type. */
    @Test
    public void aiScanRules() throws Exception {
        // Opened straight from an intent, without passing through home.
        Activity scan = open(new Intent(RuntimeEnvironment.getApplication(), ScanPictureActivity.class));
        // A uniform frame: 128 in every luma and chroma byte, which is neutral mid-grey with zero
        // colour difference.
        byte[] grey = new byte[W * H * 3 / 2];
        Arrays.fill(grey, (byte) 128);
        Intent next = scan(scan, "mCamera", grey);
        assertEquals(AIResultListActivity.class, Backend.activityClass(next));
        // No match still opens the list, with an empty id string, and the list then shows its
        // empty view.
        assertEquals("", next.getStringExtra("art_work_ids"));
        Activity results = open(next);
        assertEquals(View.VISIBLE, results.findViewById(R.id.ll_empty).getVisibility());

        // Put in the cache before the next screen opens, so that screen uses this token instead of
        // fetching one.
        Baidu.Cache.setAccessToken("24.not-issued");
        scan = open(new Intent(RuntimeEnvironment.getApplication(), ScanPictureActivity.class));
        Camera camera = surfaceUp(scan, "mCamera");
        byte[] frame = frame(picture("art3.png"));
        // An effectively final copy for the lambda, because scan is reassigned below.
        Activity s = scan;
        // Frames are fed until the screen finishes. The screen must show the retry toast and start
        // nothing.
        assertTrue(Backend.waitFor(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return s.isFinishing();
        }));
        Backend.settle();
        assertEquals("未识别到画作，请重试！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());

        // Crafted extras, with work 3 typed 0 and work 4 typed 3. The type at each position picks
        // the detail screen: 0 opens ArtworksDetailActivity and 3 opens Youth100DetailActivityV2.
        results = open(new Intent().setClass(scan, AIResultListActivity.class)
                .putExtra("art_work_ids", "3,4").putExtra("art_work_types", "0,3"));
        assertEquals("陈墨 2022-06-01", ((TextView) item(results, 0).findViewById(R.id.tv_arterDate)).getText().toString());
        item(results, 0).performClick();
        Intent detail = Backend.nextStarted(results);
        assertEquals(ArtworksDetailActivity.class, Backend.activityClass(detail));
        assertEquals("3", detail.getStringExtra("workId"));
        assertEquals("春天的树", ((TextView) item(results, 1).findViewById(R.id.tv_Picturename)).getText().toString());
        item(results, 1).performClick();
        detail = Backend.nextStarted(results);
        assertEquals(Youth100DetailActivityV2.class, Backend.activityClass(detail));
        assertEquals("4", detail.getStringExtra("workId"));
    }

    /** A search the server fails is shown, and after another countdown the scan searches again. */
    @Test
    public void aiScanShowsAFailedSearchAndSearchesAgain() throws Exception {
        Activity scan = open(new Intent(RuntimeEnvironment.getApplication(), ScanPictureActivity.class));
        Camera camera = surfaceUp(scan, "mCamera");
        byte[] frame = frame(picture("famous1.png"));
        // Every similar-search request now fails with the given message. The finally re-registers
        // the normal handlers even if the wait fails, so later tests are unaffected.
        Backend.server().on("rest/2.0/image-classify/v1/realtime_search/similar/search", r -> backend.Server.fail("服务器繁忙"));
        try {
            assertTrue("the failure was not shown", Backend.waitFor(() -> {
                shadowOf(camera).invokePreviewCallback(frame);
                return "服务器繁忙".equals(ShadowToast.getTextOfLatestToast());
            }));
        } finally {
            new backend.Baidu().register(Backend.server());
        }
        // The failed search leaves the scan open, so it can search again.
        assertFalse(scan.isFinishing());
        // A one-element array lets the lambda hand out the intent. getNextStartedActivity removes
        // the intent from the queue, so it has to be kept on the first hit.
        Intent[] next = new Intent[1];
        assertTrue("the scan did not search again", Backend.waitFor(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return (next[0] = shadowOf(scan).getNextStartedActivity()) != null;
        }));
        assertEquals("101,104", next[0].getStringExtra("art_work_ids"));
    }

    /** The launcher without a stored user goes home after its countdown (the guide and the terms seen before). */
    private static FragmentActivity home() {
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first_open", false);
        SharedPreferencesUtil.setServiceBoolean(RuntimeEnvironment.getApplication(), "agree_open", false);
        Activity welcome = Robolectric.buildActivity(Backend.activityClass(Backend.launcherIntent()), Backend.launcherIntent())
                .setup().visible().get();
        // Six seconds of looper time cover the welcome countdown, after which the launcher starts
        // home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = Backend.nextStarted(welcome);
        assertEquals(HomeActivity.class, Backend.activityClass(next));
        // Built through open, so home is also paused after the test.
        FragmentActivity home = (FragmentActivity) open(next);
        // Drains and discards home's pending started intents, so later nextStarted calls see only
        // intents the test itself triggers.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the permission prompt HomeActivity raises
        }
        return home;
    }

    private static Activity open(Activity from, Class<? extends Activity> expected) {
        // Takes the intent the screen started, checks its target class and builds that screen.
        Intent next = Backend.nextStarted(from);
        assertEquals(expected, Backend.activityClass(next));
        return open(next);
    }

    private static Activity open(Intent intent) {
        // setup drives the screen to resumed and visible attaches its window, so views are laid
        // out and can be clicked.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Backend.activityClass(intent), intent).setup().visible();
        opened.add(screen);
        // Settling lets the requests the screen made on start complete before the caller inspects
        // it.
        Backend.settle();
        return screen.get();
    }

    /** The surface of the scan tab comes up, as the device would report it; returns the camera the tab opened. */
    private static Camera surfaceUp(Activity scan, String cameraField) {
        // The scan screen hosts its tab as a fragment in frame_content, and the camera belongs to
        // that fragment.
        Fragment tab = ((FragmentActivity) scan).getSupportFragmentManager().findFragmentById(R.id.frame_content);
        SurfaceView surface = findSurface(tab.getView());
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(surface)).getFakeSurfaceHolder();
        // Every callback registered on the shadow's holder is sent surfaceCreated and then
        // surfaceChanged with the W x H size, in the order a device reports them.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBX_8888, W, H);
        }
        // Read by field name through reflection; the name differs between AI mode (mCamera) and QR
        // mode (camera).
        Camera camera = ReflectionHelpers.getField(tab, cameraField);
        assertNotNull("the scan tab opened no camera", camera);
        return camera;
    }

    /** The i-th work the result list shows. */
    private static View item(Activity results, int i) {
        ViewGroup list = results.findViewById(R.id.pull_list);
        for (int c = 0; c < list.getChildCount(); c++) {
            // i counts down only on rows that have a title view. With a header at child 0,
            // item(results, 1) returns child 2.
            if (list.getChildAt(c).findViewById(R.id.tv_Picturename) != null && i-- == 0) {
                return list.getChildAt(c);
            }
        }
        throw new AssertionError("the list shows no work " + i);
    }

    /**
     * A depth-first search for the first SurfaceView under the view, returning null if there is
     * none.
     */
    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = findSurface(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Brings the tab's surface up and streams the frame until the scan starts a screen. */
    private static Intent scan(Activity scan, String cameraField, byte[] frame) {
        // The surface goes up first, so the tab has opened its camera and registered its preview
        // callback.
        Camera camera = surfaceUp(scan, cameraField);
        Intent[] next = new Intent[1];
        assertTrue("the scan started nothing", Backend.waitFor(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return (next[0] = shadowOf(scan).getNextStartedActivity()) != null;
        }));
        return next[0];
    }

    private static BufferedImage picture(String file) throws Exception {
        // Decodes a file from the backend's store into an AWT image.
        return ImageIO.read(new ByteArrayInputStream(Backend.server().store.file(file)));
    }

    /** An NV21 preview frame showing the picture over its middle 864x864 (what the AI scan crops). */
    private static byte[] frame(BufferedImage picture) {
        byte[] nv21 = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // The 864x864 square is centred: at 1920x1080 it starts at x=528 and y=108 and
                // covers x 528..1391 and y 108..971. Pixels outside it are mid-grey 0x808080.
                int px = x - (W / 2 - 432);
                int py = y - (H / 2 - 432);
                int rgb = px >= 0 && py >= 0 && px < 864 && py < 864
                        ? picture.getRGB(px * picture.getWidth() / 864, py * picture.getHeight() / 864) : 0x808080;
                put(nv21, x, y, rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
            }
        }
        return nv21;
    }

    /** An NV21 preview frame showing the QR code of the text on white. */
    private static byte[] qrFrame(String text) throws Exception {
        // ZXing scales the code, with its quiet zone, into a 600x600 matrix.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 600, 600);
        byte[] nv21 = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // The code is centred at offset (1920-600)/2 = 660 across and (1080-600)/2 = 240
                // down. Set modules are black (0) and all other pixels are white (255).
                int px = x - (W - 600) / 2;
                int py = y - (H - 600) / 2;
                int v = px >= 0 && py >= 0 && px < 600 && py < 600 && code.get(px, py) ? 0 : 255;
                put(nv21, x, y, v, v, v);
            }
        }
        return nv21;
    }

    private static void put(byte[] nv21, int x, int y, int r, int g, int b) {
        // Full-range BT.601 luma, whose weights sum to 1, so white 255,255,255 gives 255 and black
        // gives 0.
        nv21[y * W + x] = (byte) Math.round(0.299 * r + 0.587 * g + 0.114 * b);
        // After the W*H luma plane, NV21 stores one V,U pair per 2x2 pixel block. The four pixels
        // of a block overwrite the same two bytes, so the last one written, at odd x and odd y,
        // wins.
        int vu = W * H + (y / 2) * W + (x / 2) * 2;
        // V comes first. Any grey pixel, with r = g = b, gives 128 for both V and U.
        nv21[vu] = (byte) Math.round(0.5 * r - 0.418688 * g - 0.081312 * b + 128);
        nv21[vu + 1] = (byte) Math.round(-0.168736 * r - 0.331264 * g + 0.5 * b + 128);
    }
}
