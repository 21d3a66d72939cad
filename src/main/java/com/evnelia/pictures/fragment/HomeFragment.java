/*
 * Builds the app's home screen: a banner carousel, an unread-message badge and five content
 * sections (paged works, youth works and world paintings grids, a horizontal artist strip and a
 * course list), each shown from a list field handed to its adapter when the adapter is built.
 * initView wires listeners and adapters first, then starts six independent requests whose
 * callbacks replace list contents and notify the matching adapter. The three "change batch"
 * buttons raise a page counter before re-requesting, and the success callbacks wrap that counter
 * back to 1 at the last page. Pull-to-refresh, and showing the fragment again, reset the counters
 * and reload everything except the banner.
 */
package com.evnelia.pictures.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyGridView;
import com.evnelia.pictures.Utils.MyListView;
import com.evnelia.pictures.Utils.ObservableScrollView;
import com.evnelia.pictures.Utils.PicassoImageLoader;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.activity.ActiviteWebActivity;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.CourseDetailActivity;
import com.evnelia.pictures.activity.FamousDetailActivity;
import com.evnelia.pictures.activity.HomeActivity;
import com.evnelia.pictures.activity.MessageIndexActivity;
import com.evnelia.pictures.activity.ScanPictureActivity;
import com.evnelia.pictures.activity.Youth100DetailActivityV2;
import com.evnelia.pictures.adapter.ArterlistAdapter;
import com.evnelia.pictures.adapter.ClasslistAdapter;
import com.evnelia.pictures.adapter.WritingAdapter;
import com.evnelia.pictures.adapter.YouthHomeAdapter;
import com.evnelia.pictures.api.apicontroller.HomeDataController;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.api.httpapi.ArtisticProductListBean;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.ArterHomeBean;
import com.evnelia.pictures.bean.ArtlistBean;
import com.evnelia.pictures.bean.CourseListBean;
import com.evnelia.pictures.bean.HomeArtistBean;
import com.evnelia.pictures.bean.HomeWorkDataPageBean;
import com.evnelia.pictures.bean.MessageNumberBean;
import com.evnelia.pictures.bean.WelcomBannerBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

