/*
 * Downloads one picture from the "picture" intent URL on a background thread and lets the user put
 * it in one of five frames, or none, chosen from a horizontal list. The thread stores the picture
 * in bmp and posts what = 1, or what = 0 on failure, to handler, which then shows the picture or a
 * failure toast. Each tap in the list rebuilds the image from bmp through getBitmap, imageScale
 * and mergeWithCrop.
 */
package com.evnelia.pictures.project.find.detail;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.BaseDragZoomImageView;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.adapter.HKAdapter;
import com.evnelia.pictures.adapter.SceneBackAdapter;
import com.evnelia.pictures.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HKActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.view_back)
    ViewPager view_back;

    @BindView(R.id.tv_head)
    TextView tv_head;

    @BindView(R.id.ll_left)
    LinearLayout ll_left;

    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_img)
    BaseDragZoomImageView iv_img;

    private String pictureTitle;

    private String pictureUrl;

    private List<Bitmap> backlist = new ArrayList<Bitmap>();

    SceneBackAdapter backAdapter;

    /**
     * Downloaded picture, written by the worker thread and read by handler and by list taps; it
     * stays null until the download finishes.
     */
    private Bitmap bmp;

    /**
     * Thumbnails for the frame list: index 0 is the no-frame entry, and indexes 1 to 5 match the
     * cases in onItemClick.
     */
    private List<Bitmap> frames = new ArrayList<>();

    HKAdapter adapter;

    @Override
    protected int initLayoutId() {
        return R.layout.hk_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0 is a fully transparent colour; setStatusBarColor exists only from Lollipop on,
            // hence the version check.
            getWindow().setStatusBarColor(0);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtils.setNativeLightStatusBar(this, false);
        StatusBarUtil2.setRootViewFitsSystemWindows(this, true);

        ll_left.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        pictureTitle = getIntent().getStringExtra("pictureTitle");
        tv_head.setText(pictureTitle);
        tv_head.setTextColor(Color.BLACK);
        pictureUrl = getIntent().getStringExtra("picture");
        // The same asset is shown in iv_back and as the pager's only page; both get null if it
        // can't be read.
        iv_back.setImageBitmap(getFromAssets("icon_backthree.png"));
        backlist.add(getFromAssets("icon_backthree.png"));
        backAdapter = new SceneBackAdapter(this,backlist);
        view_back.setAdapter(backAdapter);

        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_no_frames));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.image_frame01));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.image_frame02));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.image_frame03));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframefive));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.image_frame05));

        adapter = new HKAdapter(this,frames,0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(HKActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);


        // Taps before the download finishes find bmp null: case 0 clears iv_img, and cases 1 to 5
        // return early inside BitmapImage.
        adapter.setOnItemClickListener(new HKAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.changeState(position);
                switch (position){
                    case 0:
                        iv_img.setImageBitmap(bmp);
                        break;

                    case 1:
                        BitmapImage(BitmapFactory.decodeResource(getResources(),R.mipmap.image_frame01),bmp);
                        break;

                    case 2:
                        BitmapImage(BitmapFactory.decodeResource(getResources(),R.mipmap.image_frame02),bmp);
                        break;

                    case 3:
                        BitmapImage(BitmapFactory.decodeResource(getResources(),R.mipmap.image_frame03),bmp);
                        break;

                    case 4:
                        BitmapImage(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_photoframefive),bmp);
                        break;

                    case 5:
                        BitmapImage(BitmapFactory.decodeResource(getResources(),R.mipmap.image_frame05),bmp);
                        break;
                    default:
                        break;
                }
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(pictureUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A bad URL posts what = 0, so the user sees the failure toast.
                    handler.sendEmptyMessage(0);
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream gives null for data it can't decode; what = 1 is still posted,
                    // and handler then sets a null image.
                    bmp = BitmapFactory.decodeStream(is);
                    is.close();
                    // what = 1 tells handler that bmp is ready. On IOException what = 0 is sent
                    // instead.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_left:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that creates the activity.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframeone);
                if (bitmap == null || "".equals(bitmap)) {

                }else{
                    // Shows the raw picture; a frame selected in the list before the download
                    // ended is not applied here.
                    iv_img.setImageBitmap(bmp);
                }

            }else if(msg.what == 0){
                Toast.makeText(getApplicationContext(),"失败",Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * Decodes an asset into a bitmap; returns null if it can't be opened or decoded.
     */
    public Bitmap getFromAssets(String fileName) {
        Bitmap image = null;
        AssetManager am = getAssets();
        try  {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * The null check covers frame taps made before bmp has been downloaded.
     */
    public void BitmapImage(Bitmap bitmap1,Bitmap bitmap2){
        if (bitmap2 == null) {
            return;
        }

        Bitmap mergeMap2 = getBitmap(bitmap2);
        Bitmap s = imageScale(bitmap1,mergeMap2);

        Bitmap bitmap = mergeWithCrop(s, mergeMap2);
        iv_img.setImageBitmap(bitmap);
    }

    /**
     *  获取画中画图片
     */
    public Bitmap getBitmap(Bitmap mMap) {
        // Caps the longer side at 300 pixels with one factor for both axes, e.g. 800 by 1200
        // becomes 200 by 300; square pictures keep their size.
        Bitmap bitmap = null;
        int w = mMap.getWidth();
        int h = mMap.getHeight();

        float scaleWidht = 1, scaleHeight = 1;

        if (w > h && w > 300) {
            scaleWidht = (float) 300 / w;
            scaleHeight = scaleWidht;

        }else  if( w < h && h > 300) {
            scaleHeight = (float) 300 / h;
            scaleWidht = scaleHeight;
        }
        // 产生resize后的Bitmap对象
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidht, scaleHeight);
        // 得到新的图片
        bitmap = Bitmap.createBitmap(mMap, 0, 0, w, h, matrix, false);

        return bitmap;
    }

    // 按画中画图片的尺寸缩放照片框
    public Bitmap imageScale(Bitmap bitmap1,Bitmap bitmap2){
        // For a portrait 200 by 300 picture, the frame becomes 336 by 504: the width gains 200 *
        // 0.68 = 136 and the height gains 204.
        Bitmap bitmap = null;


        float width  = bitmap1.getWidth();
        float height = bitmap1.getHeight();

        float iv_width = bitmap2.getWidth();
        float iv_height = bitmap2.getHeight();

        // 图片宽度更长-》按图片宽进行适配
        if(iv_width > iv_height){

            float newW =  bitmap2.getWidth() + 204;
            float newH = bitmap2.getHeight()+ (float) (iv_height*0.68);

            float scaleWidth = newW / width;
            float scaleHeight = newH / height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            // "RECREATE" THE NEW BITMAP
            bitmap = Bitmap.createBitmap(bitmap1, 0, 0, (int)width, (int)height, matrix, true);
        }else

        // 高更长-》按图片高进行适配
        if(iv_width < iv_height) {

            float newW =  bitmap2.getWidth() + (float) (iv_width*0.68);
            float newH = bitmap2.getHeight()+ 204;

            float scaleWidth = newW / width;
            float scaleHeight = newH / height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            // "RECREATE" THE NEW BITMAP
            bitmap = Bitmap.createBitmap(bitmap1, 0, 0, (int)width, (int)height, matrix, true);
        }else{

            // 宽高一样
            float newW =  bitmap2.getWidth() + 204;
            float newH = bitmap2.getHeight()+ 204;

            float scaleWidth = newW / width;
            float scaleHeight = newH / height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            // "RECREATE" THE NEW BITMAP
            bitmap = Bitmap.createBitmap(bitmap1, 0, 0, (int)width, (int)height, matrix, true);
        }



        return bitmap;
    }

    /**
     * 专用于截取照片框
     * @return 照片框 + 画中画图片 合成图片
     */
    public Bitmap mergeWithCrop(Bitmap bitmap1,Bitmap bitmap2){
        // Output has the frame's size; the picture, drawn second, sits centred on top, so the
        // frame shows only in the margins imageScale added.
        Bitmap largeBitmap = null;

        int w = bitmap1.getWidth();
        int h = bitmap1.getHeight();
        int w2 = bitmap2.getWidth();
        int h2 = bitmap2.getHeight();


        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        largeBitmap = Bitmap.createBitmap(w,h,config);
        Canvas canvas = new Canvas(largeBitmap);

        // 大图铺满画布，小图居中绘制

        canvas.drawBitmap(bitmap1, 0, 0, null);
        // Offsets use integer division, e.g. (336 - 200) / 2 = 68.
        canvas.drawBitmap(bitmap2,( w - w2)/2, (h - h2 ) /2, null);

        return largeBitmap;
    }

}
