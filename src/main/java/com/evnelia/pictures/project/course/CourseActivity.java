/*
 * Activity whose only behaviour is handing R.layout.fragment_copy to BaseActivity through
 * initLayoutId; onCreate just calls the superclass, and initData and onClick do nothing, so clicks
 * routed here are ignored.
 */
package com.evnelia.pictures.project.course;

import android.os.Bundle;
import android.view.View;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

public class CourseActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_copy;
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
