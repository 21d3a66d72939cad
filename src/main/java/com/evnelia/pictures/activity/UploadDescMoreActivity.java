/*
 * Shows the description layout. initData and onDestroy add nothing beyond the base class, and the
 * click handler reads the clicked view's id without acting on it.
 */
package com.evnelia.pictures.activity;

import android.view.View;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

/**
 * @Desc 填写描述Activity
 */
public class UploadDescMoreActivity extends BaseActivity implements View.OnClickListener {



    @Override
    protected int initLayoutId() {
        return R.layout.activity_upload_desc_more;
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
