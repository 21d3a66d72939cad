/*
 * Handles a seven-byte frame: cmd, sub, two 16-bit ids at bytes 2-3 and 4-5, and a checksum at
 * byte 6. decode runs the inherited ver check and then reads each part through the setters. toByte
 * sums bytes 0 to 5 into byte 6 and returns the shared buffer. The two-byte conversions go through
 * ByteUtils, so their byte order is whatever that library uses.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

import org.xutils.utils.ByteUtils;

/**
 * 插槽特殊数据
 */
public class DBANYPacket extends Packet {
    //所需长度
    private static final int LENGTH = 7;
    /*   cmd
            0x44
     */
    private byte cmd;
    private final int INDEX_CMD = 0;
    private byte sub;
    private final int INDEX_SUB = 1;
    private short artistId;
    private final int INDEX_ARTISTId = 2;
    private short artworkId;
    private final int INDEX_ARTWORKId = 4;
    //end.verify
    private byte verify;
    private int INDEX_VERIFY = 6;
    private byte[] DATA_BYTES = new byte[LENGTH];

    public DBANYPacket() {
        //设置Cmd
        cmd = 0x44;
        sub = 0x08;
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

    public short getArtistId() {
        return artistId;
    }

    public void setArtistId(short artistId) {
        this.artistId = artistId;
    }

    public short getArtworkId() {
        return artworkId;
    }

    public void setArtworkId(short artworkId) {
        this.artworkId = artworkId;
        // Writes the id into bytes 4 and 5, the two bytes just before the checksum.
        ByteUtils.shortToBytes(DATA_BYTES,artworkId,INDEX_ARTWORKId);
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
        // Each 16-bit id is read from the two bytes starting at its index. The length check
        // ensures at least seven bytes, so both reads stay inside the array.
        setArtistId(ByteUtils.bytesToShort(data, INDEX_ARTISTId));
        setArtworkId(ByteUtils.bytesToShort(data, INDEX_ARTWORKId));
        setVerify(data[INDEX_VERIFY]);
    }

    /**
     * For example, bytes 0x44, 0x08, 0x00, 0x01, 0x00, 0x02 add up to 0x4F, which is stored at
     * byte 6.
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