/**
 * Serves as its own click listener for the header icons and section buttons, and as the refresh
 * listener for main_refresh, so onClick and onRefresh are the entry points for user-driven
 * reloads.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    /**
     * Created in initView and installed through setHeader rather than bound from the layout.
     */
    MyRefreshLottieHeader mRefreshLottieHeader;
    @BindView(R.id.iv_ai)
    TextView iv_ai;//点图搜
    @BindView(R.id.iv_message)
    TextView iv_message;//消息中心

    @BindView(R.id.banner)
    Banner banner;
    /**
     * Pointed at the banner response's list on success; the banner click listener reads this field
     * at click time, so a tap indexes into the latest list.
     */
    List<WelcomBannerBean.BannerUrlsModel> banners = new ArrayList<>();
    FragmentManager fm;
    /**
     * Request code used when opening a course; onActivityResult matches it to update that course's
     * study count.
     */
    public static final int UPDATE_CODE = 222;
    FragmentTransaction ft;
    HomeDataController controller;
    MineController mineController;
    @BindView(R.id.scroll_view)
    ObservableScrollView scroll_view;
    @BindView(R.id.tv_msg_status)
    TextView tv_msg_status;
    /**
     * Background the layout gives the badge, saved in initView so that counts of 1 to 9 can switch
     * back to it after a larger count set the hm_icon background.
     */
    private Drawable msgStatusBackground;
    //网格控件
    @BindView(R.id.grid_data)
    MyGridView grid_data;
    WritingAdapter adapter;
    List<ArterHomeBean.ArtInforModel> artInforModels = new ArrayList<>();
    //青少年100
    @BindView(R.id.grid_data_youth)
    MyGridView grid_data_youth;
    YouthHomeAdapter youthHomeAdapter;
    List<ArtisticProductListBean.ArtisticProductBean> youthList = new ArrayList<>();
    /**
     * Page of the works grid; starts at 1, is raised by tv_change, and is reset to 1 by refresh,
     * by showing the fragment again and by the wrap rule in getData.
     */
    private int pageNum = 1;
    /**
     * Page of the youth grid, raised by tv_change_youth and reset to 1 by onRefresh and the wrap
     * rule in getYouthData.
     */
    private int youthPageNum = 1;
    /**
     * Page size shared by the works and youth requests, so each batch asks for four items.
     */
    private int pageSize = 4;
    //世界名画
    @BindView(R.id.grid_world)
    MyGridView grid_world;
    WritingAdapter famousAdapter;
    List<ArterHomeBean.ArtInforModel> famouslist = new ArrayList<>();
    /**
     * Page of the world paintings grid, raised by tv_worldChange and reset by refresh, by showing
     * the fragment again and by the wrap rule in getFamousData.
     */
    private int famousPageNum = 1;
    private int famousPageSize = 4;
    //名师画室
    @BindView(R.id.rv_data)
    RecyclerView rv_data;
    ArterlistAdapter arterlistAdapter;
    //更多名师画作
    @BindView(R.id.tv_moreArtist)
    TextView tv_moreArtist;
    //精品课程
    @BindView(R.id.lv_data)
    MyListView lv_data;
    ClasslistAdapter classlistAdapter;
    @BindView(R.id.tv_moreCourse)
    TextView tv_morecourse;

    @BindView(R.id.tv_more_youth)
    TextView tv_more_youth;

    @BindView(R.id.tv_moreArter)
    TextView tv_moreArter;
    @BindView(R.id.tv_moreWorldArtist)
    TextView tv_moreWorldArtist;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_change_youth)
    TextView tv_change_youth;
    @BindView(R.id.tv_worldChange)
    TextView tv_worldChange;

    /**
     * Both this list and artlist are cleared and refilled together from the single getAuthor
     * response.
     */
    private List<CourseListBean> classlist = new ArrayList<>();//精品课
    private List<ArtlistBean> artlist = new ArrayList<>();//名师画室
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = getFragmentManager();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scrolls back to the top once the host activity exists, so the page opens at the banner.
        scroll_view.smoothScrollTo(0, 0);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        // Captured before getMessageStatus runs, so the saved drawable is the layout's own and not
        // one set by a badge update.
        msgStatusBackground = tv_msg_status.getBackground();
        iv_message.setOnClickListener(this);
        iv_ai.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        tv_change_youth.setOnClickListener(this);
        tv_moreArtist.setOnClickListener(this);
        tv_more_youth.setOnClickListener(this);
        tv_moreArter.setOnClickListener(this);
        tv_moreWorldArtist.setOnClickListener(this);
        tv_morecourse.setOnClickListener(this);
        tv_worldChange.setOnClickListener(this);
        // The Lottie header replaces the layout's refresh header before the refresh listener is
        // attached.
        mRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        setHeader(mRefreshLottieHeader);
        main_refresh.setOnRefreshListener(this);
        //绘画作品
        adapter = new WritingAdapter(getContext(), artInforModels);
        grid_data.setAdapter(adapter);
        grid_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), ArtworksDetailActivity.class);
                // Position i indexes the same list the adapter was given, so the id belongs to the
                // tapped cell.
                intent.putExtra("workId", artInforModels.get(i).getId());
                startActivity(intent);
            }
        });
        //青少年100
        youthHomeAdapter = new YouthHomeAdapter(getContext(), youthList);
        grid_data_youth.setAdapter(youthHomeAdapter);
        grid_data_youth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), Youth100DetailActivityV2.class);
                // Youth items carry their id as getArtisticProductId, unlike the other two grids
                // which use getId.
                intent.putExtra("workId", youthList.get(i).getArtisticProductId());
                startActivity(intent);
            }
        });
        //世界名画
        famousAdapter = new WritingAdapter(getContext(), famouslist);
        grid_world.setAdapter(famousAdapter);
        grid_world.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), FamousDetailActivity.class);
                intent.putExtra("workId", famouslist.get(i).getId());
                startActivity(intent);
            }
        });
        //名师画室
        //精品课程列表
        recyclerviewData();
