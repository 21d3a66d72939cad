/*
 * Wraps a four-byte update packet laid out as command, sub-command, a status byte and checksum,
 * and each setter writes its field and array slot together. decode rejects a short buffer or one
 * that fails the inherited ver check, and toByte computes the checksum over the first three bytes.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

public class TRUpdatePacket extends Packet {

    public static final int LENGTH = 4;

    private byte cmd;
    private byte sub;
    private byte status;
    private byte verify;

    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;
    private final int INDEX_STATUS = 2;
    private final int INDEX_VERIFY = 3;

    private final byte[] DATA_BYTES = new byte[LENGTH];

    public TRUpdatePacket() {
        // Only the field is set, so byte 0 of the array stays zero until setCmd or decode runs.
        cmd = 0x54;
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

    /**
     * The status byte is read and written through getBattery and setBattery.
     */
    public byte getBattery() {
        return status;
    }

    public void setBattery(byte status) {
        this.status = status;
        DATA_BYTES[INDEX_STATUS] = status;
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
        if (dataBuffer == null || dataBuffer.length < LENGTH) {
            return;
        }

        if (ver(dataBuffer, INDEX_VERIFY) == false) {
            return;
        }

        setCmd(dataBuffer[INDEX_CMD]);
        setSub(dataBuffer[INDEX_SUB]);
        setBattery(dataBuffer[INDEX_STATUS]);
        setVerify(dataBuffer[INDEX_VERIFY]);
    }

    @Override
    public byte[] toByte() {
        int sum = 0;
        // With 0x54, 0x03 and 0x01, the sum 0x58 becomes the checksum byte.
        for (int i = 0; i < DATA_BYTES.length - 1; i++) {
            sum += DATA_BYTES[i];
        }
        DATA_BYTES[INDEX_VERIFY] = (byte) sum;
        return DATA_BYTES;
    }
}
