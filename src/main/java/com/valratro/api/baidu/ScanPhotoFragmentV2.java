/*
 * Runs a camera preview screen that sends one centre-cropped frame to a Baidu similar-image
 * search, then opens a result list. The token check in create() decides whether a fresh access
 * token is fetched before the fragment is marked ready. Readiness starts a four-step countdown on
 * a Timer whose ticks are posted to the main-thread Handler. Once the countdown reaches zero, the
 * preview callback compresses a single frame and calls BaiduController.search; success opens
 * AIResultListActivity and finishes the host activity. The same Handler also drives a repeating
 * autofocus loop through CustomAutoFocusCallback, and pause() tears the camera, timer and loop
 * down so that resume() can rebuild them.
 */
package com.valratro.api.baidu;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valratro.api.http.controller.BaiduController;
import com.valratro.api.http.entity.BDSimilarSearchEntity;
import com.valratro.api.http.entity.api.BDAccessToken;
import com.valratro.api.http.entity.api.BDSearch;
import com.valratro.api.utils.CameraSizeUtils;
import com.evnelia.pictures.R;
import com.evnelia.pictures.activity.AIResultListActivity;
import com.evnelia.pictures.activity.ScanPictureActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.base.BaseFragment;
import org.xutils.http2.base.BaseController;
import org.xutils.http2.ex.IException;
import org.xutils.log.LogUtils;
import org.xutils.utils.DialogUtils;

public class ScanPhotoFragmentV2 extends BaseFragment {
    private SurfaceView mSurfaceView;
    private SurfaceHolder mHolder;

    /**
     * Intent extra keys used by scanReturn(String, String, float) when it hands a single result
     * back to ScanPictureActivity.
     */
    public static final String RETURN_BRIEF = "ret_brief";
    public static final String RETURN_SCORE = "ret_score";
    public static final String RETURN_CONT_SIGN = "ret_cont_sign";

    /**
     * Maps the display rotation constant to the degrees passed to Camera.setDisplayOrientation.
     * For example, a portrait device at ROTATION_0 gets 90, which turns a landscape sensor image
     * upright.
     */
    private static final SparseIntArray orientations = new SparseIntArray();

    static {
        orientations.append(Surface.ROTATION_0, 90);
        orientations.append(Surface.ROTATION_90, 0);
        orientations.append(Surface.ROTATION_180, 270);
        orientations.append(Surface.ROTATION_270, 180);
    }

    /**
     * Real screen size in pixels, filled in create() and used as the target when the preview size
     * is chosen.
     */
    private int mWidth, mHeight;

    /**
     * Guards the preview callback so that only one frame at a time is compressed and searched.
     */
    private boolean isReading = false;

    public static final String EXTRA_SCORE = "score";
    private static final float DEFAULT_SCORE = 0.6F;
    /**
     * Read back from the arguments in create(); nothing shown here uses it after that.
     */
    private float mScore = DEFAULT_SCORE;

    private Camera mCamera;

    private BaiduController mBaiduController;
    private CustomAutoFocusCallback mAutoFocusCallback;
    /**
     * Used only when the device reports exactly two cameras; otherwise Camera.open() picks the
     * default camera.
     */
    private int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Kept across camera reopenings so the preview size lookup runs only once per fragment
     * instance.
     */
    private Camera.Size mSize = null;

    public static ScanPhotoFragmentV2 newInstance() {
        return newInstance(DEFAULT_SCORE);
    }


    /**
     * Stores the score in the arguments Bundle so it survives fragment recreation, where a
     * constructor parameter would be lost.
     */
    public static ScanPhotoFragmentV2 newInstance(float score) {
        ScanPhotoFragmentV2 scanPictureFragmentV2 = new ScanPhotoFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putFloat(EXTRA_SCORE, score);
        scanPictureFragmentV2.setArguments(bundle);
        return scanPictureFragmentV2;
    }