//        scrollview滚动监听
        scroll_view.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {

            }
        });
        // The six loads run concurrently. The progress dialog opened by getMessageStatus and
        // initBanners is closed only in the getMessageStatus callbacks and in both getAuthor
        // callbacks.
        getMessageStatus();
        initBanners();
        getData();
        getYouthData();
        getFamousData();
        getAuthor();
    }

    private void initBanners() {
        if (controller == null) {
            controller = new HomeDataController();
        }
        // The dialog opened here is not dismissed in this method; closing it depends on the
        // getMessageStatus or getAuthor callbacks.
        showProgressDialog("加载中");
        controller.GetWelcomeBannerData(new BaseController.UpdateViewCommonCallback<WelcomBannerBean>() {
            @Override
            public void onSuccess(WelcomBannerBean data) {
                super.onSuccess(data);
                if (data != null) {
                    // The old list is emptied and then the field is repointed at the response's
                    // list rather than filled, which is why the click listener reads the field and
                    // not a captured copy.
                    banners.clear();
                    banners = data.getBannerUrls();
                    //设置图片加载器
                    banner.setImageLoader(new PicassoImageLoader());
                    //设置图片集合
                    banner.setImages(banners);
                    //设置banner点击事件
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // This local named banner shadows the Banner field inside the
                            // listener; it holds the tapped model, whose jump URL is passed as
                            // activityUrl.
                            WelcomBannerBean.BannerUrlsModel banner = banners.get(position);
                            Intent intent = new Intent();
                            intent.setClass(getContext(), ActiviteWebActivity.class);
                            intent.putExtra("activityUrl", banner.getJumpUrl());
                            startActivity(intent);
                        }
                    });
                    //banner设置方法全部调用完毕时最后调用
                    banner.setBannerAnimation(Transformer.ZoomOutSlide);
                    // Auto-advance interval of 5000 ms, so each slide stays five seconds.
                    banner.setDelayTime(5000);
                    banner.start();
                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
            }
        });
    }

    private void getMessageStatus() {
        if (mineController == null) {
            mineController = new MineController();
        }
        // The empty-text dialog is dismissed in both callbacks below, on success or error.
        showProgressDialog("");
        mineController.GetMessageNumber(new BaseController.UpdateViewCommonCallback<MessageNumberBean>() {
            @Override
            public void onSuccess(MessageNumberBean data) {
                super.onSuccess(data);
                dismissProgressDialog();
                if (data != null) {
                    // When all six counters are zero the badge becomes INVISIBLE, which keeps its
                    // layout space.
                    if (data.getInteractionCount() == 0 &&
                            data.getFollowCount() == 0 &&
                            data.getConsumptionCount() == 0 &&
                            data.getSysteamCount() == 0 &&
                            data.getHotCount() == 0 &&
                            data.getActivityCount() == 0) {
                        tv_msg_status.setVisibility(View.INVISIBLE);
                    } else {
                        tv_msg_status.setVisibility(View.VISIBLE);
                        // The sum of the six counters picks text and background: above 99 shows
                        // "99+" on hm_icon, 10 to 99 shows the number on hm_icon, and 1 to 9 shows
                        // the number on the saved original background. Example: counts 5, 3, 0, 0,
                        // 2, 0 sum to 10, giving "10" on hm_icon.
                        if (data.getInteractionCount() +
                                data.getFollowCount() +
                                data.getConsumptionCount() +
                                data.getSysteamCount() +
                                data.getHotCount() +
                                data.getActivityCount() > 99) {
                            tv_msg_status.setText("99+");
                            tv_msg_status.setBackground(getResources().getDrawable(R.mipmap.hm_icon));
                        } else {
                            if (data.getInteractionCount() +
                                    data.getFollowCount() +
                                    data.getConsumptionCount() +
                                    data.getSysteamCount() +
                                    data.getHotCount() +
                                    data.getActivityCount() > 9) {
                                tv_msg_status.setBackground(getResources().getDrawable(R.mipmap.hm_icon));
                            } else {
                                tv_msg_status.setBackground(msgStatusBackground);
                            }
                            tv_msg_status.setText(String.valueOf(data.getInteractionCount() +
                                    data.getFollowCount() +
                                    data.getConsumptionCount() +
                                    data.getSysteamCount() +
                                    data.getHotCount() +
                                    data.getActivityCount()));
                        }
                    }
                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                dismissProgressDialog();
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Requests page pageNum with pageSize items for the works grid; a response replaces the grid
     * contents instead of appending.
     */
    private void getData() {
        if (controller == null) {
            controller = new HomeDataController();
        }

        controller.getHomeWorkData(new BaseController.UpdateViewCommonCallback<HomeWorkDataPageBean>() {
            @Override
            public void onSuccess(HomeWorkDataPageBean data) {
                super.onSuccess(data);
                // Every loader's callback calls finishRefresh, so the pull header closes as soon
                // as the first response arrives.
                main_refresh.finishRefresh();
                // Wrap rule: before the last page, show it. On the last page, show it and reset
                // pageNum to 1, so the next tap requests page 2. Past the last page (for example
                // when pages is 0), only reset and keep the current items. Trace with pages = 3:
                // taps request 2, then 3 (shown, counter reset to 1), then 2 again.
                if (pageNum < data.getPages()) {
                    artInforModels.clear();
                    artInforModels.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    if (pageNum == data.getPages()) {
                        pageNum = 1;
                        artInforModels.clear();
                        artInforModels.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        pageNum = 1;
                    }
                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                main_refresh.finishRefresh();
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, pageNum, pageSize);

    }

    /**
     * Uses the same replace-and-wrap rule as getData, driven by youthPageNum and the shared
     * pageSize.
     */
    private void getYouthData() {
        if (controller == null) {
            controller = new HomeDataController();
        }

        controller.getHomeYouthData(new BaseController.UpdateViewCommonCallback<ArtisticProductListBean>() {
            @Override
            public void onSuccess(ArtisticProductListBean data) {
                super.onSuccess(data);
                main_refresh.finishRefresh();
                if (youthPageNum < data.getPages()) {
                    youthList.clear();
                    youthList.addAll(data.getList());
                    youthHomeAdapter.notifyDataSetChanged();
                } else {
                    if (youthPageNum == data.getPages()) {
                        youthPageNum = 1;
                        youthList.clear();
                        youthList.addAll(data.getList());
                        youthHomeAdapter.notifyDataSetChanged();
                    } else {
                        youthPageNum = 1;
                    }
                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                main_refresh.finishRefresh();
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, youthPageNum, pageSize);

    }

    private void getFamousData() {
        if (controller == null) {
            controller = new HomeDataController();
        }
        // Sends its own famousPageSize, independent of pageSize.
        controller.GetFamousListData(new BaseController.UpdateViewCommonCallback<HomeWorkDataPageBean>() {
            @Override
            public void onSuccess(HomeWorkDataPageBean data) {
                super.onSuccess(data);
                main_refresh.finishRefresh();
                // Same paging rule as the works grid, using famousPageNum. famousPageNum only
                // advances in onClick before the next request.
                if (famousPageNum < data.getPages()) {
                    famouslist.clear();
                    famouslist.addAll(data.getList());
                    famousAdapter.notifyDataSetChanged();
                } else {
                    if (famousPageNum == data.getPages()) {
                        famousPageNum = 1;
                        famouslist.clear();
                        famouslist.addAll(data.getList());
                        famousAdapter.notifyDataSetChanged();
                    } else {
                        famousPageNum = 1;
                    }
                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                main_refresh.finishRefresh();
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, famousPageNum, famousPageSize);
    }

    /**
     * One response feeds two sections: the artist strip from getAuthorVos and the course list from
     * getCourseResponses. Both lists are cleared before being refilled, so each call replaces
     * their contents.
     */
    private void getAuthor() {
        if (controller == null) {
            controller = new HomeDataController();
        }
        controller.getHomeArtistData(new BaseController.UpdateViewCommonCallback<HomeArtistBean>() {
            @Override
            public void onSuccess(HomeArtistBean data) {
                super.onSuccess(data);
                main_refresh.finishRefresh();
                artlist.clear();
                artlist.addAll(data.getAuthorVos());
                arterlistAdapter.notifyDataSetChanged();
                classlist.clear();
                classlist.addAll(data.getCourseResponses());
                classlistAdapter.notifyDataSetChanged();
                // Closes the dialog opened by initBanners or getMessageStatus, whichever is still
                // showing.
                dismissProgressDialog();
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                main_refresh.finishRefresh();
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                dismissProgressDialog();
            }
        });

    }


    private void recyclerviewData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置水平方向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Keeps the RecyclerView out of nested scrolling with the enclosing scroll view, so it
        // only scrolls sideways inside the page.
        rv_data.setNestedScrollingEnabled(false);
        // Adds 10 units of spacing between artist cards through SpacesItemDecoration.
        rv_data.addItemDecoration(new SpacesItemDecoration(10));
        rv_data.setLayoutManager(layoutManager);
        arterlistAdapter = new ArterlistAdapter(getContext(), artlist);
        rv_data.setAdapter(arterlistAdapter);
        arterlistAdapter.setOnItemOnClickListener(new ArterlistAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the artist's id as the "uid" extra, taken from artlist at the tapped
                // position.
                startActivity(new Intent(getContext(), ArtistHomeActivity.class).putExtra("uid", artlist.get(position).getId()));
            }
        });
        //精品课程
        classlistAdapter = new ClasslistAdapter(getContext(), classlist);
        lv_data.setAdapter(classlistAdapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Opened for result with UPDATE_CODE so the course page can report the study count
                // back to onActivityResult.
                startActivityForResult((new Intent(getContext(), CourseDetailActivity.class)).putExtra("courseId", classlist.get(position).getCid()),UPDATE_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
//activity 更新页面
        switch (requestCode) {
            case UPDATE_CODE:
                // Expects the extras cid and studyCount. Each course whose cid matches gets
                // studyCount plus 1, as text; for example, a studyCount of 41 is shown as "42".
                String cid = data.getStringExtra("cid");
                long studyCount=data.getLongExtra("studyCount",0);
                for (CourseListBean cb : classlist) {
                    if (cid.equals(cb.getCid())) {
                        cb.setStudyCount(String.valueOf(1+studyCount));
                    }
                }
                classlistAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message://消息中心
                startActivity(new Intent(getContext(), MessageIndexActivity.class));
                break;
            case R.id.iv_ai:
                startActivity(new Intent(getContext(), ScanPictureActivity.class));
                break;
            case R.id.tv_change://换一批作品
                // The counter is raised before the request is sent; the success callback may wrap
                // it back to 1.
                pageNum++;
                getData();
                break;
            case R.id.tv_change_youth://换一批青少年作品
                youthPageNum++;
                getYouthData();
                break;
            case R.id.tv_worldChange://换一批世界名画
                famousPageNum++;
                getFamousData();
                break;
            case R.id.tv_moreArtist://更多画室
                // Each "more" button opens HomeActivity with a "tab" extra, and the four section
                // buttons also send a distinct "extratab" value that selects the section there.
                startActivity(new Intent(getContext(), HomeActivity.class).putExtra("tab", 1).putExtra("extratab", 0));
                break;

            case R.id.tv_more_youth://跳转更多青少年100
                startActivity(new Intent(getContext(), HomeActivity.class).putExtra("tab", 1).putExtra("extratab", 1));
                break;
            case R.id.tv_moreArter://画室
                startActivity(new Intent(getContext(), HomeActivity.class).putExtra("tab", 1).putExtra("extratab", 3));
                break;
            case R.id.tv_moreWorldArtist://跳转更多世界名画
                startActivity(new Intent(getContext(), HomeActivity.class).putExtra("tab", 1).putExtra("extratab", 2));
                break;
            case R.id.tv_moreCourse://跳转更多大师教你画
                startActivity(new Intent(getContext(), HomeActivity.class).putExtra("tab", 2));
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Does nothing while hidden or before the view exists, since the refresh layout and status
        // bar calls need both.
        if (getView() == null || hidden) {
            return;
        }
        StatusBarUtils.setNativeLightStatusBar(getActivity(), true);
        //刷新页面数据
        pageNum = 1;
        famousPageNum = 1;
        main_refresh.autoRefresh();
    }

    private void setHeader(RefreshHeader refreshHeader) {
        // An active refresh is finished first, so the header is never swapped mid-refresh.
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(refreshHeader);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // The reload starts after a fixed 2000 ms delay, posted on the refresh layout's view so it
        // runs on the UI thread. It resets all page counters and reloads everything but the
        // banner.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                famousPageNum = 1;
                youthPageNum = 1;
                getMessageStatus();
                getData();
                getYouthData();
                getFamousData();
                getAuthor();
            }
        }, 2000);
    }
}
