/*
 * Exercises the artwork upload flow under Robolectric against the shared test backend: the six
 * upload screens, editing an existing work, the home "+" visibility, per-step input checks, server
 * refusals and the video recorder. Tests chain screens in three moves. next() reads the intent a
 * screen started, start() builds it, and deliver() hands a finished screen's result back.
 * cropAndReturn answers a gallery or camera request and the crop screen in between. The backend
 * store is shared across the JVM, so keepTables snapshots the artworks, albums and labels tables
 * before each test and restoreTables puts them back after. DeviceCamera and DeviceRecorder replace
 * Robolectric's camera and recorder behaviour only in tests that name them in @Config.
 */
package com.evnelia.pictures.activity.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SharedPreferencesUtil;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.CommonUploadiActivity;
import com.evnelia.pictures.activity.CropPictureActivity;
import com.evnelia.pictures.activity.CustomVideoRecordActivity;
import com.evnelia.pictures.activity.HomeActivity;
import com.evnelia.pictures.activity.PlaybackActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.Store;

/** An artwork uploaded in six steps from the home "+", then edited again (modify_add=2). */
@RunWith(RobolectricTestRunner.class)
public class UploadWorkTest {

    @BeforeClass
    public static void backend() {
        // Runs once per class; the store it serves is the one the snapshot and restore below work
        // on.
        Backend.start();
    }

    /** The tables these jobs write, as they were: the server is shared by every test of the JVM. */
    private final java.util.Map<String, List<JsonObject>> before = new java.util.HashMap<>();

