/*
 * Embeds five child activities as tabs in a TabHost through a LocalActivityManager, and five radio
 * buttons switch between them. Each child is started from an Intent that copies the "picture" and
 * "pictureTitle" extras from this activity's own launch intent. Tab indices follow the order in
 * which tabs are added, and onClick relies on that order when it calls setCurrentTab. Each
 * lifecycle callback is forwarded to the manager, so the embedded activities resume, pause, stop
 * and are destroyed along with this one.
 */
package com.evnelia.pictures.project.find.detail;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TabHost;

import androidx.appcompat.app.AppCompatActivity;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;

public class MainSceneActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tags for the five tabs, passed to newTabSpec; the indicator labels are "0" to "4", and each
     * tab's index is its position in the add order.
     */
    private static final String CONTENT_ACTIVITY_NAME_0 = "tab1";
    private static final String CONTENT_ACTIVITY_NAME_1 = "tab2";
    private static final String CONTENT_ACTIVITY_NAME_2 = "tab3";
    private static final String CONTENT_ACTIVITY_NAME_3 = "tab4";
    private static final String CONTENT_ACTIVITY_NAME_4 = "tab5";
    private TabHost tabHost;
    private LocalActivityManager activityManager;

    /**
     * Holds the index of the tab last picked in onClick, from 0 to 4; it starts at 0 to match the
     * first tab, which is selected at setup.
     */
    private int position = 0;          //保存当前位置
    private RadioButton rd_hk, rd_cj, rd_kz, rd_lh, rd_dt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because the window throws once
        // content has been set; that is why this line sits between the two.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.activity_main_scene_layout);
        StatusBarUtil2.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil2.setTranslucentStatus(this);
        // setStatusBarDarkTheme reports success as a boolean; when it returns false, the status
        // bar falls back to black at alpha 0x55.
        if (!StatusBarUtil2.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil2.setStatusBarColor(this, 0x55000000);
        }
        // The cutout-mode field exists only from API 28 (P), so older devices skip this block and
        // keep their default cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(lp);
        }

        initView();
    }

    private void initView() {
        tabHost = (TabHost) findViewById(R.id.main_host);
        // Passing false as singleMode lets several embedded activities stay alive at once.
        // dispatchCreate(null) restores no saved state and must run before tabHost.setup.
        activityManager = new LocalActivityManager(this, false);
        activityManager.dispatchCreate(null);
        // setup with the manager is required before addTab is given Intent content; otherwise
        // TabHost throws IllegalStateException.
        tabHost.setup(activityManager);
        rd_hk = (RadioButton) findViewById(R.id.rd_hk);
        rd_hk.setOnClickListener(this);
        rd_cj = (RadioButton) findViewById(R.id.rd_cj);
        rd_cj.setOnClickListener(this);
        rd_kz = (RadioButton) findViewById(R.id.rd_kz);
        rd_kz.setOnClickListener(this);
        rd_lh = (RadioButton) findViewById(R.id.rd_lh);
        rd_lh.setOnClickListener(this);
        rd_dt = (RadioButton) findViewById(R.id.rd_dt);
        rd_dt.setOnClickListener(this);

        //添加页面
        tabHost.addTab(buildTabSpec(CONTENT_ACTIVITY_NAME_0, "0", new Intent(MainSceneActivity.this, HKActivity.class).putExtra("picture", getIntent().getStringExtra("picture")).putExtra("pictureTitle", getIntent().getStringExtra("pictureTitle"))));
        // The first tab is selected and rd_hk is checked before the other tabs exist, so the radio
        // buttons match the visible tab from the start.
        tabHost.setCurrentTab(0);
        changeTab(true, false, false, false, false);
        // The remaining four tabs use the same extras; each one gets index 1 to 4 from this add
        // order.
        tabHost.addTab(buildTabSpec(CONTENT_ACTIVITY_NAME_1, "1", new Intent(MainSceneActivity.this, CJActivity.class).putExtra("picture", getIntent().getStringExtra("picture")).putExtra("pictureTitle", getIntent().getStringExtra("pictureTitle"))));
        tabHost.addTab(buildTabSpec(CONTENT_ACTIVITY_NAME_2, "2", new Intent(MainSceneActivity.this, KZActivity.class).putExtra("picture", getIntent().getStringExtra("picture")).putExtra("pictureTitle", getIntent().getStringExtra("pictureTitle"))));
        tabHost.addTab(buildTabSpec(CONTENT_ACTIVITY_NAME_3, "3", new Intent(MainSceneActivity.this, LHActivity.class).putExtra("picture", getIntent().getStringExtra("picture")).putExtra("pictureTitle", getIntent().getStringExtra("pictureTitle"))));
        tabHost.addTab(buildTabSpec(CONTENT_ACTIVITY_NAME_4, "4", new Intent(MainSceneActivity.this, DTActivity.class).putExtra("picture", getIntent().getStringExtra("picture")).putExtra("pictureTitle", getIntent().getStringExtra("pictureTitle"))));
    }

    /**
     * Builds a tab whose label is plain text and whose content is an activity. addFlags sets
     * FLAG_ACTIVITY_CLEAR_TOP on the Intent object passed in and returns that same object.
     */
    private TabHost.TabSpec buildTabSpec(String tag, String resLabel, final Intent content) {
        return tabHost.newTabSpec(tag).setIndicator(resLabel).setContent(content.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing() tells the embedded activities whether the pause is part of this activity
        // finishing.
        activityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityManager.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the embedded activities, again passing whether this activity is finishing.
        activityManager.dispatchDestroy(isFinishing());
    }

    @Override
    public void onClick(View v) {
        // Each case checks only its own button, shows the tab whose index matches the add order in
        // initView, and records that index in position.
        switch (v.getId()) {
            case R.id.rd_hk:
                changeTab(true, false, false, false, false);
                tabHost.setCurrentTab(0);
                position = 0;
                break;
            case R.id.rd_cj:
                changeTab(false, true, false, false, false);
                tabHost.setCurrentTab(1);
                position = 1;
                break;
            case R.id.rd_kz:
                changeTab(false, false, true, false, false);
                tabHost.setCurrentTab(2);
                position = 2;
                break;
            case R.id.rd_lh:
                changeTab(false, false, false, true, false);
                tabHost.setCurrentTab(3);
                position = 3;
                break;
            case R.id.rd_dt:
                changeTab(false, false, false, false, true);
                tabHost.setCurrentTab(4);
                position = 4;
                break;

        }
    }

    /**
     * Sets the checked state of all five buttons explicitly; every call in this class passes
     * exactly one true, so exactly one button stays checked.
     */
    private void changeTab(boolean isHk, boolean isCJ, boolean isKZ, boolean isLH, boolean isDT) {
        rd_hk.setChecked(isHk);
        rd_cj.setChecked(isCJ);
        rd_kz.setChecked(isKZ);
        rd_lh.setChecked(isLH);
        rd_dt.setChecked(isDT);
    }
}
