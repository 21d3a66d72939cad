/*
 * Serves as a test console for a BLE device through the shared BLEManager: buttons build command
 * packets and queue them with addPacket, and one read listener decodes incoming characteristic
 * values into text. Each incoming value is shown raw as hex in tv_log, while tv_info gets a
 * decoded summary chosen by the first byte and the second byte. The listener is registered under
 * the activity's simple class name in onCreate and removed with the same key in onDestroy, so the
 * manager stops calling into the screen once it is destroyed. Read buttons send TSPacket subs 1,
 * 3, 4 and DSPacket subs 3, 4, 5, the same sub values the listener's 'T' and 'D' branches decode.
 */
package com.valratro.api.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valratro.api.entity.impl.CRPacket;
import com.valratro.api.entity.impl.CSPacket;
import com.valratro.api.entity.impl.DRAIPacket;
import com.valratro.api.entity.impl.DRCIPacket;
import com.valratro.api.entity.impl.DRFIPacket;
import com.valratro.api.entity.impl.DSPWPacket;
import com.valratro.api.entity.impl.DSPacket;
import com.valratro.api.entity.impl.TRBatteryPacket;
import com.valratro.api.entity.impl.TREPCPacket;
import com.valratro.api.entity.impl.TRLogPacket;
import com.valratro.api.entity.impl.TRVersionPacket;
import com.valratro.api.entity.impl.TSPacket;
import com.valratro.api.utils.AESUtils;
import com.evnelia.pictures.R;

import org.xutils.base.BaseActivity;
import org.xutils.utils.ByteUtils;
import org.xutils.utils.DialogUtils;
import org.xutils.utils.HexUtil;