    private TextView tv_time_down;
    /**
     * Also serves as the gate for frame capture: preview frames are ignored while it is above
     * zero, so its starting value of 4 blocks scanning until a countdown has run.
     */
    private int mTimeDown = 4;
    private Timer mTimer;
    private TimerTask mTimerTask;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied from a
        // container.
        View view = inflater.inflate(R.layout.fragment_scan_photo, null);
        mSurfaceView = view.findViewById(R.id.surface_view);
        tv_time_down = view.findViewById(R.id.tv_time_down);
        return view;
    }

    @Override
    public void create() {
        // getRealMetrics includes system bars, so these are the full physical display dimensions,
        // not the app window size.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        mHeight = outMetrics.heightPixels;
        Bundle bundle = getArguments();
        mScore = bundle.getFloat(EXTRA_SCORE, DEFAULT_SCORE);
        // Treated as an absolute time in milliseconds, since it is compared directly with
        // System.currentTimeMillis().
        long timeStamp = Baidu.Cache.getExpiresIn();
        init();
        // An expired or unset expiry time forces a token fetch behind a progress dialog, and the
        // countdown starts only after the new token and expiry are cached.
        if (System.currentTimeMillis() >= timeStamp) {
            showProgressDialog("正在更新数据...");
            if (mBaiduController == null)
                mBaiduController = new BaiduController();
            mBaiduController.getAccessToken(new BaseController.UpdateViewCommonCallback<BDAccessToken>() {
                @Override
                public void onSuccess(BDAccessToken result) {
                    dismissProgressDialog();
                    Baidu.Cache.setAccessToken(result.getAccessToken());
                    Baidu.Cache.setExpiresIn(result.getExpiresIn());
                    // Marks the fragment ready so that later resume() calls also start the
                    // countdown.
                    isReady = true;
                    startTimeDown();
                }

                @Override
                public void onError(IException exception) {
                    dismissProgressDialog();
                    DialogUtils.showToast(exception.getMessage());
                    exception.printStackTrace();
                }

                @Override
                public void onFinished() {
                    dismissProgressDialog();
                }
            });
        } else {
            // The cached token is still valid, so no network call is made; the countdown here is
            // left to resume().
            isReady = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void resume() {
        super.resume();
        // Restarts the countdown from 4 on every resume once ready, so returning to the screen
        // always delays the next capture.
        if (isReady)
            startTimeDown();
        if (mCamera == null && mHolder != null && mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
            // The surface was kept, so surfaceCreated will not run again. The camera is set up
            // here with the same parameters, callback and focus loop as on first open.
            initCamera();
            refreshCamera();
        }

    }

    @Override
    public void pause() {
        super.pause();
        stopTimeDown();
        // Removing pending 1001 messages breaks the autofocus loop, so the handler is never asked
        // to focus a camera that has just been released.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (mCamera != null) {
            // The preview callback is cleared before release so that no frame is delivered for a
            // released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    @Override
    public void onPause() {
        pause();
        super.onPause();
    }


    /**
     * Each tick runs on the Timer's own thread and only posts to the Handler, so all text updates
     * and changes to mTimeDown happen on the Handler's thread.
     */
    private void startTimeDown() {
        mTimeDown = 4;
        // Cancels any countdown already running, so a second call restarts the count instead of
        // running two timers at once.
        stopTimeDown();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a start of 4, the ticks at 0, 1, 2 and 3 seconds show 4, 3, 2 and 1
                        // and leave mTimeDown at 0, which opens the capture gate. The tick at 4
                        // seconds clears the text and cancels the timer.
                        if (mTimeDown > 0)
                            tv_time_down.setText(getString(R.string.scan_time_down, mTimeDown--));
                        else {
                            tv_time_down.setText("");
                            stopTimeDown();
                        }
                    }
                });
            }
        };
        // A delay of 0 shows the first number at once, then one tick per second.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Safe to call repeatedly; nulling both fields lets startTimeDown tell that no countdown is
     * active.
     */
    private void stopTimeDown() {
        if (mTimerTask != null)
            mTimerTask.cancel();
        if (mTimer != null)
            mTimer.cancel();
        mTimer = null;
        mTimerTask = null;
    }

    private void init() {
        mHolder = mSurfaceView.getHolder();
        // A transparent format lets views drawn over the surface show through around the camera
        // image.
        mHolder.setFormat(PixelFormat.TRANSPARENT);
        mHolder.setKeepScreenOn(true);
        mHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    initCamera();
                } catch (Exception e) {
                    Log.i("报错", e.toString());
                    DialogUtils.showToast(e.getMessage());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Called after surfaceCreated and on every size or format change; attaching the
                // preview display and starting autofocus happen only here.
                refreshCamera();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });

        //初始化AutoFocusCallback
        mAutoFocusCallback = new CustomAutoFocusCallback();
        // The callback answers each finished focus with message 1001 on this handler, and the
        // handler calls autoFocus again, forming the loop.
        mAutoFocusCallback.setHandler(handler, 1001);
    }

    private void initCamera() {
        // Camera.open throws if the camera is unavailable; the surfaceCreated path catches that
        // and shows a toast.
        if (Camera.getNumberOfCameras() == 2)
            mCamera = Camera.open(mCameraFacing);
        else
            mCamera = Camera.open();
        Camera.Parameters parameters = mCamera.getParameters();
        // The best size is chosen only while mSize is still null, i.e. on the first camera open.
        if (mSize == null) {
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            mSize = CameraSizeUtils.getBestSize(supportedPreviewSizes, mWidth, mHeight);
        }
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // setRotation affects only JPEGs from takePicture. Preview frames in onPreviewFrame stay
        // in sensor orientation, which is why the crop is a centred square.
        parameters.setRotation(90);
        mCamera.setParameters(parameters);
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        // SparseIntArray.get returns 0 for an unmapped rotation value.
        int orientation = orientations.get(rotation);
        mCamera.setDisplayOrientation(orientation);
        mCamera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                LogUtils.e("PrevivewFrame", data.length + " **** " + mTimeDown);
                // Preview frames arrive continuously; returning early keeps every frame during the
                // countdown from being processed.
                if (mTimeDown > 0) return;
                // Only the first frame that passes the countdown is compressed and searched. A
                // failed search clears isReading and starts the countdown again, so the next search
                // follows another count; every other path leaves it set.
                if (!isReading) {
                    isReading = true;
                    Camera.Size previewSize = camera.getParameters().getPreviewSize();//获取尺寸,格式转换的时候要用到
                    YuvImage yuvimage = new YuvImage(
                            data,
                            ImageFormat.NV21,
                            previewSize.width,
                            previewSize.height,
                            null);
                    // Holds the JPEG bytes that become the request body of the search call.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Crop a square region around the centre of the preview frame
                    int centerX = previewSize.width / 2;
                    int centerY = previewSize.height / 2;
                    int halfSide = (int) (0.8 * Math.min(centerX, centerY));
                    // For a 1920x1080 preview halfSide is 432, so the crop is the 864x864 square from
                    // (528, 108) to (1392, 972) at JPEG quality 80. The square always lies inside the
                    // frame, whatever preview size was chosen.
                    yuvimage.compressToJpeg(new Rect(centerX - halfSide,
                            centerY - halfSide,
                            centerX + halfSide,
                            centerY + halfSide), 80, baos);
                    if (mBaiduController == null)
                        mBaiduController = new BaiduController();
                    // The search runs asynchronously; preview frames keep arriving meanwhile but
                    // are skipped because isReading stays true.
                    mBaiduController.search(new BaseController.UpdateViewCommonCallback<BDSearch>() {
                        @Override
                        public void onSuccess(BDSearch result) {
                            List<BDSimilarSearchEntity> searchEntityList = result.getResult();
                            if (searchEntityList != null)
                                scanReturn(searchEntityList);
                            else {
                                DialogUtils.showToast("未识别到画作，请重试！");
                                getActivity().finish();
                                isReading = true;
                            }
                        }

                        @Override
                        public void onError(IException exception) {
                            DialogUtils.showToast(exception.getMessage());
                            isReading = false;
                            // While paused, resume starts the count again instead.
                            if (isResumed())
                                startTimeDown();
                        }
                    }, baos.toByteArray());
                }
            }
        });
        mCamera.startPreview();
    }

    /**
     * Preview must be stopped before setPreviewDisplay is reapplied after a surface change;
     * exceptions are swallowed, leaving the preview stopped.
     */
    private void refreshCamera() {
        if (mHolder.getSurface() == null) {
            return;
        }
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
                try {
                    mCamera.setPreviewDisplay(mHolder);
                    mCamera.startPreview();
                    mCamera.autoFocus(mAutoFocusCallback);//自动聚焦
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    private boolean isReady = false;
    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the fragment.
     * The countdown ticks and autofocus restarts both run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.v("zzw", msg.what + "");
            // 机器不同怒气值也不一致频繁自动聚焦导致卡顿所以用定时器控制频率，减少卡顿
            if (msg.what == 1001) {
                mCamera.autoFocus(mAutoFocusCallback);
            }
        }
    };

    /**
     * Takes at most the first 10 results. Each brief is parsed as JSON for "id" and an optional
     * "type", which defaults to "0". For example, briefs {"id":"7"} and {"id":"9","type":"2"} give
     * ids "7,9" and types "0,2". A brief that fails to parse is skipped in both lists, so ids and
     * types stay aligned by position.
     */
    public void scanReturn(List<BDSimilarSearchEntity> list) {
        StringBuilder art_work_ids = new StringBuilder();
        StringBuilder art_work_type = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < Math.min(size, 10); i++) {
            BDSimilarSearchEntity bdBrief = list.get(i);
            try {
                JSONObject jsonObject = new JSONObject(bdBrief.getBrief());
                String id = jsonObject.optString("id");
                String type = "0";
                if (jsonObject.has("type")) {
                    type = jsonObject.optString("type");
                }
                // The separator is written before each item and the leading comma is removed
                // below; an empty list sends two empty strings.
                art_work_ids.append(",");
                art_work_ids.append(id);
                art_work_type.append(",");
                art_work_type.append(type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(getActivity(), AIResultListActivity.class);
        intent.putExtra("art_work_ids", art_work_ids.length() > 0 ? art_work_ids.substring(1) : art_work_ids.toString());
        intent.putExtra("art_work_types", art_work_type.length() > 0 ? art_work_type.substring(1) : art_work_type.toString());
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Returns one match to the host instead of opening a new screen, and requires the host to be a
     * ScanPictureActivity.
     */
    public void scanReturn(String brief, String score, float cont_sign) {
        Intent intent = new Intent();
        intent.putExtra(RETURN_BRIEF, brief);
        intent.putExtra(RETURN_SCORE, score);
        intent.putExtra(RETURN_CONT_SIGN, cont_sign);
        // Lets ScanPictureActivity tell this kind of result apart from its other result types.
        intent.putExtra("resultType", 2);
        ((ScanPictureActivity) getActivity()).changedResult(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Turns each finished autofocus into a delayed Handler message. Spacing focus attempts 1.3
     * seconds apart limits how often the camera refocuses.
     */
    class CustomAutoFocusCallback implements Camera.AutoFocusCallback {

        private final String TAG = CustomAutoFocusCallback.class.getName();
        private final long AUTO_FOCUS_INTERVAL_MS = 1300L;
        private Handler mAutoFocusHandler;
        private int mAutoFocusMessage;

        void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
            mAutoFocusHandler = autoFocusHandler;
            mAutoFocusMessage = autoFocusMessage;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Log.v("zzw", "autof focus " + success);
            if (mAutoFocusHandler != null) {
                // Sent whether focus succeeded or not, so the loop keeps running until pause()
                // removes the pending message.
                mAutoFocusHandler.sendEmptyMessageDelayed(mAutoFocusMessage, AUTO_FOCUS_INTERVAL_MS);
            } else {
                Log.v(TAG, "Got auto-focus callback, but no handler for it");
            }
        }
    }
}