    @Before
    public void keepTables() {
        // FileProvider keeps the folders of the first app it served (static); each test has its own.
        ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        // Rows are deep-copied because the store's rows change in place. The upload test reads
        // each step's result from a row fetched once, so a list of the same objects would change
        // along with them.
        for (String t : TABLES) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store().table(t)) {
                rows.add(row.deepCopy());
            }
            before.put(t, rows);
        }
    }

    @After
    public void restoreTables() {
        for (String t : TABLES) {
            // Every row goes, then the snapshot returns, so rows a test added vanish and edited
            // rows get their earlier values. Only the tables in TABLES are treated this way.
            store().remove(t, row -> true);
            for (JsonObject row : before.get(t)) {
                store().insert(t, row);
            }
        }
    }

    @Test
    public void artistUploadsAWorkInSixSteps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Logs in through the launcher as an artist whose home shows the "+".
        HomeActivity home = homeAs("13800000004");
        View plus = home.findViewById(R.id.fl_home);
        assertEquals(View.VISIBLE, plus.getVisibility());
        click(plus);
        // tv_common in the dialog the "+" opened leads to step 1 of a new upload.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_common));

        // Step 1: name, artist (the user's nickname) and the date from the picker.
        CommonUploadiActivity first = start(next(home));
        // 1 marks a new work; the edit test below checks that editing starts step 1 through a
        // different entry.
        assertEquals(1, first.getIntent().getIntExtra("modify_add", 0));
        // The artist field comes prefilled with the user's nickname from the store.
        assertEquals("李青", text(first, R.id.edt_artist_name));
        type(first, R.id.edt_art_work_name, "湖光");
        click(first.findViewById(R.id.ll_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first visible NumberPicker in the dialog's view tree is taken as the year wheel.
        android.widget.NumberPicker year = firstShown(picker.getWindow().getDecorView(), android.widget.NumberPicker.class);
        // as a turn of the wheel does: the value changes and the picker is told
        ReflectionHelpers.callInstanceMethod(year, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 2020), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Confirming the picker writes the chosen year into tv_year, which the next line checks.
        click(findText(picker.getWindow().getDecorView(), "确定"));
        assertTrue(text(first, R.id.tv_year).contains("2020"));
        // Saving step 1 creates the work row on the server; its id reaches step 2 as the workId
        // extra.
        click(first.findViewById(R.id.btn_write));

        // Step 2: a picture from the gallery, cropped and uploaded.
        UpLoadActivity picture = start(next(first));
        String workId = picture.getIntent().getStringExtra("workId");
        JsonObject work = Backend.server().store.find("artworks", "id", workId);
        assertEquals("湖光", work.get("name").getAsString());
        assertTrue(work.get("creationTime").getAsString().startsWith("2020-"));
        // Going on before any picture is uploaded is refused with a toast, and no screen is
        // started.
        click(picture.findViewById(R.id.btn_next));
        assertEquals("请先上传作品", ShadowToast.getTextOfLatestToast());
        click(picture.findViewById(R.id.ll_upload));
        // tv_bumle picks from the gallery, so cropAndReturn below expects an ACTION_PICK request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bumle));
        File photo = picture(context, "lake.png", Color.BLUE);
        // Gallery branch: the picked file comes back as the result's data, and no colour is
        // needed.
        byte[] uploaded = cropAndReturn(picture, new Intent().setData(Uri.fromFile(photo)), null);
        // The upload finishes off the main thread in time, so the layout that shows the uploaded
        // picture is polled for.
        assertTrue(Backend.waitFor(() -> picture.findViewById(R.id.rs_layout).getVisibility() == View.VISIBLE));
        click(picture.findViewById(R.id.btn_next));
        // The URL saved on the work must serve exactly the cropped bytes, which shows the crop and
        // not the original was uploaded.
        assertArrayEquals(uploaded, served(work.get("appreciateArtUrl").getAsString()));

        // Step 3: the essay.
        WorksEssaysActivity essay = start(next(picture));
        type(essay, R.id.et_content, "湖上清晨的光。");
        click(essay.findViewById(R.id.btn_next));
        assertEquals("湖上清晨的光。", work.get("authorEssay").getAsString());

        // Step 4: a new public album, material, topic and size.
        WorkinforActivity info = start(next(essay));
        // A new work starts in the private album. Toggling the switch makes it public and moves
        // the choice to the default album.
        assertEquals("隐私画册", text(info, R.id.tv_ablumName));
        click(info.findViewById(R.id.switch_button));
        assertEquals("默认画册", text(info, R.id.tv_ablumName));
        click(info.findViewById(R.id.ll_choose));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.ll_create));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_ablumName)).setText("湖");
        // The created album has to show up in the still-open sheet's list, where it is then picked
        // by its name.
        click(create.findViewById(R.id.btn_commit));
        AdapterView<?> albums = sheet.findViewById(R.id.lv_view);
        clickItem(albums, "湖");
        assertEquals("湖", text(info, R.id.tv_ablumName));
        clickItem(info.findViewById(R.id.gv_science), "纸本设色");
        clickItem(info.findViewById(R.id.gv_theme), "山水");
        clickItem(info.findViewById(R.id.gv_size), "68x136");
        click(info.findViewById(R.id.btn_next));
        assertEquals("纸本设色", work.get("material").getAsString());
        assertEquals("山水", work.get("artTopic").getAsString());
        assertEquals("68x136", work.get("artSize").getAsString());
        // The work stores only albumId; the album's name is checked through the albums table.
        assertEquals("湖", Backend.server().store.find("albums", "albumId", work.get("albumId").getAsString()).get("albumName").getAsString());

        // Step 5: a new label and an existing one.
        WorksLabelActivity label = start(next(info));
        click(label.findViewById(R.id.tv_label));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_ablumName)).setText("晨光");
        // A label added through the dialog joins the tag container, where it is picked like an
        // existing one.
        click(add.findViewById(R.id.btn_commit));
        View tags = label.findViewById(R.id.container);
        click(findText(tags, "晨光"));
        click(findText(tags, "江南"));
        click(label.findViewById(R.id.btn_next));
        // The chosen labels are saved comma-joined, here in the order they were clicked.
        assertEquals("晨光,江南", work.get("title").getAsString());

        // Step 6: a detail picture from the camera, a recorded video and the description.
        WorksExtendActivity extend = start(next(label));
        // Position 0 of the detail grid opens the screen for one detail picture.
        clickItem(extend.findViewById(R.id.gv_detail), 0);
        WorksDetailActivity detail = start(next(extend));
        click(detail.findViewById(R.id.iv_img));
        // tv_take uses the camera, so cropAndReturn writes a green picture to the requested output
        // instead of answering a gallery pick.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take));
        byte[] detailBytes = cropAndReturn(detail, null, Color.GREEN);
        assertTrue(Backend.waitFor(() -> ((android.widget.ImageView) detail.findViewById(R.id.iv_img)).getDrawable() != null));
        type(detail, R.id.et_content, "水面的细节");
        click(detail.findViewById(R.id.btn_next));
        // The detail screen has finished with its result, which goes back to step 6 by hand.
        deliver(extend, detail);

        // Recording asks for these at runtime; granting them first lets the record screen open the
        // camera and recorder without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The recorder writes under external storage, which has to report mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(extend.iv_photo);
        CustomVideoRecordActivity record = start(next(extend));
        click(record.findViewById(R.id.record));
        // The record screen keeps the current output path in a static field, read here between
        // start and stop.
        String mp4 = CustomVideoRecordActivity.lastFileName;
        byte[] video = "a recorded mp4".getBytes("UTF-8");
        // The bytes written here are the ones the work's video URL must serve at the end.
        Files.write(new File(mp4).toPath(), video);
        // the first frame, which the shadow serves to getFrameAtTime()
        ShadowMediaMetadataRetriever.addFrame(mp4, 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        click(record.findViewById(R.id.record));
        // concat ends recording and opens the playback screen for the recorded file.
        click(record.findViewById(R.id.concat));
        PlaybackActivity playback = start(next(record));
        click(playback.findViewById(R.id.btn_upload));
        // Results go back in reverse order of opening: playback to the recorder, then the recorder
        // to step 6.
        deliver(record, playback);
        deliver(extend, record);
        // Once a video is attached, the button that records one is disabled.
        assertTrue(!extend.iv_photo.isEnabled());
        extend.et_content.setText("2020年夏画于湖边。");
        click(extend.findViewById(R.id.btn_next));
        // btn_sure in the final dialog opens the finished work's detail page with the same workId.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Intent shown = next(extend);
        assertEquals(ArtworksDetailActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(workId, shown.getStringExtra("workId"));
        ArtworksDetailActivity detailPage = start(shown);
        assertEquals("湖光", text(detailPage, R.id.tv_head));
        // The detail page counts the one detail picture added in step 6.
        assertEquals("细节(1)", text(detailPage, R.id.tv_detailCount));

        assertEquals("2020年夏画于湖边。", work.get("artDescription").getAsString());
        assertEquals("水面的细节", work.get("appreciateDetailOne").getAsString());
        assertArrayEquals(detailBytes, served(work.get("appreciateUrlOne").getAsString()));
        // The served video must be the bytes written at the recorded path, so the upload used that
        // file.
        assertArrayEquals(video, served(work.get("videoUrl").getAsString()));
    }

    @Test
    @Config(shadows = UploadWorkTest.DeviceCamera.class)
    public void videoIsRecordedFromTheChosenCameraForTheTimeTaken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A phone with a back camera (0) and a front one (1): the front one is chosen, records,
        // and is the one that records again after the stop released it.
        ShadowCamera.addCameraInfo(0, cameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK));
        // With back camera 0 and front camera 1, the screen starts on the back one; three switches
        // go front, back, front.
        ShadowCamera.addCameraInfo(1, cameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT));
        CustomVideoRecordActivity record = start(new Intent(context, CustomVideoRecordActivity.class));
        click(record.findViewById(R.id.switch_camera));
        // a camera opened by the switch, or again after a stop, gets the rotation (and focus) as the first did
        click(record.findViewById(R.id.switch_camera));
        // After the second switch, the back camera was opened afresh with default parameters, so
        // the 90 proves the rotation was set again.
        assertEquals("90", CustomVideoRecordActivity.camera.getParameters().get("rotation"));
        click(record.findViewById(R.id.switch_camera));
        // Taken before the click, so the file's time lies between this and the check below.
        long started = System.currentTimeMillis();
        click(record.findViewById(R.id.record));
        // the file is named by the 24-hour time it starts at, each part padded
        String name = new File(CustomVideoRecordActivity.lastFileName).getName();
        SimpleDateFormat named = new SimpleDateFormat("yyyyMMddHHmmss'.mp4'", Locale.US);
        // Either second is accepted, in case the clock ticks over between the start of recording
        // and this check; e.g. start at …59.9 s and check at …00.1 s.
        assertTrue(name, name.equals(named.format(new Date(started))) || name.equals(named.format(new Date())));
        // Records for at least 400 ms before stopping.
        Thread.sleep(400);
        click(record.findViewById(R.id.record));
        long taken = System.currentTimeMillis() - started;
        // the section's end on the progress bar is the time recorded
        java.util.Stack<Long> ends = ReflectionHelpers.getField(record, "mDurationRecordStack");
        // The section end must lie between the sleep and the measured time; e.g. 400 ms slept and
        // 412 ms taken allow any value from 400 to 412.
        assertTrue("recorded " + ends.peek() + " ms of " + taken, ends.peek() >= 400 && ends.peek() <= taken);
        click(record.findViewById(R.id.record));
        assertTrue(record.isRecording);
        // Recording again keeps the front camera that was chosen, though the stop released it.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The reopened camera started from defaults, so the rotation was reapplied on this open as
        // well.
        assertEquals("90", CustomVideoRecordActivity.camera.getParameters().get("rotation"));
        click(record.findViewById(R.id.record));
        // Finished so the second phone below starts with a fresh screen.
        record.finish();

        // A phone with only a front camera: record finds no camera to open and leaves the switch
        // to the front one usable; after the switch it records.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, cameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT));
        // With only a front camera, DeviceCamera's open() returns null, so the screen has no
        // camera until the switch opens id 0.
        CustomVideoRecordActivity front = start(new Intent(context, CustomVideoRecordActivity.class));
        click(front.findViewById(R.id.record));
        assertTrue(!front.isRecording);
        // A failed start leaves fileUri empty, so no path of an unrecorded file is kept.
        assertEquals("", ReflectionHelpers.getField(front, "fileUri"));
        assertTrue(front.findViewById(R.id.switch_camera).isEnabled());
        // The switch opens the front camera by id, after which recording works.
        click(front.findViewById(R.id.switch_camera));
        click(front.findViewById(R.id.record));
        assertTrue(front.isRecording);
        click(front.findViewById(R.id.record));
    }

    /** Storage whose video folder can't be made: the recorder fails, no path is kept and record and save work again. */
    @Test
    @Config(shadows = {UploadWorkTest.DeviceCamera.class, UploadWorkTest.DeviceRecorder.class})
    public void aRecordingThatCannotBeWrittenKeepsNoPathAndFreesTheControls() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Points external storage at a folder under the cache that the test never creates, so
        // DeviceRecorder's prepare fails.
        ShadowEnvironment.setExternalStorageDirectory(new File(context.getCacheDir(), "gone/sdcard").toPath());
        ShadowCamera.addCameraInfo(0, cameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK));
        CustomVideoRecordActivity record = start(new Intent(context, CustomVideoRecordActivity.class));
        click(record.findViewById(R.id.record));
        assertTrue(!record.isRecording);
        assertEquals("", ReflectionHelpers.getField(record, "fileUri"));
        // The failed prepare shows a toast, leaves nothing recording and no path, and keeps switch
        // and concat enabled.
        assertEquals("录制失败", ShadowToast.getTextOfLatestToast());
        assertTrue(record.findViewById(R.id.switch_camera).isEnabled());
        assertTrue(record.findViewById(R.id.concat).isEnabled());
    }

    @Test
    public void ownerEditsAWorkStepByStep() throws Exception {
        // Inserts a complete work owned by uid 4; the store is restored after the test.
        String id = finishedWork();
        loginAs("4");
        ArtworksDetailActivity page = start(new Intent(RuntimeEnvironment.getApplication(), ArtworksDetailActivity.class)
                .putExtra("workId", id));
        click(page.findViewById(R.id.fl_right));
        // Child 1 of the popup's content view is the edit item.
        click(((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).getChildAt(1)); // 编辑

        // Step 1 loads name and date; the name is changed.
        CommonUploadiActivity first = start(next(page));
        assertEquals("雪后", text(first, R.id.edt_art_work_name));
        // The year comes from the stored creationTime of 2022-12-18.
        assertEquals("2022", text(first, R.id.tv_year));
        type(first, R.id.edt_art_work_name, "雪后初晴");
        click(first.findViewById(R.id.btn_write));
        JsonObject work = store().find("artworks", "id", id);
        assertEquals("雪后初晴", work.get("name").getAsString());
        // The date was not touched, so saving keeps the full stored date and changes only the
        // name.
        assertEquals("2022-12-18", work.get("creationTime").getAsString());

        // Step 2 shows the picture it has; step 3 the essay, which is changed.
        UpLoadActivity picture = start(next(first));
        // The work already has a picture, so step 2 shows it and lets next through without a new
        // upload.
        assertEquals(View.VISIBLE, picture.findViewById(R.id.rs_layout).getVisibility());
        click(picture.findViewById(R.id.btn_next));
        WorksEssaysActivity essay = start(next(picture));
        assertEquals("雪后的河岸。", text(essay, R.id.et_content));
        type(essay, R.id.et_content, "雪后的河岸，阳光初现。");
        click(essay.findViewById(R.id.btn_next));
        assertEquals("雪后的河岸，阳光初现。", work.get("authorEssay").getAsString());

        // Step 4 shows the album, material and topic it has; the topic is changed.
        WorkinforActivity info = start(next(essay));
        // albumId 2 in finishedWork is this album, and step 4 shows its name.
        assertEquals("城市写生", text(info, R.id.tv_ablumName));
        clickItem(info.findViewById(R.id.gv_theme), "人物");
        click(info.findViewById(R.id.btn_next));
        assertEquals("人物", work.get("artTopic").getAsString());
        // Material and size were not touched and keep the stored values, while only the topic
        // changes.
        assertEquals("布面油画", work.get("material").getAsString());
        assertEquals("60x80", work.get("artSize").getAsString());

        // Step 5 shows the labels it has; one is dropped.
        WorksLabelActivity label = start(next(info));
        // Clicking a selected label drops it, so the stored label list becomes the single
        // remaining one.
        click(findText(label.findViewById(R.id.container), "江南"));
        click(label.findViewById(R.id.btn_next));
        assertEquals("印象", work.get("title").getAsString());

        // Step 6 shows the detail picture and description; the description is changed, then "upload another".
        WorksExtendActivity extend = start(next(label));
        assertEquals("河岸的雪", extend.et_content.getText().toString());
        // One stored detail picture plus one more cell in the grid.
        assertEquals(1 + 1, extend.gv_detail.getAdapter().getCount());
        extend.et_content.setText("河岸的雪，初晴。");
        click(extend.findViewById(R.id.btn_next));
        assertEquals("河岸的雪，初晴。", work.get("artDescription").getAsString());
        assertEquals("局部", work.get("appreciateDetailOne").getAsString());
        // btn_upload in the dialog starts step 1 again for a new work, not for the edited one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload));
        Intent again = next(extend);
        assertEquals(CommonUploadiActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("modify_add", 0));
    }

    @Test
    public void plusShowsOnlyForVipAndApprovedArtists() {
        Context context = RuntimeEnvironment.getApplication();
        // First run and agreement are cleared so home opens straight away for each user.
        SharedPreferencesUtil.putBoolean(context, "first_open", false);
        SharedPreferencesUtil.setServiceBoolean(context, "agree_open", false);
        // Each pair is a uid and the "+" visibility its home must show.
        String[][] cases = {{"1", "GONE"}, {"3", "GONE"}, {"2", "VISIBLE"}, {"4", "VISIBLE"}};
        for (String[] c : cases) {
            // Overwrites the stored login each round, so each home is built for that uid alone.
            loginAs(c[0]);
            HomeActivity home = start(new Intent(context, HomeActivity.class));
            assertEquals("user " + c[0], c[1].equals("VISIBLE") ? View.VISIBLE : View.GONE,
                    home.findViewById(R.id.fl_home).getVisibility());
        }
    }

    @Test
    public void eachStepRefusesWhatItChecks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        loginAs("4");
        // Counted before the refused save, to show no row is created.
        int works = store().table("artworks").size();
        CommonUploadiActivity first = start(new Intent(context, CommonUploadiActivity.class).putExtra("modify_add", 1));
        click(first.findViewById(R.id.btn_write));
        assertEquals("请输入作品名称", ShadowToast.getTextOfLatestToast());
        assertEquals(works, store().table("artworks").size());

        String id = finishedWork();
        UpLoadActivity picture = start(new Intent(context, UpLoadActivity.class).putExtra("workId", id));
        click(picture.findViewById(R.id.ll_upload));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bumle));
        shadowOf(picture).receiveResult(next(picture), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(context.getCacheDir(), "moving.gif"))));
        assertEquals("图片包含GIF，请重新选择！", ShadowToast.getTextOfLatestToast());
        // No crop screen was started after the refusal.
        assertNull(shadowOf(picture).getNextStartedActivity());

        WorksEssaysActivity essay = start(new Intent(context, WorksEssaysActivity.class).putExtra("workId", id));
        click(essay.findViewById(R.id.btn_next));
        assertEquals("请输入随笔内容", ShadowToast.getTextOfLatestToast());

        // Started with no extras; clicking next without a picture is refused first.
        WorksDetailActivity detail = start(new Intent(context, WorksDetailActivity.class));
        click(detail.findViewById(R.id.btn_next));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.iv_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bumle));
        shadowOf(detail).receiveResult(next(detail), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "JianHua/jh.png"))));
        assertEquals("该图片已编辑过，请重新选择！", ShadowToast.getTextOfLatestToast());

        // Labels: at most three.
        WorksLabelActivity label = start(new Intent(context, WorksLabelActivity.class).putExtra("workid", id));
        View tags = label.findViewById(R.id.container);
        // Three labels are selected here; a fourth is refused with a toast.
        for (String name : new String[]{"写意", "印象", "江南"}) {
            click(findText(tags, name));
        }
        click(findText(tags, "工笔"));
        assertEquals("只能选择三个标签", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalsAreShown() {
        Context context = RuntimeEnvironment.getApplication();
        loginAs("4");
        String id = finishedWork();
        // An album name she already has.
        WorkinforActivity info = start(new Intent(context, WorkinforActivity.class).putExtra("workid", id));
        click(info.findViewById(R.id.switch_button));
        click(info.findViewById(R.id.ll_choose));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_create));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_ablumName)).setText("城市写生");
        click(create.findViewById(R.id.btn_commit));
        assertEquals("画册已存在", ShadowToast.getTextOfLatestToast());
        // The refused name still belongs to exactly one album row.
        assertEquals(1, store().where("albums", "albumName", "城市写生").size());

        // A label that exists.
        WorksLabelActivity label = start(new Intent(context, WorksLabelActivity.class).putExtra("workid", id));
        click(label.findViewById(R.id.tv_label));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_ablumName)).setText("江南");
        click(add.findViewById(R.id.btn_commit));
        assertEquals("标签已存在", ShadowToast.getTextOfLatestToast());

        // Another artist's work cannot be edited.
        start(new Intent(context, CommonUploadiActivity.class).putExtra("modify_add", 2).putExtra("workId", "1"));
        assertEquals("作品不存在", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** Camera.open() as a device has it: the first back-facing camera, or null when there is none. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            // Scans cameras in id order and opens the first back-facing one; with no back camera
            // it returns null and opens nothing.
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    return Camera.open(i);
                }
            }
            return null;
        }

        /** Camera.open(id) as a device has it: each open starts from the camera's default parameters. */
        @Implementation
        protected static Camera open(int cameraId) {
            // Drops the shadow's stored parameters for this id, so every open, including a reopen
            // after a stop, starts from defaults.
            ReflectionHelpers.<java.util.Map<Integer, Camera.Parameters>>getStaticField(ShadowCamera.class, "cameraParameters").remove(cameraId);
            return ShadowCamera.open(cameraId);
        }
    }

    /** MediaRecorder.prepare() as a device has it: it fails when the output file can't be made. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            try {
                // Creating the output file proves its folder exists; a missing folder throws here,
                // and IOException is wrapped because this prepare declares no checked exception.
                new FileOutputStream(getOutputPath()).close();
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            // The shadow's own prepare runs only after the file could be made.
            super.prepare();
        }
    }

    static Camera.CameraInfo cameraFacing(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        return info;
    }

    /**
     * The tables that keepTables snapshots and restoreTables restores; other tables, users among
     * them, are left as tests change them.
     */
    static final String[] TABLES = {"artworks", "albums", "labels"};

    static backend.Store store() {
        return Backend.server().store;
    }

    /** A work of 李青 (uid 4) as the six steps leave it, in her album 城市写生; returns its id. */
    static String finishedWork() {
        JsonObject w = new JsonObject();
        // Picture URLs point at the test server's files folder, so served() can fetch them.
        String files = Backend.server().root() + "/files/";
        String[][] fields = {{"uid", "4"}, {"authorName", "李青"}, {"name", "雪后"}, {"creationTime", "2022-12-18"},
                {"createTime", "2022-12-20"}, {"attention", "0"}, {"type", "0"}, {"appreciateArtUrl", files + "art6.png"},
                {"appreciatePrototypeArtUrl", files + "art6.png"}, {"authorEssay", "雪后的河岸。"}, {"albumId", "2"},
                {"material", "布面油画"}, {"artTopic", "风景"}, {"artSize", "60x80"}, {"title", "印象,江南"},
                {"artDescription", "河岸的雪"}, {"appreciateUrlOne", files + "art5.png"}, {"appreciateDetailOne", "局部"}};
        for (String[] f : fields) {
            w.addProperty(f[0], f[1]);
        }
        // add stores the row and returns it with its new id, which becomes the work's id.
        String id = Store.text(store().add("artworks", "id", w), "id");
        w.addProperty("artWorkId", id);
        return id;
    }

    /** The user as logged in (what WelcomeActivity or LoginActivity store), with a token from the server. */
    static void loginAs(String uid) {
        Context context = RuntimeEnvironment.getApplication();
        // Stored values come from the user's row in the store; status is stored as the identity.
        JsonObject u = store().find("users", "uid", uid);
        Utils.setShare2(context, "uid", uid);
        Utils.setShare2(context, "userName", Store.text(u, "userName"));
        Utils.setShare2(context, "nickName", Store.text(u, "nickName"));
        Utils.setShare2(context, "identity", Store.text(u, "status"));
        // reviewStatus goes through setShare, while the other values go through setShare2.
        Utils.setShare(context, "reviewStatus", Store.text(u, "reviewStatus"));
        // The token comes from the store's login, so the server accepts the calls the screens
        // make.
        Utils.setShare2(context, "token", store().login(uid));
    }

    /** Logs the user in through the launcher, as WelcomeActivity does with a stored user, and opens home. */
    static HomeActivity homeAs(String userName) {
        Context context = RuntimeEnvironment.getApplication();
        // First run and agreement are cleared so the launcher's home opens straight away.
        SharedPreferencesUtil.putBoolean(context, "first_open", false);
        SharedPreferencesUtil.setServiceBoolean(context, "agree_open", false);
        Utils.setShare2(context, "userName", userName);
        // Every seeded user's password is this one.
        Utils.setShare2(context, "password", "123456");
        Activity welcome = Robolectric.buildActivity(Backend.activityClass(Backend.launcherIntent()),
                Backend.launcherIntent()).setup().visible().get();
        Backend.settle();
        // Lets the five-second countdown run out so the launcher logs in and starts home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return start(next(welcome));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        assertNotNull("nothing was started", intent);
        // T is decided by the caller's variable; a screen of another type fails with
        // ClassCastException at that assignment.
        T activity = (T) Robolectric.buildActivity(Backend.activityClass(intent), intent).setup().visible().get();
        Backend.settle();
        return activity;
    }

    static void click(View v) {
        assertNotNull(v);
        v.performClick();
        // Settles after every click, so server calls the click set off are done before the next
        // line checks them.
        Backend.settle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the item of an AdapterView at the position. */
    static void clickItem(AdapterView<?> list, int position) {
        // A fresh item view is built for the position; the position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Backend.settle();
    }

    /** Clicks the item of an AdapterView whose view shows the text. */
    static void clickItem(AdapterView<?> list, String label) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // Builds each position's view and searches its tree, so the first item showing the text is
        // clicked; if none shows it, an AssertionError follows.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (findText(adapter.getView(i, null, list), label) != null) {
                clickItem(list, i);
                return;
            }
        }
        throw new AssertionError("no item shows " + label);
    }

    static View findText(View v, String text) {
        // Text is compared exactly, after toString.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                // A match is handed up unless it has no click listener while this group has one,
                // in which case the group is returned. Going up, the group has a listener and is
                // kept, so the view clicked is the one that listens.
                if (found != null) {
                    // a tag's click listener sits on the item view, not on the text inside it
                    return found.hasOnClickListeners() || !(g.hasOnClickListeners()) ? found : g;
                }
            }
        }
        return null;
    }


    @SuppressWarnings("unchecked")
    static <T extends View> T firstShown(View v, Class<T> type) {
        // Only the view's own visibility is checked; children of a hidden group are still
        // searched. The search goes depth-first and the first visible match wins.
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
            return (T) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = firstShown(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A picture file as a gallery or camera would hold it. */
    static File picture(Context context, String name, int color) throws IOException {
        // A single-colour 120x80 picture in the cache folder; a later call with the same name
        // overwrites the file.
        Bitmap b = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Answers the gallery (galleryResult) or the camera (writes a picture of the colour to the
     * intent's EXTRA_OUTPUT) that the screen started, then crops in CropPictureActivity and hands
     * the crop back; returns the cropped file's bytes once the screen has uploaded it.
     */
    static byte[] cropAndReturn(Activity screen, Intent galleryResult, Integer color) throws IOException {
        // The screen's latest request is the camera or the gallery, chosen by the dialog before
        // the call.
        Intent device = next(screen);
        if (galleryResult == null) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, device.getAction());
            // the camera writes the picture where EXTRA_OUTPUT points: the screen's pictures folder
            Uri out = device.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera writes where EXTRA_OUTPUT points, and the screen reads the file from its
            // own pictures folder under that last segment.
            File shot = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
            try (OutputStream o = new FileOutputStream(shot);
                 InputStream in = new java.io.FileInputStream(picture(screen, "camera.png", color))) {
                copy(in, o);
            }
        } else {
            assertEquals(Intent.ACTION_PICK, device.getAction());
        }
        // In the camera branch, galleryResult is null, so the result carries no data and the
        // screen uses the file written above.
        shadowOf(screen).receiveResult(device, Activity.RESULT_OK, galleryResult);
        Backend.settle();
        CropPictureActivity crop = start(next(screen));
        assertTrue("the picture was not shown for cropping", Backend.waitFor(() ->
                ((android.widget.ImageView) crop.findViewById(R.id.iv_crop)).getDrawable() != null));
        click(crop.findViewById(R.id.btn_commit));
        // The crop result holds the cropped file's path under "photo"; its bytes are read before
        // the result goes back.
        byte[] cropped = Files.readAllBytes(new File(shadowOf(crop).getResultIntent().getStringExtra("photo")).toPath());
        deliver(screen, crop);
        return cropped;
    }

    /** The last screen the activity started (for a result or not), waiting for it. */
    static Intent next(Activity a) {
        // A one-element array, because the lambda can only assign through a captured effectively
        // final variable.
        Intent[] last = new Intent[1];
        assertTrue("nothing was started", Backend.waitFor(() -> {
            Intent i;
            // Drains every started intent and keeps the last one that is not a permission request,
            // so a later call does not see these again.
            while ((i = shadowOf(a).getNextStartedActivity()) != null) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                    last[0] = i;
                }
            }
            return last[0] != null;
        }));
        return last[0];
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    static void deliver(Activity parent, Activity child) {
        // The child must have finished; its result code and intent are then passed as the parent's
        // result for the child's starting intent.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Backend.settle();
    }


    static byte[] served(String url) throws IOException {
        // Fetches the URL from the test server and returns its whole body.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at the end of the stream; 0 can only come from an empty buffer, so the
        // loop ends at end of stream.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
