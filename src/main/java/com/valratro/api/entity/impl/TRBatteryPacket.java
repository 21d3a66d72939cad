/*
 * Represents a four-byte battery packet of command, sub-command, battery value and checksum, and
 * each setter keeps a field and its array slot in step. decode checks the length and the inherited
 * ver result before it adopts a buffer, and toByte writes the checksum over the last slot.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

public class TRBatteryPacket extends Packet {

    public static final int LENGTH = 4;

    private byte cmd;
    private byte sub;
    private byte battery;
    private byte verify;

    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;
    private final int INDEX_BATTERY = 2;
    private final int INDEX_VERIFY = 3;

    private final byte[] DATA_BYTES = new byte[LENGTH];

    public TRBatteryPacket() {
        // Only the field is set, so byte 0 of the array stays zero until setCmd or decode writes
        // it.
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

    public byte getBattery() {
        return battery;
    }

    public void setBattery(byte battery) {
        this.battery = battery;
        DATA_BYTES[INDEX_BATTERY] = battery;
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
        // A rejected buffer leaves every field and array slot as it was.
        if (dataBuffer == null || dataBuffer.length < LENGTH) {
            return;
        }

        if (ver(dataBuffer, INDEX_VERIFY) == false) {
            return;
        }

        setCmd(dataBuffer[INDEX_CMD]);
        setSub(dataBuffer[INDEX_SUB]);
        setBattery(dataBuffer[INDEX_BATTERY]);
        setVerify(dataBuffer[INDEX_VERIFY]);
    }

    @Override
    public byte[] toByte() {
        // The checksum is the low byte of bytes 0 to 2, so 0x54, 0x01 and 0x64 sum to 0xB9. Any
        // verify value set before is overwritten.
        int sum = 0;
        for (int i = 0; i < DATA_BYTES.length - 1; i++) {
            sum += DATA_BYTES[i];
        }
        DATA_BYTES[INDEX_VERIFY] = (byte) sum;
        return DATA_BYTES;
    }
}
