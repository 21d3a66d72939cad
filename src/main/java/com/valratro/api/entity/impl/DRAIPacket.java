/*
 * Encodes and decodes a seven-byte frame with sub 0x05: cmd, sub, an artist id in bytes 2-3, an
 * artwork id in bytes 4-5 and a checksum in byte 6. The setters keep each field and its bytes in
 * DATA_BYTES in step. decode loads a received frame through those setters once the length and ver
 * checks pass. toByte writes the checksum into byte 6 before returning the buffer.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

import org.xutils.utils.ByteUtils;

/**
 * 画布设置插槽基本画框id
 */
public class DRAIPacket extends Packet {
    //所需长度
    public static final int LENGTH = 7;
    /*   cmd
            0x44
     */
    private byte cmd;
    private final int INDEX_CMD = 0;
    // sub 0x05
    private byte sub;
    private final int INDEX_SUB = 1;
    private short artistId;
    private final int INDEX_ARTIST_ID = 2;
    private short artworkId;
    private final int INDEX_ARTWORK_ID = 4;
    //end.verify
    private byte verify;
    private final int INDEX_VERIFY = 6;

    private final byte[] DATA_BYTES = new byte[LENGTH];

    public DRAIPacket() {
        //设置Cmd
        cmd = 0x44;
        sub = 0x05;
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
        // The literal offset 2 here equals INDEX_ARTIST_ID, which decode reads from, so changing
        // one requires changing the other.
        ByteUtils.shortToBytes(DATA_BYTES, artistId, 2);
    }

    public short getArtworkId() {
        return artworkId;
    }

    public void setArtworkId(short artworkId) {
        this.artworkId = artworkId;
        // The same holds for offset 4 and INDEX_ARTWORK_ID.
        ByteUtils.shortToBytes(DATA_BYTES, artworkId, 4);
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
        setArtistId(ByteUtils.bytesToShort(data, INDEX_ARTIST_ID));
        setArtworkId(ByteUtils.bytesToShort(data, INDEX_ARTWORK_ID));
        setVerify(data[INDEX_VERIFY]);
    }

    /**
     * For example, 0x44, 0x05, 0x00, 0x10, 0x00, 0x20 sum to 0x79, which is stored at byte 6. The
     * buffer itself is returned, not a copy.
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
