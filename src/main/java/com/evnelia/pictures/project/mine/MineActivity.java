/*
 * Screen whose layout, fragment_mine, is handed to BaseActivity through initLayoutId; its creation
 * is passed straight to the superclass.
 */
package com.evnelia.pictures.project.mine;

import android.os.Bundle;
import android.view.View;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

public class MineActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
