/*
 * Hosts the scan-photo screen: create sets activity_scan_photo as the layout, getTabContent names
 * fl_content as the container, and newFragment supplies a new ScanPhotoFragment.
 */
package com.valratro.api.baidu;

import android.os.Bundle;

import com.evnelia.pictures.R;

import org.xutils.base.BaseFragment;
import org.xutils.base.BaseFragmentContentActivity;

public class ScanPhotoActivity extends BaseFragmentContentActivity {
    @Override
    public void create(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_photo);
    }

    @Override
    public int getTabContent() {
        return R.id.fl_content;
    }

    @Override
    public BaseFragment newFragment() {
        return ScanPhotoFragment.newInstance();
    }
}
