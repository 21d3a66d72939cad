/*
 * Hosts four tabs as embedded activities in a TabHost run by a LocalActivityManager, and forwards
 * its own resume, pause, stop and destroy to that manager. onCreate first handles runtime
 * permissions or a battery-optimization exemption. It then builds the tabs, may show a
 * non-cancelable ShowServiceDialog, redirects the first launch to FirstActivity, and shows or
 * hides the two centre frames by the stored user identity. The radio buttons switch tabs and
 * record the index in position; the profile tab instead sends a logged-out user to LoginActivity
 * and keeps the previous tab selected. The home frame opens a bottom dialog offering two upload
 * screens, and the back key exits only on a second press within 2 s.
 */
package com.evnelia.pictures.project;

import android.Manifest;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valratro.api.ble.BluetoothSelectActivity;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SharedPreferencesUtil;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.Utils.widget.ShowServiceDialog;
import com.evnelia.pictures.activity.CommonUploadiActivity;
import com.evnelia.pictures.activity.FirstActivity;
import com.evnelia.pictures.activity.LoginActivity;
import com.evnelia.pictures.project.course.CourseActivity;
import com.evnelia.pictures.project.find.FindActivity;
import com.evnelia.pictures.project.home.HeadActivity;
import com.evnelia.pictures.project.mine.MineActivity;
import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements OnClickListener {

    /**
     * Tab tags; the indicator labels "0" to "3" and the tab indices follow the addTab order: home,
     * find, course, mine.
     */
    private static final String CONTENT_ACTIVITY_NAME_0 = "tab1";
    private static final String CONTENT_ACTIVITY_NAME_1 = "tab2";
    private static final String CONTENT_ACTIVITY_NAME_2 = "tab3";
    private static final String CONTENT_ACTIVITY_NAME_3 = "tab4";

    private FrameLayout fl_home, fl_center;
    private RadioButton rd_home, rd_find, rd_mine;
    private RadioButton rd_course;
    private Dialog bottomDialog;
    private ImageView iv_upload;
    /**
     * Request code for the permission request; onRequestPermissionsResult only forwards to super.
     */
    private final int REQUEST_IGNORE_BATTERY_OPTIMIZATIONS = 200;


    /**
     * Index of the tab last actually shown; used to restore the checked radio button when a
     * logged-out user taps the profile tab.
     */
    private int position = 0;
    private ShowServiceDialog serviceDialog;
    private TabHost tabHost;
    /**
     * Runs the tab activities; its lifecycle is driven by this activity's onResume, onPause,
     * onStop and onDestroy.
     */
    private LocalActivityManager activityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_main_group);

        // The window pans rather than resizes when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        StatusBarUtil2.setRootViewFitsSystemWindows(this, false);

        // Permissions are requested before the tabs are built and before any redirect below.
        initPermission();

        initView();

        // The flag defaults to true, so the dialog shows until the flag is stored as false; the
        // dialog cannot be dismissed with back.
        boolean agree_open = SharedPreferencesUtil.getServiceBoolean(MainActivity.this, "agree_open", true);
        if (agree_open) {
            serviceDialog = new ShowServiceDialog(MainActivity.this);
            serviceDialog.setCancelable(false);
            serviceDialog.show();
        }

        // On first launch the tabs are already built, but the activity is replaced by
        // FirstActivity and the identity checks below are skipped.
        Boolean first_open = SharedPreferencesUtil.getBoolean(MainActivity.this, "first_open", true);
        if (first_open) {
            startActivity(new Intent(MainActivity.this, FirstActivity.class));
            finish();
            return;
        }

        // No stored identity: both centre frames are hidden and nothing else is checked.
        if (TextUtils.isEmpty(UserUtils.getIdentity(this))) {
            fl_home.setVisibility(View.GONE);
            fl_center.setVisibility(View.GONE);
            return;
        }

        // Visibility depends on identity: 普通用户 hides both frames, 艺术家 shows them only when the
        // review status is 1, and VIP shows them. Any other value keeps the layout's own
        // visibility.
        if (UserUtils.getIdentity(this).equals("普通用户")) {
            fl_home.setVisibility(View.GONE);
            fl_center.setVisibility(View.GONE);
        } else if (UserUtils.getIdentity(this).equals("艺术家")) {

            if (UserUtils.getReviewStatus(MainActivity.this) == 1) {
                fl_home.setVisibility(View.VISIBLE);
                fl_center.setVisibility(View.VISIBLE);
            } else {
                fl_home.setVisibility(View.GONE);
                fl_center.setVisibility(View.GONE);
            }
        } else if (UserUtils.getIdentity(this).equals("VIP")) {
            fl_home.setVisibility(View.VISIBLE);
            fl_center.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        tabHost = (TabHost) findViewById(R.id.main_host);
        // With singleMode false the manager keeps several embedded activities; dispatchCreate puts
        // it in the created state before tabHost.setup hands it to the tabs.
        activityManager = new LocalActivityManager(this, false);
        activityManager.dispatchCreate(null);
        tabHost.setup(activityManager);
        fl_home = (FrameLayout) findViewById(R.id.fl_home);
        fl_home.setOnClickListener(this);

        rd_home = (RadioButton) findViewById(R.id.rd_home);
        rd_home.setOnClickListener(this);

        rd_find = (RadioButton) findViewById(R.id.rd_find);
        rd_find.setOnClickListener(this);

        rd_course = (RadioButton) findViewById(R.id.rd_course);
        rd_course.setOnClickListener(this);

        rd_mine = (RadioButton) findViewById(R.id.rd_mine);
        rd_mine.setOnClickListener(this);

        fl_center = (FrameLayout) findViewById(R.id.fl_center);

        iv_upload = (ImageView) findViewById(R.id.iv_upload);

        // The home tab is added and selected first, and its radio button is checked, before the
        // other three tabs are added.
        tabHost.addTab(buildTabSpec(CONTENT_ACTIVITY_NAME_0, "0", new Intent(MainActivity.this,
                HeadActivity.class)));
        tabHost.setCurrentTab(0);
        changeTab(true, false, false, false);

        tabHost.addTab(buildTabSpec(CONTENT_ACTIVITY_NAME_1, "1", new Intent(MainActivity.this,
                FindActivity.class)));
        tabHost.addTab(buildTabSpec(CONTENT_ACTIVITY_NAME_2, "2", new Intent(MainActivity.this,
                CourseActivity.class)));
        tabHost.addTab(buildTabSpec(CONTENT_ACTIVITY_NAME_3, "3", new Intent(MainActivity.this,
                MineActivity.class)));

    }

    /**
     * Every tab content intent gets FLAG_ACTIVITY_CLEAR_TOP; the indicator is just the text label.
     */
    private TabHost.TabSpec buildTabSpec(String tag, String resLabel, final Intent content) {
        return tabHost.newTabSpec(tag).setIndicator(resLabel).setContent(
                content.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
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
        // isFinishing() tells the embedded activities whether they are being finished along with
        // this one.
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
        activityManager.dispatchDestroy(isFinishing());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {    // 判断被点击的是哪个按钮
            case R.id.rd_home:
                changeTab(true, false, false, false);
                tabHost.setCurrentTab(0);
                position = 0;
                break;
            case R.id.rd_find:
                changeTab(false, true, false, false);
                tabHost.setCurrentTab(1);
                position = 1;
                break;
            case R.id.rd_course:
                changeTab(false, false, true, false);
                tabHost.setCurrentTab(2);
                position = 2;
                break;
            case R.id.rd_mine:
                //我的
                if (TextUtils.isEmpty(UserUtils.getUserId(this))) {
                    // Logged out: the click has already checked rd_mine, so the previous tab's
                    // radio button is checked again and that tab is re-selected. position is left
                    // as is and tab 3 is never shown. Example: from tab 1, rd_find is checked
                    // again and LoginActivity opens. position 3 has no case, so nothing is
                    // re-checked then.
                    switch (position) {
                        case 0:
                            changeTab(true, false, false, false);
                            tabHost.setCurrentTab(0);
                            break;
                        case 1:
                            changeTab(false, true, false, false);
                            tabHost.setCurrentTab(1);
                            break;
                        case 2:
                            changeTab(false, false, true, false);
                            tabHost.setCurrentTab(2);
                            break;
                    }
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    break;
                }
                changeTab(false, false, false, true);
                tabHost.setCurrentTab(3);
                position = 3;
                break;
            // The home frame opens the upload choice dialog instead of switching tabs.
            case R.id.fl_home:
                showBottomDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Sets all four radio buttons at once; every caller passes exactly one true, so only that
     * tab's button ends up checked.
     */
    private void changeTab(boolean home, boolean find, boolean dynamic, boolean profile) {
        rd_home.setChecked(home);
        rd_find.setChecked(find);
        rd_course.setChecked(dynamic);
        rd_mine.setChecked(profile);
    }

    /**
     * 底部弹出dailog
     */
    private void showBottomDialog() {
        //初始化dialog
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        // Inflated with no parent, so the view has no layout params until setContentView below
        // attaches it to the dialog.
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_item, null);
        TextView tv_common = (TextView) contentView.findViewById(R.id.tv_common);
        TextView tv_zn = (TextView) contentView.findViewById(R.id.tv_zn);
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        //把布局填入dailog中
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        // Read after setContentView, when the params exist; the width is then stretched to the
        // full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        // Each choice dismisses the dialog before opening its screen.
        tv_common.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                startActivity(new Intent(MainActivity.this, CommonUploadiActivity.class).putExtra("modify_add", 1));
            }
        });
        tv_zn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                startActivity(new Intent(MainActivity.this, BluetoothSelectActivity.class));
            }
        });
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }


    /**
     * Only runs on API 23 and above. It collects every listed permission not yet granted and
     * requests them in one batch. Only when none is missing does it go on to the
     * battery-optimization check, so that prompt appears on a later launch.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int write_external_storage = checkSelfPermission(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            List<String> permsRequest = new ArrayList<>();

            if (write_external_storage != PackageManager.PERMISSION_GRANTED) {
                permsRequest.add(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permsRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permsRequest.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permsRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permsRequest.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                permsRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permsRequest.add(Manifest.permission.RECORD_AUDIO);
            }
            if (!permsRequest.isEmpty()) {
                MPermissions.requestPermissions(this, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        permsRequest.toArray(new String[permsRequest.size()])
                );
            } else {
                String packageName = getPackageName();
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                // ask the user to exempt the app from battery optimizations
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    // Opens the system screen asking to exempt this app, identified by the
                    // package: URI. A device without that screen throws ActivityNotFoundException,
                    // which is caught and printed.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back never reaches the default handling; exit() decides between the toast and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time in ms of the last back press that showed the toast; the starting value of 0 makes the
     * first press always show it.
     */
    private long exitTime = 0;

    private void exit() {
        // Example: a press at t shows the toast and stores t. Another press at t+1500 ms finishes
        // the activity, while one at t+2500 ms shows the toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
