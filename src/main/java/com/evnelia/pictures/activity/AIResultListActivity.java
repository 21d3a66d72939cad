package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.fragment.AIScanResultListFragment;

/**
 * Shows the works an AI picture scan matched. ScanPhotoFragmentV2 passes the comma-separated
 * "art_work_ids" and "art_work_types" extras, which are handed on unchanged as the arguments of
 * AIScanResultListFragment.
 */
public class AIResultListActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_left;
    TextView tv_head;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ai_result_host;
    }

    @Override
    protected void initData() {
        ll_left = findViewById(R.id.ll_left);
        tv_head = findViewById(R.id.tv_head);
        ll_left.setOnClickListener(this);
        tv_head.setText("识别结果");
        AIScanResultListFragment fragment = new AIScanResultListFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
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
