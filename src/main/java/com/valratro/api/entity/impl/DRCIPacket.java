/*
 * Holds a nine-byte frame: cmd, sub (preset to 0x04 in the field), a 16-bit value at bytes 2-3, a
 * 32-bit value at bytes 4-7 and a checksum at byte 8. Multi-byte parts are converted with
 * ByteUtils in both directions. decode loads them through the setters after its length and ver
 * checks, and toByte sums bytes 0 to 7 into byte 8.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

import org.xutils.utils.ByteUtils;

public class DRCIPacket extends Packet {
    //所需长度
    public static final int LENGTH = 9;
    /*   cmd
            0x44
     */
    private byte cmd;
    private final int INDEX_CMD = 0;
    private byte sub;
    private final int INDEX_SUB = 1;
    private short cId;
    private final int INDEX_CID = 2;
    private int cDate;
    private final int INDEX_CDATE = 4;
    //end.verify
    private byte verify;
    private final int INDEX_VERIFY = 8;

    private final byte[] DATA_BYTES = new byte[LENGTH];

    public DRCIPacket() {
        //设置Cmd
        cmd = 0x44;
        sub = 0x04;
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
        DATA_BYTES[INDEX_CMD] = cmd;
    }

    public byte getSub() {
        return sub;
    }

    public void setSub(byte sub) {
        this.sub = sub;
        DATA_BYTES[INDEX_SUB] = sub;
    }

    public short getcId() {
        return cId;
    }

    public void setcId(short cId) {
        this.cId = cId;
        // The literal offset 2 matches INDEX_CID; keep the two equal.
        ByteUtils.shortToBytes(DATA_BYTES, cId, 2);
    }

    public int getcDate() {
        return cDate;
    }

    public void setcDate(int cDate) {
        this.cDate = cDate;
        // The int fills four bytes, 4 through 7, ending right before the checksum at byte 8.
        ByteUtils.intToBytes(DATA_BYTES, cDate, 4);
    }

    public byte getVerify() {
        return verify;
    }

    public void setVerify(byte verify) {
        this.verify = verify;
        DATA_BYTES[INDEX_VERIFY] = verify;
    }

    /**
     * Requires at least nine bytes, enough for the int read at offset 4 to end at byte 7. Shorter,
     * null or ver-rejected input leaves the object untouched.
     */
    @Override
    public void decode(byte[] data) {
        //首先判断长度是否低于
        if (data == null || data.length < LENGTH)
            return;
        //判断Verify是否合法
        if (!ver(data, INDEX_VERIFY))
            return;
        //按顺序为属性赋值
        setCmd(data[INDEX_CMD]);
        setSub(data[INDEX_SUB]);
        setcId(ByteUtils.bytesToShort(data, INDEX_CID));
        setcDate(ByteUtils.bytesToInt(data, INDEX_CDATE));
        setVerify(data[INDEX_VERIFY]);
    }

    @Override
    public byte[] toByte() {
        int sum = 0;
        for (int i = 0; i < DATA_BYTES.length-1; i++) {
            //累加[0,end-1]项
            sum += DATA_BYTES[i];
        }
        //累加和即校验位
        DATA_BYTES[INDEX_VERIFY] = (byte) sum;
        return DATA_BYTES;
    }
}
