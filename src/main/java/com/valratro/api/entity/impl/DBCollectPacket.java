/*
 * Parses a five-byte frame: cmd at byte 0, sub at byte 1, a 16-bit collection id read with
 * ByteUtils from bytes 2-3, and a checksum at byte 4. decode returns without changing anything on
 * null input, fewer than five bytes, or a failed ver check. Otherwise it assigns every part in
 * frame order through the setters.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

import org.xutils.utils.ByteUtils;

/**
 * 藏品归属插槽
 */
public class DBCollectPacket extends Packet {
    //所需长度
    private static final int LENGTH = 5;
    /*   cmd
            0x44
     */
    private byte cmd;
    private final int INDEX_CMD = 0;
    // 归属藏品的ID为0x08
    private byte sub;
    private final int INDEX_SUB = 1;
    private short artcollectId;
    private final int INDEX_ARTCOLLECT_ID = 2;
    //end.verify
    private byte verify;
    private int INDEX_VERIFY = 4;
    /**
     * Sized to the five-byte frame; setCmd, setSub and setVerify write into it at their offsets.
     */
    private byte[] DATA_BYTES = new byte[LENGTH];

    public DBCollectPacket() {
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

    public short getArtcollectId() {
        return artcollectId;
    }

    public void setArtcollectId(short artcollectId) {
        this.artcollectId = artcollectId;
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
        // Reads bytes 2 and 3 as one short, which leaves byte 4 for the checksum.
        setArtcollectId(ByteUtils.bytesToShort(data, INDEX_ARTCOLLECT_ID));
        setVerify(data[INDEX_VERIFY]);
    }

    @Override
    public byte[] toByte() {
        return new byte[0];
    }
}
