/*
 * Encodes a fourteen-byte packet of command, sub-command, a ten-byte EPC and a checksum in the
 * last slot. The EPC is kept as a hex string in the field and as raw bytes at indexes 2 to 11.
 * decode turns those raw bytes into a string, and setEpc turns it back into bytes.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

import org.xutils.utils.HexUtil;

public class TREPCPacket extends Packet {

    public static final int LENGTH = 14;

    private byte cmd;
    private byte sub;
    private String epc;
    private byte verify;

    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;
    private final int INDEX_EPC = 2;
    /**
     * Index 12 is written by no setter, so it stays zero and adds nothing to the checksum.
     */
    private final int INDEX_VERIFY = LENGTH - 1;

    private final int LENGTH_EPC = 10;

    private final byte[] DATA_BYTES = new byte[LENGTH];

    public TREPCPacket() {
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

    public String getEpc() {
        return epc;
    }

    public void setEpc(String epc) {
        // The string is stored before it is converted. If HexUtil returns null, the getter reports
        // the new string while the array keeps its old EPC bytes. At most ten bytes are copied: a
        // longer result is cut, and a shorter one leaves the remaining EPC slots as they were.
        this.epc = epc;
        byte[] epcArr = HexUtil.hexStringToByte(epc);
        if (epcArr == null) {
            return;
        }
        System.arraycopy(epcArr, 0, DATA_BYTES, INDEX_EPC, Math.min(epcArr.length, LENGTH_EPC));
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
        byte[] epc = new byte[LENGTH_EPC];
        System.arraycopy(dataBuffer, INDEX_EPC, epc, 0, epc.length);
        setEpc(HexUtil.bytesToHexString(epc));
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