public class BluetoothReadActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_log, tv_info;
    private EditText edt_input;
    AESUtils util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_read);
        util = new AESUtils();
        BLEManager.instance().addOnBleDataReadListener(this.getClass().getSimpleName(), new BLEManager.OnBleDataReadListener() {
            @Override
            public void onRead(BluetoothGattCharacteristic characteristic) {
                // tv_info is cleared first so a packet with an unhandled type or sub command
                // leaves it blank rather than showing the previous result.
                byte[] buf = characteristic.getValue();
                tv_log.setText(HexUtil.bytesToHexString(buf));
                tv_info.setText("");
                // first byte: packet type ('C', 'D', 'T'), second byte: sub command
                switch (buf[0]) {
                    // Sub 1 reports a write result, shown as success only when the decoded return
                    // code equals 0xAB; any other value counts as failure.
                    case 67:
                        switch (buf[1]) {
                            case 1:
                                CRPacket crPacket = new CRPacket();
                                crPacket.decode(buf);
                                tv_info.setText("写入画作信息：" + (crPacket.getRet() == 0xAB ? "成功" : "失败"));
                                break;

                        }
                        break;
                    case 68:
                        switch (buf[1]) {
                            case 3:
                                // Peg, canvas and size codes are mapped to labels joined with 、,
                                // and an unknown code simply adds nothing; the batch value follows
                                // on a new line. For peg 1, canvas 3 and size 2 the text is
                                // SB、5138T、80x80 followed by the batch.
                                DRFIPacket drfiPacket = new DRFIPacket();
                                drfiPacket.decode(buf);
                                StringBuffer buffer = new StringBuffer();
                                switch (drfiPacket.getPeg()) {
                                    case 1:
                                        buffer.append("SB");
                                        buffer.append("、");
                                        break;
                                    case 2:
                                        buffer.append("NS");
                                        buffer.append("、");
                                        break;
                                }
                                switch (drfiPacket.getCanvas()) {
                                    case 1:
                                        buffer.append("5137");
                                        buffer.append("、");
                                        break;
                                    case 2:
                                        buffer.append("5138");
                                        buffer.append("、");
                                        break;
                                    case 3:
                                        buffer.append("5138T");
                                        buffer.append("、");
                                        break;
                                    case 4:
                                        buffer.append("5138OP");
                                        buffer.append("、");
                                        break;
                                }
                                switch (drfiPacket.getSize()) {
                                    case 1:
                                        buffer.append("90x120");
                                        break;
                                    case 2:
                                        buffer.append("80x80");
                                        break;
                                    case 3:
                                        buffer.append("100x100");
                                        break;
                                }
                                buffer.append("\n").append(drfiPacket.getBatch());
                                tv_info.setText("画作信息：" + buffer.toString());
                                break;
                            case 4:
                                // Sub 4 carries a collection id and its date, shown together on
                                // one line.
                                DRCIPacket drciPacket = new DRCIPacket();
                                drciPacket.decode(buf);
                                tv_info.setText("收藏ID：" + drciPacket.getcId() + "  时间：" + drciPacket.getcDate());
                                break;
                            case 5:
                                // Sub 5 carries the artist and artwork ids, the same pair written
                                // by the btn_write_epc branch.
                                DRAIPacket draiPacket = new DRAIPacket();
                                draiPacket.decode(buf);
                                tv_info.setText("画家ID：" + draiPacket.getArtistId() + "  画作ID：" + draiPacket.getArtworkId());
                                break;
                        }
                        break;
                    case 84:
                        switch (buf[1]) {
                            case 1:
                                // Subs 1, 3 and 4 answer the EPC, version and battery buttons with
                                // the decoded value.
                                TREPCPacket trepcPacket = new TREPCPacket();
                                trepcPacket.decode(buf);
                                tv_info.setText("EPC：" + trepcPacket.getEpc());
                                break;
                            case 3:
                                TRVersionPacket trVersionPacket = new TRVersionPacket();
                                trVersionPacket.decode(buf);
                                tv_info.setText("版本：" + trVersionPacket.getVersion());
                                break;
                            case 2:
                                // Sub 2 is decoded but only a fixed label is displayed; the raw
                                // bytes remain visible in tv_log.
                                TRLogPacket trLogPacket = new TRLogPacket();
                                trLogPacket.decode(buf);
                                tv_info.setText("Log ---");
                                break;
                            case 4:
                                TRBatteryPacket bat = new TRBatteryPacket();
                                bat.decode(buf);
                                tv_info.setText("电量：" + bat.getBattery());
                                break;
                        }
                        break;
                }
            }
        });
        tv_log = (TextView) findViewById(R.id.tv_log);
        tv_info = (TextView) findViewById(R.id.tv_info);
        edt_input = (EditText) findViewById(R.id.edt_input);
        findViewById(R.id.btn_epc).setOnClickListener(this);
        findViewById(R.id.btn_version).setOnClickListener(this);
        findViewById(R.id.btn_battery).setOnClickListener(this);
        findViewById(R.id.btn_frame).setOnClickListener(this);
        findViewById(R.id.btn_c).setOnClickListener(this);
        findViewById(R.id.btn_artist_info).setOnClickListener(this);
        findViewById(R.id.btn_write_epc).setOnClickListener(this);
        findViewById(R.id.btn_write_unlock).setOnClickListener(this);
        findViewById(R.id.btn_write_lock).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Uses the same key as the registration in onCreate, so exactly this activity's listener
        // is removed.
        BLEManager.instance().removeOnBleDataReadListener(this.getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_epc) {
            // Read requests set only a sub command before queueing; the reply comes back through
            // the read listener, not as a return value.
            TSPacket packet = new TSPacket();
            packet.setSub((byte) 1);
            BLEManager.instance().addPacket(packet);
        } else if (v.getId() == R.id.btn_version) {
            TSPacket packet = new TSPacket();
            packet.setSub((byte) 3);
            BLEManager.instance().addPacket(packet);
        } else if (v.getId() == R.id.btn_battery) {
            TSPacket packet = new TSPacket();
            packet.setSub((byte) 4);
            BLEManager.instance().addPacket(packet);
        } else if (v.getId() == R.id.btn_frame) {
            DSPacket packet = new DSPacket();
            packet.setSub((byte) 3);
            BLEManager.instance().addPacket(packet);
        } else if (v.getId() == R.id.btn_c) {
            DSPacket packet = new DSPacket();
            packet.setSub((byte) 4);
            BLEManager.instance().addPacket(packet);
        } else if (v.getId() == R.id.btn_artist_info) {
            DSPacket packet = new DSPacket();
            packet.setSub((byte) 5);
            BLEManager.instance().addPacket(packet);
        } else if (v.getId() == R.id.btn_write_epc) {
            // Input is parsed as hex, so 4 bytes means 8 hex characters. Bytes 0–1 and 2–3 become
            // the artist and artwork ids; with 8 or more bytes, bytes 4–7 are the time, otherwise
            // the current Unix time in seconds is used, so 00010002 gets a clock timestamp. Bytes
            // past offset 7 are ignored.
            byte[] buf = HexUtil.hexStringToByte(edt_input.getText().toString().trim());
            if (buf == null || buf.length < 4) {
                DialogUtils.showToast("请输入正确的格式，至少4个字节");
                return;
            }
            CSPacket csPacket = new CSPacket();
            csPacket.setArtistId(ByteUtils.bytesToShort(buf, 0));
            csPacket.setArtworkId(ByteUtils.bytesToShort(buf, 2));
            if (buf.length >= 8) {
                csPacket.setTime(ByteUtils.bytesToInt(buf, 4));
            } else {
                csPacket.setTime((int) (System.currentTimeMillis() / 1000));
            }
            BLEManager.instance().addPacket(csPacket);
        } else if (v.getId() == R.id.btn_write_unlock) {
            // Unlock and lock share the same check of at least 8 characters on the trimmed text
            // and differ only in sub command 6 or 7; the text itself is passed to setPw as typed.
            String str = edt_input.getText().toString().trim();
            if (str == null || str.length() < 8) {
                DialogUtils.showToast("请输入正确的格式，至少4个字节");
                return;
            }
            DSPWPacket packet = new DSPWPacket();
            packet.setSub((byte) 6);
            packet.setPw(str);
            BLEManager.instance().addPacket(packet);
        } else if (v.getId() == R.id.btn_write_lock) {
            String str = edt_input.getText().toString().trim();
            if (str == null || str.length() < 8) {
                DialogUtils.showToast("请输入正确的格式，至少4个字节");
                return;
            }
            DSPWPacket packet = new DSPWPacket();
            packet.setSub((byte) 7);
            packet.setPw(str);
            BLEManager.instance().addPacket(packet);
        }
    }
}
