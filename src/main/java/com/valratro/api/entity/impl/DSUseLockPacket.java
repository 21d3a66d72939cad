/*
 * Builds and parses a four-byte lock packet laid out as command, sub-command, lock flag and
 * checksum, and each setter updates its field and one slot of a shared byte array. The constructor
 * fills the first three slots. decode accepts only buffers that pass the inherited ver check at
 * the checksum index, and toByte fills in the checksum.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

public class DSUseLockPacket extends Packet {

    public static final int LENGTH_TOTAL = 4;

    private byte cmd;
    private byte sub;
    private byte lock;
    private byte verify;

    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;
    private final int INDEX_LOCK = 2;
    private final int INDEX_VERIFY = 3;

    private final byte[] DATA_BYTES = new byte[LENGTH_TOTAL];

    public DSUseLockPacket() {
        setCmd((byte) 0x44);
        setSub((byte) 0x09);
        // With these defaults a new instance is ready to send, and toByte gives 0x44, 0x09, 0x00,
        // 0x4D.
        setLock((byte) 0x00);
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

    public byte getLock() {
        return lock;
    }

    public void setLock(byte lock) {
        this.lock = lock;
        DATA_BYTES[INDEX_LOCK] = lock;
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
        // A null or short buffer, or one that fails ver, is dropped and the current state is kept.
        if (dataBuffer == null || dataBuffer.length < LENGTH_TOTAL) {
            return;
        }

        if (ver(dataBuffer, INDEX_VERIFY) == false) {
            return;
        }

        setCmd(dataBuffer[INDEX_CMD]);
        setSub(dataBuffer[INDEX_SUB]);
        setLock(dataBuffer[INDEX_LOCK]);
        setVerify(dataBuffer[INDEX_VERIFY]);
    }

    @Override
    public byte[] toByte() {
        // The checksum is the low byte of the sum of indexes 0 to 2. A signed byte such as 0x80
        // adds -128, which leaves the same low byte as unsigned addition would.
        int sum = 0;
        for (int i = 0; i < DATA_BYTES.length - 1; i++) {
            sum += DATA_BYTES[i];
        }
        DATA_BYTES[INDEX_VERIFY] = (byte) sum;
        return DATA_BYTES;
    }
}
