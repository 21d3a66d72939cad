/*
 * Shows one course's details and two lists: a horizontal strip of numbered video buttons and a
 * two-column grid of hot courses fetched page by page. The host activity calls getDetail with a
 * CourseDetailBean, which fills the header views, rebuilds the video strip and requests the first
 * hot-course page for the course's type. Tapping a numbered button highlights it and passes that
 * video entry back to the host through MyListener, while tapping a grid item opens
 * CourseDetailActivity. onActivityCreated must have built the grid adapter before any hot-course
 * response arrives, and getDetail must run before refresh or load-more because every request reads
 * courseDetailBean.
 */
package com.evnelia.pictures.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.activity.CourseDetailActivity;
import com.evnelia.pictures.adapter.CopyCourseAdapter;
import com.evnelia.pictures.api.apicontroller.CopyCourseController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.CourseDetailBean;
import com.evnelia.pictures.bean.CourseListBean;
import com.evnelia.pictures.bean.CoursePageBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class CourseIntroduceFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.tv_courseName)
    TextView tv_courseName;
    @BindView(R.id.rv_data)
    RecyclerView rv_data;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_studyCount)
    TextView tv_studyCount;
    /**
     * Backs the numbered strip: MyAdapter sizes itself from this list and its click handler reads
     * entries from it by position, so both always see the same contents.
     */
    private List<CourseDetailBean.CourseCountBean> courseVideoList=new ArrayList<>();
    @BindView(R.id.pull_list)
    XRecyclerView mRecyclerView;
    private MyListener myListener;

    /**
     * Page count from the last hot-course response; loadMore compares pageNum with it to stop
     * paging.
     */
    private int totalPage;

    /**
     * Page the next hot-course request asks for, starting at 1; a value of 1 also tells onSuccess
     * to replace the grid data rather than append to it.
     */
    private int pageNum = 1;

    private int pageSize = 10;
    CopyCourseController controller;
    CopyCourseAdapter adapter;
    /**
     * Shared by the grid adapter and its click handler; onSuccess clears it for page 1 and appends
     * to it for later pages.
     */
    private List<CourseListBean> courseListBeans =new ArrayList<>();
    @Override
    protected void initView(View view) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_course_introduce;
    }
    private CourseDetailBean courseDetailBean;
    CourseDetailBean.CourseCountBean courseCountBean;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement MyListener, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        myListener = (MyListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public interface MyListener {
        void  sendContent( CourseDetailBean.CourseCountBean mResult);

    }


    /**
     * Expects getCourseVideoList() and getIsPay() to be non-null, since both are dereferenced
     * without a check.
     */
    public void getDetail(CourseDetailBean courseDetailBeans) {
        courseDetailBean=courseDetailBeans;
        // An empty video list leaves the previous strip untouched; otherwise the list contents are
        // replaced and the strip is rebuilt.
        if (courseDetailBeans.getCourseVideoList().size()>0){
            courseVideoList.clear();
            courseVideoList.addAll(courseDetailBeans.getCourseVideoList());
            recyclerData();
        }
        tv_courseName.setText(courseDetailBeans.getCourseName()==null ? "" : courseDetailBeans.getCourseName());
        if (TextUtils.isEmpty(courseDetailBeans.getCourseIntro())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(courseDetailBeans.getCourseIntro());
        }
        tv_createTime.setText(courseDetailBeans.getCreateTime() == null ? "" : courseDetailBeans.getCreateTime());
        // Only when getIsPay() equals this exact literal is that text shown; any other value shows
        // the price with a ¥ prefix, e.g. a price of 30 shows as "¥ 30".
        if (courseDetailBeans.getIsPay().equals("免费")) {
            tv_type.setText(courseDetailBeans.getIsPay());
        } else {
            tv_type.setText("¥ "+courseDetailBeans.getCoursePrice());
        }
        tv_studyCount.setText(courseDetailBeans.getStudyCount() +"人学习");

        // Uses the current pageNum, so a first call requests page 1 and replaces the grid
        // contents.
        getHotCourse();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates the grid adapter here, before any response can arrive, because getHotCourse's
        // callback calls adapter.notifyDataSetChanged.
        RecyclerData();
    }

    /**
     * Sets up the hot-course grid, unlike the lower-case recyclerData, which sets up the video
     * strip; pull-to-refresh is off, so only load-more triggers paging here.
     */
    private void RecyclerData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(11));

        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setNestedScrollingEnabled(false);
          adapter = new CopyCourseAdapter(getContext(),courseListBeans);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(this);
        adapter.setLisenter(new CopyCourseAdapter.OnItemClickLisenter() {
            @Override
            public void onItemClick(int position) {
                // Sends the clicked course's cid as courseId and its study count converted to a
                // String.
                startActivity(new Intent(getContext(), CourseDetailActivity.class).putExtra("courseId",
                        courseListBeans.get(position).getCid()).putExtra("studyCount",String.valueOf(courseListBeans.get(position).getStudyCount())));


            }

        });
    }


    /**
     * The controller is created on the first call and reused for every later page;
     * courseDetailBean.getCourseType() is read on each call, so courseDetailBean must already be
     * set.
     */
    private void getHotCourse() {
        if (controller == null) {
            controller = new CopyCourseController();
        }

        controller.GetHotCourse(new BaseController.UpdateViewCommonCallback<CoursePageBean>() {

            @Override
            public void onSuccess(CoursePageBean Result) {
                super.onSuccess(Result);

                try {
                    // Both loading indicators are ended whichever action started the request.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    totalPage = Result.getPages();
                    // Page 1 means a fresh load, so old items are dropped; later pages are
                    // appended. With pageSize 10, for example, page 1 fills up to 10 items and
                    // page 2 brings the total up to 20.
                    if (pageNum == 1) {
                        courseListBeans.clear();
                    }
                    courseListBeans.addAll(Result.getList());
                    adapter.notifyDataSetChanged();


                } catch (Exception e) {

                }

            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                // On failure only the indicators stop; pageNum keeps the value loadMore gave it
                // and the grid data is unchanged.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        }, pageNum, pageSize, courseDetailBean.getCourseType());
    }



    /**
     * Builds the horizontal strip with a fresh MyAdapter on every call, so the highlight starts
     * again at the first button.
     */
    private void recyclerData() {
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_data.setLayoutManager(manager);
        MyAdapter myAdapter = new MyAdapter();
        rv_data.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Moves the highlight to the tapped button, then hands that button's video entry
                // to the host; without a MyListener nothing is sent, but the highlight still
                // moves.
                myAdapter.Updata(position);
                courseCountBean = courseVideoList.get(position);
                if (myListener!=null){
                    myListener.sendContent(courseCountBean);
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // Back to the first page, so the response replaces the grid contents.
        pageNum = 1;
        getHotCourse();
    }

    /**
     * Hands paging to loadMore(), which moves pageNum forward.
     */
    @Override
    public void onLoadMore() {
        loadMore();
    }

    /**
     * Once pageNum reaches totalPage it is set to -1. Because -1 also fails the check, paging
     * stays off until onRefresh puts pageNum back to 1.
     */
    public void loadMore() {
        if (pageNum >= totalPage || pageNum <= 0) {
            pageNum = -1;
            mRecyclerView.setLoadingMoreEnabled(false);
        } else {
            pageNum++;
            mRecyclerView.setLoadingMoreEnabled(true);
            getHotCourse();
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyCountViewHolder> {
        /**
         * Index of the highlighted button; it is 0 at creation, so the first button starts
         * highlighted.
         */
        private int indexStatus = 0;
        private OnItemClickListener mOnItemClickListener;
        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }
        @Override
        public MyCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyCountViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.count_item,parent,false));
        }

        @Override
        public void onBindViewHolder(MyCountViewHolder holder, int position) {
            // Buttons are numbered from 1: position 0 shows "1" and position 4 shows "5".
            holder.tv_count.setText(String.valueOf(position+1));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // position is the value captured when this row was bound; Updata rebinds
                        // every row, so the captured values are refreshed along with it.
                        mOnItemClickListener.onItemClick( position);
                    }
                }
            });

            // Only the row at indexStatus gets the blue background and highlight colour. Every
            // other row is set back to the plain style, which is needed because recycled rows keep
            // whatever style they had before.
            if (indexStatus == position) {
                holder.ll_back.setBackgroundResource(R.drawable.blue_back);
                holder.tv_count.setTextColor(getResources().getColor(R.color.more_color));

            } else {
                holder.ll_back.setBackgroundResource(R.drawable.write_back);
                holder.tv_count.setTextColor(getResources().getColor(R.color.word2));
            }
        }

        /**
         * notifyDataSetChanged rebinds all rows, so the previously highlighted row is repainted in
         * the plain style.
         */
        public void Updata(int position){
            indexStatus = position;
            notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return courseVideoList==null ? 0 : courseVideoList.size();
        }

        class MyCountViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_back)
            LinearLayout ll_back;
            @BindView(R.id.tv_count)
            TextView tv_count;

            public MyCountViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills ll_back and tv_count through the matching
                // MyCountViewHolder binding class.
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Reports a tap on a numbered button by its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }




}
