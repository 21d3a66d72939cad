/*
 * Screen whose only behavior is returning R.layout.kz_layout from initLayoutId; its onCreate adds
 * nothing beyond BaseActivity, and its initData and onClick bodies are empty.
 */
package com.evnelia.pictures.project.find.detail;

import android.os.Bundle;
import android.view.View;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

public class KZActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {


    }

    @Override
    protected int initLayoutId() {
        return R.layout.kz_layout;
    }


    @Override
    public void onClick(View v) {

    }


}
