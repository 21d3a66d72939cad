/*
 * Carries a ten-byte frame with sub 0x03: cmd, sub, three single-byte settings at bytes 2 to 4, a
 * 32-bit batch value at bytes 5 to 8 and a checksum at byte 9. The setters mirror each value into
 * DATA_BYTES at its offset. decode copies a frame in through them once the length and ver checks
 * pass. toByte sums bytes 0 to 8 into byte 9 and returns the buffer itself.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

import org.xutils.utils.ByteUtils;

/**
 * 画布设置插槽风景画框
 */
public class DRFIPacket extends Packet {
    //所需长度
    public static final int LENGTH = 10;
    /*   cmd
            0x44
     */
    private byte cmd;
    private final int INDEX_CMD = 0;
    // sub 0x03
    private byte sub;
    private final int INDEX_SUB = 1;
    private byte size;
    private final int INDEX_SIZE = 2;
    private byte peg;
    private final int INDEX_PEG = 3;
    private byte canvas;
    private final int INDEX_CANVAS = 4;
    private int batch;
    /**
     * The batch int starts here and takes four bytes, so the checksum index is 5 + 4 = 9 and
     * LENGTH is 10.
     */
    private final int INDEX_BATCH = 5;
    private byte verify;
    private final int INDEX_VERIFY = 9;

    private final byte[] DATA_BYTES = new byte[LENGTH];

    public DRFIPacket() {
        //设置Cmd
        cmd = 0x44;
        sub = 0x03;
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

    public byte getSize() {
        return size;
    }

    public void setSize(byte size) {
        this.size = size;
        DATA_BYTES[INDEX_SIZE] = size;
    }

    public byte getPeg() {
        return peg;
    }

    public void setPeg(byte peg) {
        this.peg = peg;
        DATA_BYTES[INDEX_PEG] = peg;
    }

    public byte getCanvas() {
        return canvas;
    }

    public void setCanvas(byte canvas) {
        this.canvas = canvas;
        DATA_BYTES[INDEX_CANVAS] = canvas;
    }

    public int getBatch() {
        return batch;
    }

    public void setBatch(int batch) {
        this.batch = batch;
        // Written via ByteUtils into bytes 5 to 8 in that library's byte order; decode reads the
        // value back with the matching ByteUtils call.
        ByteUtils.intToBytes(DATA_BYTES, batch, INDEX_BATCH);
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
        setSize(data[INDEX_SIZE]);
        setPeg(data[INDEX_PEG]);
        setCanvas(data[INDEX_CANVAS]);
        setBatch(ByteUtils.bytesToInt(data,INDEX_BATCH));
        setVerify(data[INDEX_VERIFY]);
    }

    /**
     * For example, 0x44, 0x03, 0x01, 0x02, 0x03 plus batch bytes 00 00 00 01 in the buffer sum to
     * 78, so byte 9 becomes 0x4E.
     */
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
