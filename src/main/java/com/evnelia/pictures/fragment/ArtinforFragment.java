/*
 * Shows the detail page of one artwork. The host calls detailData with a bean, which fills the
 * text, badges, appreciation views and organization section, then starts two requests: collect
 * status with liker avatars, and a paged list of related hot works shown in a two-column grid.
 * Clicks toggle collection, follow the organization, or open other screens. Clicks can also
 * download the author's voice to external storage and play it with a MediaPlayer, with a Timer
 * driving the seek bar, or download the artwork image and ask the media scanner to index it.
 * detailBean must be set by detailData before any click handler runs, and onBackPressed or
 * onDestroy stop the timer and release the player.
 */
package com.evnelia.pictures.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.discussionavatarview.DiscussionAvatarView;
import com.discussionavatarview.GlideUtil;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.FileUtils;
import com.evnelia.pictures.Utils.MyUtils;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.LikelistActivity;
import com.evnelia.pictures.activity.OriganizeHomeActivity;
import com.evnelia.pictures.adapter.OriginalWorkAdapter;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.ArtWorkDetailBean;
import com.evnelia.pictures.bean.ArtdetailModel;
import com.evnelia.pictures.bean.CollecsBean;
import com.evnelia.pictures.bean.DetailHotBean;
import com.evnelia.pictures.bean.HeadPortraitlistBean;
import com.evnelia.pictures.bean.HeadResult;
import com.evnelia.pictures.bean.HotPageBean;
import com.evnelia.pictures.bean.OriganizeAttentionBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;
import org.xutils.x;

import uk.co.senab.photoview.PhotoView;

