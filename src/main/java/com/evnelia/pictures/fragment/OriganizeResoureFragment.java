/*
 * Shows an organization's resources inside one XRecyclerView: a header holding an event banner and
 * a horizontally scrolling artist strip, followed by a vertically paged list of works. Nothing is
 * built until the host calls getActivityData with the organization info and id. That call inflates
 * the header, starts the banner, and fires the first artist and work requests through one lazily
 * created FindDataController. Artist pages advance when the user pulls the strip to the left, and
 * work pages when the list reaches its end; each has its own page counter, which becomes -1 once
 * paging is over. Clicks on banners, artists, works and the more-events link open other
 * activities, passing ids or a URL as extras.
 */
package com.evnelia.pictures.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.PicassoBannerLoader;
import com.evnelia.pictures.Utils.PulToLeftViewGroupl;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.activity.ActiviteWebActivity;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.FamousDetailActivity;
import com.evnelia.pictures.activity.OriganizeActiviteActivity;
import com.evnelia.pictures.adapter.ArterlistAdapter;
import com.evnelia.pictures.adapter.OriganizeWorkAdapter;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.ActivityItemBean;
import com.evnelia.pictures.bean.ArtlistBean;
import com.evnelia.pictures.bean.OrganizeInforBean;
import com.evnelia.pictures.bean.OriganizeArtistPageBean;
import com.evnelia.pictures.bean.OriganizeWorkPageBean;
import com.evnelia.pictures.bean.OriganizeWorklistBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class OriganizeResoureFragment extends BaseFragment implements XRecyclerView.LoadingListener{
        
        /**
         * Filled by the generated view binding. The other view fields are looked up from the
         * header in recyclerviewWorkData, so they stay null until getActivityData runs.
         */
        @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
        TextView tv_activityName;
        TextView tv_activityDate;
        PulToLeftViewGroupl pull_group;
        LinearLayout ll_artlist;
        RecyclerView rv_data;
        LinearLayout ll_activty;
        LinearLayout ll_organize;
        /**
         * Created on first use by getWorkData or getArtistData and then shared by both.
         */
        FindDataController controller;
        OrganizeInforBean organizeInforBean;
        Banner activity_banner;
        TextView tv_moreactivity;
        ArterlistAdapter arterlistAdapter;
        OriganizeWorkAdapter origanizeWorkAdapter;
        @BindView(R.id.ll_empty)
        LinearLayout ll_empty;
        private List<ArtlistBean> artlist = new ArrayList<>();
        /**
         * Next artist page to request; it is set to -1 once a response shows paging has gone past
         * the reported size, which stops the pull-to-left loader.
         */
        private int artPageNum = 1;
        private int artPageSize = 10;
        private String organizeId;
        private List<OriganizeWorklistBean> origanizeWorklistBeans = new ArrayList<>();
    /**
     * Current work page. loadMore moves it up, onRefresh sets it back to 1, and it becomes -1 once
     * paging ends.
     */
    private  int workPageNum = 1;
    private  int workPageSize = 10;
    /**
     * Page bound taken from result.getSize() of the latest work response and checked by loadMore.
     */
    private int totalPage;
    /**
     * Copy of the organization's activity list, which the banner displays and banner clicks index
     * into.
     */
    List<ActivityItemBean> banners = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView(View contentView) {
    }

    /**
     * Builds the whole screen from organizeInforBean, so that field must be set and its activity
     * list must be non-null before this runs. The header is created first and the artist strip is
     * wired inside it; only then is the works adapter attached and its first page requested.
     */
    private void recyclerviewWorkData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is turned off, while this fragment still receives load-more callbacks as
        // the LoadingListener.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setNestedScrollingEnabled(false);
     
        // Inflated against the activity content view only for layout parameters; attachToRoot is
        // false because addHeaderView adds the header to the list.
        View headView= LayoutInflater.from(getContext()).inflate(R.layout.origanize_resoure_layout,(ViewGroup) getActivity().findViewById(android.R.id.content), false);
        tv_activityName = headView.findViewById(R.id.tv_activityName);
        tv_activityDate = headView.findViewById(R.id.tv_activityDate);
        pull_group = headView.findViewById(R.id.pull_group);
        ll_artlist = headView.findViewById(R.id.ll_artlist);
        ll_activty = headView.findViewById(R.id.ll_activty);
        ll_organize = headView.findViewById(R.id.ll_organize);
        activity_banner = headView.findViewById(R.id.activity_banner);
        tv_moreactivity = headView.findViewById(R.id.tv_moreactivity);
        rv_data = headView.findViewById(R.id.rv_data);
        mRecyclerView.addHeaderView(headView);
        // With no events, the whole event block is hidden and the banner is never configured or
        // started.
        if (organizeInforBean.getActivityInfoResponseList().size() <= 0) {
            ll_activty.setVisibility(View.GONE);
        } else {
            ll_activty.setVisibility(View.VISIBLE);
            // Cleared before refilling, so banner entries are not added twice.
            banners.clear();
            banners.addAll(organizeInforBean.getActivityInfoResponseList());
            //设置图片加载器，图片加载器在下方
            activity_banner.setImageLoader(new PicassoBannerLoader());
            //设置图片网址或地址的集合
            activity_banner.setImages(banners);
            //设置轮播的动画效果,内含多种特效，可点入方法内查找后内逐一体验
            activity_banner.setBannerAnimation(Transformer.ZoomOutSlide);
            //设置轮播间隔时间
            activity_banner.setDelayTime(10000);
            //设置指示器的位置，小点点，左中右。
            activity_banner.setIndicatorGravity(7);
            activity_banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The position indexes banners, the same entries passed to setImages, and that
                    // entry's acUrl goes to the web activity as activityUrl.
                    startActivity(new Intent(getContext(), ActiviteWebActivity.class).putExtra("activityUrl",banners.get(position).getAcUrl()));
                }
            });
            activity_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                 
                }
                
                @Override
                public void onPageSelected(int i) {
                    // Keeps the caption under the banner in step with the page shown. Index i
                    // reads the organization's list directly, which matches banners because
                    // banners was copied from it. A start of "A" and an end of "B" display as
                    // "A~B".
                    tv_activityName.setText(organizeInforBean.getActivityInfoResponseList().get(i).getActivityName());
                    tv_activityDate.setText(organizeInforBean.getActivityInfoResponseList().get(i).getActivityStartTime() + "~" + organizeInforBean.getActivityInfoResponseList().get(i).getActivityEndTime());
                }
                
                @Override
                public void onPageScrollStateChanged(int i) {
                
                }
            });
            //banner设置方法全部调用完毕时最后调用
            activity_banner.start();
        }
        // The artist strip lives in the header, so it is wired only after the header views have
        // been found.
        recyclerviewData();
        origanizeWorkAdapter = new OriganizeWorkAdapter(getContext(),origanizeWorklistBeans);
        mRecyclerView.setAdapter(origanizeWorkAdapter);
        // The first work request goes out with workPageNum still 1, so its result replaces the
        // list.
        getWorkData();
        origanizeWorkAdapter.setOnItemOnClickListener(new OriganizeWorkAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                // Routes by getNewType: null or empty opens ArtworksDetailActivity, exactly "世界名画"
                // opens FamousDetailActivity, and any other value opens ArtworksDetailActivity.
                // Each passes the item id as workId.
                if (TextUtils.isEmpty(origanizeWorklistBeans.get(position).getNewType())){
                    startActivity(new Intent(getContext(), ArtworksDetailActivity.class).putExtra("workId",origanizeWorklistBeans.get(position).getId()));
                }else if (origanizeWorklistBeans.get(position).getNewType().equals("世界名画")){
                    startActivity(new Intent(getContext(), FamousDetailActivity.class).putExtra("workId",origanizeWorklistBeans.get(position).getId()));
                }else{
                    startActivity(new Intent(getContext(), ArtworksDetailActivity.class).putExtra("workId",origanizeWorklistBeans.get(position).getId()));

                }
            }
        });
        tv_moreactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id stored by getActivityData under the key origanizeId.
                startActivity(new Intent(getContext(),OriganizeActiviteActivity.class).putExtra("origanizeId",organizeId));
            }
        });
        
    }
    /**
     * Sets up the horizontal artist strip in the header, requests its first page, and makes a pull
     * to the left load the next page.
     */
    private void recyclerviewData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_data.addItemDecoration(new SpacesItemDecoration(10));
        rv_data.setLayoutManager(linearLayoutManager);
        arterlistAdapter = new ArterlistAdapter(getContext(),artlist);
        rv_data.setAdapter(arterlistAdapter);
        arterlistAdapter.setOnItemOnClickListener(new ArterlistAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(getContext(), ArtistHomeActivity.class).putExtra("uid",artlist.get(position).getId()));

            }
        });
        getArtistData();
        pull_group.setOnPullToLeftListener(new PulToLeftViewGroupl.OnPullToLeftListener() {
            @Override
            public void onStartToUpload() { }
            
            @Override
            public void onReleaseFingerToUpload() {
                // A positive artPageNum means more pages may follow. At -1 the last response was
                // past the end, so the pull is closed without a request.
                if (artPageNum > 0) {
                    getArtistData();
                } else {
                    pull_group.completeToUpload();
                }
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_origanize_resoure;
    }

    /**
     * Entry point from the host. It stores the info and the id, which every later request reuses,
     * and then builds the screen.
     */
    public  void getActivityData(OrganizeInforBean organizeInforBean,String origanizeId){
        this.organizeInforBean = organizeInforBean;
        this.organizeId = origanizeId;
        recyclerviewWorkData();
    }
    /**
     * Requests page workPageNum, of size workPageSize, for organizeId. Whether the result replaces
     * or extends the list depends on workPageNum when the reply arrives.
     */
    private   void getWorkData(){
        if (controller == null) {
            controller = new FindDataController();
        }
        controller.GetWorkInfor(new BaseController.UpdateViewCommonCallback<OriganizeWorkPageBean>(){
            @Override
            public void onSuccess(OriganizeWorkPageBean result) {
                super.onSuccess(result);
                try{
                    // Both loading indicators are ended first so the list can fire the next
                    // load-more.
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                    totalPage = result.getSize();
                    // Page 1 replaces the list, as after onRefresh; later pages append.
                    if (workPageNum == 1){
                        origanizeWorklistBeans.clear();
                    }
                    origanizeWorklistBeans.addAll(result.getList());
                    origanizeWorkAdapter.notifyDataSetChanged();
                    
                }catch (Exception e){
                    
                }
            }
    
            @Override
            public void onError(IException e) {
                super.onError(e);
                // Indicators are reset on failure as well as on success, so the list can request
                // again.
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
    
            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, so a failed first load also shows the empty view. The
                // list itself stays, as its header holds the events and artists.
                if (origanizeWorklistBeans.size() > 0) {
                    ll_organize.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                } else {
                    ll_organize.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        },workPageNum,workPageSize,organizeId);
    }
    /**
     * Requests page artPageNum, of size artPageSize. The counter is read when the request is built
     * and changes only in onSuccess.
     */
    private   void getArtistData(){
        if (controller == null) {
            controller = new FindDataController();
        }
        controller.GetArtistInfor(new BaseController.UpdateViewCommonCallback<OriganizeArtistPageBean>(){
            @Override
            public void onSuccess(OriganizeArtistPageBean result) {
                super.onSuccess(result);
                try{
                    if (artPageNum == 1){
                        artlist.clear();
                    }
                    // Trace with getSize() of 2: page 1 moves the counter to 2 and page 2 moves it
                    // to 3. The reply to page 3 fails 3 <= 2, so its list is not added, the
                    // counter goes to -1 and the pull view is closed.
                    if (artPageNum <=result.getSize()){
                        artPageNum++;
                        artlist.addAll(result.getList());
                        arterlistAdapter.notifyDataSetChanged();
                    }else{
                        artPageNum = -1;
                        pull_group.completeToUpload();
                    }
                }catch (Exception e){
                    // Exceptions while applying the page are only logged, and onFinished still
                    // sets the section's visibility.
                    Log.i("异常",e.toString());
                }

            }
    
            @Override
            public void onError(IException e) {
                super.onError(e);
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

            }
    
            @Override
            public void onFinished() {
                super.onFinished();
                // The artist section shows only while at least one artist is loaded, and this
                // check also runs after a failed request.
                if (artlist.size()>0){
                    ll_artlist.setVisibility(View.VISIBLE);
                }else{
                    ll_artlist.setVisibility(View.GONE);
                }
            }
        },organizeId,artPageNum,artPageSize);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next successful reply clear the list before adding to it.
        workPageNum = 1;
        getWorkData();
    }

    /**
     * Delegates to loadMore, which advances workPageNum before requesting.
     */
    @Override
    public void onLoadMore() {
        loadMore();
    }
    public void loadMore() {
        // Trace with totalPage 3: counters 1, 2 and 3 each pass the check and request pages 2, 3
        // and 4. At 4 the check fails, the counter goes to -1 and load-more is turned off. From
        // then on -1 also fails the check until onRefresh resets it.
        if (workPageNum <= totalPage && workPageNum > 0) {
            workPageNum++;
            mRecyclerView.setLoadingMoreEnabled(true);
            getWorkData();
        } else {
            workPageNum = -1;
            mRecyclerView.setLoadingMoreEnabled(false);
        }
    }
}
