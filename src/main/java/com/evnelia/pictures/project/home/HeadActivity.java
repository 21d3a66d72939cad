/*
 * Builds a home screen with a banner carousel, two paged artwork grids, a horizontal artist strip
 * and a course list, each fed by a HomeDataController request. initData wires the click handlers,
 * then initBanners opens the loading dialog, recyclerviewData binds adapters to the list fields,
 * and getData, getFamousData and getAuthor fetch content. Their callbacks refill those same list
 * objects in place and notify the adapters. The dialog opened in initBanners is closed only by
 * getAuthor's callbacks. onActivityResult bumps a course's study count when its detail screen
 * returns, and routes a scan result to an artwork screen.
 */
package com.evnelia.pictures.project.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyGridView;
import com.evnelia.pictures.Utils.MyListView;
import com.evnelia.pictures.Utils.ObservableScrollView;
import com.evnelia.pictures.Utils.PicassoImageLoader;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.activity.ActiviteWebActivity;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.CourseDetailActivity;
import com.evnelia.pictures.activity.FamousDetailActivity;
import com.evnelia.pictures.activity.HomeActivity;
import com.evnelia.pictures.activity.MessageIndexActivity;
import com.evnelia.pictures.activity.ScanPictureActivity;
import com.evnelia.pictures.adapter.ArterlistAdapter;
import com.evnelia.pictures.adapter.ClasslistAdapter;
import com.evnelia.pictures.adapter.WritingAdapter;
import com.evnelia.pictures.api.apicontroller.HomeDataController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.ArterHomeBean;
import com.evnelia.pictures.bean.ArtlistBean;
import com.evnelia.pictures.bean.BaiduBean;
import com.evnelia.pictures.bean.CourseListBean;
import com.evnelia.pictures.bean.HomeArtistBean;
import com.evnelia.pictures.bean.HomeWorkDataPageBean;
import com.evnelia.pictures.bean.WelcomBannerBean;
import com.evnelia.pictures.project.MainActivity;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class HeadActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.scroll_view)
    ObservableScrollView     scroll_view;
    @BindView(R.id.banner)
    Banner    banner;
    @BindView(R.id.grid_data)
    MyGridView grid_data;
    @BindView(R.id.rv_data)
    RecyclerView      rv_data;
    @BindView(R.id.lv_data)
    MyListView        lv_data;
    @BindView(R.id.grid_world)
    MyGridView        grid_world;
    @BindView(R.id.tv_moreArter)
    TextView          tv_moreArter;
    @BindView(R.id.tv_moreArtist)
    TextView          tv_moreArtist;
    @BindView(R.id.tv_moreWorldArtist)
    TextView          tv_moreWorldArtist;
    @BindView(R.id.iv_message)
    TextView    iv_message;
    @BindView(R.id.iv_ai)
    TextView      iv_ai;
    @BindView(R.id.tv_moreCourse)
    TextView          tv_morecourse;
    @BindView(R.id.tv_change)
    TextView      tv_change;
    @BindView(R.id.tv_worldChange)
    TextView tv_worldChange;
    /**
     * Request code for the scanner screen; onActivityResult matches it to choose the QR or
     * image-recognition branch.
     */
    private final int REQUEST_SCANNER_CODE = 2001;

    /**
     * Replaced wholesale by the banner callback; the click listener reads this field, so a
     * position always indexes the latest list.
     */
    List<WelcomBannerBean.BannerUrlsModel> banners = new ArrayList<>();

    /**
     * Request code for the course detail screen; a RESULT_OK reply under it updates that course's
     * study count.
     */
    public static final int UPDATE_CODE=222;
    /**
     * Created lazily by whichever loader runs first, then shared by all four requests.
     */
    HomeDataController controller;

    WritingAdapter adapter;
    /**
     * Backing list of the adapter made in recyclerviewData; getData clears and refills this same
     * object so the adapter sees the change, and assigning a new list here would leave the grid on
     * the old one.
     */
    List<ArterHomeBean.ArtInforModel> artInforModels = new ArrayList<>();
    /**
     * 1-based page of the first grid; tv_change increments it before each fetch and getData resets
     * it to 1 at or past the last page.
     */
    private int pageNum = 1;
    /**
     * Items requested per page for the first grid.
     */
    private  int pageSize=4;
    /**
     * Backing list of the second grid, refilled in place like artInforModels.
     */
    List<ArterHomeBean.ArtInforModel> famouslist =new ArrayList<>();
    WritingAdapter famousAdapter;
    /**
     * Next page of the second grid to fetch; getFamousData advances it after each successful load.
     */
    private  int famousPageNum=1;
    private  int famousPageSize=4;
    /**
     * Filled together with classlist by getAuthor's single request.
     */
    private List<ArtlistBean> artlist = new ArrayList<>();
    ArterlistAdapter arterlistAdapter;
    private List<CourseListBean> classlist = new ArrayList<>();
    ClasslistAdapter classlistAdapter;

        /**
         * Order matters: recyclerviewData must create the adapters before the three loaders start,
         * since their callbacks call notifyDataSetChanged on them.
         */
        @Override
        protected void initData () {
            scroll_view.smoothScrollTo(0, 0);
            iv_message.setOnClickListener(this);
            iv_ai.setOnClickListener(this);
            tv_change.setOnClickListener(this);
            tv_moreArtist.setOnClickListener(this);
            tv_moreArter.setOnClickListener(this);
            tv_moreWorldArtist.setOnClickListener(this);
            tv_morecourse.setOnClickListener(this);
            tv_worldChange.setOnClickListener(this);

            initBanners();
            recyclerviewData();
            getData();
            getFamousData();
            getAuthor();
        }

      // 跳转
    @Override
    public void onClick(View view) {

            switch (view.getId())
            {
                case R.id.iv_message:
                    startActivity(new Intent(HeadActivity.this, MessageIndexActivity.class));
                    break;
                case R.id.iv_ai:
                    startActivityForResult(new Intent(HeadActivity.this,ScanPictureActivity.class),REQUEST_SCANNER_CODE);
                    break;
                // The counter advances before fetching so each click asks for the next page;
                // getData wraps it back to 1.
                case R.id.tv_change:
                 pageNum++;
                 getData();
                    break;
                case R.id.tv_moreArtist: //更多艺术家
                        Intent startHome = new Intent(HeadActivity.this, MainActivity.class);
                        startHome.putExtra("tab",1);
                        startHome.putExtra("tab1",3);
                        startActivity(startHome);
                    break;
                case R.id.tv_moreWorldArtist: // 世界著名艺术家
                        Intent artpages = new Intent(HeadActivity.this, HomeActivity.class);
                        artpages.putExtra("tab",1);
                        artpages.putExtra("extratab",2);
                        startActivity(artpages);
                    break;
                case R.id.tv_moreArter:  //著名艺术家
                        Intent artpage = new Intent(HeadActivity.this, HomeActivity.class);
                        artpage.putExtra("tab",1);
                        artpage.putExtra("extratab",3);
                        startActivity(artpage);
                    break;
                case R.id.tv_moreCourse:  //更多课程
                        Intent course = new Intent(HeadActivity.this, HomeActivity.class);
                        course.putExtra("tab",2);
                        startActivity(course);
                    break;
                // No counter change here, because getFamousData already advanced famousPageNum on
                // its last success.
                case R.id.tv_worldChange:  //世界名画换一批
                        getFamousData();
                    break;
            }
        }

        @Override
        protected int initLayoutId () {
            return R.layout.fragment_home;
        }


        /**
         * Loads banner entries and, for a non-null response, configures and starts the carousel;
         * it also opens the loading dialog that getAuthor later closes.
         */
        private void initBanners () {
           if(controller==null){controller = new HomeDataController();}
            showProgressDialog("加载中");
                controller.GetWelcomeBannerData(new BaseController.UpdateViewCommonCallback<WelcomBannerBean>() {
                    @Override
                    public void onSuccess(WelcomBannerBean model) {
                        super.onSuccess(model);
                        if (model != null) {
                            banners = model.getBannerUrls();
                             banner.setImageLoader(new PicassoImageLoader());
                             banner.setImages(banners);
                             banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // position indexes banners, the same list passed to setImages,
                                    // so each slide opens its own jump URL in ActiviteWebActivity.
                                    WelcomBannerBean.BannerUrlsModel clickModel = banners.get(position);
                                    Intent webIntent = new Intent();
                                    webIntent.setClass(HeadActivity.this,ActiviteWebActivity.class);
                                    webIntent.putExtra("activityUrl",clickModel.getJumpUrl());
                                    startActivity(webIntent);
                                }
                             });
                            banner.setBannerAnimation(Transformer.ZoomOutSlide);
                             // Autoplay interval in milliseconds.
                             banner.setDelayTime(5000);
                             // Called last so the carousel starts with the loader, images,
                             // listener and animation already set.
                             banner.start();
                        }
                    }
                    @Override
                    public void onError(IException error) {
                        // A failed banner request only runs the base callback; the dialog stays
                        // open until getAuthor finishes.
                        super.onError(error);
                    }
                });
        }

        /**
         * Binds each list view to its adapter and item-click target; the adapters keep references
         * to the field lists, so later loads only need to mutate those lists and notify.
         */
        private void recyclerviewData () {
            adapter = new WritingAdapter(this, artInforModels);
            grid_data.setAdapter(adapter);
            grid_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                       @Override
                       public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                           // i is the grid position, which indexes artInforModels in the order the
                           // adapter shows it.
                           startActivity(new Intent(HeadActivity.this, ArtworksDetailActivity.class)
                                   .putExtra("workId", artInforModels.get(i).getId()));
                       }
                   });

            famousAdapter = new WritingAdapter(this, famouslist);
            grid_world.setAdapter(famousAdapter);
            grid_world.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                       @Override
                       public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                           startActivity(new Intent(HeadActivity.this, FamousDetailActivity.class)
                                   .putExtra("workId", famouslist.get(i).getId()));
                       }
                   });
            scroll_view.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {


                    }
                });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Disabled so the horizontal list inside the outer scroll view does not take over vertical
        // scrolling.
        rv_data.setNestedScrollingEnabled(false);
        rv_data.addItemDecoration(new SpacesItemDecoration(10));  //设置间距
        rv_data.setLayoutManager(manager);
        arterlistAdapter = new ArterlistAdapter(this, artlist);
        rv_data.setAdapter(arterlistAdapter);
            //艺术家
        arterlistAdapter.setOnItemOnClickListener(new ArterlistAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(HeadActivity.this, ArtistHomeActivity.class)
                        .putExtra("uid",artlist.get(position).getId()));
            }
        });
            //所有课程
        classlistAdapter = new ClasslistAdapter(this, classlist);
        lv_data.setAdapter(classlistAdapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Started for a result so onActivityResult can update the study count under
                    // UPDATE_CODE.
                    startActivityForResult(new Intent(HeadActivity.this, CourseDetailActivity.class)
                            .putExtra("courseId", classlist.get(i).getCid()),UPDATE_CODE);
                }
            });
    }

        /**
         * 获取首页作品列表数据
         */
        private void getData () {
            if (controller == null) {
                controller = new HomeDataController();
            }
            controller.getHomeWorkData(new BaseController.UpdateViewCommonCallback<HomeWorkDataPageBean>() {
                @Override
                public void onSuccess(HomeWorkDataPageBean dataModel) {
                    super.onSuccess(dataModel);
                    // Branches on the server's page count. Example with 3 pages: pageNum 2 shows
                    // page 2 and stays 2; pageNum 3 shows page 3 and resets to 1; a pageNum beyond
                    // the count resets to 1 and leaves the grid unchanged.
                    if (pageNum < dataModel.getPages())
                    {
                        artInforModels.clear();
                        artInforModels.addAll(dataModel.getList());
                        adapter.notifyDataSetChanged();
                    }else if(pageNum == dataModel.getPages()){
                        pageNum =1;
                        artInforModels.clear();
                        artInforModels.addAll(dataModel.getList());
                        adapter.notifyDataSetChanged();
                    }else {
                        pageNum =1;
                    }
                }
                @Override
                public void onError(IException error) {
                    super.onError(error);
                    // Errors are reported as a short toast and the grid keeps its current items.
                    Toast.makeText(HeadActivity.this,error.getMessage(),Toast.LENGTH_SHORT).show();
                }
            },pageNum,pageSize);
        }

        /**
         * Fetches page famousPageNum and, on success, points the counter at the page to load next.
         * With 2 pages successive calls show page 1, page 2, then page 1 again, as the counter
         * runs 1, 2, 1. A page count below the counter, such as 0 for an empty result, only resets
         * it to 1.
         */
        private void getFamousData () {
            if (controller == null) {
                controller = new HomeDataController();
            }
         controller.GetFamousListData(new BaseController.UpdateViewCommonCallback<HomeWorkDataPageBean>() {
             @Override
             public void onSuccess(HomeWorkDataPageBean dataModel) {
                 super.onSuccess(dataModel);
                 if (famousPageNum < dataModel.getPages())
                 {
                     famousPageNum++;
                     famouslist.clear();
                     famouslist.addAll(dataModel.getList());
                     famousAdapter.notifyDataSetChanged();
                 }else if(famousPageNum == dataModel.getPages()){
                     famousPageNum=1;
                     famouslist.clear();
                     famouslist.addAll(dataModel.getList());
                     famousAdapter.notifyDataSetChanged();
                 } else {
                     famousPageNum =1;
                 }
             }
             @Override
             public void onError(IException error) {
                 super.onError(error);
                 Toast.makeText(HeadActivity.this,error.getMessage(),Toast.LENGTH_SHORT).show();
             }
         },famousPageNum,famousPageSize);
        }

        // 所有课程、艺术家
        private void getAuthor () {
            if (controller == null) {
                controller = new HomeDataController();
            }
           // One request fills both the artist strip and the course list.
           controller.getHomeArtistData(new BaseController.UpdateViewCommonCallback<HomeArtistBean>(){
                       @Override
                       public void onSuccess(HomeArtistBean model) {
                           super.onSuccess(model);
                           artlist.clear();
                           artlist.addAll(model.getAuthorVos());
                           arterlistAdapter.notifyDataSetChanged();
                           classlist.clear();
                           classlist.addAll(model.getCourseResponses());
                           classlistAdapter.notifyDataSetChanged();
                           // The dialog opened by initBanners closes here, on success or on error.
                           dismissProgressDialog();
                       }
                       @Override
                       public void onError(IException error) {
                           super.onError(error);
                           Toast.makeText(HeadActivity.this,error.getMessage(),Toast.LENGTH_LONG).show();
                           dismissProgressDialog();
                       }
                   });
        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of either request code are ignored.
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode)
        {
            case UPDATE_CODE:
                // Every entry with the returned cid is set to studyCount + 1, so a reply of 41
                // shows "42", and a missing studyCount extra defaults to 0 and shows "1".
                String cid = data.getStringExtra("cid");
                long studyCount = data.getLongExtra("studyCount", 0);
                for (CourseListBean bean:classlist)
                {
                    if (cid.equals(bean.getCid()))
                    {
                        bean.setStudyCount(String.valueOf(studyCount+1));
                    }
                }
                // Notified once after the loop, covering any number of matching entries.
                classlistAdapter.notifyDataSetChanged();

                break;

            case REQUEST_SCANNER_CODE:

                if (data != null) {
                    // A non-empty QR result wins over image recognition. It must have the form
                    // "type,id"; "1,57" opens artwork 57. Text without a second field or any other
                    // type opens nothing but still returns.
                    if (!TextUtils.isEmpty(data.getStringExtra("qr_scan_result"))) {
                        String idType = data.getStringExtra("qr_scan_result");
                        String[] split = idType.split(",");
                        if (split.length < 2) {
                            return;
                        }
                        String type = split[0];
                        String id = split[1];
                        switch (type)
                        {
                            case "1":  //画论
                                startActivity(new Intent(HeadActivity.this, ArtworksDetailActivity.class)
                                        .putExtra("workId", id));
                                break;
                        }
                        return;
                    }
                    // Without a QR result the reply is treated as image recognition: ret_brief
                    // holds JSON that Gson parses into a BaiduBean.
                    String ret_brief = data.getStringExtra("ret_brief");
                    BaiduBean baiduBean = new Gson().fromJson(ret_brief, BaiduBean.class);
                    // An empty id means no match; a toast is shown and nothing opens.
                    if (TextUtils.isEmpty(baiduBean.getId())){
                        Toast.makeText(HeadActivity.this, "无此图", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An empty type opens the artwork detail screen; any non-empty type opens the
                    // famous-work detail screen.
                    if (TextUtils.isEmpty(baiduBean.getType())) {
                        startActivity(new Intent(HeadActivity.this, ArtworksDetailActivity.class)
                                .putExtra("workId", baiduBean.getId()));
                    } else {
                        startActivity(new Intent(HeadActivity.this, FamousDetailActivity.class)
                                .putExtra("workId", baiduBean.getId()));
                    }
            }
                break;

        }
    }

}