public class ArtinforFragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so the 50 ms timer task does
     * not push the thumb back while the user drags it.
     */
    private boolean isSeekbarChaning;//这个是为了拖拽冲突
    @BindView(R.id.fl_collect)
    FrameLayout fl_collect;
    @BindView(R.id.iv_zn)
    ImageView iv_zn;
    @BindView(R.id.tv_zn)
    TextView tv_zn;
    @BindView(R.id.iv_vip)
    ImageView iv_vip; //vip提示
    @BindView(R.id.iv_collect)
    ImageView iv_collect; //收藏
    @BindView(R.id.tv_attention)
    TextView tv_attention;  //收藏量
    @BindView(R.id.tv_artName)
    TextView tv_artName;  //作品名
    @BindView(R.id.tv_artister)
    TextView tv_artister;  //作者名
    @BindView(R.id.tv_artContent)
    TextView tv_artContent;  //上传的信息
    @BindView(R.id.daview)
    DiscussionAvatarView daview;  //头像
    @BindView(R.id.ll_zanlist)
    LinearLayout ll_zanlist;  //更多点赞列表
    @BindView(R.id.ll_details)
    LinearLayout ll_details;  //赏析详情
    @BindView(R.id.tv_introduce)
    TextView tv_introduce; //简介
    @BindView(R.id.tv_introducer)
    TextView tv_introducer;
    @BindView(R.id.ll_number)
    LinearLayout ll_number;  //编号
    @BindView(R.id.tv_current)
    TextView tv_current; //当前语音长度
    @BindView(R.id.main_sb)
    SeekBar main_sb; //进度
    @BindView(R.id.tv_all)
    TextView tv_all; //语音所有时间
    @BindView(R.id.main_ib)
    ImageView main_ib; //语音播放
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio; //语音
    @BindView(R.id.iv_zanlist)
    ImageView iv_zanlist; //点赞列表
    @BindView(R.id.ll_download)
    LinearLayout ll_download; //下载
    @BindView(R.id.pull_list)
    XRecyclerView mLRecyclerView; //更多热板作品
    @BindView(R.id.ll_organize)
    LinearLayout ll_organize;
    @BindView(R.id.iv_origanizeHead)
    ImageView iv_origanizeHead;  //机构头像
    @BindView(R.id.tv_origanizeName)
    TextView tv_origanizeName;  //机构名称
    @BindView(R.id.tv_organizeAttention)
    TextView tv_organizeAttention; //机构关注度
    @BindView(R.id.tv_workArtCount)
    TextView tv_workArtCount;  //机构藏品数
    @BindView(R.id.iv_origanizeFocuse)
    ImageView iv_origanizeFocuse;  //关注机构
    @BindView(R.id.ll_organizeFocuse)
    LinearLayout ll_organizeFocuse; //关注机构
    @BindView(R.id.ll_origanizefor)
    LinearLayout ll_origanizefor; //机构详情
    @BindView(R.id.tv_origanizeFocuse)
    TextView tv_origanizeFocuse; //关注机构
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail; //详情
    /**
     * Pager index recorded when a drag starts in the picture viewer, compared in onPageScrolled to
     * decide the swipe direction.
     */
    int mViewPagerIndex;
    /**
     * Liker avatars, cleared and refilled on every successful getCollectData so repeated refreshes
     * do not duplicate entries.
     */
    private List<HeadPortraitlistBean> approveList = new ArrayList<>();
    /**
     * Holds zero to three appreciation entries, rebuilt by detailData from the bean's One, Two and
     * Three image/text pairs.
     */
    private List<ArtdetailModel> artdetailModels = new ArrayList<>();
    /**
     * Created with the fragment and reused for every playback through reset in initMediaPlayer;
     * set to null once released in onDestroy or onBackPressed.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer(); //语音
    ArtWorkDetailBean detailBean = new ArtWorkDetailBean();//作品详情对象
    /**
     * Created lazily by getCollectData or the collect click; getHostData uses it without creating
     * it, so getCollectData must run first.
     */
    WorkDetailController controller;//作品详情控制器
    /**
     * Backing list shared with the adapter: page 1 results replace it, later pages append to it.
     */
    private List<DetailHotBean> list = new ArrayList<>();
    OriginalWorkAdapter adapter;
    /**
     * Sent as pageSize, so each hot-works request asks for 13 items.
     */
    private int pagesize = 13;//每页显示多少条(一次性显示的条数
    private int CurrentPage = 1;//起始页数
    private int totalPage;//总页数, 由Json解析
    Bitmap bitmap = null;
    /**
     * Collect state last reported by the server, handed back to the calling activity in
     * onBackPressed.
     */
    private String isCollect = "";
    HeadResult headResult;//头贴
    private boolean prepared = false;
    private Timer timer;//控制进度条
    /**
     * One-based page counter shown as "n/total" in the picture viewer, moved up or down by
     * onPageSelected.
     */
    int pageCount = 1;
    FindDataController detailController;
    private FindDataController Controller;
    /**
     * Swipe direction flag written by onPageScrolled and read by onPageSelected: 1 counts up, 2
     * counts down.
     */
    private int right = 0;
    /**
     * Timestamp file name under /voice/ for the last downloaded voice clip; set on each play tap,
     * read by initMediaPlayer and used for the delete in onBackPressed.
     */
    String voiceName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_artinfor;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Two columns laid out vertically; SpacesItemDecoration adds the gap between items.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//item2列
        mLRecyclerView.setLayoutManager(manager);
        mLRecyclerView.setHasFixedSize(true);//解决数据加载不完整
        mLRecyclerView.setNestedScrollingEnabled(false);//解决滑动卡顿
        mLRecyclerView.addItemDecoration(new SpacesItemDecoration(11));
        mLRecyclerView.setPullRefreshEnabled(false);//是否可以下拉刷新
        mLRecyclerView.setLoadingMoreEnabled(true);//是否可以上拉加载
        adapter = new OriginalWorkAdapter(getContext(), list, 0);
        mLRecyclerView.setAdapter(adapter);
        // Progress is in milliseconds because the play path sets the max to getDuration. The
        // labels are recomputed from the player, not from the progress argument: 83500 ms becomes
        // 83 s before formatting.
        main_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser 如果是用户操作则为true
                if (mediaPlayer == null) {
                    Log.d("strTag", "播放器停止播放,跳过获取位置");
                } else {
                    int totalTime = mediaPlayer.getDuration();//歌曲总长度，单位毫秒
                    int msec = totalTime / 1000;//总秒数
                    int currentTime = mediaPlayer.getCurrentPosition();//歌曲当前位置，单位毫秒
                    int msecc = currentTime / 1000;
                    tv_current.setText(MyUtils.calculateTime(msecc));
                    tv_all.setText(MyUtils.calculateTime(msec));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekbarChaning = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clearing the flag first lets the timer resume updates; seekTo takes the thumb
                // position in milliseconds.
                isSeekbarChaning = false;
                mediaPlayer.seekTo(seekBar.getProgress());
                int currentTime = mediaPlayer.getCurrentPosition();
                int msecc = currentTime / 1000;
                tv_current.setText(MyUtils.calculateTime(msecc));
            }
        });

        //动态申请sd卡的读写权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one matched in onRequestPermissionResult.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        //刷新加载的监听
        mLRecyclerView.setLoadingListener(this);
    }

    @Override
    protected void initView(View mView) {
        // All seven views share this fragment as listener; onClick tells them apart by id.
        iv_collect.setOnClickListener(this);
        ll_zanlist.setOnClickListener(this);
        main_ib.setOnClickListener(this);
        ll_download.setOnClickListener(this);
        ll_organizeFocuse.setOnClickListener(this);
        ll_organize.setOnClickListener(this);
        iv_origanizeHead.setOnClickListener(this);
    }

    //接收数据
    public void detailData(ArtWorkDetailBean resultsBean) {
        // Views must already be bound. getStatus and the other strings compared with equals are
        // dereferenced directly, so they must be non-null.
        detailBean = resultsBean;
        //上传方式 正品有证书显示
        if (detailBean.getUploadMethod() == 1) {
            iv_zn.setVisibility(View.VISIBLE);
            tv_zn.setVisibility(View.VISIBLE);
        } else {
            iv_zn.setVisibility(View.GONE);
            tv_zn.setVisibility(View.GONE);
        }
        if (detailBean.getStatus().equals("VIP")) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        isCollect = resultsBean.getIsCollect();
        tv_artName.setText(detailBean.getName());
        tv_artister.setText(detailBean.getNickName());
        // Joins creation time, material, topic and size with "/", for example
        // "2019/oil/landscape/60x80".
        tv_artContent.setText(detailBean.getCreateTime() + "/" + detailBean.getMaterial() + "/" + detailBean.getArtTopic() + "/" + detailBean.getArtSize());
        tv_introduce.setText("“ " + detailBean.getAuthorEssay() + " ”");
        // Concatenating with an empty string gives setText a string whatever the getter returns,
        // so a numeric count is shown as text.
        tv_attention.setText(detailBean.getAattention() + "");
        //赏析详情
        artdetailModels.clear(); //赏析详情集合
        if (!TextUtils.isEmpty(detailBean.getAppreciateUrlOne())) {  //赏析作品图片
            artdetailModels.add(new ArtdetailModel(detailBean.getAppreciateUrlOne(), detailBean.getAppreciateDetailOne()));
        }
        if (!TextUtils.isEmpty(detailBean.getAppreciateUrlTwo())) {  //赏析作品图片
            artdetailModels.add(new ArtdetailModel(detailBean.getAppreciateUrlTwo(), detailBean.getAppreciateDetailTwo()));
        }
        if (!TextUtils.isEmpty(detailBean.getAppreciateUrlThree())) {  //赏析作品图片
            artdetailModels.add(new ArtdetailModel(detailBean.getAppreciateUrlThree(), detailBean.getAppreciateDetailThree()));
        }

        //细节
        for (ArtdetailModel aItem : artdetailModels) {
            // Each entry is inflated by detailView and appended to ll_details in the order one,
            // two, three.
            ll_details.addView(detailView(aItem));
        }
        // With no entries, both the section header and the container are hidden.
        if (artdetailModels.size() <= 0) {
            ll_detail.setVisibility(View.GONE);
            ll_details.setVisibility(View.GONE);
        } else {
            ll_detail.setVisibility(View.VISIBLE);
            ll_details.setVisibility(View.VISIBLE);
        }
        // Order matters: getCollectData creates controller, which getHostData then uses.
        getCollectData();   //获取收藏数据
        getHostData();    //获取更多热板作品

        //声音
        if (TextUtils.isEmpty(detailBean.getAuthorVoice())) {
            ll_audio.setVisibility(View.GONE);
        } else {
            ll_audio.setVisibility(View.VISIBLE);
        }
        //机构头像
        if (!TextUtils.isEmpty(detailBean.getOrganizationHeadPortraitOne())) {
            // The organization head is loaded only when a URL is present; otherwise the view keeps
            // whatever image it had.
            GlideUtil.loadUriCircle(getActivity(), detailBean.getOrganizationHeadPortraitOne(), iv_origanizeHead);
        }
        // The organization block is driven by its name: an empty name hides the whole block.
        if (!TextUtils.isEmpty(detailBean.getOrganizationNameOne())) {
            ll_origanizefor.setVisibility(View.VISIBLE);
            tv_origanizeName.setText(detailBean.getOrganizationNameOne());
            tv_organizeAttention.setText("关注度 " + detailBean.getAttentionOne());
            tv_workArtCount.setText("藏品 " + detailBean.getArtWorkCountOne() + "签约艺术家 " + detailBean.getUserCountOne());
            // Only the exact followed marker string shows the filled heart; an empty value or any
            // other text shows the follow prompt.
            if (!TextUtils.isEmpty(detailBean.getUserIsAttentionOne())) {
                if (detailBean.getUserIsAttentionOne().equals("已关注")) {
                    iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_on_white); //heart
                    tv_origanizeFocuse.setText("已关注");
                } else {
                    iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_white); //heart
                    tv_origanizeFocuse.setText("关注");
                }

            } else {
                iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_white); //heart
                tv_origanizeFocuse.setText("关注");
            }

        } else {
            ll_origanizefor.setVisibility(View.GONE);

        }

    }

    //赏析详情
    private View detailView(final ArtdetailModel artdetailModel) {
        // Inflated with no parent, so detailData can add it to ll_details afterwards.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.detail_item, null);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        TextView tv_detail = view.findViewById(R.id.tv_detail);
        if (!TextUtils.isEmpty(artdetailModel.getImg()))
            Glide.with(getContext()).load(artdetailModel.getImg()).asBitmap().into(iv_img);
        tv_detail.setText(artdetailModel.getContent());
        // A tap opens the viewer with a one-item list holding just this entry's image.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<ArtdetailModel> models = new ArrayList<>();
                models.clear();
                models.add(artdetailModel);
                showPicture(models);
            }
        });
        return view;
    }

    //轮播作品生平大图
    private void showPicture(final List<ArtdetailModel> list) {
        // Opens a cancelable dialog filling the window, with a ViewPager of zoomable PhotoViews
        // over the given list and a counter text.
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.dialogs).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bigpicture_layout, null);
        // dialog全屏处理
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        final TextView tv_number = view.findViewById(R.id.tv_number);
        // The counter starts from the current pageCount field, not from the pager position.
        tv_number.setText(pageCount + "/" + list.size());
