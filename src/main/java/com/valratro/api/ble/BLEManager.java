/*
 * Keeps one BLE link to a device that offers a control service. It can start classic discovery or
 * an LE scan, each stopped by a timed Handler message, and it connects over GATT. When services
 * are discovered it starts a writer thread and subscribes to notifications on the RWN
 * characteristic. Callers queue outgoing Packets in a bounded queue; the writer thread takes them
 * one at a time and writes each packet's bytes in chunks of at most 20. Incoming reads and
 * notifications go out as local broadcasts and to keyed read listeners, while connection, write
 * and error events reach their own keyed listener maps. Call initialize() before connect(); all
 * other state (GATT object, connection state, run flag, queue) is shared between caller threads,
 * GATT callbacks and the writer thread.
 */
package com.valratro.api.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valratro.api.entity.Packet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.xutils.base.BaseApplication;
import org.xutils.log.LogUtils;
import org.xutils.utils.HexUtil;
import org.xutils.x;

@SuppressWarnings("unused")
public class BLEManager {
    public final static String ITEM_NAME = "ITEM_NAME";
    private final String TAG = "BLE";
    /**
     * Service that holds the RWN characteristic; enableDataNotification, writeByteValue and
     * readCharacteristic all look it up by this UUID before touching the characteristic.
     */
    public final static UUID CTRL_SERVICE_UUID = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
    /**
     * The one characteristic this class both writes (in chunks of at most 20 bytes, without
     * response) and subscribes to; its values are copied into EXTRA_DATA broadcasts.
     */
    public final static UUID RWN_CHAN_UUID = UUID.fromString("0000ffd1-0000-1000-8000-00805f9b34fb");
    /**
     * In this class it is only matched in broadcastUpdate, so its value is placed in EXTRA_DATA
     * like RWN's.
     */
    public final static UUID TEST_CHAN_UUID = UUID.fromString("0000ffd2-0000-1000-8000-00805f9b34fb");
    /**
     * Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE to it on
     * the RWN characteristic asks the device to send notifications, which then arrive in
     * onCharacteristicChanged.
     */
    public final static UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Actions are sent through LocalBroadcastManager, so only receivers registered in this app's
     * process get them; the keyed listeners receive the same events separately.
     */
    public final static String ACTION_GATT_CONNECTED = "com.sportsage.ShwiteAFactory.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.sportsage.ShwiteAFactory.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.sportsage.ShwiteAFactory.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.sportsage.ShwiteAFactory.ACTION_DATA_AVAILABLE";
    public final static String DEVICE_DATA_SERVICE_NOT_FOUNT = "com.sportsage.ShwiteAFactory.DEVICE_DATA_SERVICE_NOT_FOUNT";
    public final static String DEVICE_DATA_CHAR_NOT_FOUNT = "com.sportsage.ShwiteAFactory.DEVICE_DATA_CHAR_NOT_FOUNT";
    public final static String DEVICE_CTRL_SERVICE_NOT_FOUNT = "com.sportsage.ShwiteAFactory.DEVICE_CTRL_SERVICE_NOT_FOUNT";
    public final static String DEVICE_CTRL_CHAR_NOT_FOUNT = "com.sportsage.ShwiteAFactory.DEVICE_CTRL_CHAR_NOT_FOUNT";
    public final static String DEVICE_DOES_NOT_SUPPORT_UART = "com.sportsage.ShwiteAFactory.DEVICE_DOES_NOT_SUPPORT_UART";

    /**
     * Intent extra holding the raw characteristic bytes; it is set only when the characteristic is
     * RWN or TEST, so receivers may find it absent.
     */
    public final static String EXTRA_DATA = "CHARACTERISTIC_EXTRA_DATA";

    /**
     * Codes passed to OnBleErrorListener.onError when a service or characteristic lookup fails.
     */
    public static final int ERROR_DATA_SERVICE_NOT_FOUNT = 1;
    public static final int ERROR_DATA_CHAR_NOT_FOUNT = 2;
    public static final int ERROR_CTRL_SERVICE_NOT_FOUNT = 2;
    public static final int ERROR_CTRL_CHAR_NOT_FOUNT = 3;

    /**
     * Handler message codes for the timed stop of an LE scan and of classic discovery; each start
     * call removes a pending message before posting a new one, so only the latest timeout applies.
     */
    private static final int WHAT_STOP_SCAN_LE_DEVICE = 1000;
    private static final int WHAT_CANCEL_DISCOVERED = 1001;


    /**
     * Only STATE_CONNECTED is visible to callers, through isConnected(); connect() sets
     * CONNECTING, while the GATT callback and disconnect() set CONNECTED or DISCONNECTED.
     */
    private static final int STATE_DISCONNECTED = 0x00;
    private static final int STATE_CONNECTING = 0x01;
    private static final int STATE_CONNECTED = 0x02;
    private int mConnectionState = STATE_DISCONNECTED;

