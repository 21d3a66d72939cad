/*
 * Holds a 4-byte frame of command, sub-command, result code and checksum. Setters write each field
 * into its byte of DATA_BYTES. toByte writes the 8-bit sum of the first three bytes into the last
 * and returns the array, and decode loads a received frame through the setters.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.CMD;
import com.valratro.api.entity.Packet;

public class CBANYPacket extends Packet {
    private byte cmd;//byte
    private byte sub;//byte
    private byte ret;//byte
    private byte verify;//byte

    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;
    private final int INDEX_RET = 2;
    private final int INDEX_VERIFY = 3;

    public final static int LENGTH = 4;
    private final byte[] DATA_BYTES = new byte[LENGTH];

    /**
     * Only the fields are set here: getCmd and getSub report C and ANY, but DATA_BYTES keeps zeros
     * at 0 and 1 until setCmd and setSub are called.
     */
    public CBANYPacket() {
        cmd = CMD.CMD_C;
        sub = CMD.SUB_C_ANY;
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

    public byte getRet() {
        return ret;
    }

    public void setRet(byte ret) {
        this.ret = ret;
        DATA_BYTES[2] = ret;
    }

    public byte getVerify() {
        return verify;
    }

    public void setVerify(byte verify) {
        this.verify = verify;
        DATA_BYTES[3] = verify;
    }

    /**
     * Example: 43 04 AB sums to 0xF2, so toByte yields 43 04 AB F2 and returns the internal array
     * itself.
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
        // Null or input shorter than 4 bytes leaves the packet unchanged.
        if (data != null && data.length >= LENGTH) {
            if (!ver(data,3)) {
                return;
            }
            setCmd(data[INDEX_CMD]);
            setSub(data[INDEX_SUB]);
            setRet(data[INDEX_RET]);
            setVerify(data[INDEX_VERIFY]);
        }
    }
}
