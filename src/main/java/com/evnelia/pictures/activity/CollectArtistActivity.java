/*
 * Shows a list of collected artists passed in through the intent and opens an artist's home page
 * when a row is tapped. initData sets the header, reads the parcelable list under the key
 * "collect", hands it to CollectArtistAdapter and installs the row click listener; the left header
 * area closes the screen.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.adapter.CollectArtistAdapter;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.bean.HeadPortraitlistBean;

import java.util.ArrayList;
import java.util.List;

public class CollectArtistActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.lv_data)
    ListView lv_data;

    CollectArtistAdapter adapter;
    /**
     * The empty list is replaced in initData by the intent extra, which is null when the caller
     * sent no "collect" list.
     */
    private List<HeadPortraitlistBean> list =new ArrayList<>();
    @Override
    protected int initLayoutId() {
        return R.layout.activity_collect_artist;
    }

    @Override
    protected void initData() {
        tv_head.setText("点赞艺术家");
        ll_left.setOnClickListener(this);
        list = getIntent().getParcelableArrayListExtra("collect");
        adapter = new CollectArtistAdapter(this, list);
        lv_data.setAdapter(adapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the uid from the same list the adapter shows, so the row position indexes
                // it directly; the artist screen receives it under "uid".
                startActivity(new Intent(CollectArtistActivity.this, ArtistHomeActivity.class)
                        .putExtra("uid",list.get(position).getUid()));
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;

        }
    }
}
