/*
 * Maps an eight-byte packet of command, sub-command, a five-byte version at indexes 2 to 6, and a
 * checksum at index 7. The version is kept as a string in the field and as bytes in the shared
 * array. decode copies the five raw bytes out and passes them through ByteUtils into setVersion,
 * which converts them back into the array. toByte then sums indexes 0 to 6 into the checksum.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

import org.xutils.utils.ByteUtils;

public class TRVersionPacket extends Packet {

    public static final int LENGTH = 8;

    private byte cmd;
    private byte sub;
    private String version;
    private byte verify;

    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;
    private final int INDEX_VERSION = 2;
    private final int INDEX_VERIFY = 7;

    private final int LENGTH_VERSION = 5;

    private final byte[] DATA_BYTES = new byte[LENGTH];

    public TRVersionPacket() {
        // Only the field is assigned, so byte 0 stays zero until setCmd or decode runs.
        cmd = 0x44;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        // The field takes the new string even when conversion yields null, and in that case the
        // array keeps its previous version bytes. At most five bytes are copied: longer results
        // are cut, and shorter ones leave the later slots unchanged.
        this.version = version;
        byte[] versionArr = ByteUtils.stringToByteArray(version);
        if (versionArr == null) {
            return;
        }
        System.arraycopy(versionArr, 0, DATA_BYTES, INDEX_VERSION, Math.min(versionArr.length, LENGTH_VERSION));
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
        byte[] version = new byte[LENGTH_VERSION];
        System.arraycopy(dataBuffer, INDEX_VERSION, version, 0, version.length);
        setVersion(ByteUtils.byteArrayToString(version));
        setVerify(dataBuffer[INDEX_VERIFY]);
    }

    @Override
    public byte[] toByte() {
        int sum = 0;
        for (int i = 0; i < DATA_BYTES.length - 1; i++) {
            sum += DATA_BYTES[i];
        }
        DATA_BYTES[INDEX_VERIFY] = (byte) sum;
        return DATA_BYTES;
    }
}
