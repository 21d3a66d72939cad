/*
 * Handles a three-byte packet of command, sub-command and checksum, and its setters keep the
 * fields and a shared array in step. decode adopts a buffer that is long enough and passes the
 * inherited ver check, and toByte refreshes the checksum before it returns the array.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

public class TSPacket extends Packet {

    public static final int LENGTH = 3;

    private byte cmd;
    private byte sub;
    private byte verify;

    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;
    private final int INDEX_VERIFY = 2;

    private final byte[] DATA_BYTES = new byte[LENGTH];

    public TSPacket() {
        // setCmd puts 0x54 into byte 0 as well, so a new packet serialises with it.
        setCmd((byte) 0x54);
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
        if (dataBuffer == null || dataBuffer.length < LENGTH) {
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
        // The checksum is the low byte of bytes 0 and 1, so 0x54 plus 0x01 gives 0x55. The
        // returned array is the live internal one.
        int sum = 0;
        for (int i = 0; i < DATA_BYTES.length - 1; i++) {
            sum += DATA_BYTES[i];
        }
        DATA_BYTES[INDEX_VERIFY] = (byte) sum;
        return DATA_BYTES;
    }
}
