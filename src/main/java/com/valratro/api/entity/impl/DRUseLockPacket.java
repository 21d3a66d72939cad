/*
 * Represents a four-byte frame with the same layout and preset sub value 0x07 as DRLockPacket:
 * cmd, sub, a state byte and a checksum at byte 3. Each setter writes its byte into DATA_BYTES as
 * well as its field. decode returns early on null, short or ver-failing input and otherwise sets
 * every part in order. toByte writes the low byte of the sum of bytes 0 to 2 into byte 3.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

public class DRUseLockPacket extends Packet {
    //所需长度
    public static final int LENGTH = 4;
    /*   cmd
            0x44
     */
    private byte cmd;
    private final int INDEX_CMD = 0;
    private byte sub;
    private final int INDEX_SUB = 1;
    private byte state;
    private final int INDEX_STATE = 2;
    //end.verify
    private byte verify;
    private final int INDEX_VERIFY = 3;

    private final byte[] DATA_BYTES = new byte[LENGTH];

    public DRUseLockPacket() {
        //设置Cmd
        cmd = 0x44;
        sub = 0x07;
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

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
        DATA_BYTES[INDEX_STATE] = state;
    }

    public byte getVerify() {
        return verify;
    }

    public void setVerify(byte verify) {
        this.verify = verify;
        DATA_BYTES[INDEX_VERIFY] = verify;
    }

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
        setState(data[INDEX_STATE]);
        setVerify(data[INDEX_VERIFY]);
    }

    @Override
    public byte[] toByte() {
        // For example, 0x44 + 0x07 + 0x00 = 0x4B becomes byte 3.
        int sum = 0;
        for (int i = 0; i < DATA_BYTES.length-1; i++) {
            //累加[0,end-1]项
            sum += DATA_BYTES[i];
        }
        //累加和即校验位
        DATA_BYTES[INDEX_VERIFY] = (byte) sum;
        // The caller receives the object's own buffer, not a copy.
        return DATA_BYTES;
    }
}
