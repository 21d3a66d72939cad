/*
 * Lets the user preview one or two downloaded artworks inside a selectable picture frame and hands
 * the choice back as the activity result. initData reads the DetailHotBean list, fills a one-page
 * background pager and a horizontal six-entry frame picker, then downloads the artwork URLs on a
 * worker thread into bmp and bmp2. The worker reports to handler, which frames the images on
 * success or shows a toast. Framing always runs getBitmap, then imageScale, then mergeWithCrop;
 * frame clicks repeat that chain and store the index in back_postion, which tv_send returns with
 * the list.
 */
package com.evnelia.pictures.project.find.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.BaseDragZoomImageView;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.adapter.HKAdapter;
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

public class CheckHKActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;

    @BindView(R.id.view_back)
    ViewPager view_back;
    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_img)
    BaseDragZoomImageView iv_img;
    @BindView(R.id.iv_img2)
    BaseDragZoomImageView iv_img2;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * Replaced in initData by the caller's "lists" extra and sent back unchanged by tv_send.
     */
    private ArrayList<DetailHotBean> list = new ArrayList<>();

    /**
     * Pages for the background pager; holds one asset image, which is null if that asset failed to
     * load.
     */
    private List<Bitmap> backlist = new ArrayList<>();
    /**
     * Frame thumbnails in picker order: index 0 is the no-frame entry, and indexes 1 to 5 match
     * the positions handled in onItemClick.
     */
    private List<Bitmap> frames = new ArrayList<>();

    private String pictureUrl;
    /**
     * Downloaded artworks, written by the worker thread; bmp2 stays null unless the list has
     * exactly two entries and the second download succeeds.
     */
    private Bitmap bmp;
    private Bitmap bmp2;
    /**
     * Selected frame index, where 0 means unframed; returned to the caller under "back_postion".
     */
    private int back_postion;
    SceneBackAdapter backAdapter;
    HKAdapter adapter;

    @Override
    protected int initLayoutId() {
        return R.layout.check_hk_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ll_left.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Requires an ArrayList of DetailHotBean under "lists" with at least one entry; an empty
        // list makes list.get(0) throw.
        list = (ArrayList<DetailHotBean>) getIntent().getExtras().get("lists");
        tv_head.setText("装裱");
        pictureUrl = list.get(0).getAppreciateArtUrl();

        backlist.add(getFromAssets("icon_backthree.png"));
        backAdapter = new SceneBackAdapter(this,backlist);
        view_back.setAdapter(backAdapter);

        frames.add(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_no_frames));
        frames.add(BitmapFactory.decodeResource(this.getResources(), R.mipmap.image_frame01));
        frames.add(BitmapFactory.decodeResource(this.getResources(), R.mipmap.image_frame02));
        frames.add(BitmapFactory.decodeResource(this.getResources(), R.mipmap.image_frame03));
        frames.add(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_photoframefive));
        frames.add(BitmapFactory.decodeResource(this.getResources(), R.mipmap.image_frame05));

        adapter = new HKAdapter(this,frames,0);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HKAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( int position) {
                adapter.changeState(position);
                // Positions 1 to 5 each decode the same resource as the matching frames entry and
                // re-frame both images; BitmapImage skips a null bmp, so clicks before the
                // download finishes change only back_postion, while BitmapImage2 needs the bmp2
                // check because it has no guard.
                if (position == 1) {
                    if (bmp2 != null) {

                        BitmapImage2(BitmapFactory.decodeResource(getResources(), R.mipmap.image_frame01),bmp2);
                    }
                    BitmapImage(BitmapFactory.decodeResource(getResources(), R.mipmap.image_frame01),bmp);

                    back_postion = 1;
                } else if (position == 2) {
                    if (bmp2 != null) {

                        BitmapImage2(BitmapFactory.decodeResource(getResources(), R.mipmap.image_frame02),bmp2);
                    }
                    BitmapImage(BitmapFactory.decodeResource(getResources(), R.mipmap.image_frame02),bmp);

                    back_postion = 2;
                } else if (position == 3) {
                    if (bmp2 != null) {

                        BitmapImage2(BitmapFactory.decodeResource(getResources(), R.mipmap.image_frame03),bmp2);
                    }
                    BitmapImage(BitmapFactory.decodeResource(getResources(), R.mipmap.image_frame03),bmp);

                    back_postion = 3;
                } else if (position == 4) {

                    if (bmp2 != null) {

                        BitmapImage2(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframefive),bmp2);
                    }
                    BitmapImage(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframefive),bmp);
                    back_postion = 4;
                } else if (position == 5) {
                    if (bmp2 != null) {

                        BitmapImage2(BitmapFactory.decodeResource(getResources(), R.mipmap.image_frame05),bmp2);
                    }
                    BitmapImage(BitmapFactory.decodeResource(getResources(), R.mipmap.image_frame05),bmp);
                    back_postion = 5;
                } else if (position == 0) {
                    // Position 0 shows the unframed artworks again; bmp may still be null here if
                    // the download has not finished.
                    iv_img.setImageBitmap(bmp);
                    if (bmp2 != null) {

                        iv_img2.setImageBitmap(bmp2);
                    }
                    back_postion = 0;
                }
            }
        });
        // Downloads run off the main thread because Android forbids network I/O there; results
        // come back only through handler.
        new Thread(new Runnable() {
            public void run() {

                // 从网络加载图片
                URL mainurl = null;
                              URL urlTwo = null;

                try {
                    mainurl = new URL(pictureUrl);
                    // Only a list of exactly two entries loads a second image; longer lists still
                    // use only the first.
                    if (list.size() == 2) {
                        urlTwo = new URL(list.get(1).getAppreciateArtUrl());
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A bad first URL aborts with failure; a bad second URL only leaves urlTwo
                    // null, so the first image still loads alone.
                    if (mainurl == null) {
                        handler.sendEmptyMessage(0);
                        return;
                    }
                }
                try {
                    // An IOException from either download sends 0, so a failed second download
                    // reports failure even when bmp already holds the first image.
                    HttpURLConnection conn = (HttpURLConnection)mainurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bmp = BitmapFactory.decodeStream(is);
                    is.close();
                    InputStream ist = null;
                    if (urlTwo != null) {
                        HttpURLConnection connTwo = (HttpURLConnection)urlTwo.openConnection();
                        connTwo.setDoInput(true);
                        connTwo.connect();
                        ist = connTwo.getInputStream();
                        bmp2 = BitmapFactory.decodeStream(ist);
                        ist.close();
                    }
                    Message message=new Message();
                    // decodeStream yields null for data that is not a decodable image, which is
                    // reported as failure with what 0.
                    message.what = bmp != null ? 1 : 0;
                    handler.sendMessage(message);

                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Created during construction, so it delivers messages on the activity's thread where the
     * views may be touched; what 1 frames the images and what 0 shows a failure toast.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if(msg.what==1){
                // The initial frame is icon_photoframeone, which is not one of the picker frames,
                // and back_postion stays 0 until the user picks one.
                Bitmap frame1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_photoframeone);

                if (frame1 != null && !"".equals(frame1)) {

                    BitmapImage(frame1,bmp);
                    if (bmp2 != null) {
                        BitmapImage2(frame1,bmp2);
                    }
                }
            } else if (msg.what == 0) {
                Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_LONG).show();
            }
        };

    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_cancel:
               // Cancel shows the unframed artworks but leaves back_postion unchanged, so a later
               // send still reports the last frame picked.
               iv_img.setImageBitmap(bmp);

                if (bmp2 != null) {
                    iv_img2.setImageBitmap(bmp2);
                }
                break;
            case R.id.tv_send:
                // Returns the received list plus the chosen frame index with RESULT_OK; leaving
                // through ll_left finishes without calling setResult.
                Intent intent = new Intent();
                intent.putExtra("lists", list);
                intent.putExtra("back_postion",back_postion);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
    /**
     * 从assets里面加载图片
     *
     * @param fileName 图片资源名称
     * @return 返回加载之后的Bitmap对象
     */
    public Bitmap getFromAssets( String fileName) {
        AssetManager am = getAssets();
        Bitmap image = null;
        // An IOException is logged and swallowed, leaving image null; decodeStream can also return
        // null for an undecodable file, so callers must accept a null bitmap.
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    public void BitmapImage(Bitmap bmimg,Bitmap srcBitmap) {
        // Skips when the artwork is not loaded yet. The artwork is shrunk first because imageScale
        // sizes the frame from the shrunk dimensions, and mergeWithCrop then centres it on that
        // frame.
        if (srcBitmap == null) return;
        Bitmap bitmap = getBitmap(srcBitmap);
        bmimg = imageScale(bmimg, bitmap);
        bmimg = mergeWithCrop(bmimg, bitmap);//第一个参数是画框图片，第二个是作品图片

        iv_img.setImageBitmap(bmimg);
    }

    public void BitmapImage2(Bitmap bmimg,Bitmap srcBitmap) {
        // Same chain as BitmapImage for the second view, but with no null check, so callers must
        // pass a loaded bmp2.
        Bitmap bitmap = getBitmap(srcBitmap);
        bmimg = imageScale(bmimg, bitmap);
        bmimg = mergeWithCrop(bmimg, bitmap);//第一个参数是画框图片，第二个是作品图片
        iv_img2.setImageBitmap(bmimg);
    }
    //根据图片宽高设置缩放系数
    public Bitmap getBitmap(Bitmap bitmap) {
        float scale = 1;
        Matrix matrix = new Matrix();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Scales so the longer side becomes 300 px, keeping aspect ratio: 1200x800 gives scale
        // 0.25 and 300x200, 500x1000 gives 0.3 and 150x300, and a square falls into this first
        // branch; images with no side over 300 keep scale 1 and are copied at original size.
        if (width >= height && width > 300) {
            scale = 300f / width;

            matrix.postScale(scale, scale);

            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

        } else if (width < height && height > 300) {
            scale = 300f / height;

            matrix.postScale(scale, scale);

            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        } else {
            matrix.postScale(scale, scale);

            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        }

    }

    //缩放画框以适应作品
    public Bitmap imageScale(Bitmap frameBitmap, Bitmap contentBitmap) {

        float srcWidth = frameBitmap.getWidth();    //图片框的宽

        float srcHeight = frameBitmap.getHeight();  //图片框的高

        float fitWidth = 0; //画框目标宽度
        float fitHeight = 0; //画框目标高度

        float PhotoWidth = contentBitmap.getWidth();

        float PhotoHeight = contentBitmap.getHeight();

        // Adds a fixed 204 px to the longer side and 68% to the shorter side: a 300x200 artwork
        // gives a 504x336 frame target, 150x300 gives 252x504, and a 300x300 square gets 204 added
        // on both sides, 504x504.
        if (PhotoWidth > PhotoHeight) {  //横图

            fitWidth = PhotoWidth + 204;

            fitHeight = PhotoHeight + (float)(PhotoHeight * 0.68);

        }else if (PhotoWidth < PhotoHeight) {  //竖图

            fitWidth = PhotoWidth + (float)(PhotoWidth * 0.68);

            fitHeight = PhotoHeight + 204;

        }else {     //方图

            fitWidth = PhotoWidth + 204;

            fitHeight = PhotoHeight + 204;
        }

       Matrix matrix = new Matrix();

       // Scale factors are relative to the frame bitmap's own size and computed per axis, so the
       // frame's aspect ratio is not preserved; the final createBitmap argument turns on filtering
       // for smoother resampling.
       float scaleWidth = fitWidth/srcWidth;

       float scaleHeight = fitHeight/srcHeight;

       matrix.postScale(scaleWidth, scaleHeight);

       Bitmap newbmp = Bitmap.createBitmap(frameBitmap,0,0,(int)srcWidth,(int)srcHeight,matrix,true);

       return newbmp;
    }

    //合并
    public Bitmap mergeWithCrop(Bitmap srcBitmap, Bitmap dstBitmap) {
        int wSrc = srcBitmap.getWidth();
        int hSrc = srcBitmap.getHeight();
        int wDst = dstBitmap.getWidth();
        int hDst =dstBitmap.getHeight();

        // The result takes the frame's size and ARGB_8888 keeps the frame's transparency; the
        // frame is drawn first so the artwork covers its centre.
        Bitmap result = Bitmap.createBitmap(wSrc,hSrc,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(srcBitmap, 0,0,null);
        // Integer offsets centre the artwork: on a 504x336 frame a 300x200 artwork lands at (102,
        // 68); anything extending past the canvas would be clipped, which frames from imageScale
        // avoid by exceeding the artwork on both axes.
        canvas.drawBitmap(dstBitmap, (wSrc-wDst)/2,(hSrc-hDst)/2,null );

        return result;
    }


}
