/*
 * Records a short video from the camera into an MP4 file under external storage, capped at 8
 * seconds, with a live preview on a SurfaceView. When the surface is created, initCamera opens a
 * camera. The record button toggles startRecording and stopRecording, and a Timer posts a message
 * to the handler after 8000 ms so that recording also stops on its own. stopRecording releases
 * both the recorder and the camera, so the next start reopens a camera. The switch button releases
 * the current camera and reopens the opposite-facing one via dealCamera. The finish button passes
 * the file path and a saved thumbnail to PlaybackActivity and forwards its result back to the
 * caller.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valratro.api.utils.CameraSizeUtils;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.FileUtils;
import com.evnelia.pictures.Utils.videoUtils.CustomVideoBitmapUtils;
import com.evnelia.pictures.Utils.videoUtils.SectionProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.log.LogUtils;

/**
 * <p>描述：自定义视频录制</p>
 */
public class CustomVideoRecordActivity extends AppCompatActivity implements
        SurfaceHolder.Callback {

    private static final String TAG = "CustomVideoRecordActivity";
    /**
     * Static and shared by every instance. It is opened by initCamera or dealCamera and released
     * by stopRecording, onPause, onDestroy and surfaceDestroyed.
     */
    public static Camera camera;
    /**
     * Created lazily in setConfigRecord and set back to null by stopRecording and onDestroy, so
     * each recording starts with a fresh recorder.
     */
    public static MediaRecorder mediaRecorder;
    private SurfaceView preview;
    private SurfaceHolder surfaceHolder;
    /**
     * Maps the display rotation to the degrees passed to setDisplayOrientation; for example,
     * ROTATION_0 gives 90 and ROTATION_270 gives 180.
     */
    private static final SparseIntArray orientations = new SparseIntArray();
    private Camera.Parameters myParameters;

    // 默认摄像头
    private int cameraPosition = 1;
    private int cameraCount = 0;
    /**
     * Id of the front camera found by the switch button. When cameraPosition is 0, initCamera
     * reopens this id after the surface is recreated.
     */
    private int frontCameraId;

    //管理每次录制时的起始时间便于暂停录制时累积录制时间的计算
    private Stack<Long> mDurationRecordStack = new Stack<>();
    /**
     * Set just after mediaRecorder.start. stopRecording subtracts it from the stop time to get the
     * length of the segment.
     */
    private long startTime;
    /**
     * Static path of the latest start attempt. It is cleared to empty when the recorder fails, and
     * it is what startRecording returns.
     */
    public static String lastFileName = "";

    /**
     * Path of the current recording. An empty value means nothing has been recorded, which the
     * finish button checks before opening playback.
     */
    private String fileUri = "";
    private ImageView back_left;//返回
    private ImageView switch_camera;//切换摄像头
    private SectionProgressBar mSectionProgressBar;
    private View record;//录制按钮
    private View accomplish;//保存视频
    private Timer timer_timeLength;
    private Handler handler;
    /**
     * Thumbnail built from the finished file. It is written to storage only when the finish button
     * is pressed.
     */
    private Bitmap bitmap=null;
    public boolean isRecording = false;
    static {
        // Indexed by Surface rotation constants, so lookups by getRotation() in initCamera and
        // dealCamera always find a value.
        orientations.append(Surface.ROTATION_0, 90);
        orientations.append(Surface.ROTATION_90, 0);
        orientations.append(Surface.ROTATION_180, 270);
        orientations.append(Surface.ROTATION_270, 180);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature is rejected once content
        // has been set.
        initScreen();
        setContentView(R.layout.activity_cunstom_videorecord);
        setView();
    }

    private void setView() {
        // Message 291 is sent from the Timer thread by EndTimerThread. This Handler is created on
        // the main thread, so stopping the recorder and touching views happen there.
        handler = new Handler() {//处理录制
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 291) {
                    stopRecording();
                    accomplish.setEnabled(true);
                    bitmap= CustomVideoBitmapUtils.createVideoImg(fileUri);
                }
            }
        };
        mSectionProgressBar = (SectionProgressBar) findViewById(R.id.record_progressbar);
        // The total of 8000 ms matches both the timer in startRecording and setMaxDuration, so a
        // full bar means the recording limit has been reached.
        mSectionProgressBar.setFirstPointTime(0L);
        mSectionProgressBar.setTotalTime(CustomVideoRecordActivity.this, 8000L);
        preview = (SurfaceView) findViewById(R.id.preview);
        record = findViewById(R.id.record);
        accomplish = findViewById(R.id.concat);
        back_left = (ImageView) findViewById(R.id.back_left);
        back_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the recorder first, so the file is finalized before the activity closes.
                if (isRecording)
                    stopRecording();
                finish();
            }
        });
        switch_camera = (ImageView) findViewById(R.id.switch_camera);

        // 切换前后摄像头
        switch_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Walks the camera ids and takes the first one facing opposite to cameraPosition.
                // If none matches, the current camera stays open and nothing changes.
                cameraCount = Camera.getNumberOfCameras();
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                for (int i = 0; i < cameraCount; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraPosition == 1) { // 现在是后置，变更为前置
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) { // 前置枚举值是1
                            // The old camera must be released and nulled here, because dealCamera
                            // only opens a new camera when camera is null.
                            if (camera != null) {
                                camera.stopPreview();
                                camera.release();
                                camera = null;
                            }
                            dealCamera(i);
                            frontCameraId = i;
                            cameraPosition = 0; // 标记为前置
                            break;
                        }
                    } else { // 现在是前置， 变更为后置
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) { // 后置枚举值是0
                            if (camera != null) {
                                camera.stopPreview();
                                camera.release();
                                camera = null;
                            }
                            dealCamera(i);
                            cameraPosition = 1; // 标记为后置
                            break;
                        }
                    }
                }
            }
        });

        record.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles recording. A successful start returns the output path into fileUri; a
                // failure returns an empty string or null.
                if (!isRecording) {
                    fileUri = "";
                    fileUri = startRecording(preview);
                } else {
                    stopRecording();
                    switch_camera.setEnabled(true);
                    accomplish.setEnabled(true);
                    // Builds the thumbnail from the file just finalized by stopRecording.
                    bitmap= CustomVideoBitmapUtils.createVideoImg(fileUri);
                }
            }
        });
        accomplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Without a recording only a toast is shown. Otherwise the video path and the
                // saved thumbnail path go to PlaybackActivity under request code 0x0004, which
                // onActivityResult matches.
                if(fileUri.equals(""))
                {
                    Toast.makeText(CustomVideoRecordActivity.this, "\u8bf7\u62cd\u6444\u89c6\u9891\u540e\u9884\u89c8\u4e0a\u4f20!!!", Toast.LENGTH_SHORT).show();
                }else {
                    Intent returnIntent = new Intent(CustomVideoRecordActivity.this, PlaybackActivity.class);
                    returnIntent.putExtra("MP4_PATH", fileUri);
                    String bmpPath = FileUtils.saveImage("videoImg", bitmap);
                    returnIntent.putExtra("img", bmpPath);
                    startActivityForResult(returnIntent, 0x0004);
                }
            }
        });
        // Registering the callback is what triggers surfaceCreated, and therefore the first camera
        // open.
        surfaceHolder = preview.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    public void initScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Called when the surface is created and when startRecording finds no camera. It opens the
     * camera, sets focus and orientation, and starts the preview on surfaceHolder.
     */
    private void initCamera() {
        // After a switch to the front camera that camera is reopened; otherwise, with exactly two
        // cameras, id 0 is opened, else Camera.open() picks the default back-facing one and may
        // return null.
        if (cameraPosition == 0) {
            camera = Camera.open(frontCameraId);
        } else if (Camera.getNumberOfCameras() == 2) {// 有前后摄像头
            camera = Camera.open(0);
        } else {
            camera = Camera.open();
        }
        if (camera != null) {
            try {
                myParameters = camera.getParameters();
                DisplayMetrics dm = new DisplayMetrics();
                mWidth = dm.widthPixels;
                mHeight = dm.heightPixels;
                // The size is chosen on the first call, while mSize is still null; focus mode and
                // rotation are written to every camera opened.
                if (mSize == null) {
                    // 选择合适的视频尺寸
                    mSize = CameraSizeUtils.getBestSize(
                            myParameters.getSupportedPreviewSizes(), mWidth,
                            mHeight);
                }
                List<String> focusModes = myParameters
                        .getSupportedFocusModes();
                // Prefers continuous video focus and falls back to auto focus. If the camera
                // supports neither, the focus mode is left unchanged.
                if (focusModes.contains("continuous-video")) {
                    myParameters
                            .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    myParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                myParameters.setRotation(90);
                camera.setParameters(myParameters);
                // Matches the preview to the current display rotation; with the device upright,
                // ROTATION_0 gives 90 degrees.
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                int orientation = orientations.get(rotation);
                camera.setDisplayOrientation(orientation);
                camera.setPreviewDisplay(surfaceHolder);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "\u521d\u59cb\u5316\u76f8\u673a\u9519\u8bef", Toast.LENGTH_SHORT).show();
            }
            // Starts the preview even when setPreviewDisplay has thrown and only a toast was
            // shown.
            camera.startPreview();
        }
    }

    /**
     * Sets up the camera the same way as initCamera, but for a given id. The switch button calls
     * it after nulling camera, so this method opens that id.
     */
    private void dealCamera(int position) {
        if (camera == null) {
            // 打开相机并调用预览与尺寸设置等
            camera = Camera.open(position);
            LogUtils.i(TAG, "camera.open");
        }
        if (camera != null) {
            try {
                myParameters = camera.getParameters();
                DisplayMetrics dm = new DisplayMetrics();
                mWidth = dm.widthPixels;
                mHeight = dm.heightPixels;
                if (mSize == null) {
                    // 选择合适的视频尺寸
                    mSize = CameraSizeUtils.getBestSize(
                            myParameters.getSupportedPreviewSizes(), mWidth,
                            mHeight);
                }
                List<String> focusModes = myParameters
                        .getSupportedFocusModes();
                if (focusModes
                        .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    myParameters
                            .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    myParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                myParameters.setRotation(90);
                camera.setParameters(myParameters);
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                int orientation = orientations.get(rotation);
                camera.setDisplayOrientation(orientation);
                camera.setPreviewDisplay(surfaceHolder);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "\u521d\u59cb\u5316\u76f8\u673a\u9519\u8bef", Toast.LENGTH_SHORT).show();
            }
            camera.startPreview();
        }
    }

    /**
     * Chosen once from the supported preview sizes and then kept for every camera opened
     * afterwards, including after a switch.
     */
    private Camera.Size mSize = null;
    private int mWidth;
    private int mHeight;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Keeps the live holder, since initCamera and dealCamera pass surfaceHolder to
        // setPreviewDisplay.
        this.surfaceHolder = holder;
        initCamera();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        this.surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera when the preview surface goes away, because the preview cannot
        // continue without it.
        if (camera != null) {
            camera.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code -6 for request 0x0004 is handled. It forwards the videoUrl extra, and
        // the img extra as videotrim, to the caller with RESULT_OK, then finishes. Any other
        // result leaves this screen open.
        switch (resultCode)
        {
            case -6:
                switch (requestCode) {
                    case 0x0004:
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("videoUrl", intent.getStringExtra("videoUrl"));
                        returnIntent.putExtra("videotrim", intent.getStringExtra("img"));
                        setResult(RESULT_OK, returnIntent);
                        finish();
                        break;
                    default:
                        break;
                }

                break;
        }
    }

    /**
     * Returns the output path, or null when external storage is not mounted; with no camera it
     * opens one and retries, or returns "" when none can be opened or the recorder fails.
     */
    public String startRecording(SurfaceView mSurfaceView) {
        // Finishing and switching stay disabled while recording. They are enabled again by the
        // record button's stop branch or by the failure path below.
        accomplish.setEnabled(false);
        switch_camera.setEnabled(false);
        if (camera != null) {
            // The recorder sources, format and encoders must be set before setOutputFile, prepare
            // and start, because MediaRecorder enforces that order.
            setConfigRecord();
            try {
                lastFileName = getSDPath();
                if (lastFileName != null) {
                    // Creates the output folder under the storage root if it is missing. mkdir
                    // makes only this last level.
                    File mVecordFile = new File(lastFileName + "/JHShortVideo");
                    if (!mVecordFile.exists()) {
                        mVecordFile.mkdir();
                    }
                    // getDate yields a yyyyMMddHHmmss stamp, so each second gives a distinct file
                    // name.
                    lastFileName = mVecordFile + "/" + getDate()
                            + ".mp4";
                    mediaRecorder.setOutputFile(lastFileName);
                    mediaRecorder.setPreviewDisplay(mSurfaceView.getHolder()
                            .getSurface());
                    mediaRecorder.prepare();
                    isRecording = true;
                    Toast.makeText(this, "\u60a8\u6b63\u5728\u5f55\u5236\uff0c\u518d\u6b21\u70b9\u51fb\u505c\u6b62\u5f55\u5236\u89c6\u9891\uff01", Toast.LENGTH_SHORT).show();
                    timer_timeLength = new Timer();
                    // Schedules the automatic stop 8000 ms from now, before the recorder starts.
                    timer_timeLength.schedule(new EndTimerThread(), 8000L);
                    mSectionProgressBar.setCurrentState(SectionProgressBar.State.START);
                    mediaRecorder.start();
                    startTime = System.currentTimeMillis();
                }

            } catch (Exception e) {
                LogUtils.e("TAG", e);
                isRecording = false;
                // Nothing was recorded: no path is returned, the timer and the bar stop and the
                // controls come back.
                lastFileName = "";
                if (timer_timeLength != null)
                    timer_timeLength.cancel();
                mSectionProgressBar.setCurrentState(SectionProgressBar.State.PAUSE);
                switch_camera.setEnabled(true);
                accomplish.setEnabled(true);
                Toast.makeText(this, "\u5f55\u5236\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
            return lastFileName;
        } else {
            // Opens a camera and, if that succeeds, calls itself once. Since camera is now set,
            // the recursive call takes the recording branch.
            initCamera();
            if (camera == null) {
                switch_camera.setEnabled(true);
                return "";
            }
            fileUri = "";
            fileUri=startRecording(preview);
            return lastFileName;
        }

    }

    private void setConfigRecord() {
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }
        // The camera must be unlocked before the recorder can use it. reset clears any earlier
        // configuration left on a reused recorder.
        if (camera != null) {
            camera.unlock();
            mediaRecorder.reset();
            mediaRecorder.setCamera(camera);
        }
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
        // 6 * 1024 * 1024 = 6,291,456 bits per second.
        mediaRecorder.setVideoEncodingBitRate(6 * 1024 * 1024);
        mediaRecorder.setAudioSamplingRate(44100);
        // A hint of 90 degrees for the back camera and 270 for the front, so playback comes out
        // upright in portrait.
        if (cameraPosition == 1) {
            mediaRecorder.setOrientationHint(90);
        } else {
            mediaRecorder.setOrientationHint(270);
        }

        mediaRecorder.setMaxDuration(8000);
        mediaRecorder.setVideoSize(1280, 720);

        // On a recorder error, the recorder is reset back to its initial state. The file, the
        // flags and the timer are left as they are.
        mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {

            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                try {
                    if (mediaRecorder != null) {
                        mediaRecorder.reset();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Runs once on the Timer thread and only posts message 291; the actual stop happens in the
     * handler.
     */
    class EndTimerThread extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(291);
            cancel();
        }
    }

    /**
     * Clears the error listener and the preview before stop, then tears down the recorder and the
     * camera. An exception skips the remaining steps, but the timer is still cancelled afterwards.
     */
    public void stopRecording() {
        try {
            isRecording = false;
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setPreviewDisplay(null);
            mediaRecorder.stop();
            Long endtime = System.currentTimeMillis();
            long duration = endtime - startTime;
            // Adds this segment to the previous cumulative total; for example, segments of 3000
            // and 2000 ms push 3000 and then 5000.
            duration += (mDurationRecordStack.isEmpty() ? 0 : mDurationRecordStack
                    .peek());
            mDurationRecordStack.push(new Long(duration));
            //设置结束点
            mSectionProgressBar.addBreakPointTime(duration);
            mSectionProgressBar.setCurrentState(SectionProgressBar.State.PAUSE);
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            // The camera is released here, so the next startRecording takes the branch that
            // reopens it through initCamera.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            Toast.makeText(this, "\u505c\u6b62\u5f55\u5236\u5e76\u5df2\u4fdd\u5b58\uff01", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(timer_timeLength !=null)
            timer_timeLength.cancel();
    }

    public static String getDate() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);
        int day = ca.get(Calendar.DATE);
        int minute = ca.get(Calendar.MINUTE);
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int second = ca.get(Calendar.SECOND);
        // MONTH is zero-based, hence +1; the 24-hour parts are padded to two digits so no two
        // times give the same name.
        return String.format(Locale.US, "%d%02d%02d%02d%02d%02d", year, month + 1, day, hour, minute, second);
    }

    /**
     * Returns the storage root only when it is mounted. A null result makes startRecording skip
     * recording and return null.
     */
    public String getSDPath() {
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            File sdDir;
            sdDir = Environment.getExternalStorageDirectory();
            return sdDir.toString();
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases and nulls the camera so it is free while the activity is in the background.
        // surfaceCreated reopens it when the surface is created again.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (preview != null)
            preview = null;
        if (surfaceHolder != null)
            surfaceHolder = null;
        // Releases a recorder still held when the activity is destroyed without stopRecording
        // having run.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        super.onDestroy();
    }
}
