/*
 * Runs a firmware update over Bluetooth LE in three stages: downloadFile fetches the image, then a
 * TSPacket with sub 5 is queued and the device's reply starts a YModem transfer of the file, then
 * getVersion queues sub 3 packets until the device answers. Replies arrive through the BLEManager
 * read listener and interpretingData handles them on the main thread, where it advances a stage,
 * reports a failure or passes raw bytes to YModem. A Handler supplies a one-shot write timeout and
 * a repeating verify timer. The download fills the progress arc from 0 to 50 and the transfer
 * fills it from 50 to 100.
 */
package com.valratro.api.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valratro.api.entity.Packet;
import com.valratro.api.entity.impl.TSPacket;
import com.bw.yml.YModem;
import com.bw.yml.YModemListener;
import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;
import com.liys.view.ArcProView;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.task.Priority;
import org.xutils.http.RequestParams;
import org.xutils.log.LogUtils;
import org.xutils.utils.ByteUtils;
import org.xutils.utils.DialogUtils;
import org.xutils.utils.HexUtil;
import org.xutils.widget.PublicTitleView;
import org.xutils.x;

public class BluetoothUpdateActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_UPDATE_URL = "update_url";
    public static final String EXTRA_VERSION = "version";
    /**
     * Milliseconds to wait for any device reply after the sub 5 packet is queued before reporting
     * a Bluetooth timeout.
     */
    public static final int DEFAULT_WRITE_TIME_OUT = 10000;
    /**
     * Delay in milliseconds between sub 3 packets while waiting for the device to answer after the
     * transfer.
     */
    public static final int DEFAULT_VERIFY_TIME_OUT = 2000;

    public static final int WHAT_WRITE_TIME_OUT = 800;
    public static final int WHAT_VERIFY_VERSION = 801;

    @BindView(R.id.ptv_title)
    PublicTitleView ptv_title;
    @BindView(R.id.pb_progress)
    ArcProView pb_progress;
    @BindView(R.id.iv_result)
    ImageView iv_result;
    @BindView(R.id.tv_updating)
    TextView tv_updating;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private String mUpdateUrl;
    private String mVersion;
    private File mDownloadFile;
    private Callback.Cancelable mDownloadCancelable;

    private YModem yModem;
    /**
     * Counts verify timer firings since the transfer finished; the YModem onSuccess callback
     * resets it to 0.
     */
    private int verifyVersionCount = 0;

    /**
     * True from the start of a download or transfer until updateSuccess or updateFailed; while
     * true, leaving the screen goes through a confirmation dialog.
     */
    private boolean isUpdating = false;

    /**
     * Built during activity construction on the main thread, so both timeouts run there; each
     * message is posted with a delay and can be cancelled with removeMessages.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_WRITE_TIME_OUT:
                    DialogUtils.showToast("蓝牙超时，请重试！");
                    updateFailed("蓝牙超时，请重试！");
                    break;
                case WHAT_VERIFY_VERSION:
                    // Each firing calls getVersion, which posts the next one, and the count starts
                    // at 0, so failure comes only on the firing after the count reaches 61: 62 sub
                    // 3 packets are sent, and failure follows about 124 seconds (62 × 2000 ms)
                    // after the first.
                    if (verifyVersionCount > 60) {
                        // 验证版本次数超过60次，失败，返回
                        updateFailed("重启固件失败，请手动重启！");
                    } else {
                        verifyVersionCount++;
                        getVersion();
                    }
                    break;
            }
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_firmware_update;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent extras are read only on first creation, and after recreation the values from
        // onSaveInstanceState are used; either way the download below starts again.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                mUpdateUrl = getIntent().getStringExtra(EXTRA_UPDATE_URL);
                mVersion = getIntent().getStringExtra(EXTRA_VERSION);
            }
        } else {
            mUpdateUrl = savedInstanceState.getString(EXTRA_UPDATE_URL);
            mVersion = savedInstanceState.getString(EXTRA_VERSION);
        }

        ptv_title.setLeftImgId(R.mipmap.icon_back_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回
                showExitDialog();
            }
        });

        btn_submit.setOnClickListener(this);

        // Starts the whole flow; an empty or null URL goes straight to updateFailed without any
        // network request.
        downloadFile(mUpdateUrl);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(EXTRA_UPDATE_URL, mUpdateUrl);
        outState.putString(EXTRA_VERSION, mVersion);
    }

    @Override
    protected void initData() {
        // 获取蓝牙读取数据
        BLEManager.instance().addOnBleDataReadListener(getClass().getSimpleName(), new BLEManager.OnBleDataReadListener() {
            @Override
            public void onRead(final BluetoothGattCharacteristic characteristic) {
                // 返回的数据
                final byte[] data = characteristic.getValue();
                BluetoothUpdateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An exception from parsing, such as a 'T' or 'E' reply shorter than two
                        // bytes, is caught and printed, so a malformed packet does not end the
                        // activity.
                        try {
                            interpretingData(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // 监听蓝牙的数据写入
        BLEManager.instance().addOnBleDataWriteListener(getClass().getSimpleName(), new BLEManager.OnBleDataWriteListener() {
            @Override
            public void onWrite(byte[] data, boolean isSuccess) {
                BluetoothUpdateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onWrite(final int index, final byte[] data, final boolean isSuccess) {
                BluetoothUpdateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Write results are only logged and do not drive the transfer.
                        sendData(index, data, isSuccess);
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Pending timeouts are removed first so that a delayed message cannot call updateFailed or
        // getVersion after the activity is destroyed.
        mHander.removeMessages(WHAT_VERIFY_VERSION);
        mHander.removeMessages(WHAT_WRITE_TIME_OUT);
        BLEManager.instance().removeListenerByKey(getClass().getSimpleName());
        if (mDownloadCancelable != null) {
            mDownloadCancelable.cancel();
            mDownloadCancelable = null;
        }
        if (yModem != null) {
            yModem.stop();
            yModem.onFinish();
        }
        super.onDestroy();
    }

    private void downloadFile(String updateUrl) {
        if (TextUtils.isEmpty(updateUrl)) {
            updateFailed("无法下载更新文件");
            return;
        }
        isUpdating = true;
        btn_submit.setVisibility(View.GONE);
        updating("正在下载更新文件...");

        LogUtils.e("下载文件：" + updateUrl);
        RequestParams params = new RequestParams();
        // The file name is the URL text from its last slash onward, so a URL ending in
        // "/fw/app.bin" saves "/app.bin" under the app's external files directory.
        File file = new File(getBaseContext().getExternalFilesDir(""), updateUrl.substring(updateUrl.lastIndexOf("/")));
        params.setSaveFilePath(file.getAbsolutePath());
        // Connect timeout of 8 × 2000 = 16000 ms.
        params.setConnectTimeout(8 * 2000);
        params.setPriority(Priority.BG_LOW);
        params.setCancelFast(true);
        params.setUseCookie(false);
        params.setUri(updateUrl);

        mDownloadCancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // A total of 0 gives 0 instead of dividing by zero; for example, 300 of 1200 bytes
                // gives 0.25, shown as 12 on the arc.
                float scale = total == 0 ? 0 : ((float) current / total);
                // 更新进度
                int progress;
                // 下载完成占50%的进度
                progress = Math.min((int) (scale * 50), 50);
                LogUtils.i("BLE", "ProgressBLE", current + "/" + total + "  " + String.format("%d%%", progress));

                pb_progress.setProgress(progress);
            }

            @Override
            public void onSuccess(File result) {
                mDownloadFile = result;

                // The timeout is armed before the packet is queued, and interpretingData removes
                // it on any reply, so it fires only if the device stays silent for 10 seconds.
                mHander.sendEmptyMessageDelayed(WHAT_WRITE_TIME_OUT, DEFAULT_WRITE_TIME_OUT);
                TSPacket packet = new TSPacket();
                // A 'T' reply with sub 5 makes interpretingData start the YModem transfer with the
                // mDownloadFile stored above.
                packet.setSub((byte) 5);
                BLEManager.instance().addPacket(packet);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                updateFailed("文件下载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // The field is null only after onDestroy has cancelled the request, and in that
                // case no failure text is written.
                if (mDownloadCancelable == null) return;
                updateFailed("已取消");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }
        });
    }

    /**
     * A missing or deleted file reports failure instead of starting a session.
     */
    private void startYmodem(File file) {
        if (file == null || !file.exists()) {
            updateFailed("找不到更新文件");
            return;
        }

        isUpdating = true;
        btn_submit.setVisibility(View.GONE);
        updating("正在更新文件...");
        // An earlier session is stopped and dropped so that only one YModem instance receives the
        // forwarded reply bytes.
        if (yModem != null) {
            yModem.stop();
            yModem = null;
        }
        yModem = new YModem.Builder()
                .with(this)
                .filePath(file.getAbsolutePath())
                .fileName(file.getName())
                .checkMd5("")
                .sendSize(1 * 1024)
                .callback(new YModemListener() {
                    @Override
                    public void onDataReady(final byte[] data) {
                        LogUtils.i("BLE", "OnDataReady:" + HexUtil.bytesToHexString(data) + "  " + ByteUtils.byteArrayToString(data));
                        // Each chunk is wrapped in a Packet whose toByte returns the array as
                        // given; decode is left empty because this packet only goes out.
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
                    public void onProgress(int packetIndex, int packetTotal) {
                        // A total of 0 gives 0; for example, packet 30 of 40 gives 0.75 × 50 = 37,
                        // shown as 87 after the 50 from the download.
                        float scale = packetTotal == 0 ? 0 : ((float) packetIndex / packetTotal);

                        // 更新进度
                        int progress;
                        // 文件传输占后50%的进度
                        progress = Math.min((int) (scale * 50), 50);

                        final int finalProgress = 50 + progress;

                        LogUtils.i("BLE", "ProgressBLE", packetIndex + "/" + packetTotal + "  " + String.format("%d%%", finalProgress));
                        // The arc is set through runOnUiThread so the update runs on the main
                        // thread, whichever thread reports progress.
                        BluetoothUpdateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pb_progress.setProgress(finalProgress);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.i("BLE", "文件传输完成----");

                        // 验证版本信息
                        verifyVersionCount = 0;
                        getVersion();
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        LogUtils.i("BLE", "onFailed:" + errMsg);
                        // The session is shut down before the failure text is shown.
                        yModem.stop();
                        yModem.onFinish();

                        updateFailed("文件传输失败");
                    }
                })
                .build();
        yModem.start();
    }

    /**
     * 发送版本验证指令，验证升级是否成功
     */
    private void getVersion() {
        // Each call posts the next verify firing and queues one sub 3 packet; the chain ends when
        // a 'T' sub 3 reply reaches updateSuccess, when updateFailed removes the firing, or at the
        // count check in the Handler.
        updating("更新完成，正在重启，请稍后");
        mHander.sendEmptyMessageDelayed(WHAT_VERIFY_VERSION, DEFAULT_VERIFY_TIME_OUT);

        TSPacket packet = new TSPacket();
        packet.setSub((byte) 3);
        BLEManager.instance().addPacket(packet);
    }

    private void updating(String msg) {
        pb_progress.setVisibility(View.VISIBLE);
        iv_result.setVisibility(View.GONE);
        tv_updating.setText(msg);
    }

    /**
     * Removing the verify firing stops further sub 3 packets; the write timeout is left to
     * interpretingData, which removes it on every reply.
     */
    private void updateSuccess() {
        isUpdating = false;
        btn_submit.setVisibility(View.VISIBLE);
        mHander.removeMessages(WHAT_VERIFY_VERSION);
        tv_updating.setText("更新成功");
    }

    /**
     * Every failure path ends here; an empty message shows the plain failure text, otherwise the
     * reason goes on a second line.
     */
    private void updateFailed(String msg) {
        isUpdating = false;
        btn_submit.setVisibility(View.VISIBLE);
        mHander.removeMessages(WHAT_VERIFY_VERSION);
        tv_updating.setText(TextUtils.isEmpty(msg) ? "更新失败" : String.format("更新失败:\n%s", msg));
    }

    /**
     * 解析返回数据
     */
    private void interpretingData(byte[] data) {
        // 移除超时等待
        mHander.removeMessages(WHAT_WRITE_TIME_OUT);

        // The first byte selects the reply type: 'T' advances the stage by its sub byte, 'E' with
        // 5 ends the update, 'D' is ignored, and anything else counts as YModem traffic.
        switch (data[0]){
            case 'T':
                byte sub = data[1];
                switch (sub) {
                    case 5:
                        // 进入更新模式
                        startYmodem(mDownloadFile);
                        break;
                    case 3:
                        // 更新成功
                        updateSuccess();
                        break;
                }
                break;
            case 'E':
                if (data[1] == 5) {
                    // 电量低
                    updateFailed("电量低，请连接充电线");
                }
                break;
            case 'D':
                break;
            default:
                LogUtils.i("ReceiveData:" + HexUtil.bytesToHexString(data) + "  " + (yModem != null));
                // Bytes that arrive before startYmodem has built a session are logged and dropped.
                if (yModem != null) yModem.onReceiveData(data);
                break;
        }
    }

    private void sendData(int index, byte[] data, boolean isSuccess) {
        LogUtils.i("BLE", "send[" + index + "]:" + HexUtil.bytesToHexString(data) + "  " + (isSuccess ? "成功" : "失败"));
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        // Only an update in progress asks for confirmation, and the listener passed here stops any
        // YModem session before closing.
        if (isUpdating) {
            showDialog("正在升级固件，是否确定要退出升级流程？", "继续升级", "确定退出", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (yModem != null) {
                        yModem.stop();
                        yModem.onFinish();
                    }
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // After updateSuccess or updateFailed make this button visible, isUpdating is false, so
        // this path closes the screen without the dialog.
        switch (v.getId()) {
            case R.id.btn_submit:
                // 退出
                showExitDialog();
                break;
        }
    }
}
