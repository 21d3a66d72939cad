/*
 * Lets the user pick a nearby BLE device, connect to it through BLEManager and move on to the
 * frame-info screen. Setup checks BLE support and BLEManager initialization, registers a receiver
 * for discovery broadcasts and ties the Bluetooth switch to scanning. Scan hits whose names
 * contain "Phoenix" collect in DeviceList. When discovery ends they are merged without duplicates
 * into mBluetoothDeviceList, which backs the SpinnerAdapter in the device dialog. A picked device,
 * or one whose address matches the saved address, enables confirm; confirm saves the address,
 * connects and starts the next activity, and onResume later undoes the selection and connection.
 */
package com.valratro.api.ble;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import com.valratro.api.utils.ShowBluetoothDialog;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.log.LogUtils;
import org.xutils.utils.DialogUtils;
import org.xutils.utils.SharePrefsUtils;

/**
 * Acts as the click listener for the back area, the rescan text, the device field and the confirm
 * button, all dispatched by view id in onClick.
 */
public class BluetoothSelectActivity extends BaseActivity implements View.OnClickListener {
    private SwitchCompat sc_switch_ble;
    private TextView tv_open_prompt;
    private LinearLayout ll_select_content;
    private LinearLayout ll_scaning;
    private TextView tv_reselect;
    private TextView sp_ble;
    private Button btn_confirm;
    private TextView tv_head;
    private LinearLayout ll_left;

    private ShowBluetoothDialog showBluetoothDialog;

    /**
     * Device chosen for connection; null means nothing is chosen, and confirm refuses to proceed.
     * Each scan and each onResume resets it to null, and a tap in the list or a matching saved
     * address sets it.
     */
    private BluetoothDevice mSelectBluetoothDevice;
    /**
     * At most one device dialog is kept; showDeviceList dismisses any open one before building a
     * new one.
     */
    private AlertDialog mSelectDeviceDialog;

