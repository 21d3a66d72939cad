/*
 * Builds and parses a 12-byte frame: command, sub-command, two shorts, a 4-byte time value, a
 * state byte and a checksum. Each setter updates its field and the matching bytes in DATA_BYTES.
 * toByte writes the 8-bit sum of bytes 0 to 10 into byte 11 and returns the array, leaving the
 * verify field as it was. decode reads a frame back through the same setters.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.CMD;
import com.valratro.api.entity.Packet;

import org.xutils.utils.ByteUtils;

public class CSPacket extends Packet {
    private byte cmd;//byte
    private byte sub;//byte

    private short artistId;//short
    private short artworkId;//short

    private int time;//4byte

    /**
     * These are ints while state is a byte: setState needs (byte) STATE_WRITED, and getState then
     * returns -1, which equals STATE_WRITED only after masking with 0xFF.
     */
    public final static int STATE_WRITED = 0xFF;//绘制成功
    public final static int STATE_NULL = 0x00;//未绘制

    private byte state;//绘画成功 或未绘画
    private byte verify;

    /**
     * Layout: artistId at 2 and 3, artworkId at 4 and 5, time at 6 to 9, state at 10 and checksum
     * at 11.
     */
    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;
    private final int INDEX_ARTIST_ID = 2;
    private final int INDEX_ARTWORK_ID = 4;
    private final int INDEX_TIME = 6;
    private final int INDEX_STATE = 10;
    private final int INDEX_VERIFY = 11;

    public final static int LENGTH = 12;
    private final byte[] DATA_BYTES = new byte[LENGTH];

    /**
     * Writes C and INFO into the array as well, so a fresh packet starts with 43 01.
     */
    public CSPacket() {
        cmd = CMD.CMD_C;
        sub = CMD.SUB_C_INFO;
        setCmd(CMD.CMD_C);
        setSub(sub);
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
        DATA_BYTES[0] = cmd;
    }

    public byte getSub() {
        return sub;
    }

    public void setSub(byte sub) {
        this.sub = sub;
        DATA_BYTES[1] = sub;
    }

    public short getArtistId() {
        return artistId;
    }

    public void setArtistId(short artistId) {
        this.artistId = artistId;
        ByteUtils.shortToBytes(DATA_BYTES, artistId, INDEX_ARTIST_ID);
    }

    public short getArtworkId() {
        return artworkId;
    }

    public void setArtworkId(short artworkId) {
        this.artworkId = artworkId;
        ByteUtils.shortToBytes(DATA_BYTES, artworkId, INDEX_ARTWORK_ID);
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
        ByteUtils.intToBytes(DATA_BYTES,time,INDEX_TIME);
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
        DATA_BYTES[10] = state;
    }

    public byte getVerify() {
        return verify;
    }

    public void setVerify(byte verify) {
        this.verify = verify;
        DATA_BYTES[11] = verify;
    }


    /**
     * Example: 43 01 with zero ids and time and state 0xFF gives 0x44 + 0xFF = 0x143, wrapped to
     * 0x43 at index 11.
     */
    @Override
    public byte[] toByte() {
        byte verify = 0;
        for (int i = 0; i < DATA_BYTES.length - 1; i++) {
            verify += DATA_BYTES[i];
        }
        DATA_BYTES[INDEX_VERIFY] = verify;
        return DATA_BYTES;
    }

    @Override
    public void decode(byte[] data) {
        // Null or input shorter than 12 bytes leaves the packet unchanged.
        if (data != null && data.length >= LENGTH) {
            if (!ver(data,11)) {
                return;
            }

            setCmd(data[INDEX_CMD]);
            setSub(data[INDEX_SUB]);
            setArtistId(ByteUtils.bytesToShort(data, INDEX_ARTIST_ID));
            setArtworkId(ByteUtils.bytesToShort(data, INDEX_ARTWORK_ID));
            setTime(ByteUtils.bytesToInt(data,INDEX_TIME));
            setState(data[INDEX_STATE]);
            // Keeps the received checksum until the next toByte recomputes it in the array.
            setVerify(data[INDEX_VERIFY]);
        }
    }
}