    private static BLEManager mBLEManager = null;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private String mBluetoothDeviceAddress;
    private BluetoothLeScanner mBluetoothLeScanner;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * first calls instance(); that thread must have a Looper, or the constructor throws.
     */
    private Handler mHandler = new MHandler();
    /**
     * Both scan callbacks are kept so that stopScanLeDevice can pass the same object to stopScan
     * or stopLeScan.
     */
    private ScanCallback mScanCallback;
    private BluetoothAdapter.LeScanCallback mLeScanCallback;
    /**
     * One callback object serves every connectGatt call made by connect().
     */
    private final MBluetoothGattCallback mGattCallback = new MBluetoothGattCallback();

    /**
     * Each map is keyed by a caller-chosen string and created on the first add, so null means no
     * listener of that kind was ever added; a second add with the same key replaces the first
     * listener.
     */
    private Map<String, OnBleConnectListener> mOnBleConnectListeners;
    private Map<String, OnBleDataReadListener> mOnBleDataReadListeners;
    private Map<String, OnBleDataWriteListener> mOnBleDataWriteListeners;
    private Map<String, OnBleErrorListener> mOnBleErrorListeners;

    /**
     * isRun is both the writer loop's condition and nextPacket's wait condition; clearing it and
     * interrupting the thread ends both.
     */
    private Thread mWriteThread;
    private boolean isRun = false;
    /**
     * Pause in milliseconds after each chunk in writeByteValue. The writer loop also waits a fixed
     * 100 ms after each packet. Example: a 45-byte packet becomes chunks of 20, 20 and 5, giving 3
     * × 50 + 100 = 250 ms of waiting plus the write time.
     */
    private int mInterval = 50;

    /**
     * The writer thread reads this before each chunk's sleep, so a new value applies from the next
     * chunk onward.
     */
    public void setInterval(int interval) {
        this.mInterval = interval;
    }

    public int getInterval() {
        return mInterval;
    }

    /**
     * Private so that instance() is the only way to obtain the manager.
     */
    private BLEManager() {

    }

    /**
     * Creates the single instance on the first call; the second null check inside the lock stops
     * two concurrent first callers from each building one.
     */
    public static final BLEManager instance() {
        if (mBLEManager == null) {
            synchronized (BLEManager.class) {
                if (mBLEManager == null) {
                    mBLEManager = new BLEManager();
                }
            }
        }

        return mBLEManager;
    }

    /**
     * Checks the package-manager feature flag for BLE; the answer does not depend on whether the
     * adapter is on.
     */
    public boolean isSupportBLE() {
        return BaseApplication.getAppContext().getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * A null default adapter means the device has no Bluetooth support.
     */
    public boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter != null) {
            return bluetoothAdapter.isEnabled();
        }

