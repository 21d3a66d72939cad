/*
 * Downloads a picture from the "picture" intent URL on a background thread and shows it in iv_img
 * inside a frame. It also lets the user pick up to two other pictures and a frame index from
 * MyCollectActivity, to show in iv_img and iv_img2. Worker threads store bitmaps and post what = 1
 * messages to handler, which updates the views on its own thread and picks the frame from postion.
 * Every framed image goes through getBitmap, which shrinks the picture, then imageScale, which
 * stretches the frame to surround it, then mergeWithCrop, which draws the picture centred over the
 * frame.
 */
package com.evnelia.pictures.project.find.detail;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.BaseDragZoomImageView;
import com.evnelia.pictures.adapter.SceneBackAdapter;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.bean.DetailHotBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 两张图像的合成
 */
public class DTActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pager that shows the bitmaps in backlist through backAdapter.
     */
    @BindView(R.id.view_back)
    ViewPager view_back;

    @BindView(R.id.tv_head)
    TextView tv_head;

    @BindView(R.id.ll_left)
    LinearLayout ll_left;

    @BindView(R.id.iv_img)
    BaseDragZoomImageView iv_img;

    @BindView(R.id.iv_img2)
    BaseDragZoomImageView iv_img2;

    /**
     * Tapping it opens MyCollectActivity for a result with request code 1.
     */
    @BindView(R.id.add_img)
    LinearLayout add_img;

    private String pictureTitle;

    private String pictureUrl;

    /**
     * Holds one background bitmap read from assets, which is null if the asset can't be read; the
     * same list is handed to backAdapter.
     */
    private List<Bitmap> backlist = new ArrayList<Bitmap>();

    SceneBackAdapter backAdapter;

    /**
     * bmp is the main picture for iv_img and bmp2 the optional second picture for iv_img2.
     * The picking thread writes them, handler takes bmp from the first download, and handler reads
     * them on the main thread.
     */
    private Bitmap bmp,bmp2;

    /**
     * Pictures returned by the picker; only index 0 (for bmp) and index 1 (for bmp2, only when the
     * list has exactly two entries) are read.
     */
    private ArrayList<DetailHotBean> list = new ArrayList<DetailHotBean>();

    @Override
    protected int initLayoutId() {
        return R.layout.dt_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ll_left must already be bound when super.onCreate returns, since its listener is set
        // right after.
        ll_left.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        add_img.setOnClickListener(this);
        // A missing "pictureTitle" extra leaves the header empty.
        pictureTitle = getIntent().getStringExtra("pictureTitle");
        tv_head.setText(pictureTitle);
        tv_head.setTextColor(Color.BLACK);
        pictureUrl = getIntent().getStringExtra("picture");
        // getFromAssets returns null on a read error, so the pager can receive a null entry.
        backlist.add(getFromAssets("icon_backthree.png"));
        backAdapter = new SceneBackAdapter(this,backlist);
        view_back.setAdapter(backAdapter);

        // Network access is not allowed on the Android main thread, so the download runs here and
        // hands its result to handler instead of touching views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(pictureUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A bad URL ends the thread without posting anything, so iv_img stays empty
                    // and no toast appears.
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it can't decode; that null is still
                    // posted, and handler then stores it in bmp and stops at its null check.
                    Bitmap picture = BitmapFactory.decodeStream(is);
                    is.close();
                    // what = 1 with arg1 = 1 hands this picture to handler in obj. On IOException
                    // no message is sent and the views keep their previous image.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = 1;
                    msg.obj = picture;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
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

            case R.id.add_img:
                // Request code 1 is the only code onActivityResult acts on.
                startActivityForResult(new Intent(DTActivity.this, MyCollectActivity.class), 1);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing, and postion keeps its previous value.
        if(resultCode != RESULT_OK){
            return;
        }

        switch (requestCode){
            case 1:
                // postion becomes the frame index read by handler: 0 shows the pictures unframed,
                // 1 to 5 select a frame, and a missing extra counts as 0.
                postion = data.getIntExtra("back_postion",0);
                list = (ArrayList<DetailHotBean>) data.getExtras().get("lists");
                // The old second picture is cleared before downloading, so a one-entry pick
                // doesn't leave the previous image in iv_img2.
                bmp2 = null;
                iv_img2.setImageBitmap(null);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        URL myFileUrl = null,myFileUrl2 = null;
                        try {
                            myFileUrl = new URL(list.get(0).getAppreciateArtUrl());
                            if(list.size() == 2){
                                myFileUrl2 = new URL(list.get(1).getAppreciateArtUrl());
                            }

                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                            conn.setDoInput(true);
                            conn.connect();
                            InputStream is = conn.getInputStream();
                            bmp = BitmapFactory.decodeStream(is);
                            is.close();
                            // myFileUrl2 is set only when the list had exactly two entries, so a
                            // one-entry pick downloads a single image.
                            if(myFileUrl2 != null){
                                HttpURLConnection conn2 = (HttpURLConnection) myFileUrl2.openConnection();
                                conn2.setDoInput(true);
                                conn2.connect();
                                InputStream is2 = conn2.getInputStream();
                                bmp2 = BitmapFactory.decodeStream(is2);
                                is2.close();
                            }

                            // arg1 stays 0, so handler uses the bmp and bmp2 fields set above
                            // rather than msg.obj, and the postion guard is skipped.
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that builds the activity.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                if(msg.arg1 == 1){
                    // A picture picked in the meantime takes precedence over the first download.
                    if(postion != -1){
                        return;
                    }
                    bmp = (Bitmap) msg.obj;
                }
                // bmp is null when a download decoded to nothing, and nothing is drawn then.
                if(bmp == null){
                    return;
                }

                // This default frame goes into iv_img before the switch; cases 0 to 5 all replace
                // iv_img afterwards, so only postion -1 or a value above 5 keeps it.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframeone);
                if (bitmap == null || "".equals(bitmap)) {

                }else{
                    BitmapImage(bitmap,bmp);
                }

                // For example, postion 2 with two pictures puts image_frame02 around bmp2 in
                // iv_img2 and around bmp in iv_img; with one picture, iv_img2 stays cleared.
                switch (postion){
                    case 0:
                        // Case 0 shows both pictures at full size with no frame.
                        iv_img.setImageBitmap(bmp);
                        if(bmp2 != null){
                            iv_img2.setImageBitmap(bmp2);
                        }
                        break;

                    case 1:
                        BitmapImage(BitmapFactory.decodeResource(getResources(),R.mipmap.image_frame01),bmp);
                        if(bmp2 != null){
                            BitmapImage2(BitmapFactory.decodeResource(getResources(),R.mipmap.image_frame01),bmp2);
                        }
                        break;

                    case 2:
                        if(bmp2 != null){
                            BitmapImage2(BitmapFactory.decodeResource(getResources(),R.mipmap.image_frame02),bmp2);
                        }
                        BitmapImage(BitmapFactory.decodeResource(getResources(),R.mipmap.image_frame02),bmp);
                        break;

                    case 3:
                        if(bmp2 != null){
                            BitmapImage2(BitmapFactory.decodeResource(getResources(),R.mipmap.image_frame03),bmp2);
                        }
                        BitmapImage(BitmapFactory.decodeResource(getResources(),R.mipmap.image_frame03),bmp);
                        break;

                    case 4:
                        if(bmp2 != null){
                            BitmapImage2(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_photoframefive),bmp2);
                        }
                        BitmapImage(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_photoframefive),bmp);
                        break;

                    case 5:
                        if(bmp2 != null){
                            BitmapImage2(BitmapFactory.decodeResource(getResources(),R.mipmap.image_frame05),bmp2);
                        }
                        BitmapImage(BitmapFactory.decodeResource(getResources(),R.mipmap.image_frame05),bmp);
                        break;


                    default:
                        break;
                }


            }else if(msg.what == 0){
                Toast.makeText(getApplicationContext(),"失败",Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * -1 means no pick has returned yet; it is set in onActivityResult and read by handler.
     */
    int postion = -1;

    /**
     * Decodes an asset into a bitmap; returns null if the asset can't be opened or decoded.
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
     * Frames picture bitmap2 with frame bitmap1 and shows the result in iv_img: the picture is
     * shrunk first, the frame is then stretched to fit that shrunk size, and the two are merged.
     * bitmap2 must not be null, which handler checks before calling.
     */
    public void BitmapImage(Bitmap bitmap1,Bitmap bitmap2){

        Bitmap mergeMap2 = getBitmap(bitmap2);
        Bitmap s = imageScale(bitmap1,mergeMap2);

        Bitmap bitmap = mergeWithCrop(s, mergeMap2);
        iv_img.setImageBitmap(bitmap);
    }

    /**
     * Same steps as BitmapImage, but the result goes to iv_img2; handler calls it only when bmp2
     * is not null.
     */
    public void BitmapImage2(Bitmap bitmap1,Bitmap bitmap2){

        Bitmap mergeMap2 = getBitmap(bitmap2);
        Bitmap s = imageScale(bitmap1,mergeMap2);

        Bitmap bitmap = mergeWithCrop(s, mergeMap2);
        iv_img2.setImageBitmap(bitmap);
    }

    /**
     *  获取画中画图片
     */
    public Bitmap getBitmap(Bitmap mMap) {
        // Scales the picture down so its longer side is 300 pixels, with one factor for both axes:
        // 1200 by 800 gives 0.25 and 300 by 200. Pictures whose longer side is 300 or less, and
        // square pictures of any size, keep scale 1.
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
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidht, scaleHeight);
        // 得到新的图片
        bitmap = Bitmap.createBitmap(mMap, 0, 0, w, h, matrix, false);

        return bitmap;
    }

    // 按画中画图片的尺寸缩放照片框
    public Bitmap imageScale(Bitmap bitmap1,Bitmap bitmap2){
        // Stretches frame bitmap1 to be larger than picture bitmap2: the longer side gains 204
        // pixels and the shorter side gains 68 percent of itself, or both gain 204 when the
        // picture is square. A 300 by 200 picture gives a 504 by 336 frame, leaving a 102 pixel
        // border left and right and 68 top and bottom once centred. Width and height scale
        // separately, so the frame's own aspect ratio is not kept.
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
        // The result takes the frame's size, so the picture fits only if the frame is at least as
        // large; the margins added by imageScale make it so.
        Bitmap largeBitmap = null;

        int w = bitmap1.getWidth();
        int h = bitmap1.getHeight();
        int w2 = bitmap2.getWidth();
        int h2 = bitmap2.getHeight();


        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // ARGB_8888 keeps an alpha channel, so transparent parts of the frame stay transparent
        // wherever the picture doesn't cover them.
        largeBitmap = Bitmap.createBitmap(w,h,config);
        Canvas canvas = new Canvas(largeBitmap);

        // 大图铺满画布，小图居中绘制

        canvas.drawBitmap(bitmap1, 0, 0, null);
        // The picture is drawn after the frame so it covers the frame's centre; integer division
        // rounds the offsets down, e.g. (504 - 300) / 2 = 102.
        canvas.drawBitmap(bitmap2,( w - w2)/2, (h - h2 ) /2, null);

        return largeBitmap;
    }

}
