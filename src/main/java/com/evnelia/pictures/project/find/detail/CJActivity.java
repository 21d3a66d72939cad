/*
 * Activity that gives BaseActivity R.layout.cj_layout as its layout id and adds nothing else:
 * onCreate only calls super, while initData and onClick have empty bodies.
 */
package com.evnelia.pictures.project.find.detail;

import android.os.Bundle;
import android.view.View;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

public class CJActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected int initLayoutId() {
        return R.layout.cj_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
    }
}
