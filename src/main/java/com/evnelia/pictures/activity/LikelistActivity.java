/*
 * Lists the artists returned for one work, whose id arrives as the "workId" intent extra. initData
 * attaches LikeAdapter to the shared likes list and calls getCollectData, which asks
 * WorkDetailController.GetCollectArtist for the rows and appends them. onRestart clears the list
 * and fetches again. Tapping a row opens ArtistHomeActivity for that row's uid.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.adapter.LikeAdapter;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.HeadPortraitlistBean;
import com.evnelia.pictures.bean.HeadResult;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class LikelistActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.pull_list)
    ListView pull_list;
    private String workId;
    private LikeAdapter adapter;
    WorkDetailController controller;
    /**
     * Backing list shared with the adapter by reference, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<HeadPortraitlistBean> likes=new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.activity_likelist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The right-hand header frame is hidden on this screen.
        fl_right.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        ll_left.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head.setText("点赞艺术家");
        tv_head.setTextColor(Color.BLACK);
        // Null if the extra is absent; it is passed to the request unchanged.
        workId = getIntent().getStringExtra("workId");
        adapter = new LikeAdapter(this,likes);
        pull_list.setAdapter(adapter);
        getCollectData();
        pull_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes likes directly, since the adapter is built on the same list;
                // the uid is sent as a string.
                startActivity(new Intent(LikelistActivity.this,ArtistHomeActivity.class)
				.putExtra("uid",String.valueOf(likes.get(i).getUid())));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared before refetching because getCollectData appends; without this, returning to the
        // screen would repeat every row.
        likes.clear();
        adapter.notifyDataSetChanged();
        getCollectData();
    }

    private void getCollectData() {
        if (controller ==null){
            controller =new WorkDetailController();
        }
        controller.GetCollectArtist(new BaseController.UpdateViewCommonCallback<HeadResult>() {
            @Override
            public void onSuccess(HeadResult result) {
                super.onSuccess(result);
                // Appends rather than replaces, so any caller that refetches must clear likes
                // first.
                likes.addAll(result.getHeadPortraitResponseList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                // Errors only show a toast; the list keeps whatever rows it already had.
                Toast.makeText(LikelistActivity.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        },workId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
