/*
 * Holds a two-byte packet of command and code with no checksum. decode copies any buffer of at
 * least two bytes, and toByte returns the array as it is.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

public class ERPacket extends Packet {

    public static final int LENGTH = 2;

    private byte cmd;
    private byte code;

    private final int INDEX_CMD = 0;
    private final int INDEX_CODE = 1;

    private final byte[] DATA_BYTES = new byte[LENGTH];

    public ERPacket() {
        // Only the field is assigned, so byte 0 of the array stays zero until setCmd or decode
        // runs.
        cmd = 0x45;
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
        DATA_BYTES[INDEX_CMD] = cmd;
    }

    public byte getCode() {
        return code;
    }

    public void setCode(byte code) {
        this.code = code;
        DATA_BYTES[INDEX_CODE] = code;
    }

    @Override
    public void decode(byte[] dataBuffer) {
        if (dataBuffer == null || dataBuffer.length < LENGTH) {
            return;
        }

        setCmd(dataBuffer[INDEX_CMD]);
        setCode(dataBuffer[INDEX_CODE]);
    }

    @Override
    public byte[] toByte() {
        return DATA_BYTES;
    }
}
