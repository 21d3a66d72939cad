/*
 * Supplies the fragment_scan layout with no further view setup; newInstance returns an instance
 * carrying an empty argument Bundle.
 */
package com.evnelia.pictures.fragment;

import android.os.Bundle;
import android.view.View;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class ScanFragment extends BaseFragment {

    public static ScanFragment newInstance(String param1, String param2) {
        ScanFragment fragment = new ScanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_scan;
    }

    @Override
    protected void initView(View view) {

    }
}