//        设置图片间隔
        int pageMargin = (int) (15 * getResources().getDisplayMetrics().density);
        viewPager.setPageMargin(pageMargin);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new PhotoView that Glide fills as a bitmap; destroyItem removes
                // it from the container again.
                PhotoView photoView = new PhotoView(getContext());
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(getContext()).load(list.get(position).getImg()).asBitmap().into(photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument is the leftmost visible page. It equals the index recorded at
                // drag start while moving toward the next page, giving 1; otherwise 2.
                if (mViewPagerIndex == i) {
                    Log.d("滑动方向", "正在向左滑动");
                    right = 1;
//                    向左滑动
                } else {
                    Log.d("滑动方向", "正在向右滑动");
                    right = 2;
//                    向右滑动
                }
            }

            @Override
            public void onPageSelected(int i) {
                // The counter steps by direction instead of reading the selected index. From 1/3,
                // a drag from index 0 scrolls with i 0, so right is 1 and selection shows 2/3.
                if (right == 1) {
                    pageCount += 1;
                } else {
                    pageCount -= 1;
                }
                tv_number.setText(pageCount + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                //开始拖拽时记录当前页
                if (i == 1) {
                    // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so the index is captured as each
                    // drag begins.
                    mViewPagerIndex = viewPager.getCurrentItem();
                }
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        // The view and a full-size layout are applied to the dialog's window after show(); -1 is
        // MATCH_PARENT for width and height.
        window.setContentView(view); // 设置显示的内容
        window.setLayout(-1, -1); // 宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        lp.alpha = 1.0f;
    }

    //获取收藏数据
    private void getCollectData() {
        // Lazily created and kept, so later calls and getHostData share one controller.
        if (controller == null) {
            controller = new WorkDetailController();
        }
        // The result updates the collect count, the collect icon and the liker avatars for the
        // work id sent as a string.
        controller.GetCollectArtist(new BaseController.UpdateViewCommonCallback<HeadResult>() {
            @Override
            public void onSuccess(HeadResult result) {
                super.onSuccess(result);
                headResult = result;
                tv_attention.setText(headResult.getAttention());
                // Only the collected marker string shows the liked icon; empty or other values
                // show the off icon.
                if (TextUtils.isEmpty(headResult.getIsCollect())) {
                    iv_collect.setImageResource(R.mipmap.img_collect_off_white);
                } else {
                    if (headResult.getIsCollect().equals("已收藏")) {
                        iv_collect.setImageResource(R.mipmap.icon_zan);
                    } else {
                        iv_collect.setImageResource(R.mipmap.img_collect_off_white);
                    }
                }
                approveList.clear();
                // The avatar row and its link to the full list are shown only when at least one
                // avatar comes back.
                if (headResult.getHeadPortraitResponseList().size() > 0) {
                    approveList.addAll(headResult.getHeadPortraitResponseList());
                    daview.setVisibility(View.VISIBLE);
                    ll_zanlist.setVisibility(View.VISIBLE);
                    daview.initDatas(approveList);
                    // The avatar view is given its data first and then a maximum count of 9.
                    daview.setMaxCount(9);
                } else {
                    ll_zanlist.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(IException errMsg) {
                super.onError(errMsg);
                Toast.makeText(getContext(), errMsg.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, String.valueOf(detailBean.getId()));
    }

    //获取更多热板数据
    private void getHostData() {
        // Request body: pageNum from CurrentPage, pageSize 13, uid as an empty string when nobody
        // is logged in, the work's title, an empty type and the work id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", CurrentPage);
            jsonObject.put("pageSize", pagesize);
            if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                jsonObject.put("uid", "");
            } else {
                jsonObject.put("uid", UserUtils.getUserId(getContext()));
            }
            jsonObject.put("title", detailBean.getTitle());
            jsonObject.put("type", "");
            jsonObject.put("artWorkId", detailBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        controller.GetHotWorksData(new BaseController.UpdateViewCommonCallback<HotPageBean>() {
            @Override
            public void onSuccess(HotPageBean result) {
                super.onSuccess(result);
                // Both loading indicators are ended on success and on error, so the list never
                // stays stuck in a loading state.
                mLRecyclerView.loadMoreComplete();
                mLRecyclerView.refreshComplete();
                // Page 1 replaces the list and later pages append: two pages of 13 items give 26
                // entries.
                if (result.getPageNum() == 1) {
                    list.clear();
                }
                // totalPage feeds the bound check in loadMore.
                totalPage = result.getPages();
                list.addAll(result.getList());
                adapter.notifyDataSetChanged();
                // The listener is set again on every response. A tap opens the tapped work's
                // detail and finishes the current activity, so detail screens replace each other
                // instead of stacking.
                adapter.setOnItemClickListener(new OriginalWorkAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(getContext(), ArtworksDetailActivity.class);
                        intent.putExtra("workId", String.valueOf(list.get(position).getId()));
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
            }

            @Override
            public void onError(IException errMsg) {
                super.onError(errMsg);
                mLRecyclerView.loadMoreComplete();
                mLRecyclerView.refreshComplete();
                Toast.makeText(getContext(), errMsg.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, jsonObject);
    }

    private void initMediaPlayer() {
        try {
            // reset returns the player to its idle state, which lets setDataSource be called again
            // on each replay.
            mediaPlayer.reset();
            // Same path the play click saves the download to, built from the current voiceName.
            mediaPlayer.setDataSource(Environment.getExternalStorageDirectory() + "/voice/" + voiceName);
            mediaPlayer.prepare();  // 准备播放音乐
        } catch (Exception e) {
            // Failures are only printed; duration and position are still read and shown
            // afterwards.
            e.printStackTrace();
        }
        // Both times are converted from milliseconds to whole seconds before formatting, so 125900
        // ms shows as 125 s.
        int totalTime = mediaPlayer.getDuration();//歌曲总长度，单位毫秒
        int msec = totalTime / 1000;//总秒数
        int currentTime = mediaPlayer.getCurrentPosition();//歌曲当前位置，单位毫秒
        int msecc = currentTime / 1000;
        tv_current.setText(MyUtils.calculateTime(msecc));
        String totaltime = MyUtils.calculateTime(msec);
        tv_all.setText(totaltime);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collect: //收藏的接口
                // Collecting needs a logged-in user: an empty user id shows a toast and returns
                // before any request.
                if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (controller == null) {
                    controller = new WorkDetailController();
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid", UserUtils.getUserId(getContext()));
                    jsonObject.put("id", detailBean.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The server toggles the collect state and reports the new one, which picks the
                // toast and icon. getCollectData then refreshes the count and avatars.
                controller.AddCollectData(new BaseController.UpdateViewCommonCallback<CollecsBean>() {
                    @Override
                    public void onSuccess(CollecsBean result) {
                        super.onSuccess(result);
                        // Stored so onBackPressed can return the latest state to the caller.
                        isCollect = result.getIsCollect();
                        if (result.getIsCollect().equals("已收藏")) {
                            Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                            iv_collect.setImageResource(R.mipmap.icon_zan);
                        } else {
                            Toast.makeText(getContext(), "取消收藏", Toast.LENGTH_SHORT).show();
                            iv_collect.setImageResource(R.mipmap.img_collect_off_white);
                        }
                        tv_attention.setText(result.getAttention());
                        getCollectData();
                    }

                    @Override
                    public void onError(IException errMsg) {
                        super.onError(errMsg);
                        Toast.makeText(getContext(), errMsg.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, jsonObject);
                break;
            case R.id.ll_zanlist: //更多点赞列表
                // The like list screen receives the work id as a string extra.
                startActivity(new Intent(getContext(), LikelistActivity.class).putExtra("workId", String.valueOf(detailBean.getId())));
                break;
            case R.id.ll_organize: //进入相关机构
            // Both the row and the organization head open the same organization home screen.
            case R.id.iv_origanizeHead: //进入相关机构
                startActivity(new Intent(getContext(), OriganizeHomeActivity.class).putExtra("organizeId", String.valueOf(detailBean.getOrganizationIdOne())));
                break;
            case R.id.ll_organizeFocuse: //关注机构
                // Following needs a logged-in user, like collecting.
                if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (detailController == null) {
                    detailController = new FindDataController();
                }
                detailController.OriganizeAttention(new BaseController.UpdateViewCommonCallback<OriganizeAttentionBean>() {
                    @Override
                    public void onSuccess(OriganizeAttentionBean result) {
                        super.onSuccess(result);
                        // Only the two known status strings change the icon and text; any other
                        // status leaves them as they were. The follow count is updated either way.
                        if (result != null) {
                            if (result.getStatus().equals("已关注")) { //已关注
                                iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_on_white); //热心关注
                                tv_origanizeFocuse.setText("已关注");
                            } else if (result.getStatus().equals("未关注")) {
                                iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_white); //爱心关注
                                tv_origanizeFocuse.setText("关注");
                            }
                            tv_organizeAttention.setText("关注度 " + result.getUserAttention());
                        }
                    }

                    @Override
                    public void onError(IException errMsg) {
                        super.onError(errMsg);
                    }
                }, String.valueOf(detailBean.getOrganizationIdOne()));
                break;
            case R.id.main_ib: //语音
                // Each tap downloads the voice again to a yyyyMMddHHmmss-named file, so two taps
                // in the same second reuse one name.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                Date data = new Date(System.currentTimeMillis());
                voiceName = dateFormat.format(data);
                String voiceUrl = Environment.getExternalStorageDirectory() + "/voice/" + voiceName;
                RequestParams params = new RequestParams(detailBean.getAuthorVoice());
                //设置下载文件路径和文件名称
                params.setSaveFilePath(voiceUrl);
                x.http().get(params, new Callback.CommonCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        // After the download the tap toggles: if not playing, it prepares from the
                        // file, starts, sets the seek bar max to the duration in ms and starts the
                        // timer; if playing, it pauses.
                        if (!mediaPlayer.isPlaying()) {
                            initMediaPlayer();
                            main_ib.setImageResource(R.mipmap.icon_sound_close);
                            mediaPlayer.start();
                            int totaltime = mediaPlayer.getDuration();
                            main_sb.setMax(totaltime);
                            // Any earlier timer is cancelled so only one task updates the seek
                            // bar.
                            if (timer != null)
                                timer.cancel();
                            timer = new Timer();
                            // The task runs on the Timer's own thread every 50 ms from a delay of
                            // 0 and skips updates while the user is dragging.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (!isSeekbarChaning && mediaPlayer != null)
                                        main_sb.setProgress(mediaPlayer.getCurrentPosition());  //进度条
                                }
                            }, 0, 50);
                        } else {
                            mediaPlayer.pause(); //暂停播放
                            main_ib.setImageResource(R.mipmap.icon_sound_open);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(getContext(), "失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
                break;
            case R.id.ll_download: //下载
                // The progress dialog is dismissed on both success and error.
                showProgressDialog("");
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = new Date(System.currentTimeMillis());
                String title = format.format(date);
                // Saved under /imgpic/ with a timestamp name and a .jpg extension.
                String target = Environment.getExternalStorageDirectory() + "/imgpic/" + title + ".jpg";
                RequestParams params1 = new RequestParams(detailBean.getAppreciateArtUrl());
                //设置下载文件路径和文件名称
                params1.setSaveFilePath(target);
                x.http().get(params1, new Callback.CommonCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        dismissProgressDialog();
                        if (result != null) {
                            Toast.makeText(getContext(), "下载成功", Toast.LENGTH_SHORT).show();
                            //通知相册更新
                            Uri localUri = Uri.fromFile(result);
                            // The media scanner broadcast makes the gallery index the new file.
                            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                            getActivity().sendBroadcast(localIntent);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        dismissProgressDialog();
                        Toast.makeText(getContext(), "失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
                break;
        }
    }

    /**
     * Code 1 matches the storage request in onActivityCreated. An empty result or a denial shows a
     * toast and finishes the host activity.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        //grantResults.length可以用来判断用户之前是否勾选过选择框提示了
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {//当拒绝权限的时候使用 Toast 来提示用户　参数１　CONOTEXT  参数２　要显示的内容
                Toast.makeText(getContext(), "拒绝权限将无法使用程序", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so its task stops reading the player before release. The
        // player is nulled after release so later checks see it is gone.
        super.onDestroy();
        if (timer != null)
            timer.cancel();
        //特殊的界面销毁时的处理,一般放在onDestroy
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops playback and releases the player, deletes the last voice file, then finishes the
     * activity with result code -1, which is Activity.RESULT_OK. Returns true.
     */
    public boolean onBackPressed() {
        //特殊的界面销毁时的处理,一般放在onDestroy
        if (timer != null)
            timer.cancel();
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FileUtils.DeleteFile(new File(Environment.getExternalStorageDirectory() + "/voice/" + voiceName));
        Intent intent = new Intent();
        // The caller receives the shown collect count, the work id and the last collect state.
        intent.putExtra("collectCount", tv_attention.getText().toString().trim());
        intent.putExtra("workId", detailBean.getId());
        intent.putExtra("collectStatus", isCollect);
        getActivity().setResult(-1, intent);
        getActivity().finish();
        return true;
    }

    @Override
    public void onRefresh() {  //刷新数据
        // Starts over at page 1, whose result clears and refills the list.
        CurrentPage = 1;
        getHostData();
    }

    @Override
    public void onLoadMore() { //下滑加载数据
        // The page number is advanced in loadMore, which then requests the next page.
        loadMore();
    }

    /**
     * Advances while CurrentPage is within 1..totalPage - 1, otherwise marks the end with -1 and
     * turns off pull-up loading. With totalPage 3, page 2 advances to 3 and is requested; the next
     * call sees 3 and sets -1.
     */
    public void loadMore() {
        // totalPage is 0 until the first page arrives, so a load-more before then goes straight to
        // the end branch. The -1 sentinel blocks further loads until onRefresh resets the page to
        // 1.
        if (CurrentPage < totalPage && CurrentPage > 0) {
            CurrentPage++;
            mLRecyclerView.setLoadingMoreEnabled(true);//是否可以上拉加载
            getHostData();
        } else {
            CurrentPage = -1;
            mLRecyclerView.setLoadingMoreEnabled(false);//是否可以上拉加载
        }
    }
}
