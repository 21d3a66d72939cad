/*
 * Builds a framed preview of a downloaded picture. initData reads the title and picture URL from
 * the launching intent, fills a ViewPager with one asset background and a horizontal RecyclerView
 * with six frame thumbnails, and a thumbnail tap shows the matching one of six layout groups. It
 * then starts a worker thread that downloads the picture into bmp and messages handler with what 1
 * for a decoded image or 0 for a failure. On 1 the handler fits the picture within 300 px,
 * stretches a frame resource around it, draws the picture centered on the frame and shows the
 * result in all eighteen image views.
 */
package com.evnelia.pictures.project.find.detail;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.adapter.LHAdapter;
import com.evnelia.pictures.adapter.SceneBackAdapter;
import com.evnelia.pictures.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LHActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.view_back)
    ViewPager view_back;
    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_type01)
    LinearLayout ll_type01;
    @BindView(R.id.ll_type02)
    LinearLayout ll_type02;
    @BindView(R.id.ll_type03)
    LinearLayout ll_type03;
    @BindView(R.id.ll_type04)
    LinearLayout ll_type04;
    @BindView(R.id.ll_type05)
    LinearLayout ll_type05;
    @BindView(R.id.ll_type06)
    LinearLayout ll_type06;

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_img1)
    ImageView iv_img1;

    @BindView(R.id.iv_img0201)
    ImageView iv_img0201;
    @BindView(R.id.iv_img0202)
    ImageView iv_img0202;
    @BindView(R.id.iv_img0203)
    ImageView iv_img0203;
    @BindView(R.id.iv_img0204)
    ImageView iv_img0204;
    @BindView(R.id.iv_img0301)
    ImageView iv_img0301;
    @BindView(R.id.iv_img0302)
    ImageView iv_img0302;
    @BindView(R.id.iv_img0401)
    ImageView iv_img0401;
    @BindView(R.id.iv_img0402)
    ImageView iv_img0402;
    @BindView(R.id.iv_img0403)
    ImageView iv_img0403;

    @BindView(R.id.iv_img0501)
    ImageView iv_img0501;
    @BindView(R.id.iv_img0502)
    ImageView iv_img0502;
    @BindView(R.id.iv_img0503)
    ImageView iv_img0503;
    @BindView(R.id.iv_img0601)
    ImageView iv_img0601;
    @BindView(R.id.iv_img0602)
    ImageView iv_img0602;
    @BindView(R.id.iv_img0603)
    ImageView iv_img0603;
    @BindView(R.id.iv_img0604)
    ImageView iv_img0604;
    private String pictureTitle;
    LHAdapter adapter;
    private String pictureUrl;//用来接收要合并的图片url
    /**
     * The downloaded picture. The worker thread writes it before it sends what 1, and handler
     * reads it only after that message arrives, so the message orders the two accesses.
     */
    private Bitmap bmp;
    SceneBackAdapter backAdapter;
    /**
     * Pages for view_back. It holds one asset image, which is null if the asset could not be read.
     */
    private List<Bitmap> backlist = new ArrayList<>();
    /**
     * Frame thumbnails for the adapter. A thumbnail's list index equals the position handled in
     * onItemClick.
     */
    private List<Bitmap> frames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ll_left must be non-null here, which relies on super.onCreate having set the layout and
        // bound the views.
        ll_left.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        pictureTitle = getIntent().getStringExtra("pictureTitle");
        tv_head.setText(pictureTitle);
        tv_head.setTextColor(Color.BLACK);
        pictureUrl = getIntent().getStringExtra("picture");
        //添加背景图。
        backlist.add(getFromAssets("icon_backthree.png"));

        backAdapter = new SceneBackAdapter(this, backlist);
        view_back.setAdapter(backAdapter);
        //默认显示第场景
        changeUI(0,8,8,8,8,8);
        //添加框架图
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.lh_select_image));
        // Together with the add above, these calls fix the thumbnail order: position 0 is
        // lh_select_image and positions 1 to 5 are lh_select_image01 to 05.
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.lh_select_image01));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.lh_select_image02));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.lh_select_image03));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.lh_select_image04));
        frames.add(BitmapFactory.decodeResource(getResources(), R.mipmap.lh_select_image05));
        //设置recyclerView的适配器
        adapter = new LHAdapter(this, frames, 0);
        //设置recyclerview显示的样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置item之间的间隔
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new LHAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // changeState runs for every tapped position. A position outside 0 to 5 matches no
                // case and leaves the visible group unchanged.
                adapter.changeState(position);
                // Each case passes 0 (View.VISIBLE) for the group matching the position and 8
                // (View.GONE) for the rest. For example, position 2 shows only ll_type03.
                switch (position) {
                    case 0:
                        changeUI(0,8,8,8,8,8);
                        break;
                    case 1:
                        changeUI(8,0,8,8,8,8);
                        break;
                    case 2:
                        changeUI(8,8,0,8,8,8);
                        break;
                    case 3:
                        changeUI(8,8,8,0,8,8);
                        break;
                    case 4:
                        changeUI(8,8,8,8,0,8);
                        break;
                    case 5:
                        changeUI(8,8,8,8,8,0);
                        break;
                }
            }
        });

        // The thread starts only after every view is set up, so a result message can draw into
        // bound image views. The download runs off the main thread because Android rejects network
        // calls on that thread.
        new Thread(runnable).start();
    }

    //下载要合并的图片
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            URL myFileUrl = null;
            try {
                myFileUrl = new URL(pictureUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // A malformed URL ends the thread here without sending any message, so neither a
            // result nor the failure toast appears.
            if (myFileUrl == null) {
                return;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) myFileUrl
                        .openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // bmp stays null when the response is not a decodable image. A failure message is
                // then sent.
                bmp = BitmapFactory.decodeStream(is);
                is.close();
                Message msg = new Message();
                msg.what = bmp != null ? 1 : 0;
                handler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
                // An IO failure, such as no connection or an error status raised by
                // getInputStream, sends the same what 0 as an undecodable response.
                handler.sendEmptyMessage(0);
            }

        }
    };


    /**
     * This Handler is created while the activity is constructed on the main thread, so it uses the
     * main looper and handleMessage may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if (msg.what == 1) {
                // The frame is decoded again for every success message. It is passed as the bitmap
                // argument, with the downloaded picture as backgroundBmp.
                Bitmap bg_frame = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframeone);
                if (bg_frame != null && !"".equals(bg_frame)) {
                    BitmapImage(bg_frame, bmp);
                }
            } else if (msg.what == 0) {
                Toast.makeText(getApplicationContext(), "失败", 1).show();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    //获取背景图片的对象
    public Bitmap getFromAssets(String fileName) {
        AssetManager am = getAssets();
        // Stays null when the asset is missing or cannot be decoded, so callers receive null on
        // any failure.
        Bitmap bm = null;
        try {
            InputStream is = am.open(fileName);
            bm = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    //图片合成情况
    public void BitmapImage(Bitmap bitmap, Bitmap backgroundBmp) {
        // The picture is shrunk first because imageScale sizes the frame from the picture's final
        // dimensions, and mergeWithCrop then centers that picture on the frame.
        Bitmap new_bitmap = getBitmap(backgroundBmp);
        //调整图片的大小
        Bitmap bm = imageScale(bitmap, new_bitmap);
        //设置叠加图片会错位的问题
        Bitmap bitmaps = mergeWithCrop(bm, new_bitmap);
        //设置背景图
        iv_img.setImageBitmap(bitmaps);
        // One merged bitmap object is shared by all eighteen views, so whichever layout group is
        // visible shows the same result.
        iv_img1.setImageBitmap(bitmaps);
        iv_img0201.setImageBitmap(bitmaps);
        iv_img0202.setImageBitmap(bitmaps);
        iv_img0203.setImageBitmap(bitmaps);
        iv_img0204.setImageBitmap(bitmaps);
        iv_img0301.setImageBitmap(bitmaps);
        iv_img0302.setImageBitmap(bitmaps);
        iv_img0401.setImageBitmap(bitmaps);
        iv_img0402.setImageBitmap(bitmaps);
        iv_img0403.setImageBitmap(bitmaps);
        iv_img0501.setImageBitmap(bitmaps);
        iv_img0502.setImageBitmap(bitmaps);
        iv_img0503.setImageBitmap(bitmaps);
        iv_img0601.setImageBitmap(bitmaps);
        iv_img0602.setImageBitmap(bitmaps);
        iv_img0603.setImageBitmap(bitmaps);
        iv_img0604.setImageBitmap(bitmaps);
    }

    //对背景图进行缩放处理，长边大于300像素时等比例缩放到300。
    public Bitmap getBitmap(Bitmap backgroundBmp) {
        int width = backgroundBmp.getWidth();
        int height = backgroundBmp.getHeight();
        float scaleWidth = 1.0f;
        float scaleHeight = 1.0f;
        // Example: 600x400 gives a scale of 0.5 and becomes 300x200. A square image takes the
        // first branch.
        if (width >= height && width > 300) {
            scaleHeight = 300.00f / width;
            scaleWidth = 300.00f / width;
        } else if (width < height && height > 300) {
            scaleHeight = 300.00f / height;
            scaleWidth = 300.00f / height;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap new_bitmap = Bitmap.createBitmap(backgroundBmp, 0, 0, width, height, matrix, false);
        return new_bitmap;
    }

    //叠加图片如何缩放
    public Bitmap imageScale(Bitmap bitmap, Bitmap backgroundBmp) {
        // Sizes the first argument, the frame, from the second, the picture. A landscape picture
        // gets 204 px added to its width and 68% to its height, a portrait one gets the reverse,
        // and a square one gets 204 px on each side. Example: a 300x200 picture gives a 504x336
        // target, and the frame is stretched to exactly that size regardless of its own aspect
        // ratio.
        float bmpWidth = bitmap.getWidth();
        float bmpHeight = bitmap.getHeight();
        float bmpWidth1 = backgroundBmp.getWidth();
        float bmpHeight1 = backgroundBmp.getHeight();
        float newWidth = 0;
        float newHeight = 0;
        if (bmpWidth1 > bmpHeight1) {
            newWidth = backgroundBmp.getWidth() + 204;
            newHeight = backgroundBmp.getHeight() + (float) (bmpHeight1 * 0.68);
        } else if (bmpWidth1 < bmpHeight1) {
            newWidth = backgroundBmp.getWidth() + (float) (bmpWidth1 * 0.68);
            newHeight = backgroundBmp.getHeight() + 204;
        } else {
            newWidth = backgroundBmp.getWidth() + 204;
            newHeight = backgroundBmp.getHeight() + 204;
        }
        float scaleWidth = newWidth / bmpWidth;
        float scaleHeight = newHeight / bmpHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, (int) bmpWidth, (int) bmpHeight, matrix, true);
        return bm;
    }

    //两图重叠问题
    public Bitmap mergeWithCrop(Bitmap headphoto, Bitmap photo) {
        // The output takes the first bitmap's size, so the second stays fully visible only if it
        // is no larger. In BitmapImage the frame from imageScale is always larger on both sides.
        int headphoto_height = headphoto.getHeight();
        int headphoto_width = headphoto.getWidth();
        int photo_height = photo.getHeight();
        int photo_width = photo.getWidth();
        Bitmap output = Bitmap.createBitmap(headphoto_width, headphoto_height, Bitmap.Config.ARGB_8888);
        // Example: a 504x336 frame and a 300x200 picture give offsets of (102, 68). Integer
        // division drops the half pixel when a difference is odd.
        Canvas canvas = new Canvas(output);
        //叠加的底图
        canvas.drawBitmap(headphoto, 0, 0, null);
        //要叠加的图片，居中绘制
        canvas.drawBitmap(photo, (headphoto_width - photo_width) / 2, (headphoto_height - photo_height) / 2, null);
        return output;

    }

    /**
     * 切换UI
     */
    private void changeUI(int show_type01,int show_type02,int show_type03,int show_type04,int show_type05,int show_type06) {
        // Each argument goes straight to setVisibility, so callers pass 0 for View.VISIBLE and 8
        // for View.GONE. Nothing here limits how many groups are visible.
        ll_type01.setVisibility(show_type01);
        ll_type02.setVisibility(show_type02);
        ll_type03.setVisibility(show_type03);
        ll_type04.setVisibility(show_type04);
        ll_type05.setVisibility(show_type05);
        ll_type06.setVisibility(show_type06);
    }


    @Override
    protected int initLayoutId() {
        // lh_layout must contain every id that LHActivity_ViewBinding looks up, or binding throws.
        return R.layout.lh_layout;
    }


}
