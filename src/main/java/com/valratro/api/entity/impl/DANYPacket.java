/*
 * Builds and parses a six-byte frame: cmd at byte 0, sub at byte 1, three single-byte values at
 * bytes 2 to 4 and a checksum at byte 5. Each setter updates its field and writes the same byte
 * into DATA_BYTES. decode fills both from received bytes, and toByte stamps the checksum before
 * returning the buffer.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

/**
 * 改变画布
 */
public class DANYPacket extends Packet {
    //所需长度
    public static final int LENGTH = 6;
    /*   cmd
            0x44
     */
    private byte cmd;
    private final int INDEX_CMD = 0;
    private byte sub;
    private final int INDEX_SUB = 1;
    private byte dZone;
    private final int INDEX_DZONE = 2;
    private byte dFirst;
    private final int INDEX_DFIRST = 3;
    private byte dLength;
    private final int INDEX_DLENGTH = 4;
    //end.verify
    private byte verify;
    private final int INDEX_VERIFY = 5;
    /**
     * toByte returns this array itself, so later setter calls change an array a caller already
     * holds.
     */
    private final byte[] DATA_BYTES = new byte[LENGTH];

    /**
     * Only byte 0 is preset here; sub and the remaining bytes stay zero until they are set.
     */
    public DANYPacket() {
        //设置Cmd
        setCmd((byte) 0x44);
    }

    public int getdZone() {
        return dZone;
    }

    public void setdZone(byte dZone) {
        this.dZone = dZone;
        DATA_BYTES[INDEX_DZONE] = dZone;
    }

    public byte getdFirst() {
        return dFirst;
    }

    public void setdFirst(byte dFirst) {
        this.dFirst = dFirst;
        DATA_BYTES[INDEX_DFIRST] = dFirst;
    }

    public byte getdLength() {
        return dLength;
    }

    public void setdLength(byte dLength) {
        this.dLength = dLength;
        DATA_BYTES[INDEX_DLENGTH] = dLength;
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

    public byte getVerify() {
        return verify;
    }

    public void setVerify(byte verify) {
        this.verify = verify;
        DATA_BYTES[INDEX_VERIFY] = verify;
    }

    /**
     * On null input, input shorter than six bytes, or input rejected by ver, it returns and leaves
     * every field and buffer byte unchanged.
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
        setdZone(data[INDEX_DZONE]);
        setdFirst(data[INDEX_DFIRST]);
        setdLength(data[INDEX_DLENGTH]);
        setVerify(data[INDEX_VERIFY]);
    }

    /**
     * The signed sum of bytes 0 to 4, cast to byte, equals the unsigned sum modulo 256. For
     * example, 0x44 + 0x05 + 0x01 + 0x02 + 0x03 gives 0x4F at byte 5.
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
