/*
 * Fills the about screen's header, name and version views once the base class has set the layout
 * from initLayoutId. The header text comes from title(), which subclasses override to reuse the
 * whole page under another title. The version string is read through SetActivity.getVersionName
 * and shown after "版本 ".
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

/**
 * "关于" screen opened from SetActivity: the app's logo, name and version.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_left;
    TextView tv_head;
    TextView tv_appName;
    TextView tv_version;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void initData() {
        ll_left = findViewById(R.id.ll_left);
        tv_head = findViewById(R.id.tv_head);
        tv_appName = findViewById(R.id.tv_appName);
        tv_version = findViewById(R.id.tv_version);
        ll_left.setOnClickListener(this);
        tv_head.setText(title());
        tv_appName.setText(R.string.app_name);
        tv_version.setText("版本 " + SetActivity.getVersionName(this));
    }

    /**
     * Overridable hook; AboutUsActivity returns its own title here.
     */
    protected String title() {
        return "关于";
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
