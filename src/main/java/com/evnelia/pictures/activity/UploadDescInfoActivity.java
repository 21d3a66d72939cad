/*
 * Shows the work-introduction layout. initData and onDestroy add nothing beyond the base class,
 * and the click handler reads the view id without acting on it.
 */
package com.evnelia.pictures.activity;

import android.view.View;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

/**
 * @Desc 填写作品简介
 */
public class UploadDescInfoActivity extends BaseActivity implements View.OnClickListener {



    @Override
    protected int initLayoutId() {
        return R.layout.activity_upload_desc_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
