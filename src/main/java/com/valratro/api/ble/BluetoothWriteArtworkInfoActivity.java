/*
 * Runs a screen that writes artwork details to a tag over Bluetooth LE. On creation it registers a
 * read listener with BLEManager, fetches an unlock password through BluetoothController and queues
 * an unlock packet. Each reply is handled on the UI thread by interpretingData, which uses
 * lock_status (0 idle, 2 unlock sent, 3 write pending) to choose between retrying, reporting and
 * counting a finished write. After a successful unlock the write button posts the artwork record,
 * writes the returned id and the artist id to the tag, then records circulation and writes the
 * collector id. When written() has been called twice, workId is returned to the caller and the
 * connection is closed.
 */
package com.valratro.api.ble;

import android.app.Dialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.api.entity.impl.CANYPacket;
import com.valratro.api.entity.impl.CBANYPacket;
import com.valratro.api.entity.impl.CCollectPacket;
import com.valratro.api.entity.impl.DRUnLockPacket;
import com.valratro.api.entity.impl.DRUseLockPacket;
import com.valratro.api.entity.impl.DSPWPacket;
import com.valratro.api.entity.impl.DSUseLockPacket;
import com.valratro.api.http.controller.BluetoothController;
import com.valratro.api.utils.AESUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.base.BaseActivity;

import java.util.Calendar;
import java.util.Date;

import org.xutils.http2.base.BaseController;
import org.xutils.http2.ex.IException;
import org.xutils.utils.DialogUtils;
import org.xutils.utils.HexUtil;
import org.xutils.widget.PublicTitleView;

public class BluetoothWriteArtworkInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keys used both for the launching intent and for the saved-instance bundle, so onCreate reads
     * the same values either way.
     */
    public static final String EXTRA_EPC = "epc";
    public static final String EXTRA_ARTIST_ID = "artist_id";
    public static final String EXTRA_LABID = "artLabid";

    /**
     * Milliseconds the handler waits after a tag write is queued before treating it as timed out.
     */
    public static final int DEFAULT_WRITE_TIME_OUT = 10000;

    /**
     * Message code for that timeout; it is removed before each new write and in onDestroy.
     */
    public static final int WHAT_WRITE_TIME_OUT = 800;

    private PublicTitleView titleView;

    private EditText edt_art_work_name;                 // 作品名称
    private TextView edt_artist_name;                 // 艺术家名字
    private LinearLayout ll_time;
    private TextView tv_year, tv_month, tv_day, tv_hour;
    private ImageView iv_ble_status;
    private TextView tv_ble_status,tv_ble_prompt;
    /**
     * Unlock password from the server, kept so each unlock retry resends it without fetching it
     * again.
     */
    private String hex;         //解锁密码
    private TimePickerView pvTime;
    private int mYear, mMonth, mDay;
    /**
     * Unlock retries already made after read-error replies; reset when retrying stops and when the
     * flow ends.
     */
    private int count = 0;
    private String workId, collectId;                 // 创建的作品id
    private int written;                              // 已写完的标签包数（作品、收藏者）
    /**
     * Set only by an unlock reply whose state is -85; the write button refuses to start until it
     * is true.
     */
    private boolean write_status = false;
    private BluetoothController mBluetoothController;
    /**
     * 2 while an unlock packet is outstanding, 3 while a tag write is outstanding, 0 otherwise;
     * error replies and the timeout act according to this value.
     */
    private int lock_status = 0;
    private Dialog endDialog;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bluetooth_write_artwork_info;
    }

    private String mEPC;
    /**
     * Written to the tag as one 16-bit value; it is 0 when the launching intent lacks the extra.
     */
    private short mArtistId;
    private String mLabId;
    AESUtils util;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                mEPC = getIntent().getStringExtra(EXTRA_EPC);
                mArtistId = getIntent().getShortExtra(EXTRA_ARTIST_ID, (short) 0);
                mLabId = getIntent().getStringExtra(EXTRA_LABID);
            }
        } else {
            mEPC = savedInstanceState.getString(EXTRA_EPC);
            mArtistId = savedInstanceState.getShort(EXTRA_ARTIST_ID);
            mLabId = savedInstanceState.getString(EXTRA_LABID);
        }
        Log.i("--------", "mEPC= " + mEPC + "mArtistId= " + mArtistId + "mLabId= " + mLabId);
        BLEManager.instance().addOnBleDataReadListener(getClass().getSimpleName(), new BLEManager.OnBleDataReadListener() {
            @Override
            public void onRead(final BluetoothGattCharacteristic characteristic) {
                final byte[] bytes = characteristic.getValue();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            interpretingData(bytes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // The unlock chain starts at once, before the user enters anything, so the tag is ready by
        // the time the form is filled.
        readLock();
    }

    @Override
    protected void initData() {
        util = new AESUtils();
        titleView = (PublicTitleView) findViewById(R.id.ptv_title);

        iv_ble_status = (ImageView) findViewById(R.id.iv_ble_status);
        tv_ble_status = (TextView) findViewById(R.id.tv_ble_status);
        tv_ble_prompt = (TextView) findViewById(R.id.tv_ble_prompt);
        edt_art_work_name = (EditText) findViewById(R.id.edt_art_work_name);
        edt_artist_name = (TextView) findViewById(R.id.edt_artist_name);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_hour = (TextView) findViewById(R.id.tv_hour);

        edt_artist_name.setText(UserUtils.getNickName(this));
        titleView.setLeftImgId(R.mipmap.icon_back_left, this);
        findViewById(R.id.btn_write).setOnClickListener(this);
        ll_time.setOnClickListener(this);
        findViewById(R.id.btn_write).setEnabled(true);

        final Calendar selectedDate = Calendar.getInstance();
        mYear = selectedDate.get(Calendar.YEAR);
        mMonth = selectedDate.get(Calendar.MONTH) + 1;
        mDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        tv_year.setText(getString(R.string.ble_date_year, mYear));
        tv_month.setText(getString(R.string.ble_date_month, mMonth));
        tv_day.setText(getString(R.string.ble_date_day, mDay));
        initTimePicker();
    }

    /**
     * Calendar months are zero-based, so set(1800, 1, 1) is the first of February. The upper bound
     * is the date stored in mYear/mMonth/mDay when this runs, so later dates cannot be picked.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1800, 1, 1);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(mYear, mMonth - 1, mDay);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the pick in the same 1-based month form that writeArtistInfo joins into
                // the date string.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH) + 1;
                mDay = calendar.get(Calendar.DATE);
                tv_year.setText(calendar.get(Calendar.YEAR) + "年");
                tv_month.setText(calendar.get(Calendar.MONTH) + 1 + "月");
                tv_day.setText(calendar.get(Calendar.DATE) + "日");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .isDialog(true)
                .build();
        // When the picker has a dialog, its container is stretched to full width and the window is
        // anchored to the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putShort(EXTRA_ARTIST_ID, mArtistId);
        outState.putString(EXTRA_EPC, mEPC);
        outState.putString(EXTRA_LABID, mLabId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:                     // 左侧图标
                finish();
                break;
            // Writing is allowed only after the unlock reply has set write_status.
            case R.id.btn_write:
                if (write_status) {
                    writeArtistInfo();
                } else {
                    DialogUtils.showToast("写入前等待解锁完成");
                }
                break;
            case R.id.ll_time:
                pvTime.show(v);
                break;
        }
    }

    /**
     * bytes[0] picks the reply family and bytes[1] the sub-code; both are signed bytes, so
     * toHexString on a negative value logs a sign-extended string, such as ffffffab for -85.
     */
    private void interpretingData(byte[] bytes) {

        Log.i("TAG-----", Integer.toHexString(bytes[0]));

        switch (bytes[0]) {
            case 69:                                 // 读标签错误
                byte sub;
                sub = bytes[1];
                // Sub-code 23 is dropped completely, while 22 skips only the toast and still
                // reaches the retry logic below.
                if (sub == 23) {
                    return;
                }
                String errorMsg;
                // The resource name carries the sub-code in uppercase hex, so sub-code 26 looks up
                // error_read_tag_1A; getIdentifier returns 0 when none exists, which selects the
                // generic message with the whole reply in hex.
                String key = String.format("error_read_tag_%s", Integer.toHexString(bytes[1]).toUpperCase());
                int keyID = getBaseContext().getResources().getIdentifier(key, "string", getPackageName());
                if (keyID > 0) {
                    errorMsg = getString(keyID);
                } else {
                    errorMsg = getString(R.string.error_read_tag_all, HexUtil.bytesToHexString(bytes));
                }
                if (sub != 22) {
                    DialogUtils.showToast(errorMsg);
                }
                switch (lock_status) {
                    case 2: // 解锁   发送的比较多，错误之后在发送

                        // Allows four resends after the first attempt; the fifth error resets the
                        // counters and offers to leave or to call readLock, which fetches the
                        // password again.
                        if (count < 4) {
                            count = count + 1;
                            unlockBLE(hex);
                        } else {
                            lock_status = 0;
                            count = 0;
                            showDialog("解锁失败,请检查后重试！", "返回", "重试", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    readLock();
                                }
                            });
                        }

                        break;
                    case 3:   // 写入中
                        // A read error during a write re-enables the button; the pending timeout
                        // then finds lock_status 0 and does nothing.
                        lock_status = 0;
                        findViewById(R.id.btn_write).setEnabled(true);
                        DialogUtils.showToast("写入失败，请重试！");
                        break;

                }
                break;
            case 68:           //解锁和锁卡的回复
                sub = bytes[1];
                switch (sub) {

                    case 6:  // 解锁

                        // Clearing the state here sends later error replies to neither the unlock
                        // nor the write branch.
                        lock_status = 0;
                        DRUnLockPacket unLockPacket = new DRUnLockPacket();
                        unLockPacket.decode(bytes);
                        // -85 is the signed byte form of 0xAB, the state that marks a successful
                        // unlock.
                        if (unLockPacket.getState() == -85) {
                            write_status = true;
                            DialogUtils.showToast("解锁成功,请继续操作！");
                        } else {
                            write_status = false;
                            DialogUtils.showToast("解锁失败,请检查后重试！");
                        }
                        break;
                    case 9:

                        // This reply changes neither lock_status nor write_status; it only reports
                        // the outcome.
                        DRUseLockPacket lockPacket = new DRUseLockPacket();
                        lockPacket.decode(bytes);
                        if (lockPacket.getState() == 0xab) {
                            DialogUtils.showToast("锁卡成功");
                        } else {
                            DialogUtils.showToast("锁卡失败");
                        }
                        break;
                }
                break;
            case 67:              // 写数据指令返回
                sub = bytes[1];
                switch (sub) {
                    case 4:

                        // Clearing the state before the timeout fires stops the timeout handler
                        // from reporting this write.
                        lock_status = 0;
                        CBANYPacket cbPacket = new CBANYPacket();
                        cbPacket.decode(bytes);

                        // A written packet counts toward the end of the flow. On failure the
                        // server-side password is deleted and the user may write again.
                        if (cbPacket.getRet() == -85) {
                            // Success counts one of the two completions that written() waits for.
                            written();
                        } else {
                            findViewById(R.id.btn_write).setEnabled(true);
                            // On failure the button is enabled again and the server password is
                            // deleted through deleteMsg.
                            deleteMsg();
                        }
                        break;
                }
                break;

        }
    }

    // 设置读写器 模式
    private void setLockStatus() {

        // Queues the packet whose reply arrives as family 68, sub-code 9 in interpretingData.
        DSUseLockPacket dsUseLockPacket = new DSUseLockPacket();
        BLEManager.instance().addPacket(dsUseLockPacket);
    }

    /**
     * 读取密码并解锁
     */

    private void readLock() {
        showProgressDialog("");
        if (mBluetoothController == null)
            mBluetoothController = new BluetoothController();
        mBluetoothController.getRFIDPassword(new BaseController.UpdateViewCommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hex = result;
                unlockBLE(hex);
                dismissProgressDialog();
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                dismissProgressDialog();
                DialogUtils.showToast(ex.getMessage());
            }
        }, mLabId);

    }

    /**
     * lock_status is set before queueing so that an error reply to this packet reaches the retry
     * branch; sub-code 6 matches the unlock reply handled in interpretingData.
     */
    private void unlockBLE(String pwdStr) {
        lock_status = 2;
        DSPWPacket dsPWPacket = new DSPWPacket();
        dsPWPacket.setSub((byte) 6);
        dsPWPacket.setPw(pwdStr);
        BLEManager.instance().addPacket(dsPWPacket);
    }

    /**
     * 上传作品信息并写入标签
     */

    private void writeArtistInfo() {
        // The button is disabled for the whole write, and written is reset so a new attempt again
        // needs two completions.
        findViewById(R.id.btn_write).setEnabled(false);
        written = 0;
        showProgressDialog("");
        final String artist_name = edt_artist_name.getText().toString().trim();
        final String artwork_name = edt_art_work_name.getText().toString().trim();
        // Month and day are not zero-padded, so month 3 and day 5 end in -3-5.
        String d = mYear + "-" + mMonth + "-" + mDay;
        if (mBluetoothController == null)
            mBluetoothController = new BluetoothController();
        mBluetoothController.writeArtistInfo(new BaseController.UpdateViewCommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                workId = result;

                // The state is set and any earlier timer replaced before the packet is queued, so
                // the timeout and the reply both refer to this write.
                lock_status = 3;
                mHander.removeMessages(WHAT_WRITE_TIME_OUT);
                mHander.sendEmptyMessageDelayed(WHAT_WRITE_TIME_OUT, DEFAULT_WRITE_TIME_OUT);

                CANYPacket anyPacket = new CANYPacket();
                // With first word 5 and length 2 this covers words 5 and 6; the collector packet
                // in writeCirculationInfo starts at word 7.
                anyPacket.setcZone((byte) 1);
                anyPacket.setcFirst((byte) 5);
                anyPacket.setcLength((byte) 2); // 字长
                anyPacket.setArtistId(mArtistId);
                // The id is stored as one 16-bit word. Integer.parseInt throws unless the result
                // is a decimal integer.
                anyPacket.setArtworkId((short) Integer.parseInt(workId));
                BLEManager.instance().addPacket(anyPacket);
                // The circulation request starts right away, without waiting for the tag to
                // confirm the artwork packet.
                writeCirculationInfo();

            }

            @Override
            public void onError(IException ex) {
                dismissProgressDialog();
                findViewById(R.id.btn_write).setEnabled(true);
                DialogUtils.showToast(ex.getMessage());
            }
        }, UserUtils.getUserId(this), artwork_name, artist_name, d, mEPC, mLabId);
    }

    private void writeCirculationInfo() {
        // Needs workId from writeArtistInfo's success callback. Short.valueOf throws unless the
        // user id parses into the range -32768 to 32767. If the request fails, written() is still
        // called, so the flow can finish without a collector packet.
        mBluetoothController.writeCirculationInfo(new BaseController.UpdateViewCommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                collectId = UserUtils.getUserId(BluetoothWriteArtworkInfoActivity.this);

                CCollectPacket collectPacket = new CCollectPacket();
                collectPacket.setcZone((byte) 1);
                collectPacket.setcFirst((byte) 7);
                collectPacket.setcLength((byte) 1); // 字长
                collectPacket.setArtcollectId(Short.valueOf(collectId));
                BLEManager.instance().addPacket(collectPacket);
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                DialogUtils.showToast(ex.getMessage());
                written();
            }
        }, "无", UserUtils.getUserId(this), mLabId, workId);

    }

    /**
     * The work's packet and the collector's packet each end here once written (the collector's
     * also when its record fails); the flow ends after both.
     */
    private void written() {
        // Pre-increment makes the second call reach 2; later calls skip the dialog because the
        // test is equality.
        if (++written == 2) {
            showEndDialog();
        }
    }

    private void showEndDialog() {
        // Clearing write_status and count means another write would need a fresh unlock. The
        // result intent carries workId back to the caller.
        write_status = false;
        count = 0;
        findViewById(R.id.btn_write).setEnabled(false);
        Intent intent = new Intent();
        intent.putExtra("workId", workId);
        setResult(RESULT_OK, intent);

        // The write thread is stopped and the link is dropped before the dialog is shown, so no
        // further packets go out.
        BLEManager.instance().stopWriteThread();
        BLEManager.instance().disconnect();
        endDialog = new Dialog(this, R.style.dialog);
        final View view = LayoutInflater.from(this).inflate(R.layout.bluetooth_enddialog, null);
        endDialog.setContentView(view);
        endDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The dialog content is widened to the full screen width.
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        endDialog.getWindow().setGravity(Gravity.CENTER);
        endDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        endDialog.show();

        final Button btn_sure = view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                endDialog.dismiss();
                finish();
            }
        });
    }

    private void deleteMsg() {
        // Runs after a failed tag write; success re-enables the button, which the caller has also
        // done before this call.
        showProgressDialog("");
        if (mBluetoothController == null)
            mBluetoothController = new BluetoothController();
        mBluetoothController.deleteRFIDPassword(new BaseController.UpdateViewCommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                super.onSuccess(result);
                findViewById(R.id.btn_write).setEnabled(true);
                DialogUtils.showToast("稍后重试！");
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                dismissProgressDialog();
                DialogUtils.showToast(ex.getMessage());
            }
        }, mLabId);
    }


    @Override
    protected void onDestroy() {
        // Dropping the pending timeout keeps the handler from touching views after destruction,
        // and the listener is removed under the same key used in onCreate.
        mHander.removeMessages(WHAT_WRITE_TIME_OUT);
        BLEManager.instance().removeListenerByKey(getClass().getSimpleName());
        super.onDestroy();
    }

    /**
     * Created while the activity is being built, so timeout messages are handled on the UI thread.
     */
    private Handler mHander = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_WRITE_TIME_OUT:
                    // Acts only while a write is still pending; a reply that has already cleared
                    // the state makes the timeout a no-op.
                    if (lock_status == 3) {
                        lock_status = 0;
                        findViewById(R.id.btn_write).setEnabled(true);
                        DialogUtils.showToast("写入超时，请重试！");
                    }
                    break;
            }
        }
    };
}