        return false;
    }

    /**
     * enable() only starts switching the adapter on; true means the request was accepted, not that
     * Bluetooth is already on.
     */
    public boolean turnOnBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter != null) {
            return bluetoothAdapter.enable();
        }

        return false;
    }

    public boolean turnOffBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter != null) {
            return bluetoothAdapter.disable();
        }

        return false;
    }

    /**
     * If time > 0, the action is replaced so the system asks to make the device discoverable for
     * that many seconds; otherwise it only asks to enable Bluetooth. The user's answer comes back
     * to the activity's onActivityResult with requestCode.
     */
    public void openBluetooth(AppCompatActivity activity, int time, int requestCode) {
        Intent openBlueToothintent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);//打开

        if (time > 0) {
            openBlueToothintent.setAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            openBlueToothintent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, time);
        }

        activity.startActivityForResult(openBlueToothintent, requestCode);
    }

    /**
     * 初始化
     */
    public boolean initialize() {
        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        if (mBluetoothManager == null) {
            // The BluetoothManager is looked up only once; later calls reuse it.
            mBluetoothManager = (BluetoothManager) BaseApplication.getAppContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                LogUtils.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        LogUtils.i(TAG, "initialize for BluetoothManager.");
        // The adapter is fetched again on every call, but a scanner obtained below is kept.
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            LogUtils.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        // Below API 21 the scanner stays null, and the same happens if getBluetoothLeScanner
        // returns null because Bluetooth is off. Either way, startScanLeDevice and
        // stopScanLeDevice take the legacy startLeScan/stopLeScan path until a later initialize()
        // obtains a scanner.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (mBluetoothLeScanner == null) {
                mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            }
        }
        // True only means an adapter exists; Bluetooth may still be switched off.
        return true;
    }

    /**
     * Becomes true on the GATT connect event, before services are discovered, so writes queued
     * right away can still fail until onServicesDiscovered starts the writer.
     */
    public boolean isConnected() {
        return mConnectionState == STATE_CONNECTED;
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param address The device address of the destination device.
     * @return Return true if the connection is initiated successfully. The connection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public boolean connect(final String address) {
        // Pending packets are cleared and the writer stops; a new writer starts only after the
        // next successful service discovery.
        stopWriteThread();

        // initialize() must have succeeded first, or every connect attempt returns false here.
        if (mBluetoothAdapter == null || address == null) {
            if (x.isDebug()) {
                LogUtils.save(TAG, "CONN", "BluetoothAdapter not initialized or unspecified address.");
            }

            return false;
        }

        // Previously connected device.  Try to reconnect.
        if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            if (x.isDebug()) {
                LogUtils.save(TAG, "CONN", "Trying to use an existing mBluetoothGatt for connection.");
            }

            if (mBluetoothGatt.connect()) {
                mConnectionState = STATE_CONNECTING;
                return true;
            } else {
                mBluetoothDeviceAddress = null;
            }
        }

        // An address that is not a valid Bluetooth MAC makes getRemoteDevice throw
        // IllegalArgumentException, which this method does not catch.
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            if (x.isDebug()) {
                LogUtils.save(TAG, "CONN", "Device not found.  Unable to connect.");
            }

            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        close();
        // The close() just above released any earlier GATT object and cleared the saved address,
        // so only the new object stays open. autoConnect is false, and the result arrives later in
        // onConnectionStateChange.
        mBluetoothGatt = device.connectGatt(BaseApplication.getAppContext(), false, mGattCallback);
        if (x.isDebug()) {
            LogUtils.save(TAG, "CONN", "Trying to create a new connection.");
        }

        // Stored again so that a later connect() to the same address can take the reuse path.
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        return true;
    }

    // Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.
    private class MBluetoothGattCallback extends BluetoothGattCallback {
        /**
         * Only logs the new MTU; writeByteValue's 20-byte chunk size does not depend on it.
         */
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            LogUtils.i(TAG, "onMtuChanged " + mtu);
        }

        /**
         * Acts only on CONNECTED and DISCONNECTED; other transitions are only logged. On connect
         * it starts service discovery and, on API 21+, requests an MTU of 32, then sets the state,
         * broadcasts and calls onConnected. onDiscovered follows later from onServicesDiscovered.
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (x.isDebug()) {
                LogUtils.save(TAG, String.format("蓝牙连接状态：%s -> %s", debugConnectionStatus(status), debugConnectionStatus(newState)));
            }

            String intentAction;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Attempts to discover services after successful connection.
                boolean result = mBluetoothGatt.discoverServices();

                if (x.isDebug()) {
                    LogUtils.save(TAG, "CONN", "Connected to GATT server.");
                }

                if (x.isDebug()) {
                    LogUtils.save(TAG, "CONN", "Attempting to start service discovery:" + result);
                }

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    result = mBluetoothGatt.requestMtu(32);

                    if (x.isDebug()) {
                        LogUtils.save(TAG, "CONN", "requestMTU:" + result);
                    }
                }

                mConnectionState = STATE_CONNECTED;
                intentAction = ACTION_GATT_CONNECTED;
                broadcastUpdate(intentAction);

                if (mOnBleConnectListeners != null) {
                    for (OnBleConnectListener listener : mOnBleConnectListeners.values()) {
                        listener.onConnected();
                    }
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // On disconnect, close() sits inside the listener check, so it runs only once a
                // connect listener map exists. Without one, mBluetoothGatt stays set and a later
                // connect() to the same address takes the reuse path.
                mConnectionState = STATE_DISCONNECTED;

                if (x.isDebug()) {
                    LogUtils.save(TAG, "CONN", "Disconnected from GATT server.");
                }

                intentAction = ACTION_GATT_DISCONNECTED;
                broadcastUpdate(intentAction);

                if (mOnBleConnectListeners != null) {
                    close();
                    for (OnBleConnectListener listener : mOnBleConnectListeners.values()) {
                        listener.onDisConnected();
                    }
                }
            }
        }

        /**
         * On success it starts the writer, replacing any running one, before subscribing to
         * notifications. enableDataNotification and onDiscovered run from here only when a connect
         * listener map exists. A failed discovery is only logged, and no listener hears of it.
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (x.isDebug()) {
                    LogUtils.save(TAG, " onServicesDiscovered mBluetoothGatt = " + String.valueOf(mBluetoothGatt));
                }

                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);

                startWriteThread();

                if (mOnBleConnectListeners != null) {
                    enableDataNotification();

                    for (OnBleConnectListener listener : mOnBleConnectListeners.values()) {
                        listener.onDiscovered();
                    }
                }
            } else {
                if (x.isDebug()) {
                    LogUtils.save(TAG, "ERROR", "onServicesDiscovered received: " + status);
                }
            }
        }

        /**
         * Read results go to the same broadcast and read listeners as notifications, so a listener
         * tells them apart only by the characteristic passed in. Failed reads are only logged.
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);

                if (x.isDebug()) {
                    LogUtils.save(TAG, String.format("接收: %s", HexUtil.bytesToHexString(characteristic.getValue())));
                }

                if (mOnBleDataReadListeners != null) {
                    for (OnBleDataReadListener listener : mOnBleDataReadListeners.values()) {
                        listener.onRead(characteristic);
                    }
                }
            } else {
                if (x.isDebug()) {
                    LogUtils.save(TAG, "ERROR", "onCharacteristicRead ok DATA available !!!!!!");
                }
            }
        }

        /**
         * Notification path for the RWN subscription set up in enableDataNotification; each
         * listener receives the characteristic object and reads its current value itself.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);

            if (x.isDebug()) {
                LogUtils.save(TAG, String.format("接收: %s", HexUtil.bytesToHexString(characteristic.getValue())));
            }

            if (mOnBleDataReadListeners != null) {
                for (OnBleDataReadListener listener : mOnBleDataReadListeners.values()) {
                    listener.onRead(characteristic);
                }
            }
        }

    }

    /**
     * Maps 0–3 to BluetoothProfile state names for log output; any other value is printed as a
     * number, e.g. 8 → "8".
     */
    private String debugConnectionStatus(int connectionStatus) {
        switch (connectionStatus) {
            case 0:
                return "STATE_DISCONNECTED";
            case 1:
                return "STATE_CONNECTING";
            case 2:
                return "STATE_CONNECTED";
            case 3:
                return "STATE_DISCONNECTING";
        }

        return String.valueOf(connectionStatus);
    }

    /**
     * Public, so other code can send any action through the same local channel this manager uses.
     */
    public void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * A characteristic other than RWN or TEST is still broadcast, but without EXTRA_DATA, so
     * getByteArrayExtra on the receiver returns null.
     */
    private void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);

        if (RWN_CHAN_UUID.equals(characteristic.getUuid())) {
            intent.putExtra(EXTRA_DATA, characteristic.getValue());
        } else if (TEST_CHAN_UUID.equals(characteristic.getUuid())) {
            intent.putExtra(EXTRA_DATA, characteristic.getValue());
        } else {
            LogUtils.i(TAG, "not equal");
        }
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * After using a given BLE device, the app must call this method to ensure resources are
     * released properly.
     */
    public void close() {
        // Does nothing when no GATT object exists. It leaves mConnectionState unchanged and calls
        // no listeners; disconnect() is the method that reports a disconnection.
        if (mBluetoothGatt == null) {
            return;
        }

        if (x.isDebug()) {
            LogUtils.save(TAG, "CONN", "mBluetoothGatt closed");
        }

        mBluetoothDeviceAddress = null;

        // After close() this GATT object delivers no more callbacks, so anything in flight is not
        // reported.
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    /**
     * Checks run in order: no GATT object is treated as a disconnection, then a missing service or
     * characteristic is reported as an error. Only when all are present does it subscribe.
     */
    public void enableDataNotification() {
        if (x.isDebug()) {
            LogUtils.save(TAG, "CONN", "开启数据通知");
        }

        if (mBluetoothGatt == null) {
            if (x.isDebug()) {
                LogUtils.save(TAG, "ERROR", "mBluetoothGatt null " + mBluetoothGatt);
            }

            // Broadcast always; listeners are told only if the map exists. The close() there has
            // nothing to do, because the field is already null.
            broadcastUpdate(ACTION_GATT_DISCONNECTED);

            if (mOnBleConnectListeners != null) {
                close();

                for (OnBleConnectListener listener : mOnBleConnectListeners.values()) {
                    listener.onDisConnected();
                }
            }

            return;
        }

        final BluetoothGattService DataService = mBluetoothGatt.getService(CTRL_SERVICE_UUID);
        if (DataService == null) {
            if (x.isDebug()) {
                LogUtils.save(TAG, "ERROR", "Dataservice not found! in enableDataNotification");
            }

            broadcastUpdate(DEVICE_DATA_SERVICE_NOT_FOUNT);

            // disconnect() calls onDisConnected on connect listeners and broadcasts
            // ACTION_GATT_DISCONNECTED before error listeners get onError. This disconnect runs
            // only when error listeners exist.
            if (mOnBleErrorListeners != null) {
                disconnect();

                for (OnBleErrorListener listener : mOnBleErrorListeners.values()) {
                    listener.onError(ERROR_DATA_SERVICE_NOT_FOUNT);
                }
            }

            return;
        }

        BluetoothGattCharacteristic dataChar = DataService.getCharacteristic(RWN_CHAN_UUID);
        if (dataChar == null) {
            if (x.isDebug()) {
                LogUtils.save(TAG, "ERROR", "TestChar not found!");
            }

            broadcastUpdate(DEVICE_DATA_CHAR_NOT_FOUNT);
            if (mOnBleErrorListeners != null) {
                disconnect();

                for (OnBleErrorListener listener : mOnBleErrorListeners.values()) {
                    listener.onError(ERROR_DATA_CHAR_NOT_FOUNT);
                }
            }

            return;
        }
        // This only enables local delivery of notifications; the descriptor write below is what
        // tells the device to send them.
        mBluetoothGatt.setCharacteristicNotification(dataChar, true);

        BluetoothGattDescriptor descriptor = dataChar.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        // The descriptor write completes asynchronously, and this class has no onDescriptorWrite
        // handler, so success shows only as notifications arriving.
        mBluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * Classic discovery: results come through the system's discovery broadcasts, not through this
     * class. timeOut is in seconds, e.g. 12 posts a cancel after 12000 ms. The timeout is posted
     * even when the adapter is null.
     */
    public void startDiscovery(int timeOut) {
        LogUtils.e(TAG, "开始发现蓝牙设备");

        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.startDiscovery();
        } else {
            if (x.isDebug()) {
                LogUtils.save(TAG, "ERROR", "没有初始化蓝牙");
            }
        }

        if (timeOut > 0) {
            mHandler.removeMessages(WHAT_CANCEL_DISCOVERED);
            mHandler.sendEmptyMessageDelayed(WHAT_CANCEL_DISCOVERED, timeOut * 1000);
        }
    }

    /**
     * The pending timeout is removed only when discovery is actually running.
     */
    public void cancelDiscovery() {
        if (x.isDebug()) {
            LogUtils.save(TAG, "CONN", "取消蓝牙发现设备");
        }

        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mHandler.removeMessages(WHAT_CANCEL_DISCOVERED);

            mBluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * Chooses a path by whether initialize() obtained a scanner. The scanner is only assigned on
     * API 21+, so the inner version check always passes when it is reached. Each call stores a new
     * callback object, and stopScanLeDevice stops only the one stored last, so stop before
     * starting again.
     */
    public void startScanLeDevice(int timeOut, final BluetoothAdapter.LeScanCallback callback) {
        LogUtils.e(TAG, "开始发现蓝牙设备（BLE)");

        if (mBluetoothAdapter != null) {
            if (mBluetoothLeScanner != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    ScanSettings scanSettings = (new ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER) // 低功耗
                            .build());

                    mScanCallback = new ScanCallback() {
                        @Override
                        public void onScanResult(int callbackType, ScanResult result) {
                            if (callback != null) {
                                // Unlike the legacy branch, this calls callback directly in the
                                // scan callback instead of posting through mHandler.
                                callback.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                            }

                            BluetoothDevice device = result.getDevice();
                            LogUtils.e(TAG, device.getAddress() + "  " + device.getName() + "  " + result.getScanRecord().getDeviceName());
                        }
                    };

                    // Null filters report every advertiser; low-power mode scans at a low duty
                    // cycle, so results can be sparse.
                    mBluetoothLeScanner.startScan(null, scanSettings, mScanCallback);
                }
            } else {
                // The legacy callback posts each result to mHandler, so the caller's callback runs
                // on the handler's Looper thread.
                mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
                    @Override
                    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                        LogUtils.e(TAG, device.getAddress() + "  " + device.getName() + "  " + device.getName());

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onLeScan(device, rssi, scanRecord);
                                }
                            }
                        });
                    }
                };

                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }

            // The timeout is posted only when an adapter exists, unlike in startDiscovery.
            if (timeOut > 0) {
                mHandler.removeMessages(WHAT_STOP_SCAN_LE_DEVICE);
                mHandler.sendEmptyMessageDelayed(WHAT_STOP_SCAN_LE_DEVICE, timeOut * 1000);
            }
        }
    }

    /**
     * Removes the pending timeout first, so a queued message cannot call this again. The scanner
     * field picks the same path that startScanLeDevice took.
     */
    public void stopScanLeDevice() {
        LogUtils.e("停止扫描LE设备");

        mHandler.removeMessages(WHAT_STOP_SCAN_LE_DEVICE);

        if (mBluetoothAdapter != null) {
            if (mBluetoothLeScanner != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    mBluetoothLeScanner.stopScan(mScanCallback);
                }
            } else {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }

    /**
     * Bounded at 50 with fair ordering; put() blocks the caller while the queue is full until the
     * writer takes a packet.
     */
    private static final int MAX_QUEUE_SIZE = 50;
    private final BlockingQueue<Packet> mQueueWritePackets = new ArrayBlockingQueue<Packet>(MAX_QUEUE_SIZE, true);

    /**
     * contains and remove use Packet.equals, so an equal packet already waiting is moved to the
     * tail and replaced by the new instance, keeping one pending copy. Example: [A, B] plus A′
     * equal to A gives [B, A′]. If interrupted while blocked in put, the packet is dropped.
     */
    public void addPacket(Packet packet) {
        try {
            if (mQueueWritePackets.contains(packet)) {//判断当前的包是否存在于数据传输队列
                mQueueWritePackets.remove(packet);//如果存在，则移除当前包
                mQueueWritePackets.put(packet);//将当前更新出来的包添加到队列中
            } else {
                mQueueWritePackets.put(packet);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // This monitor is separate from the queue's internal lock and pairs only with the wait()
        // in nextPacket.
        synchronized (mQueueWritePackets) {//获取队列锁
            mQueueWritePackets.notifyAll();//唤醒写线程
        }
    }

    /**
     * Returns the head packet, or null once isRun is false or the thread is interrupted. Because
     * addPacket notifies while holding the same monitor, a packet put after the isEmpty check
     * still wakes this wait: the notify cannot run until wait() releases the monitor.
     */
    public Packet nextPacket() {
        Packet packet = null;

        try {
            while (isRun) {
                packet = mQueueWritePackets.poll();
                if (packet != null) {//如果任务列表中数据正常，则返回第一条任务
                    break;
                }

                synchronized (mQueueWritePackets) {
                    if (mQueueWritePackets.isEmpty()) {
                        mQueueWritePackets.wait();//如果任务列表中数据为空，则线程阻塞，等待任务进入队列
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return packet;
    }

    /**
     * Stops any earlier writer but does not clear the queue, so packets queued before discovery
     * are still sent. The loop's mWriteThread == this check makes an old thread exit even though
     * isRun is set true again below.
     */
    public void startWriteThread() {
        if (x.isDebug()) {
            LogUtils.save(TAG, "CONN", "开启写线程");
        }

        if (mWriteThread != null) {
            isRun = false;
            mWriteThread.interrupt();
            mWriteThread = null;
        }

        mWriteThread = new Thread("WriteThread") {
            @Override
            public void run() {
                while (isRun && mWriteThread == this) {
                    Packet packet = nextPacket();

                    if (x.isDebug()) {
                        LogUtils.save(TAG, "CONN", "writeThread run --- ");
                    }

                    if (packet != null) {
                        try {
                            writeByteValue(packet.toByte());

                            // Fixed 100 ms gap between packets, on top of the per-chunk mInterval.
                            delay(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };

        isRun = true;
        mWriteThread.start();
    }

    /**
     * Write Control Characteristic
     */
    private void writeByteValue(byte[] ctrlValue) throws Exception {
        // Thrown to the writer loop, which drops the packet.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            if (x.isDebug()) {
                LogUtils.save(TAG, "ERROR", "BluetoothAdapter not initialized or not connected");
            }

            throw new Exception("BluetoothAdapter not initialized or not connected");
        }

        // When the service is missing, the log lists every discovered service and its
        // characteristic UUIDs.
        BluetoothGattService ctrlService = mBluetoothGatt.getService(CTRL_SERVICE_UUID);
        if (ctrlService == null) {
            if (x.isDebug()) {
                StringBuffer sb = new StringBuffer();

                List<BluetoothGattService> services = mBluetoothGatt.getServices();

                for (BluetoothGattService service : services) {
                    UUID suuid = service.getUuid();
                    sb.append(suuid);
                    sb.append("\n");

                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                    for (BluetoothGattCharacteristic ch : characteristics) {
                        UUID cuuid = ch.getUuid();
                        sb.append("\t");
                        sb.append(cuuid);
                        sb.append("\n");
                    }
                }

                LogUtils.save(TAG, "ERROR", String.format("ctrl service not found second! in writeCtrlIntValue\n%s", sb.toString()));
            }

            // The error paths return without calling write listeners; disconnect() and the error
            // listeners then run on the writer thread.
            broadcastUpdate(DEVICE_CTRL_SERVICE_NOT_FOUNT);
            if (mOnBleErrorListeners != null) {
                disconnect();

                for (OnBleErrorListener listener : mOnBleErrorListeners.values()) {
                    listener.onError(ERROR_CTRL_SERVICE_NOT_FOUNT);
                }
            }
            return;
        }
        BluetoothGattCharacteristic ctrlChar = ctrlService.getCharacteristic(RWN_CHAN_UUID);
        if (ctrlChar == null) {
            if (x.isDebug()) {
                LogUtils.save(TAG, "ERROR", "Test charateristic not found!");
            }

            broadcastUpdate(DEVICE_CTRL_CHAR_NOT_FOUNT);
            if (mOnBleErrorListeners != null) {
                disconnect();

                for (OnBleErrorListener listener : mOnBleErrorListeners.values()) {
                    listener.onError(ERROR_CTRL_CHAR_NOT_FOUNT);
                }
            }

            return;
        }

        // Enables local notification delivery before each packet; no descriptor is written here.
        mBluetoothGatt.setCharacteristicNotification(ctrlChar, true);

        int index = 0;
        int max = ctrlValue.length;
        boolean ret = true;

        // 按每包最多20个字节分段写入
        while (index < max) {
            // Chunks are at most 20 bytes, the payload that fits the default 23-byte ATT MTU.
            // Example: 45 bytes gives writes at index 0 (20), 20 (20) and 40 (5). An empty array
            // skips the loop, and listeners get only the final onWrite with true.
            int len = Math.min(20, max - index);
            byte[] bf = new byte[len];
            System.arraycopy(ctrlValue, index, bf, 0, len);
            ctrlChar.setValue(bf);

            ctrlChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            // A write without response returns once it is queued locally. On false it waits 100 ms
            // and tries once more, then moves on whatever the result, so the chunk is not sent
            // again.
            boolean r = mBluetoothGatt.writeCharacteristic(ctrlChar);
            if (!r) {
                Thread.sleep(100);//写入失败时稍等后重试一次

                r = mBluetoothGatt.writeCharacteristic(ctrlChar);
            }

            // ret stays true only if every chunk succeeded.
            if (ret && r) {
                ret = true;
            } else {
                ret = false;
            }

            if (x.isDebug()) {
                LogUtils.save(TAG, String.format("发送[%d] %s %s", index, HexUtil.bytesToHexString(bf), r ? "成功" : "失败"));
            }

            if (mOnBleDataWriteListeners != null) {
                for (OnBleDataWriteListener listener : mOnBleDataWriteListeners.values()) {
                    listener.onWrite(index, bf, r);
                }
            }

            index += len;
            // Also sleeps after the last chunk. An interrupt from stopWriteThread during this
            // sleep throws out of the method, so the remaining chunks and the final onWrite are
            // skipped.
            Thread.sleep(mInterval);
        }

        if (mOnBleDataWriteListeners != null) {
            for (OnBleDataWriteListener listener : mOnBleDataWriteListeners.values()) {
                listener.onWrite(ctrlValue, ret);
            }
        }
    }

    /**
     * Clears the queue and interrupts the writer, which wakes it from wait() or sleep(). With no
     * writer running it does nothing, and the queue is not cleared.
     */
    public void stopWriteThread() {
        if (mWriteThread != null) {
            mQueueWritePackets.clear();

            if (x.isDebug()) {
                LogUtils.save(TAG, "CONN", "停止写线程");
            }

            isRun = false;
            mWriteThread.interrupt();
            mWriteThread = null;
        }
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported to the connect listeners before this method returns, since close() stops the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public void disconnect() {
        if (x.isDebug()) {
            LogUtils.save(TAG, "CONN", "断开现有连接");
        }

        // Without a GATT object it returns early and calls no listeners.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            if (x.isDebug()) {
                LogUtils.save(TAG, "ERROR", "BluetoothAdapter not initialized");
            }
            return;
        }

        // mConnectionState is set to disconnected below, after the GATT object is closed.
        mBluetoothDeviceAddress = null;

        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        mBluetoothGatt = null;

        // The writer thread keeps running here; its next packet fails in writeByteValue because
        // mBluetoothGatt is null, and that packet is dropped.
        mConnectionState = STATE_DISCONNECTED;
        broadcastUpdate(ACTION_GATT_DISCONNECTED);

        if (mOnBleConnectListeners != null) {
            for (OnBleConnectListener listener : mOnBleConnectListeners.values()) {
                listener.onDisConnected();
            }
        }
    }

    /**
     * Request a read on a given {@code BluetoothGattCharacteristic}. The read result is reported
     * asynchronously through the {@code BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)}
     * callback.
     *
     * @param characteristic The characteristic to read from.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) throws Exception {
        // Requires an open GATT object; the read result arrives in onCharacteristicRead.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            throw new Exception("BluetoothAdapter not initialized or not connected");
        }

        mBluetoothGatt.readCharacteristic(characteristic);
    }

    @Deprecated
    public void readCharacteristic() throws Exception {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            throw new Exception("BluetoothAdapter not initialized or not connected");
        }

        // If the service is missing, the GATT object is closed and the saved address is
        // reconnected; a missing characteristic is reported as an error.
        BluetoothGattService ctrlService = mBluetoothGatt.getService(CTRL_SERVICE_UUID);
        if (ctrlService == null) {
            if (x.isDebug()) {
                LogUtils.save(TAG, "ERROR", "ctrl service not found first! in readCharacteristic");
            }

            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;

            // If the reconnect starts, it returns; the caller has to read again after
            // onServicesDiscovered.
            if (connect(mBluetoothDeviceAddress)) {
                // The new connection's services are known only after onServicesDiscovered.
                return;
            }

            ctrlService = mBluetoothGatt != null ? mBluetoothGatt.getService(CTRL_SERVICE_UUID) : null;
            // Reached when the reconnect could not start; it is reported like a missing service.
            if (ctrlService == null) {
                if (x.isDebug()) {
                    LogUtils.save(TAG, "ERROR", "ctrl service not found second! in readCharacteristic");
                }

                broadcastUpdate(DEVICE_CTRL_SERVICE_NOT_FOUNT);

                if (mOnBleErrorListeners != null) {
                    disconnect();

                    for (OnBleErrorListener listener : mOnBleErrorListeners.values()) {
                        listener.onError(ERROR_CTRL_SERVICE_NOT_FOUNT);
                    }
                }

                return;
            }
        }

        BluetoothGattCharacteristic ctrlChar = ctrlService.getCharacteristic(RWN_CHAN_UUID);
        if (ctrlChar == null) {
            LogUtils.i(TAG, "Test charateristic not found!");

            broadcastUpdate(DEVICE_CTRL_CHAR_NOT_FOUNT);

            if (mOnBleErrorListeners != null) {
                disconnect();

                for (OnBleErrorListener listener : mOnBleErrorListeners.values()) {
                    listener.onError(ERROR_CTRL_CHAR_NOT_FOUNT);
                }
            }

            return;
        }

        byte[] ctrlValue = {0x36, 0x01, 0x37};

        ctrlChar.setValue(ctrlValue);

        // Goes through the public overload, so the result comes back in onCharacteristicRead to
        // the broadcast and read listeners.
        readCharacteristic(ctrlChar);
    }

    /**
     * Swallows an interrupt, which clears the thread's interrupt flag; the writer still stops
     * because its loop checks isRun and mWriteThread.
     */
    private void delay(int ms) {
        try {
            Thread.currentThread().sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Retrieves a list of supported GATT services on the connected device. This should be
     * invoked only after {@code BluetoothGatt# discoverServices()} completes successfully.
     *
     * @return A {@code List} of supported services.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        // Null with no GATT object; before discovery finishes, getServices() returns an empty
        // list.
        if (mBluetoothGatt == null) {
            return null;
        }

        return mBluetoothGatt.getServices();
    }

    /**
     * onConnected comes on the GATT connect event, and onDiscovered after successful discovery.
     * onDisConnected comes from the callback, from disconnect(), or from enableDataNotification
     * when there is no GATT object.
     */
    public interface OnBleConnectListener {
        void onConnected();

        void onDiscovered();

        void onDisConnected();
    }

    public interface OnBleDataReadListener {
        void onRead(BluetoothGattCharacteristic characteristic);
    }

    public interface OnBleSearchDataListener {
        void onSearchBack();
    }

    /**
     * The int overload runs once per chunk with its start offset; the other runs once per packet
     * with the combined result. Both run on the writer thread.
     */
    public interface OnBleDataWriteListener {
        void onWrite(int startPos, byte[] value, boolean result);

        void onWrite(byte[] values, boolean result);
    }

    /**
     * Receives one of the ERROR_* codes.
     */
    public interface OnBleErrorListener {
        void onError(int error);
    }

    /**
     * Creates the map on first use; a key already present has its listener replaced.
     */
    public void addOnBleConnectListener(String key, OnBleConnectListener listener) {
        if (mOnBleConnectListeners == null) {
            mOnBleConnectListeners = new HashMap<String, OnBleConnectListener>();
        }

        mOnBleConnectListeners.put(key, listener);
    }

    public void removeOnBleConnectListener(String key) {
        if (mOnBleConnectListeners != null) {
            mOnBleConnectListeners.remove(key);
        }
    }

    public void addOnBleDataReadListener(String key, OnBleDataReadListener listener) {
        if (mOnBleDataReadListeners == null) {
            mOnBleDataReadListeners = new HashMap<String, OnBleDataReadListener>();
        }

        mOnBleDataReadListeners.put(key, listener);
    }

    public void removeOnBleDataReadListener(String key) {
        if (mOnBleDataReadListeners != null) {
            mOnBleDataReadListeners.remove(key);
        }
    }

    public void addOnBleDataWriteListener(String key, OnBleDataWriteListener listener) {
        if (mOnBleDataWriteListeners == null) {
            mOnBleDataWriteListeners = new HashMap<String, OnBleDataWriteListener>();
        }

        mOnBleDataWriteListeners.put(key, listener);
    }

    public void removeOnBleDataWriteListener(String key) {
        if (mOnBleDataWriteListeners != null) {
            mOnBleDataWriteListeners.remove(key);
        }
    }

    public void addOnBleErrorListener(String key, OnBleErrorListener listener) {
        if (mOnBleErrorListeners == null) {
            mOnBleErrorListeners = new HashMap<String, OnBleErrorListener>();
        }

        mOnBleErrorListeners.put(key, listener);
    }

    public void removeOnBleErrorListener(String key) {
        if (mOnBleErrorListeners != null) {
            mOnBleErrorListeners.remove(key);
        }
    }

    /**
     * Removes one key from all four maps, so a caller that used the same key everywhere detaches
     * in one call.
     */
    public void removeListenerByKey(String key) {
        removeOnBleErrorListener(key);
        removeOnBleDataWriteListener(key);
        removeOnBleDataReadListener(key);
        removeOnBleConnectListener(key);
    }

    /**
     * Runs the timeouts on its Looper thread, stopping an LE scan or cancelling classic discovery.
     */
    private class MHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_STOP_SCAN_LE_DEVICE:
                    stopScanLeDevice();

                    break;
                case WHAT_CANCEL_DISCOVERED:
                    cancelDiscovery();

                    break;
            }
        }
    }
}
