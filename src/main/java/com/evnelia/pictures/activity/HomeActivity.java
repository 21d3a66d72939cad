/*
 * Main screen that holds four tab fragments in fl_fragment and switches among them with radio
 * buttons. On a first launch, onCreate sends the user to FirstActivity and finishes. Otherwise it
 * shows or hides fl_home and fl_center based on the stored identity and review status. initData
 * builds the fragment list, shows the home tab, asks for runtime permissions and wires up the
 * clicks. Two pieces of state drive the tabs: position, an index into fragments, and mContent, the
 * fragment on screen. Each tab change sets the button states with changeTab, updates position,
 * then calls switchFragment, which hides mContent and shows or adds the target. Back must be
 * pressed twice within two seconds to finish.
 */
package com.evnelia.pictures.activity;

import android.Manifest;
import android.app.Dialog;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.valratro.api.ble.BluetoothSelectActivity;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SharedPreferencesUtil;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.Utils.widget.ShowServiceDialog;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.fragment.CopyFragment;
import com.evnelia.pictures.fragment.FindFragment;
import com.evnelia.pictures.fragment.HomeFragment;
import com.evnelia.pictures.fragment.MineFragment;
import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_fragment)
    FrameLayout fl_fragment;
    @BindView(R.id.rd_home)
    RadioButton rd_home;
    @BindView(R.id.rd_find)
    RadioButton rd_find;
    @BindView(R.id.fl_center)
    FrameLayout fl_center;
    @BindView(R.id.rd_course)
    RadioButton rd_course;
    @BindView(R.id.rd_mine)
    RadioButton rd_mine;
    @BindView(R.id.fl_home)
    FrameLayout fl_home;
    @BindView(R.id.iv_upload)
    ImageView iv_upload;
    private ShowServiceDialog serviceDialog;
    private static final int REQUEST_CODE_SDCARD = 2;
    /**
     * Request code sent with the batch permission request in initPermission.
     */
    private final int REQUEST_IGNORE_BATTERY_OPTIMIZATIONS = 200;
    /**
     * Fragment currently shown in fl_fragment; null until the first switchFragment call.
     */
    private Fragment mContent;
    /**
     * Filled in home, find, copy, mine order, so each index equals the matching TAB_ constant.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index into fragments of the selected tab.
     */
    private int position = 0;
    /**
     * Sub-position taken from the EXTRATAB_TAB extra and passed to App whenever FindFragment is
     * shown.
     */
    private int fragmentPosition = 0;
    /**
     * The same instance sits at index 1 of fragments.
     */
    FindFragment findFragment = new FindFragment();

    Dialog bottomDialog;
    /**
     * Intent extra keys read in onNewIntent; the TAB_ values are what EXTRA_TAB carries.
     */
    public static final String EXTRATAB_TAB = "extratab";
    public static final String EXTRA_TAB = "tab";
    public static final int TAB_HOME = 0;
    public static final int TAB_FIND = 1;
    public static final int TAB_COPY = 2;
    public static final int TAB_MINE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft keyboard pans the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtil2.setRootViewFitsSystemWindows(HomeActivity.this, false);
        // The service dialog appears only when the stored agreement flag is true (default true)
        // and this is not a first launch; it cannot be cancelled.
        if (SharedPreferencesUtil.getServiceBoolean(this, "agree_open", true)
                && !SharedPreferencesUtil.getBoolean(this, "first_open", true)) {
            serviceDialog = new ShowServiceDialog(this);
            serviceDialog.setCancelable(false);
            serviceDialog.show();
        }
        // On a first launch, control passes to FirstActivity and this activity finishes, so the
        // visibility setup below does not run.
        if (SharedPreferencesUtil.getBoolean(this, "first_open", true)) {
            Intent intent = new Intent(this, FirstActivity.class);
            startActivity(intent);
            finish();
        } else {

            // An empty identity or the first identity value hides both frames. The second value
            // shows them only when review status is 1. VIP shows them. Any other identity leaves
            // the layout's own visibility.
            if (TextUtils.isEmpty(UserUtils.getIdentity(this))) {
                fl_home.setVisibility(View.GONE);
                fl_center.setVisibility(View.GONE);
            } else if (UserUtils.getIdentity(this).equals("普通用户")) {
                fl_home.setVisibility(View.GONE);
                fl_center.setVisibility(View.GONE);
            } else if (UserUtils.getIdentity(this).equals("艺术家")) {
                if (UserUtils.getReviewStatus(this) == 1) {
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
    }

    @Override
    protected void initData() {
        // fragments must be filled before setCheckListener reads fragments.get(position).
        initFragments();
        setCheckListener();
        initPermission();
        initView();
    }


    private void initView() {
        fl_home.setOnClickListener(this);
        rd_home.setOnClickListener(this);
        rd_find.setOnClickListener(this);
        rd_course.setOnClickListener(this);
        rd_mine.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            position = intent.getIntExtra(EXTRA_TAB, TAB_HOME);
            fragmentPosition = intent.getIntExtra(EXTRATAB_TAB, TAB_HOME);
            Fragment fragment = null;
            switch (position) {
                case TAB_FIND:
                    fragment = fragments.get(1);
                    changeTab(false, true, false, false);
                    break;
                case TAB_COPY:
                    fragment = fragments.get(2);
                    changeTab(false, false, true, false);
                    break;
                default:
                    fragment = mContent;
                    position = fragments.indexOf(mContent);
                    break;
            }
            switchFragment(mContent, fragment);

        }

    }

    private void setCheckListener() {
        // Checks the home button and shows the fragment at position, which is 0 unless an intent
        // changed it.
        changeTab(true, false, false, false);
        Fragment fragment = getFragment();
        switchFragment(mContent, fragment);
    }

    /**
     * @Title: switchFragment
     * @Description: 切换Fragment，避免重新生成
     */
    private void switchFragment(Fragment from, Fragment to) {
        // Switching to the fragment already shown does nothing, not even a transaction.
        if (from != to) {
            mContent = to;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // A fragment not yet added is added to fl_fragment after the previous one is hidden;
            // this path puts nothing on the back stack.
            if (to != null && !to.isAdded()) {
                if (from != null) {
                    ft.hide(from);
                }
                if (to != null) {
                    if (to instanceof FindFragment) {
                        // FindFragment receives the sub-position through App before it is added or
                        // shown.
                        App.setFragmentPosition(fragmentPosition);
                    }
                    ft.add(R.id.fl_fragment, to).commit();
                }
            } else {
                if (from != null) {
                    // A fragment that is already added is shown again; when a previous fragment is
                    // hidden, this transaction is also put on the back stack.
                    ft.hide(from).addToBackStack(null);
                }
                if (to != null) {
                    if (to instanceof FindFragment) {
                        App.setFragmentPosition(fragmentPosition);
                    }
                    ft.show(to).commit();
                }
            }
        }

    }

    private Fragment getFragment() {
        // position must be 0 to 3; any other value throws IndexOutOfBoundsException.
        Fragment fragment = fragments.get(position);
        return fragment;
    }

    private void initFragments() {
        // 首页 Fragment
        fragments.add(new HomeFragment());
        fragments.add(findFragment);
        fragments.add(new CopyFragment());
        // 我的Fragment
        fragments.add(new MineFragment());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rd_home:
                changeTab(true, false, false, false);
                position = 0;
                break;
            case R.id.rd_find:
                changeTab(false, true, false, false);
                position = 1;
                break;
            case R.id.rd_course:
                changeTab(false, false, true, false);
                position = 2;
                break;
            case R.id.rd_mine:
                // With no stored user id, the click has already checked rd_mine, so the current
                // tab's button is checked again, its fragment re-shown, and LoginActivity opened;
                // the early return keeps position unchanged.
                if (TextUtils.isEmpty(UserUtils.getUserId(this))) {
                    switch (position) {
                        case 0:
                            changeTab(true, false, false, false);
                            break;
                        case 1:
                            changeTab(false, true, false, false);
                            break;
                        case 2:
                            changeTab(false, false, true, false);
                            break;
                    }
                    Fragment fragment = getFragment();
                    switchFragment(mContent, fragment);
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                } else {
                    changeTab(false, false, false, true);
                    position = 3;
                }
                break;
            case R.id.fl_home:
                showBottomDialog();
                break;

        }
        Fragment fragment = getFragment();
        switchFragment(mContent, fragment);
    }

    /**
     * 改变按钮选中状态
     */
    private void changeTab(boolean check1, boolean check2, boolean check3, boolean check4) {
        rd_home.setChecked(check1);
        rd_find.setChecked(check2);
        rd_course.setChecked(check3);
        rd_mine.setChecked(check4);
    }

    /**
     * Builds a new bottom dialog on each call. Each option dismisses the dialog before starting
     * its activity: tvCommon opens CommonUploadiActivity with modify_add set to 1, and tvZn opens
     * BluetoothSelectActivity.
     */
    private void showBottomDialog() {
        //1、使用Dialog、设置style
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        //2、设置布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_item, null);

        TextView tvCommon = (TextView) contentView.findViewById(R.id.tv_common);
        TextView tvZn = (TextView) contentView.findViewById(R.id.tv_zn);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        // The params are read after setContentView because the view was inflated with no parent
        // and has none before it is attached.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the content to the full screen width in pixels, for example 1080 on a
        // 1080-pixel-wide screen.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        //3、设置窗口
        Window window = bottomDialog.getWindow();

        // Anchors the dialog window to the bottom edge, with its own enter and exit animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        tvCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                startActivity(new Intent(HomeActivity.this, CommonUploadiActivity.class).putExtra("modify_add", 1));
            }
        });
        tvZn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                startActivity(new Intent(HomeActivity.this, BluetoothSelectActivity.class));
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * On API 23 and later, collects every one of seven permissions not yet granted and requests
     * them together. Only when all seven are granted does it check battery optimization and open
     * the system prompt. Example: if only CAMERA is missing, CAMERA alone is requested and the
     * battery prompt waits for a later call.
     */
    private void initPermission() {
        // Android 6.0 申请运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<>();
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                permissionsList.add(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            }
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(android.Manifest.permission.RECORD_AUDIO);
            }
            if (!permissionsList.isEmpty()) {
                String[] permissions = permissionsList.toArray(new String[permissionsList.size()]);//将List转为数组
                MPermissions.requestPermissions(this, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, permissions);
            } else {
                String packageName = getPackageName();
                PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
                boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
                if (!isIgnoring) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The system prompt needs a package: URI that names this app.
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
        // The back key is consumed here, and exit decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    private void exit() {
        // A press more than 2000 ms after the last one shows the toast and restarts the timer.
        // Example: presses at 10000 and 11500 ms are 1500 ms apart, so the second finishes the
        // activity.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_home;
    }

}
