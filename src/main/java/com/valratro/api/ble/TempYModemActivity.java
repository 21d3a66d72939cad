/*
 * Shows raw BLE traffic on screen and runs a YModem transfer of a file from the app's external
 * files directory to the connected device. initData registers read and write listeners with the
 * BLEManager singleton. Each notification is handed through the main-thread handler to
 * interpretingData, which logs it and then either starts a transfer on a T/update frame or feeds
 * the bytes to the running YModem session. YModem emits outgoing chunks through onDataReady, which
 * queues them with BLEManager.addPacket, and write results come back to sendData for display. The
 * yModem field is the shared session state: startYmodem replaces it, the receive path reads it and
 * onDestroy stops it.
 */
package com.valratro.api.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.valratro.api.entity.CMD;
import com.valratro.api.entity.Packet;
import com.bw.yml.YModem;
import com.bw.yml.YModemListener;
import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

import java.io.File;

import org.xutils.log.LogUtils;
import org.xutils.utils.Base64Utils;
import org.xutils.utils.ByteUtils;
import org.xutils.utils.HexUtil;

public class TempYModemActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_interval)
    EditText edt_interval;
    @BindView(R.id.btn_setting)
    Button btn_setting;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.btn_1)
    Button btn_1;
    @BindView(R.id.btn_2)
    Button btn_2;
    @BindView(R.id.btn_3)
    Button btn_3;

    /**
     * Null until the first startYmodem call; while it is non-null, every received frame that is
     * not a T or E command is passed to it.
     */
    YModem yModem;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there and may touch tv_info.
     */
    Handler handler = new Handler();

    @Override
    protected void initData() {
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_setting.setOnClickListener(this);

        // Prefills the field with the manager's current interval, so pressing btn_setting without
        // editing writes the same value back.
        edt_interval.setText(String.valueOf(BLEManager.instance().getInterval()));
        // Registered under the class's simple name, the same key used for the write listener
        // below.
        BLEManager.instance().addOnBleDataReadListener(this.getClass().getSimpleName(), new BLEManager.OnBleDataReadListener() {
            @Override
            public void onRead(final BluetoothGattCharacteristic characteristic) {
                final byte[] data = characteristic.getValue();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A delay of 0 still queues interpretingData as its own message on the
                        // main looper instead of running it inside this runnable.
                        try {
                            // The characteristic value is fetched when onRead fired, not
                            // when this runnable runs.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    interpretingData(data);
                                }
                            }, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
        BLEManager.instance().addOnBleDataWriteListener(this.getClass().getSimpleName(), new BLEManager.OnBleDataWriteListener() {
            @Override
            public void onWrite(byte[] value, boolean success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onWrite(int cmd, byte[] data, boolean success) {
                // sendData appends to tv_info, so the write result is moved onto the UI thread
                // first.
                runOnUiThread(() -> sendData(cmd, data, success));
            }
        });
    }

    /**
     * Logs every non-null frame, then routes it by its first byte. For example, 54 05 starts a
     * transfer and 54 03 is logged and dropped. 43 04 AB F2 falls to the default branch and goes
     * to yModem if a session exists.
     */
    private void interpretingData(byte[] data) {
        if (data == null) {
            return;
        }
        tv_info.append("接收Hex：" + HexUtil.bytesToHexString(data) + "\n");
        tv_info.append("接收Base64：" + Base64Utils.byteArrayToBase64(data) + "\n");
        // Empty frames are still logged above but must stop here, since reading data[0] would
        // throw.
        if (data.length == 0) {
            return;
        }
        switch (data[0]) {
            case CMD.CMD_T:
                // The length check guards data[1]; a single 0x54 byte does nothing.
                if (data.length > 1 && data[1] == CMD.SUB_T_UPDATE) {
                    startYmodem();
                }
                break;
            case CMD.CMD_E:

                break;
            default:
                LogUtils.i("ReceiveData:" + HexUtil.bytesToHexString(data) + "  " + (yModem != null));
                // Without a session the frame is only logged.
                if (yModem != null) {
                    yModem.onReceiveData(data);
                }
                break;
        }
    }


    private void sendData(int cmd, byte[] data, boolean success) {
        // cmd is printed as a decimal int, so CMD_C appears as 67.
        tv_info.append("发送[" + cmd + "]：" + HexUtil.bytesToHexString(data) + " " + (success ? "成功" : "失败") + "\n");
    }

    @Override
    protected void onDestroy() {
        // The session is stopped and finished before the activity is torn down; if no session was
        // ever started nothing happens.
        if (yModem != null) {
            yModem.stop();
            yModem.onFinish();
        }
        super.onDestroy();
    }

    /**
     * Reached both from a 54 05 frame and from btn_3. Any previous session is stopped first, so
     * only one session feeds chunks into the BLE queue.
     */
    private void startYmodem() {
        if (yModem != null) {
            yModem.stop();
            yModem = null;
        }
        // The file is looked up at the root of the app's external files directory under a fixed
        // name, and chunks are built with a send size of 1024.
        yModem = new YModem.Builder()
                .with(this)
                .filePath(new File(getBaseContext().getExternalFilesDir(""), "Phoenix_ibox_update.bin").getAbsolutePath())
                .fileName("Phoenix_ibox_update.bin")
                .checkMd5("")
                .sendSize(1024)
                .callback(new YModemListener() {

                    @Override
                    public void onDataReady(byte[] data) {
                        LogUtils.i("OnDataReady:" + HexUtil.bytesToHexString(data) + "  " + ByteUtils.byteArrayToString(data));
                        // The chunk is sent as is: toByte returns it unchanged and appends no
                        // checksum byte, unlike the entity packets.
                        Packet packet = new Packet() {

                            @Override
                            public byte[] toByte() {
                                return data;
                            }

                            @Override
                            public void decode(byte[] data) {
                            }
                        };
                        BLEManager.instance().addPacket(packet);
                    }

                    @Override
                    public void onSuccess() {
                        // Only reports completion; yModem stays set, so later unmatched frames
                        // still reach this session.
                        tv_info.append("传输完成 --------\n");
                    }

                    @Override
                    public void onProgress(int status, int progress) {
                    }

                    @Override
                    public void onFailed(String msg) {
                        LogUtils.i("BLE", "onFailed:" + msg);
                        LogUtils.i("onFailed:" + msg);
                        tv_info.append("失败：" + msg + "\n");
                        // Stops and finishes the session but leaves yModem set; a later
                        // startYmodem stops it again before replacing it.
                        yModem.stop();
                        yModem.onFinish();
                    }
                }).build();

        // start runs only after the new session has been assigned to yModem, so the callbacks
        // above that read the field see this session.
        yModem.start();
    }

    @Override
    public void onClick(View view) {
        Packet packet;
        switch (view.getId()) {
            case R.id.btn_1:
                // The text is read at click time, but the hex-to-byte conversion runs each time
                // the packet's toByte is called, and no checksum is added.
                String hex = edt.getText().toString();
                if (hex != null) {
                    packet = new Packet() {
                        @Override
                        public byte[] toByte() {
                            return HexUtil.hexStringToByte(hex);
                        }

                        @Override
                        public void decode(byte[] data) {
                        }
                    };
                    BLEManager.instance().addPacket(packet);
                }
                break;
            case R.id.btn_2:
                tv_info.setText("");
                break;
            case R.id.btn_setting:
                String interval = edt_interval.getText().toString();
                // An empty field falls back to 50 and "20" sets 20, while non-numeric text makes
                // Integer.valueOf throw NumberFormatException.
                BLEManager.instance().setInterval(TextUtils.isEmpty(interval) ? 50 : Integer.valueOf(interval));
                break;
            case R.id.btn_3:
                startYmodem();
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.temp_activity_ymodem;
    }
}
