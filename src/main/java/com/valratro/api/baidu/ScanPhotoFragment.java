/*
 * Shows a live camera preview, periodically crops a centered square from a preview frame, sends it
 * as JPEG to a similar-image search through BaiduController, and passes the best match above a
 * score threshold to the hosting ScanPictureActivity. create() makes sure a cached access token
 * has not expired, fetching a new one first if needed, and then calls init(), which wires the
 * SurfaceHolder callback, the autofocus handler and its callback. surfaceCreated opens and
 * configures the camera, and surfaceChanged binds it to the surface and starts the autofocus loop.
 * onPause releases the camera and onResume reopens it if the surface is still valid. The fields
 * isReading, mLastRequestTime, mCount and isStop are shared by the frame callback and the search
 * callbacks, and together they limit how often searches are sent.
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
import android.widget.Toast;

import com.valratro.api.http.controller.BaiduController;
import com.valratro.api.http.entity.BDSimilarSearchEntity;
import com.valratro.api.http.entity.api.BDAccessToken;
import com.valratro.api.http.entity.api.BDSearch;
import com.valratro.api.utils.CameraSizeUtils;
import com.evnelia.pictures.R;
import com.evnelia.pictures.activity.ScanPictureActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.xutils.base.BaseFragment;
import org.xutils.http2.base.BaseController;
import org.xutils.http2.ex.IException;
import org.xutils.log.LogUtils;
import org.xutils.utils.DialogUtils;

@Deprecated
public class ScanPhotoFragment extends BaseFragment {

    /**
     * Message code that the autofocus callback posts after a delay and that the handler turns into
     * the next autoFocus call.
     */
    private static final int MSG_AUTO_FOCUS = 1001;

    private CustomAutoFocusCallback mAutoFocusCallback;
    private Handler handler;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private BaiduController mBaiduController;
    private SurfaceView mSurfaceView;
    private int mWidth;
    private int mHeight;
    /**
     * Set when a frame is encoded and sent, and cleared in onError or onFinished; while it is set,
     * later frames are skipped, so at most one search is in flight.
     */
    private boolean isReading = false;

    /**
     * Maps Display rotation constants to the degrees passed to setDisplayOrientation; the static
     * block fills it, e.g. ROTATION_0 gives 90.
     */
    private static final SparseIntArray orientations = new SparseIntArray();

    //相似图识别分数
    private float mScore = DEFAULT_SCORE;
    /**
     * The best match must score strictly above this value to end the scan.
     */
    private static final float DEFAULT_SCORE = 0.6f;

    public static final String EXTRA_SCORE = "score";
    public final static String RETURN_BRIEF = "ret_brief";
    public final static String RETURN_SCORE = "ret_score";
    public final static String RETURN_CONT_SIGN = "ret_cont_sign";

    private int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Chosen once on the first open and reused, so reopening the camera in onResume keeps the same
     * preview size.
     */
    private Camera.Size mSize = null;
    private long mLastRequestTime = 0;
    /**
     * Minimum gap in milliseconds between the starts of two search requests, measured from
     * mLastRequestTime.
     */
    private final int INTERVAL_BAIDU_REQUEST = 3 * 1000;
    /**
     * Cap on search requests; once mCount reaches it, the next frame shows a toast and finishes
     * the activity.
     */
    private final int MAX_COUNT = 10;

    public static ScanPhotoFragment newInstance(){
        return newInstance(DEFAULT_SCORE);
    }

    /**
     * The score goes into the arguments Bundle and is read back in create(), falling back to
     * DEFAULT_SCORE.
     */
    public static ScanPhotoFragment newInstance(float score){
        ScanPhotoFragment fragment = new ScanPhotoFragment();

        Bundle bundle = new Bundle();
        bundle.putFloat(EXTRA_SCORE,score);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_photo,null);
        mSurfaceView = (SurfaceView) view.findViewById(R.id.surface_view);

        return view;
    }

    @Override
    public void create() {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics gives the full physical display size, and create() stores it as the
        // target for choosing the preview size.
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        //获取屏幕分辨率
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;

        //获取相似图识别分数
        mScore = getArguments().getFloat(EXTRA_SCORE,DEFAULT_SCORE);

        //获取百度access token
        long expires = Baidu.Cache.getExpiresIn();
        // When the cached expiry time has passed, init() runs only after a new token arrives, so
        // if that request fails only a toast is shown and no preview starts.
        if (System.currentTimeMillis() >= expires){
            if (mBaiduController == null){
                mBaiduController = new BaiduController();
            }

            mBaiduController.getAccessToken(new BaseController.UpdateViewCommonCallback<BDAccessToken>() {
                @Override
                public void onSuccess(BDAccessToken result) {
                    // Stores the new token and its expiry in Baidu.Cache, which create() checks
                    // the next time it runs.
                    Baidu.Cache.setAccessToken(result.getAccessToken());
                    Baidu.Cache.setExpiresIn(result.getExpiresIn());

                    init();
                }

                @Override
                public void onError(IException ex) {
                    DialogUtils.showToast(ex.getMessage());
                    ex.printStackTrace();
                }

                @Override
                public void onFinished() {

                }
            });
        }else {
            init();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 1. 安全地获取 Camera 实例
        if (mCamera == null && mHolder != null && mHolder.getSurface() != null && mHolder.getSurface().isValid()){
            // 2. 关联 SurfaceHolder 与 Camera ，并启动
            try {
                initCamera();
                refreshCamera();
            } catch (Exception e) {
                Log.d("TAG", "Error setting camera preview: " + e.getMessage());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // init() 可能尚未执行
        if (handler != null) {
            // Dropping pending autofocus messages stops the handler from calling autoFocus on the
            // camera that is released just below.
            handler.removeCallbacksAndMessages(null);
        }

        // 3. 安全地停止并关闭 Camera
        if(mCamera != null) {
            // The preview callback is cleared before stopping and releasing, so no frame callback
            // runs against a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void init(){
        mHolder = mSurfaceView.getHolder(); //获取控制SurfaceView的SurfaceHolder接口
        mHolder.setFormat(PixelFormat.TRANSPARENT); // PixelFormat.TRANSPARENT:透明
        mHolder.setKeepScreenOn(true);

        //初始化摄像头
        mHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    initCamera();
                }catch (Exception e){
                    Log.i("报错",e.toString());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                refreshCamera();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {}
        });

        // Together with CustomAutoFocusCallback this makes a loop: autoFocus leads to onAutoFocus,
        // which posts MSG_AUTO_FOCUS after 1300 ms, and handling that message calls autoFocus
        // again.
        this.handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Log.v("zzw",msg.what+"");

                if (msg.what ==  MSG_AUTO_FOCUS) {
                    mCamera.autoFocus(mAutoFocusCallback);
                }
            }
        };

        mAutoFocusCallback = new CustomAutoFocusCallback();
        mAutoFocusCallback.setHandler(this.handler,MSG_AUTO_FOCUS);
    }

    private void initCamera(){
        // With exactly two cameras, the value of mCameraFacing is passed as the camera id;
        // otherwise the no-argument open returns the first back-facing camera.
        if (Camera.getNumberOfCameras() == 2){
            mCamera = Camera.open(mCameraFacing);
        }else {
            mCamera = Camera.open();
        }

        Camera.Parameters parameters = mCamera.getParameters(); //获取相机参数

        // The best size is chosen only on the first open, while mSize is still null.
        if (mSize == null){
            //选择最适合摄像头大小
            mSize = CameraSizeUtils.getBestSize(parameters.getSupportedPreviewSizes(),mWidth,mHeight);
        }
        parameters.setPreviewSize(mSize.width, mSize.height);

        //设置相机参数
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Prefers continuous-video focus and falls back to auto; if neither mode is supported, the
        // focus mode is left unchanged.
        if (focusModes.contains("continuous-video")) {
            parameters .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }else if (focusModes.contains("auto")) {
            parameters .setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        // setRotation affects only captured pictures, so preview frames passed to the callback
        // stay in sensor orientation.
        parameters.setRotation(90);//设置拍照图片旋转角度，默认0
        mCamera.setParameters(parameters); //保存相机参数

        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        // Example: a portrait display reports ROTATION_0, which maps to 90 degrees.
        int rotationDegree = orientations.get(rotation);

        //屏幕顺时针旋转x度，默认0
        mCamera.setDisplayOrientation(rotationDegree);

        //设置摄像头实时传送过来的数据，do something
        mCamera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                LogUtils.e("PrevivewFrame",data.length+"");

                // isStop is set by a good match or by reaching the cap, and the next delivered
                // frame finishes the activity.
                if (isStop){
                    getActivity().finish();
                    return;
                }

                if (mCount >= MAX_COUNT){
                    isStop = true;

                    Toast.makeText(getContext(),"超出扫描次数，请重新扫描",Toast.LENGTH_SHORT).show();
                    getActivity().finish();

                    return;
                }

                //三秒以内服务器忙
                if (System.currentTimeMillis() - mLastRequestTime < INTERVAL_BAIDU_REQUEST){
                    return;
                }

                if (!isReading){
                    isReading = true;

                    Camera.Parameters parameters = cam.getParameters();
                    Camera.Size size = parameters.getPreviewSize(); //获取预览大小

                    final int w = size.width;  //宽度
                    final int h = size.height;

                    // Camera preview frames are NV21 by default, which is the layout passed here.
                    final YuvImage image = new YuvImage(data, ImageFormat.NV21, w, h, null);
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    //以固定中心点截取正方形区域
                    int centerX = w / 2;
                    int centerY = h / 2;
                    // Example: a 640x480 frame gives center (320,240) and half = (int)(240*0.8) =
                    // 192, so the rectangle runs from (128,48) to (512,432), a 384-pixel square
                    // compressed at JPEG quality 80.
                    int half = (int) (Math.min(centerX, centerY) * 0.8);
                    image.compressToJpeg(new Rect(centerX - half, centerY - half, centerX + half, centerY + half), 80, os);

                    if (mBaiduController == null){
                        mBaiduController = new BaiduController();
                    }

                    // Both values are updated before the request is sent, so failed requests also
                    // count toward the cap and the throttle.
                    mCount++;
                    mLastRequestTime = System.currentTimeMillis();

                    mBaiduController.search(new BaseController.UpdateViewCommonCallback<BDSearch>() {
                        @Override
                        public void onSuccess(BDSearch result) {
                            isReading = true;

                            List<BDSimilarSearchEntity> entities = result.getResult();
                            BDSimilarSearchEntity chosenEntity = null;
                            if (entities != null){
                                for (BDSimilarSearchEntity item : entities){
                                    // Keeps the highest score; on a tie the earlier entry stays
                                    // chosen.
                                    if (chosenEntity == null || chosenEntity.getScore() < item.getScore()){
                                        chosenEntity = item;
                                    }
                                }

                                // A null list, an empty list or a best score not above mScore
                                // leaves scanning running.
                                if (chosenEntity!= null && chosenEntity.getScore() > mScore){
                                    isStop = true;
                                    scanReturn(chosenEntity.getBrief(),chosenEntity.getContSign(),chosenEntity.getScore());
                                }
                            }
                        }

                        @Override
                        public void onError(IException ex) {
                            isReading = false;
                        }

                        @Override
                        public void onFinished() {
                            isReading = false;
                        }
                    },os.toByteArray());
                }
            }
        });

        mCamera.startPreview(); //开始预览
    }

    private void refreshCamera(){
        // If there is no surface to draw on, the camera is left as it is.
        if (mHolder.getSurface() == null){
            return;
        }

        try {
            if(mCamera != null) {
                // The preview must be stopped before the display is rebound; restarting it and
                // calling autoFocus starts the autofocus loop.
                mCamera.stopPreview();//stopPreview before making changes

                // 2. 关联 SurfaceHolder 与 Camera ，并启动
                try {
                    mCamera.setPreviewDisplay(mHolder);
                    mCamera.startPreview();
                    mCamera.autoFocus(mAutoFocusCallback);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch(Exception e){
        }
    }

    /**
     * Re-arms autofocus after each result, whether or not focusing succeeded, by posting the
     * stored message to the stored handler.
     */
    class CustomAutoFocusCallback implements Camera.AutoFocusCallback {
        private final String TAG = CustomAutoFocusCallback.class.getName();

        private int mAutoFocusMessage;
        private Handler mAutoFocusHandler;
        private final long AUTO_FOCUS_INTERVAL_MS = 1300L; // 自动对焦时间

        void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
            mAutoFocusHandler = autoFocusHandler;
            mAutoFocusMessage = autoFocusMessage;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Log.v("zzw","autof focus " + success);

            if (mAutoFocusHandler != null) {
                // 在获取下一个 message 之前延迟 Message 的执行
                mAutoFocusHandler.sendEmptyMessageDelayed(mAutoFocusMessage,
                        AUTO_FOCUS_INTERVAL_MS);
            } else {
                Log.v(TAG, "Got auto-focus callback, but no handler for it");
            }
        }
    }

    /**
     * Packs the match into an Intent and hands it to the host; the cast means the fragment must be
     * attached to a ScanPictureActivity.
     */
    public void scanReturn(String brief,String contSign,float score){
        Intent intent = new Intent();
        intent.putExtra(RETURN_BRIEF,brief);
        intent.putExtra(RETURN_SCORE,score);
        intent.putExtra(RETURN_CONT_SIGN,contSign);
        intent.putExtra("resultType",2);

        ((ScanPictureActivity)getActivity()).changedResult(intent);
    }

    /**
     * Both start fresh with each new fragment instance, so the cap of requests applies per
     * fragment.
     */
    private boolean isStop = false;
    private int mCount = 0;

    static {
        // Display rotation to camera display orientation, in degrees clockwise.
        orientations.append(Surface.ROTATION_0, 90);
        orientations.append(Surface.ROTATION_90, 0);
        orientations.append(Surface.ROTATION_180, 270);
        orientations.append(Surface.ROTATION_270, 180);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
