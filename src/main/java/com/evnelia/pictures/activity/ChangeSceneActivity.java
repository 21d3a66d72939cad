/*
 * Shows a picture downloaded from the URL in the starting intent, passed through
 * PhotoFrameUtils.getShapedBitmap with one of six frame resources, over a background chosen from
 * three bundled asset images in a ViewPager. The user can share a snapshot of the composed layout,
 * or take or pick a photo as a new background. A worker thread downloads the picture into bmp and
 * posts a message to handler on the main thread, which applies the first frame; later frame clicks
 * reuse bmp. Swipes and the two arrow buttons both update defaInt, the shared index of the current
 * background page. A photo from the camera or gallery goes through
 * PhotoBitmapUtils.amendRotatePhoto, and the returned path is forwarded with the picture URL and
 * title to CustomSceneActivity.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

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
import com.evnelia.pictures.adapter.SceneBackAdapter;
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
 * One onClick handles both the views bound here and the views inside the two dialogs, dispatching
 * on view id.
 */
public class ChangeSceneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_img)
    BaseDragZoomImageView iv_img;
    @BindView(R.id.fl_pc)
    FrameLayout fl_pc;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.fl_rightbg)
    FrameLayout fl_rightbg;
    @BindView(R.id.fl_left)
    FrameLayout fl_left;
    @BindView(R.id.view_back)
    ViewPager view_back;
    @BindView(R.id.fab_menu)
    FloatingActionMenu fab_menu;
    @BindView(R.id.fa_camera)
    FloatingActionButton fa_camera;
    @BindView(R.id.fa_visibe)
    FloatingActionButton fa_visibe;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    /**
     * Holds the FileProvider URI of the camera output file after takePhoto, and is replaced by the
     * picked image URI when a gallery result arrives.
     */
    private Uri imageUri;
    /**
     * The framed picture currently shown in iv_img; written by the download handler, by frame
     * clicks and by BitmapImage.
     */
    Bitmap aboveBitmap;
    /**
     * Starts as the first background asset and is decoded again from assets on every page
     * selection, so it follows the visible page.
     */
    Bitmap backBitmap;

    Dialog bottomDialog;
    Dialog dialog;
    TextView tv_take;
    TextView tv_bumle;
    ChangeSceneAdapter adapter;
    SceneBackAdapter backAdapter;
    TextView tv_cancle;
    TextView tv_friend;
    TextView tv_wechat;
    TextView tv_qq;
    TextView tv_sinna;
    TextView tv_more;
    /**
     * Snapshot of fl_pc taken at the moment the share option is clicked.
     */
    Bitmap shareBitmap;
    /**
     * Six frame bitmaps given to ChangeSceneAdapter. The frame applied on click is chosen by
     * resource id in the item listener, so this list's order must match that switch.
     */
    private List<Bitmap> frames = new ArrayList<>();
    private List<Bitmap> backlist = new ArrayList<>();
    /**
     * Index of the current background page, shared by onPageSelected and the arrow click handlers.
     * The click handlers change it before checking range, so it can step one past either end.
     */
    private int defaInt = 0;
    private String pictureTitle;
    private String pictureUrl;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    public static final int CAMERA_REQUEST_CODE = 110;
    public static final int GALLERY_REQUEST_CODE = 120;
    /**
     * Path of the file the camera app writes to; kept in instance state because the activity may
     * be recreated while the camera app is in front.
     */
    private String mTempPhotoPath;
    /**
     * Downloaded picture, written by the worker thread and read on the main thread after message
     * 1. It is null until the download finishes, and also null if BitmapFactory cannot decode the
     * response.
     */
    private Bitmap bmp;
    /**
     * Applies status bar styling, then initview wires the header back button and the fl_right
     * button that opens the share dialog.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setNativeLightStatusBar(this,false);
        StatusBarUtil2.setRootViewFitsSystemWindows(this,false);
        initview();
    }
    private void initview() {
        ll_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);

    }


    /**
     * Reads the title and picture URL from the intent, builds the frame and background lists,
     * wires the listeners, then starts the download last.
     */
    @Override
    protected void initData() {
        iv_add.setImageResource(R.mipmap.icon_share_white);
        pictureTitle = getIntent().getStringExtra("pictureTitle");
        tv_head.setText(pictureTitle);
        // These six decodes correspond in order to cases 0 to 5 in the item listener, which use
        // the same resource ids.
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframeone));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframetwo));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframethree));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframefour));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframefive));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframesix));
        pictureUrl = getIntent().getStringExtra("picture");
        viewpagerBack();
        adapter = new ChangeSceneAdapter(this, frames, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Adds a SpacesItemDecoration with value 10 between items in the horizontal frame list.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        fl_left.setOnClickListener(this);
        fl_rightbg.setOnClickListener(this);
        fa_camera.setOnClickListener(this);
        fa_visibe.setOnClickListener(this);

        // Positions come from the six-item frames list, so each one reaches a case with a matching
        // frame resource. Each case applies the frame to bmp, the downloaded picture.
        adapter.setOnItemClickListener(new ChangeSceneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tells the adapter which position was picked before the framed picture is built.
                adapter.changeState(position);
                Bitmap bitmap = null;
                switch (position) {
                    case 0:
                        bitmap = PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframeone,bmp);
                        break;
                    case 1:
                        bitmap=PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframetwo,bmp);
                        break;
                    case 2:
                        bitmap=PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframethree,bmp);
                        break;
                    case 3:
                        bitmap=PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframefour,bmp);
                        break;
                    case 4:
                        bitmap=PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframefive,bmp);
                        break;
                    case 5:
                        bitmap=PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframesix,bmp);
                        break;
                }

                iv_img.setImageBitmap(bitmap);
                // Keeps aboveBitmap equal to what iv_img now shows.
                aboveBitmap = bitmap;
            }
        });
        // The download runs off the main thread because Android rejects network access there.
        // Results reach the UI only through handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    // A malformed URL, including a missing "picture" extra, sends message 0, so
                    // the failure toast appears and nothing is drawn.
                    url = new URL(pictureUrl);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                    return;
                }
                HttpURLConnection connection = null;
                try {
                    connection =
                            (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    // try-with-resources closes the stream before message 1 is sent, whether or
                    // not decoding succeeded.
                    try (InputStream input = connection.getInputStream()) {
                        bmp = BitmapFactory.decodeStream(input);
                    }
                    // Message 1 is sent even when decodeStream returned null, so the handler may
                    // receive a null bmp.
                    Message message=new Message();
                    message.what=1;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                } finally {
                    // Disconnecting in finally releases the connection on both success and
                    // IOException.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            }
        }).start();
    }
    /**
     * Decodes the three background assets into backlist for SceneBackAdapter. backBitmap is set
     * directly to the first asset because ViewPager does not call onPageSelected for the initial
     * page.
     */
    private void viewpagerBack() {

        backlist.add(getFromAssets("img_scene.png"));
        backlist.add(getFromAssets("img_scenebacktwo.png"));
        backlist.add(getFromAssets("icon_backthree.png"));
        backAdapter = new SceneBackAdapter(this, backlist);
        view_back.setAdapter(backAdapter);
        backBitmap = getFromAssets("img_scene.png");
        view_back.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Copying the page into defaInt keeps the arrow handlers in step after a swipe.
                defaInt = position;
                // The left arrow is hidden on page 0 and the right arrow on page 2, so each arrow
                // is shown only where a neighbouring page exists.
                switch (position) {
                    case 0:
                        fl_left.setVisibility(View.GONE);
                        fl_rightbg.setVisibility(View.VISIBLE);
                        backBitmap = getFromAssets("img_scene.png");
                        break;
                    case 1:
                        fl_left.setVisibility(View.VISIBLE);
                        fl_rightbg.setVisibility(View.VISIBLE);
                        backBitmap = getFromAssets("img_scenebacktwo.png");
                        break;
                    case 2:
                        fl_left.setVisibility(View.VISIBLE);
                        fl_rightbg.setVisibility(View.GONE);
                        backBitmap = getFromAssets("icon_backthree.png");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns null when the asset cannot be opened (the IOException is only printed) or cannot be
     * decoded.
     */
    public Bitmap getFromAssets(String fileName) {
        AssetManager am = getAssets();
        Bitmap image = null;
        try {
            try (InputStream in = am.open(fileName)) {
                image = BitmapFactory.decodeStream(in);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * 将图片与边框合成后显示
     *
     * @param bitmap
     * @param bgbitmap
     */
    @Deprecated
    public void BitmapImage(Bitmap bitmap, Bitmap bgbitmap) {
        Bitmap returnedBitmap = getBitmap(bgbitmap);
        returnedBitmap = mergeWithCrop(imageScale(bitmap, returnedBitmap), returnedBitmap);
        iv_img.setImageBitmap(returnedBitmap);
        aboveBitmap = returnedBitmap;
    }

    /**
     * Copies the drawing cache into a new bitmap before destroying the cache, so the returned
     * bitmap stays usable afterwards.
     */
    public static Bitmap activityScreenShot(View view) {
        Bitmap bitmap=null;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        bitmap = Bitmap.createBitmap(drawingCache);
        view.destroyDrawingCache();

        return bitmap;
    }

    /**
     * 方法说明：使用剪枝的方法，实现添加边框
     */
    public Bitmap BitmapByBitmap(Bitmap pic, Bitmap frame) {
        Bitmap returnedBitmap = getBitmap(frame);
        returnedBitmap = mergeWithCrop(imageScale(pic, returnedBitmap), returnedBitmap);
        return returnedBitmap;
    }

    /**
     * 边框图片条件缩放到最长边300像素
     *
     * @param bitmapBorder
     * @return
     */
    public Bitmap getBitmap(Bitmap bitmapBorder) {
        // Only a side over 300 causes scaling. For example, 600x400 gives fscale 0.5 and a 300x200
        // result; 200x250 stays at scale 1; a 400x400 square takes the first branch, 0.75, giving
        // 300x300.
        int fw = bitmapBorder.getWidth();
        int fh = bitmapBorder.getHeight();
        float fscale = 1.0f;
        if (fw >= fh && fw > 300) {
            fscale = (float) 300 / (float) fw;

        } else if (fw < fh && fh > 300) {
            fscale = (float) 300 / (float) fh;

        }
        Matrix fm = new Matrix();
        fm.postScale(fscale, fscale);
        return Bitmap.createBitmap(bitmapBorder, 0, 0, fw, fh, fm, false);
    }

    /**
     * 方法说明：图片的拉伸
     */
    public Bitmap imageScale(Bitmap bitmap, Bitmap bitmapBorder) {
        float dst_w = 0;
        float dst_h = 0;
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float border_w = bitmapBorder.getWidth();
        float border_h = bitmapBorder.getHeight();

        if (border_w > border_h) {
            dst_w = bitmapBorder.getWidth() + 204;
            dst_h = bitmapBorder.getHeight() + (float) (border_h * 0.68);
        } else if (border_w < border_h) {
            dst_w = bitmapBorder.getWidth() + (float) (border_w * 0.68);
            dst_h = bitmapBorder.getHeight() + 204;
        } else {
            dst_w = bitmapBorder.getWidth() + 204;
            dst_h = bitmapBorder.getHeight() + 204;
        }
        float scale_w = dst_w / src_w;
        float scale_h = dst_h / src_h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
        return dstbmp;
    }

    /**
     * 对bitmap进行改变图形大小
     *
     * @param bitmap
     * @param newWidth
     * @param newHeigth
     * @return
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeigth) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getHeight();
        int h = bitmap.getWidth();
        float scaleX = (float) newWidth / h;
        float scaleY = (float) newHeigth / w;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap newbBitmap = Bitmap.createBitmap(bitmap, 0, 0, h, w, matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newbBitmap;
    }

    /**
     * The output takes the background's size. The front image is centred with integer division: a
     * 504x336 background and a 300x200 front give an offset of (102, 68). A front larger than the
     * background gets negative offsets and is clipped.
     */
    public Bitmap mergeWithCrop(Bitmap backgroudImage, Bitmap frontImage) {
        int backgroundWdith = backgroudImage.getWidth();
        int backgroundHeight = backgroudImage.getHeight();
        int frontWdith = frontImage.getWidth();
        int frontHeight = frontImage.getHeight();

        // create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap bitmap = Bitmap.createBitmap(backgroundWdith, backgroundHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmap);
        // draw src into
        cv.drawBitmap(backgroudImage, 0, 0, null);//在 0，0坐标开始画入src
        // draw dst into the center
        cv.drawBitmap(frontImage, (backgroundWdith - frontWdith) / 2, (backgroundHeight - frontHeight) / 2, null);

        return bitmap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.fl_rightbg:
                // With three backgrounds and defaInt at 1, the increment gives 2, the last index,
                // so the pager moves there and the right arrow hides. Past the last index only the
                // arrows change and the page stays.
                defaInt++;
                if (defaInt > backlist.size() - 1) {
                    fl_left.setVisibility(View.VISIBLE);
                    fl_rightbg.setVisibility(View.GONE);
                } else if (defaInt == backlist.size() - 1) {
                    view_back.setCurrentItem(defaInt);
                    fl_left.setVisibility(View.VISIBLE);
                    fl_rightbg.setVisibility(View.GONE);
                } else {
                    view_back.setCurrentItem(defaInt);
                    fl_rightbg.setVisibility(View.VISIBLE);
                    fl_left.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fl_left:
                // Mirrors the right arrow. Reaching 0 moves the pager to the first page and hides
                // the left arrow; going below 0 changes only the arrows.
                defaInt--;
                if (defaInt < 0) {
                    fl_left.setVisibility(View.GONE);
                    fl_rightbg.setVisibility(View.VISIBLE);
                } else if (defaInt == 0) {
                    view_back.setCurrentItem(defaInt);
                    fl_left.setVisibility(View.GONE);
                    fl_rightbg.setVisibility(View.VISIBLE);
                } else {
                    view_back.setCurrentItem(defaInt);
                    fl_left.setVisibility(View.VISIBLE);
                    fl_rightbg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fl_right:
                showBottomDialog();
                break;
            // bottomDialog exists here because tv_cancle only gets this listener from
            // showBottomDialog. The camera dialog's cancel view has its own listener.
            case R.id.tv_cancle:
                bottomDialog.dismiss();
                break;
            case R.id.tv_wechat:
                bottomDialog.dismiss();
                // The snapshot is taken after dismissing the dialog and reflects fl_pc as
                // currently drawn.
                shareBitmap=activityScreenShot(fl_pc);
                WxShareUtils.shareImg(this, App.APP_ID, pictureTitle, "场景分享", shareBitmap, 2);
                break;
            case R.id.tv_take:
                dialog.dismiss();
                takePhoto();
                break;
            case R.id.tv_bumle:
                dialog.dismiss();
                choosePhoto();
                break;
            // Closes the floating menu before opening the camera or gallery choice dialog.
            case R.id.fa_camera:
                fab_menu.close(true);
                showCameraDialog();
                break;
            case R.id.fa_visibe:
                fab_menu.close(true);
                // Toggles ll_select between visible and gone on each click.
                if (ll_select.getVisibility() == View.VISIBLE) {
                    ll_select.setVisibility(View.GONE);
                } else {
                    ll_select.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 直接通过相机拍照的方法
     */
    private void takePhoto() {
        // Asks a camera app to write a full image into a file in the app's external pictures
        // directory, named by FileUtils.get32UUID.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String name = FileUtils.get32UUID();
        mTempPhotoPath = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + name + ".jpg";
        // The authority string must match a FileProvider declared in the manifest, or
        // getUriForFile throws.
        imageUri = FileProvider.getUriForFile(this, "com.evnelia.pictures.fileprovider", new File(mTempPhotoPath));
        // The read-permission flag grants the camera app access to the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera path so a recreated activity can still find the photo when the
        // result arrives.
        outState.putString("temp_photo_path", mTempPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTempPhotoPath = savedInstanceState.getString("temp_photo_path");
    }

    /**
     * 直接通过相册选择照片的方法
     */
    private void choosePhoto() {
        // Opens a picker over external images, restricted to the image/jpeg type.
        Intent intent = new Intent(Intent.ACTION_PICK, null);

        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode, so cancelled or failed results fall through and do nothing.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == CAMERA_REQUEST_CODE) {
                    // Passes the camera file through PhotoBitmapUtils.amendRotatePhoto and
                    // forwards the returned path as backUrl.
                    String picPath = PhotoBitmapUtils.amendRotatePhoto(mTempPhotoPath, this);


                    // This activity is not finished, so returning from CustomSceneActivity comes
                    // back here.
                    startActivity(new Intent(ChangeSceneActivity.this,CustomSceneActivity.class).putExtra("pictureUrl",pictureUrl).putExtra("backUrl",picPath).putExtra("pictureTitle",pictureTitle));

                } else if (requestCode == GALLERY_REQUEST_CODE) {
                    imageUri = data.getData();
                    if (imageUri != null) {
                        // The gallery URI is turned into a file path with
                        // FileUtils.getRealFilePath before the same handling as a camera photo.
                        String picPath = PhotoBitmapUtils.amendRotatePhoto(FileUtils.getRealFilePath(this, imageUri), this);
                        startActivity(new Intent(ChangeSceneActivity.this,CustomSceneActivity.class).putExtra("pictureUrl",pictureUrl).putExtra("backUrl",picPath).putExtra("pictureTitle",pictureTitle));

                    }
                }
                break;
        }
    }


    /**
     * 分享
     */
    private void showBottomDialog() {
        // A new dialog is built on every call. It is docked at the bottom, set to the display
        // width in pixels, and its share options are routed to this activity's onClick.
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

        tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        tv_friend = (TextView) contentView.findViewById(R.id.tv_friend);
        tv_wechat = (TextView) contentView.findViewById(R.id.tv_wechat);
        tv_qq = (TextView) contentView.findViewById(R.id.tv_qq);
        tv_sinna = (TextView) contentView.findViewById(R.id.tv_sinna);
        tv_more = (TextView) contentView.findViewById(R.id.tv_more);

        tv_cancle.setOnClickListener(this);
        tv_friend.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_sinna.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        // tv_friend is hidden after its listener is set, so the option never shows.
        tv_friend.setVisibility(View.GONE);
    }

    /**
     * 拍照
     */
    private void showCameraDialog() {
        // Builds the camera or gallery choice dialog the same way as the share dialog. tv_take and
        // tv_bumle route to onClick, which dismisses this dialog before launching the camera or
        // the picker.
        dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        tv_take = (TextView) contentView.findViewById(R.id.tv_take);
        tv_bumle = (TextView) contentView.findViewById(R.id.tv_bumle);
        tv_take.setOnClickListener(this);
        tv_bumle.setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.tv_cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });
    }

    /**
     * 功能描述：生成Bitmap
     *
     * @param view
     * @return
     */
    private static Bitmap ViewSnapshot(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_change_scene;
    }
    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * looper and handleMessage can update views. Message 1 applies the first frame, matching the
     * adapter's initial position 0; message 0 shows a failure toast.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bitmap bitmap = PhotoFrameUtils.getShapedBitmap(R.mipmap.icon_photoframeone,bmp);
                iv_img.setImageBitmap(bitmap);
                aboveBitmap = bitmap;
            } else if (msg.what == 0){
                Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_LONG).show();

            }
        }
    };

}