    /**
     * Stays null until the device dialog is first shown, which is why every notifyDataSetChanged
     * call is guarded.
     */
    private SpinnerAdapter mSpinnerAdapter;
    private final String FORMAT_DEVICE_NAME = "%s  %s";
    /**
     * Raw hits from the current discovery, already filtered by name; the same device can be added
     * more than once because it may be reported repeatedly.
     */
    private final List<BluetoothDevice> DeviceList = new ArrayList<>();
    /**
     * Deduplicated devices shown in the dialog; filled only when discovery finishes, so it is
     * empty while a scan runs.
     */
    private final List<BluetoothDevice> mBluetoothDeviceList = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bluetooth_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        //添加销毁的Activity
        App.getInstance().addActivity(this);
        // The receiver is registered before the BLE checks, so even when those checks finish the
        // activity early, onDestroy still has a registered receiver to remove.
        getPermission();
        registerReceiver();

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "BLE设备不支持", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // On failure initView is never reached, so the view fields stay unset.
        if (!BLEManager.instance().initialize()) {
            Toast.makeText(this, "BLE没有初始化", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initView();
    }

    private void initView() {
        sc_switch_ble = findViewById(R.id.sc_switch_ble);
        tv_open_prompt = findViewById(R.id.tv_open_prompt);
        ll_select_content = findViewById(R.id.ll_select_content);
        tv_reselect = findViewById(R.id.tv_reselect);
        ll_scaning = findViewById(R.id.ll_scanning);
        sp_ble = findViewById(R.id.sp_ble);
        btn_confirm = findViewById(R.id.btn_confirm);
        tv_head = findViewById(R.id.tv_head);
        ll_left = findViewById(R.id.ll_left);
        tv_head.setText("蓝牙选取");
        tv_head.setTextColor(Color.BLACK);
        ll_left.setOnClickListener(this);
        tv_reselect.setOnClickListener(this);

        // The switch's state is set before its listener is attached, so the initial setChecked
        // does not turn Bluetooth on or off.
        boolean bluetoothEnabled = BLEManager.instance().isBluetoothEnabled();
        sc_switch_ble.setChecked(bluetoothEnabled);
        sc_switch_ble.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on reveals the selection area and starts a scan right away; switching
                // off turns Bluetooth off and resets both texts to their idle prompts.
                if (isChecked) {
                    BLEManager.instance().turnOnBluetooth();
                    tv_open_prompt.setVisibility(View.INVISIBLE);
                    ll_select_content.setVisibility(View.VISIBLE);
                    tv_reselect.setVisibility(View.VISIBLE);
                    //add  open switch
                    scanning();
                } else {
                    tv_open_prompt.setVisibility(View.VISIBLE);
                    BLEManager.instance().turnOffBluetooth();
                    tv_reselect.setText(getString(R.string.ble_bluetooth_scanning_start));
                    sp_ble.setText(getString(R.string.ble_bluetooth_select_device));
                    ll_select_content.setVisibility(View.INVISIBLE);
                }
            }
        });

        // When Bluetooth is already on at launch, the info dialog opens and a scan starts without
        // any user action.
        if (BLEManager.instance().isBluetoothEnabled()) {
            tv_open_prompt.setVisibility(View.INVISIBLE);
            ll_select_content.setVisibility(View.VISIBLE);
            showBottomDialog();
            scanning();
        } else {
            tv_open_prompt.setVisibility(View.VISIBLE);
            ll_select_content.setVisibility(View.INVISIBLE);
        }

        btn_confirm.setOnClickListener(this);
        sp_ble.setOnClickListener(this);
    }

    /**
     * Runs on first display and on every return, for example back from the frame-info screen. It
     * clears the selection, stops the write thread and disconnects, so a device must be chosen and
     * confirmed again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPermission();
        mSelectBluetoothDevice = null;
        tv_reselect.setText(getString(R.string.ble_bluetooth_scanning_start));
        sp_ble.setText(getString(R.string.ble_bluetooth_select_device));
        BLEManager.instance().stopWriteThread();
        BLEManager.instance().disconnect();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reselect) {
            scanning();
        } else if (v.getId() == R.id.btn_confirm) {
            confirm();
        } else if (v.getId() == R.id.sp_ble) {//showDialog
            // The device list opens only after a finished scan has produced at least one device;
            // otherwise a toast asks the user to scan first.
            if (mBluetoothDeviceList.size() > 0) {
                showDeviceList();
            } else {
                DialogUtils.showToast("暂无蓝牙设备，请扫描后选择！");
            }

        } else if (v.getId() == R.id.ll_left) {
            finish();
        }
    }

    /**
     * Each scan begins from an empty state: selection cleared, confirm disabled and both lists
     * emptied. An open dialog is told to refresh so it shows no stale entries. The argument to
     * startDiscovery is interpreted by BLEManager.
     */
    private void scanning() {
        tv_reselect.setText(getString(R.string.ble_bluetooth_rescanning));
        mSelectBluetoothDevice = null;
        sp_ble.setText(getString(R.string.ble_bluetooth_select_device));
        btn_confirm.setEnabled(false);
        DeviceList.clear();
        mBluetoothDeviceList.clear();
        if (mSpinnerAdapter != null)
            mSpinnerAdapter.notifyDataSetChanged();
        BLEManager.instance().startDiscovery(10);
    }

    private void confirm() {
        if (mSelectBluetoothDevice == null) {
            DialogUtils.showToast(getString(R.string.ble_bluetooth_select_device));
            return;
        }
        // The saved address is what the discovery-finished handler looks for to preselect the same
        // device after later scans.
        SharePrefsUtils.setString("btAdress", "BluetoothDevice", mSelectBluetoothDevice.getAddress());
        DeviceList.clear();
        // Connects by address, then clears the shown list before opening the next screen.
        BLEManager.instance().connect(mSelectBluetoothDevice.getAddress());
        mBluetoothDeviceList.clear();
        startActivity(new Intent(this, BluetoothReadFrameInfoActivityV2.class));
    }

    private void showDeviceList() {
        if (mSelectDeviceDialog != null && mSelectDeviceDialog.isShowing()) {
            mSelectDeviceDialog.dismiss();
            mSelectDeviceDialog = null;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_list, null);
        ListView list = (ListView) view.findViewById(R.id.list);

        // A fresh adapter is stored in the field so that discovery broadcasts can refresh the list
        // this dialog shows.
        list.setAdapter(mSpinnerAdapter = new SpinnerAdapter());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting the header count keeps the tapped position aligned with
                // mBluetoothDeviceList if the list has header views.
                mSelectBluetoothDevice = mSpinnerAdapter.getItem(position - list.getHeaderViewsCount());
                sp_ble.setText(mSelectBluetoothDevice.getName());
                btn_confirm.setEnabled(true);
                // After a pick, discovery is cancelled and the dialog closes; confirm becomes
                // usable.
                BLEManager.instance().cancelDiscovery();
                if (mSelectDeviceDialog != null && mSelectDeviceDialog.isShowing()) {
                    mSelectDeviceDialog.dismiss();
                    mSelectDeviceDialog = null;
                }
            }
        });

        mSelectDeviceDialog = DialogUtils.showDialog(this, 0, "", view, null, null, null, null, null, null, null).create();
        mSelectDeviceDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing are dismissed before the activity is destroyed so that their
        // windows are not leaked.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        if (mSelectDeviceDialog != null && mSelectDeviceDialog.isShowing()) {
            mSelectDeviceDialog.dismiss();
        }
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * Handles three broadcasts, matching the filter in registerReceiver: discovery start,
     * discovery end and each found device.
     */
    private BroadcastReceiver mBluetoothBroadcase = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                tv_reselect.setVisibility(View.INVISIBLE);
                ll_scaning.setVisibility(View.VISIBLE);

                // Both lists are emptied at discovery start, so results from an earlier scan never
                // mix with the new one.
                mBluetoothDeviceList.clear();
                DeviceList.clear();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                LogUtils.e("发现设备结束");
                ll_scaning.setVisibility(View.INVISIBLE);
                tv_reselect.setVisibility(View.VISIBLE);
                //添加找到的设备
                for (int index = 0; index < DeviceList.size(); index++) {
                    if (!mBluetoothDeviceList.contains(DeviceList.get(index)))
                        mBluetoothDeviceList.add(DeviceList.get(index));
                }
                if (mBluetoothDeviceList.size() > 0) {
                    if (mSpinnerAdapter != null)
                        mSpinnerAdapter.notifyDataSetChanged();
                } else {
                    // With no devices, the handler returns early and skips the auto-selection, the
                    // progress dismissal and the end-of-scan toast.
                    return;
                }

                for (int i = 0; i < mBluetoothDeviceList.size(); ++i) {
                    // The saved address is read with a null default, so before any confirm no
                    // device matches. The first device with the saved address is selected, and
                    // discovery is cancelled.
                    if (mBluetoothDeviceList.get(i).getAddress().equals(SharePrefsUtils.getString("btAdress", "BluetoothDevice", null))) {
                        mSelectBluetoothDevice = null;
                        mSelectBluetoothDevice = mBluetoothDeviceList.get(i);
                        sp_ble.setText(mBluetoothDeviceList.get(i).getName());
                        btn_confirm.setEnabled(true);
                        BLEManager.instance().cancelDiscovery();
                        break;
                    }
                }
                dismissProgressDialog();

                DialogUtils.showToast("扫描结束");

            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {//搜索发现设备
                // Only devices with a non-null name containing "Phoenix" are kept; every found
                // device is still logged.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                String deviceName = device.getName();

                // 只添充名称含Phoenix的设备
                if (deviceName != null && deviceName.contains("Phoenix"))
                    DeviceList.add(device);
                LogUtils.e("BLE", device.getAddress() + "  " + device.getName() + " ||| ");

            }
        }
    };

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);//搜索开始
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);//搜索结束
        filter.addAction(BluetoothDevice.ACTION_FOUND);//找到新设备
        registerReceiver(mBluetoothBroadcase, filter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(mBluetoothBroadcase);
    }


    /**
     * Reads mBluetoothDeviceList directly rather than holding a copy, so notifyDataSetChanged is
     * enough to show list changes; the item id is simply the position.
     */
    private class SpinnerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mBluetoothDeviceList.size();
        }

        @Override
        public BluetoothDevice getItem(int position) {
            return mBluetoothDeviceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through the Holder stored as the view tag, putting the device name in
         * text1 and the address in text2.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.view_item_spinner, null);
                convertView.setTag(holder);
                holder.tv = (TextView) convertView.findViewById(android.R.id.text1);
                holder.tv2 = (TextView) convertView.findViewById(android.R.id.text2);
            } else {
                holder = (Holder) convertView.getTag();
            }

            BluetoothDevice d = getItem(position);
            holder.tv.setText(d.getName());
            holder.tv2.setText(d.getAddress());
            return convertView;
        }

        private class Holder {
            TextView tv;
            TextView tv2;
        }
    }

    /**
     * Stays null unless Bluetooth was already on when the view was set up, hence the null check in
     * onDestroy.
     */
    Dialog bottomDialog;

    /**
     * The content view is widened to the full display width, centred, and closes when its button
     * is pressed or the user taps outside it.
     */
    private void showBottomDialog() {
        bottomDialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.bluetooth_dialog_layout, null);
        bottomDialog.setContentView(view);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Request code passed with the location permission request and matched in
     * onRequestPermissionsResult.
     */
    private final int ACCESS_LOCATION = 2;
    /**
     * Keeps the location settings screen from opening more than once per activity instance, since
     * this check runs on every onResume and would otherwise reopen it each time the user comes
     * back with GPS still off.
     */
    private boolean mLocationSettingsShown;

    /**
     * On API 23 and above, location must be on before permissions are requested; otherwise the
     * settings screen opens once and a toast appears on every call. The two checkSelfPermission
     * results are summed: granted is 0 and denied is -1, so fine granted plus coarse denied gives
     * -1, which is non-zero, and both permissions are requested.
     */
    private void getPermission() {
        // 1.版本检测
        if (Build.VERSION.SDK_INT >= 23) {
            //2.检测是否打开GPS开关 ->
            if (isGpsEnable(this)) {
                // 6.0版本以上的 检测蓝牙权限
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) + checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                    // 成0 代表有权限，-1 没得权限
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_LOCATION);
                }
            } else {
                if (!mLocationSettingsShown) {
                    mLocationSettingsShown = true;
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 4);
                }
                Toast.makeText(this, "GPS未打开", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location request code is handled, and the result is reported only as a toast.
        switch (requestCode) {
            case ACCESS_LOCATION:
                if (hasAllPermissionGranted(grantResults)) {
                    DialogUtils.showToast("用户允许权限");
                } else {
                    DialogUtils.showToast("拒绝搜索设备权限");
                }
        }

    }

    /**
     * Returns false at the first denied entry; an empty results array yields true.
     */
    private boolean hasAllPermissionGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;

    }

    /**
     * Below API 23 location mode is not consulted and the result is always true; otherwise any
     * mode other than off counts as enabled.
     */
    public static final boolean isGpsEnable(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int locationMode = 0;

        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Exception e) {
            // 读取失败时按定位关闭处理
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void initPermission() {
        if (Build.VERSION.SDK_INT <= 28) {//9.0
            if (isGpsEnable(this)) {
                LogUtils.i("B", "sdk < 28 Q");
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //先判断有没有权限 ，没有就在这里进行权限的申请
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);

                }


            } else {
                Toast.makeText(this, "请开启GPS！", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 4);
            }

        } else {
            //9.0以上 需要后台权限
            if (isGpsEnable(this)) {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //先判断有没有权限 ，没有就在这里进行权限的申请
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                            ACCESS_LOCATION);
                }

            } else {
                Toast.makeText(this, "请开启GPS！", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 4);
            }

        }

    }


}
