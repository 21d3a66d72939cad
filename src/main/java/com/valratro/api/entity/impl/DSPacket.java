/*
 * Builds and parses a three-byte packet of command, sub-command and checksum, and each setter
 * writes both its field and the matching slot of one byte array. decode adopts a buffer only when
 * the inherited ver check passes, and toByte recomputes the checksum before it returns the array.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

public class DSPacket extends Packet {

    public static final int LENGTH_TOTAL = 3;

    private byte cmd;
    private byte sub;
    private byte verify;

    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;
    private final int INDEX_VERIFY = 2;

    private final byte[] DATA_BYTES = new byte[LENGTH_TOTAL];

    public DSPacket() {
        // Calling setCmd rather than assigning the field puts 0x44 into byte 0 too, so a new
        // packet serialises with it.
        setCmd((byte) 0x44);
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

    @Override
    public void decode(byte[] dataBuffer) {
        // A null or short buffer returns quietly and keeps the earlier values, and bytes past the
        // third are ignored.
        if (dataBuffer == null || dataBuffer.length < LENGTH_TOTAL) {
            return;
        }

        if (ver(dataBuffer, INDEX_VERIFY) == false) {
            return;
        }

        setCmd(dataBuffer[INDEX_CMD]);
        setSub(dataBuffer[INDEX_SUB]);
        setVerify(dataBuffer[INDEX_VERIFY]);
    }

    @Override
    public byte[] toByte() {
        // The checksum is the low 8 bits of the sum of the bytes before it, so 0x44 plus 0x09
        // gives 0x4D. The live internal array is returned, so later setter calls change what the
        // caller holds.
        int sum = 0;
        for (int i = 0; i < DATA_BYTES.length - 1; i++) {
            sum += DATA_BYTES[i];
        }
        DATA_BYTES[INDEX_VERIFY] = (byte) sum;
        return DATA_BYTES;
    }
}
