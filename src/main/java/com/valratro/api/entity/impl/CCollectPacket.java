/*
 * Builds an 8-byte frame: command, sub-command, three single-byte fields, a short and a checksum
 * byte. Setters store each value in its field and at its fixed offset in DATA_BYTES. toByte puts
 * the 8-bit sum of bytes 0 to 6 into byte 7 and returns the array.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.CMD;
import com.valratro.api.entity.Packet;

import org.xutils.utils.ByteUtils;

public class CCollectPacket extends Packet {
    private byte cmd;//byte
    private byte sub;//byte

    private byte cZone;//byte
    private byte cFirst;//byte
    private byte cLength;//byte

    private short artcollectId;    //short

    private byte verify;

    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;

    private final int INDEX_CZONE = 2;
    private final int INDEX_CFIRST = 3;
    private final int INDEX_CLENGTH = 4;

    /**
     * The short occupies indices 5 and 6, leaving 7 for the checksum, which is why LENGTH is 8.
     */
    private final int INDEX_ARTCOLLECT_ID = 5;
    private final int INDEX_VERIFY = 7;

    private final static int LENGTH = 8;
    private final byte[] DATA_BYTES = new byte[LENGTH];

    /**
     * Writes C and ANY into the first two array bytes as well as the fields, so toByte gives a
     * usable header without calling setCmd or setSub.
     */
    public CCollectPacket() {
        cmd = CMD.CMD_C;
        sub = CMD.SUB_C_ANY;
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

    public byte getcZone() {
        return cZone;
    }

    public void setcZone(byte cZone) {
        this.cZone = cZone;
        DATA_BYTES[2] = cZone;
    }

    public byte getcFirst() {
        return cFirst;
    }

    public void setcFirst(byte cFirst) {
        this.cFirst = cFirst;
        DATA_BYTES[3] = cFirst;
    }

    public byte getcLength() {
        return cLength;
    }

    public void setcLength(byte cLength) {
        this.cLength = cLength;
        DATA_BYTES[4] = cLength;
    }

    public short getArtcollectId() {
        return artcollectId;
    }

    public void setArtcollectId(short artcollectId) {
        this.artcollectId = artcollectId;
        ByteUtils.shortToBytes(DATA_BYTES, artcollectId, INDEX_ARTCOLLECT_ID);
    }

    public byte getVerify() {
        return verify;
    }

    public void setVerify(byte verify) {
        this.verify = verify;
        DATA_BYTES[7] = verify;
    }


    /**
     * Example: 43 04 01 02 03 with a zero id sums to 0x4D, the byte placed at index 7. The same
     * array is returned each time, so setter calls made afterwards alter it.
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

    }

}
