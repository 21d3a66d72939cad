/*
 * Shows a picture downloaded from a URL given in the launching intent, cut to one of six frame
 * shapes, over a background image that the user can replace with a camera shot or a gallery pick,
 * and shares a capture of the composed area through WeChat. initData wires the views and fills the
 * horizontal frame picker. It then starts a worker thread that downloads the picture into bmp and
 * posts the outcome to the main-thread handler, which applies the first frame. Picking a frame
 * re-applies the shape to the same bmp. Camera and gallery results change only the background
 * view, and the camera's file path survives activity recreation through saved state.
 */
package com.evnelia.pictures.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.BaseDragZoomImageView;
import com.evnelia.pictures.Utils.FileUtils;
import com.evnelia.pictures.Utils.PhotoBitmapUtils;
import com.evnelia.pictures.Utils.PhotoFrameUtils;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.WxShareUtils;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.adapter.ChangeSceneAdapter;
import com.evnelia.pictures.base.BaseActivity;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that the header, the floating buttons and the buttons of both
 * bottom dialogs all go through onClick, which switches on the view id.
 */
public class CustomSceneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;
    /**
     * Not bound by ButterKnife: it is created in viewpagerBack, so it stays null until initData
     * has called that method.
     */
    ChangeSceneAdapter adapter;

    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.fl_pc)
    FrameLayout fl_pc;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fab_menu)
    FloatingActionMenu fab_menu;
    @BindView(R.id.fa_camera)
    FloatingActionButton fa_camera;
    @BindView(R.id.fa_visibe)
    FloatingActionButton fa_visibe;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    /**
     * Receives the framed picture; both the handler and the frame picker write their result here.
     */
    @BindView(R.id.iv_img)
    BaseDragZoomImageView iv_img;

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch views. what=1 means the download finished and what=0 means it failed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // bmp was assigned by the worker thread before it posted this message; the first
                // frame shape is the default after a download.
                Bitmap frame = PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframeone, bmp);
                iv_img.setImageBitmap(frame);
            } else if (msg.what == 0) {
                Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Chooser between camera and gallery, rebuilt on each showCameraDialog call; onClick dismisses
     * it when tv_take or tv_bumle, which exist only inside it, is clicked.
     */
    Dialog dialog;

    TextView tv_take, tv_bumle;

    /**
     * Decoded frame images used as picker thumbnails; their order matches positions 0–5 in the
     * item click switch.
     */
    private List<Bitmap> frames = new ArrayList<>();

    /**
     * File the camera app writes to, set in takePhoto and read in onActivityResult; it is kept in
     * saved state because the activity may be recreated while the camera is in front.
     */
    private String mTempPhotoPath;

    private String pictureTitle;

    private String pictureUrl, backimg;

    /**
     * Downloaded picture, written on the worker thread; every frame choice reshapes this same
     * bitmap, so switching frames never downloads again.
     */
    private Bitmap bmp;

    TextView tv_wechat, tv_cancle;

    /**
     * Share dialog, rebuilt on each showBottomDialog call and dismissed from onClick.
     */
    Dialog bottomDialog;

    private Uri imageUri;

    /**
     * The two request codes tell onActivityResult which launched activity is answering.
     */
    public static final int GALLERY_REQUEST_CODE = 120;

    public static final int CAMERA_REQUEST_CODE = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏模式
        StatusBarUtils.setNativeLightStatusBar(this, false);
        StatusBarUtil2.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected int initLayoutId() {

        return R.layout.activity_custom_scene;
    }

    @Override
    protected void initData() {
        iv_add.setImageResource(R.mipmap.icon_share_white);

        fl_right.setOnClickListener(this);
        ll_left.setOnClickListener(this);

        fa_camera.setOnClickListener(this);
        fa_visibe.setOnClickListener(this);

        // Must run before adapter.setOnItemClickListener below, because it is what creates the
        // adapter.
        viewpagerBack();
        pictureTitle = getIntent().getStringExtra("pictureTitle");
        tv_head.setText(pictureTitle);
        pictureUrl = getIntent().getStringExtra("pictureUrl");
        backimg = getIntent().getStringExtra("backUrl");
        // Glide loads the background asynchronously; camera and gallery results later replace it
        // in the same view.
        Glide.with(this).load(backimg).asBitmap().into(iv_back);

        // Network access runs off the main thread; results reach the UI only through handler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(pictureUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // Without a valid URL there is nothing to connect to, so failure is reported
                    // and the thread ends.
                    handler.sendEmptyMessage(0);
                    return;
                }
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    try (InputStream is = conn.getInputStream()) {
                        // decodeStream returns null when the data is not a decodable image; what=1
                        // is still posted in that case.
                        bmp = BitmapFactory.decodeStream(is);
                    }

                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();

        adapter.setOnItemClickListener(new ChangeSceneAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The adapter is told the new position before the shape is rebuilt for it.
                adapter.changeState(position);
                Bitmap frame = null;
                // Each position picks the frame resource at the same index in frames; any position
                // outside 0–5 leaves frame null, and setImageBitmap(null) then clears the view.
                switch (position) {
                    case 0:
                        frame = PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframeone, bmp);
                        break;
                    case 1:
                        frame = PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframetwo, bmp);
                        break;
                    case 2:
                        frame = PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframethree, bmp);
                        break;
                    case 3:
                        frame = PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframefour, bmp);
                        break;
                    case 4:
                        frame = PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframefive, bmp);
                        break;
                    case 5:
                        frame = PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframesix, bmp);
                        break;
                }
                iv_img.setImageBitmap(frame);

            }
        });
    }

    /**
     * Runs the three-step composition: shrink the foreground, size the background to it, then
     * centre the foreground on it. BitmapByBitmap does the same but returns the result instead of
     * showing it.
     */
    public void BitmapImage(Bitmap background, Bitmap fb) {

        Bitmap b = getBitmap(fb);
        Bitmap s = imageScale(background, b);
        Bitmap ds = mergeWithCrop(s, b);
        iv_img.setImageBitmap(ds);
    }

    /**
     * 更改图片大小，不超过300
     */
    public Bitmap getBitmap(Bitmap b) {

        int w = b.getWidth();
        int h = b.getHeight();

        int size = 300;
        float scale = 1.0f;

        // Scales so that the longer side is at most 300: 600x400 gives scale 0.5 and 300x200,
        // 200x800 gives 0.375 and 75x300. A square image takes neither branch and keeps scale 1 at
        // any size.
        if (w > h && w > size) {
            scale = (float) size / w;
        } else if (w < h && h > size) {
            scale = (float) size / h;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // createBitmap with a matrix builds a new bitmap of about w*scale by h*scale; the true
        // flag enables filtering while scaling.
        Bitmap dstbmp = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);

        return dstbmp;
    }

    /**
     * 缩放图片到新的宽高
     */
    public Bitmap imageScale(Bitmap b, Bitmap fb) {
        // b is the background and fb the already-shrunk foreground; the background is stretched to
        // a size derived from fb.
        int w = b.getWidth();
        int h = b.getHeight();

        float fbw = fb.getWidth();
        float fbh = fb.getHeight();

        float dw, dh;
        // The longer side of fb gains 204 and the shorter is multiplied by 1.68: 300x200 gives
        // 504x336, 200x300 gives 336x504, and a square 300x300 gives 504x504.
        if (fbw > fbh) {
            dw = fb.getWidth() + 204;
            dh = fb.getHeight() + (float) (fbh * 0.68);
        } else if (fbw < fbh) {
            dw = fb.getWidth() + (float) (fbw * 0.68);
            dh = fb.getHeight() + 204;
        } else {
            dw = fb.getWidth() + 204;
            dh = fb.getHeight() + 204;
        }

        // Width and height scale independently, so the background's aspect ratio is not kept.
        float scaleWidth = dw / w;
        float scaleHeight = dh / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap dstbmp = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);

        return dstbmp;
    }

    /**
     * 根据坐标，叠加图片
     */
    public Bitmap mergeWithCrop(Bitmap background, Bitmap foreground) {

        // The result has the background's size in ARGB_8888, with the background drawn first and
        // the foreground on top.
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        int fgWidth = foreground.getWidth();
        int fgHeight = foreground.getHeight();

        Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newmap);

        canvas.drawBitmap(background, 0, 0, null);
        // Integer division centres the foreground: for 504x336 and 300x200 it lands at (102, 68).
        // A larger foreground gets negative offsets and is clipped at the edges.
        canvas.drawBitmap(foreground, (bgWidth - fgWidth) / 2,
                (bgHeight - fgHeight) / 2, null);
        return newmap;
    }

    /**
     * Decodes all six frames at full resource size up front, then sets up a horizontal list with
     * 10 as the spacing passed to SpacesItemDecoration.
     */
    private void viewpagerBack() {
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframeone));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframetwo));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframethree));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframefour));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframefive));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframesix));

        adapter = new ChangeSceneAdapter(this, frames, 0);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Decodes a bitmap from the app's assets and returns null if the asset cannot be opened or
     * decoded; the exception is only printed.
     */
    public Bitmap getFromAssets(String fileName) {
        AssetManager am = getAssets();
        Bitmap image = null;
        try {
            image = BitmapFactory.decodeStream(am.open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_right:
                showBottomDialog();
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.fa_camera:
                // The floating menu is closed before its action runs, here and for fa_visibe.
                fab_menu.close(true);
                showCameraDialog();
                break;
            case R.id.fa_visibe:
                fab_menu.close(true);
                // Toggles the frame picker between shown and gone, so the composed area can be
                // seen without it.
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_take://拍摄
                // The chooser is dismissed before the external camera or gallery activity is
                // launched.
                dialog.dismiss();
                takePhoto();
                break;
            case R.id.tv_bumle:
                dialog.dismiss();
                choosePhoto();
                break;
            case R.id.tv_cancle:
                bottomDialog.dismiss();
                break;
            case R.id.tv_wechat:
                bottomDialog.dismiss();
                // Shares a capture of fl_pc, the container of background and framed picture,
                // titled with the picture title from the intent.
                WxShareUtils.shareImg(this, App.APP_ID, pictureTitle, "场景分享", activityScreenShot(fl_pc), 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored and the current background stays.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_REQUEST_CODE) {
            // The camera wrote to mTempPhotoPath through EXTRA_OUTPUT, so the path comes from the
            // field, restored in onRestoreInstanceState if the activity was recreated. The path
            // returned by amendRotatePhoto is what gets loaded.
            String path = PhotoBitmapUtils.amendRotatePhoto(mTempPhotoPath, this);
            Glide.with(this).load(path).asBitmap().into(iv_back);
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            // The gallery returns a content URI, which is turned into a file path before the
            // rotation step; a null URI leaves the background unchanged.
            imageUri = data.getData();
            if (imageUri != null) {
                String realFilePath = FileUtils.getRealFilePath(this, imageUri);
                String mPath = PhotoBitmapUtils.amendRotatePhoto(realFilePath, this);
                Glide.with(this).load(mPath).asBitmap().into(iv_back);
            }
        }
    }

    private void showCameraDialog() {
        dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Widens the content to the full screen width; the window is then anchored to the bottom
        // with the dialog animation.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        tv_take = contentView.findViewById(R.id.tv_take);
        tv_bumle = contentView.findViewById(R.id.tv_bumle);
        tv_take.setOnClickListener(this);
        tv_bumle.setOnClickListener(this);

        // A local view that handles its own click: it dismisses this dialog without going through
        // onClick.
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private void takePhoto() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //调用摄像头，并指定拍照完毕后，文件的存储路径
        String uuid = FileUtils.get32UUID();

        // A fresh UUID name in the app's external pictures directory gives each shot its own file.
        mTempPhotoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + uuid + ".jpg";
        // The camera app gets a content URI from FileProvider instead of a raw file path; the
        // authority string has to match the provider declared for the app.
        imageUri = FileProvider.getUriForFile(this, "com.evnelia.pictures.fileprovider", new File(mTempPhotoPath));

        takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePhotoIntent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onActivityResult can still find the photo if the activity is destroyed
        // while the camera is open.
        outState.putString("temp_photo_path", mTempPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTempPhotoPath = savedInstanceState.getString("temp_photo_path");
    }

    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Opens the system picker over external images, restricted to the JPEG type.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    /**
     * Captures the view's current rendering through its drawing cache; the cache is destroyed
     * right after the bitmap is created.
     */
    public static Bitmap activityScreenShot(View activity) {
        activity.setDrawingCacheEnabled(true);
        activity.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(activity.getDrawingCache());
        activity.destroyDrawingCache();
        return bitmap;
    }

    public Bitmap BitmapByBitmap(Bitmap background, Bitmap fb) {
        Bitmap b = getBitmap(fb);
        Bitmap s = imageScale(background, b);
        Bitmap ds = mergeWithCrop(s, b);

        return ds;
    }

    /**
     * view的截屏
     *
     * @param view
     * @return bitmap
     */
    private static Bitmap ViewSnapshot(final View view) {
        // Returns null for a null view; otherwise draws the view into a new ARGB_4444 bitmap of
        // its current width and height.
        if (view == null) return null;

        final Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view
                .getHeight(), Bitmap.Config.ARGB_4444);

        final Canvas c = new Canvas(screenshot);
        // Shifting by the negative scroll offsets puts the visible part of scrolled content at the
        // bitmap's origin.
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);

        return screenshot;

    }

    private void showBottomDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        tv_cancle = contentView.findViewById(R.id.tv_cancle);
        // The share layout's friend option is hidden, leaving only WeChat and cancel.
        contentView.findViewById(R.id.tv_friend).setVisibility(View.GONE);
        tv_wechat = contentView.findViewById(R.id.tv_wechat);

        // Both buttons go through onClick, which dismisses bottomDialog before acting.
        tv_cancle.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
    }

}
