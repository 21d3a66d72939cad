/*
 * Describes a fourteen-byte packet with command and sub-command at indexes 0 and 1 and a checksum
 * at 13. The bytes in between are read two ways: as a twelve-byte EPC string, and as the artid,
 * size, canvas, userid and workid fields. The setters for size, canvas, userid, workid and EPC
 * write into the shared array. decode fills every field from one validated buffer, and toByte
 * writes the checksum over indexes 0 to 12.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

import org.xutils.utils.ByteUtils;
import org.xutils.utils.HexUtil;

public class WMPacket extends Packet {

    public static final int LENGTH = 14;

    private byte cmd;
    private byte sub;
    private String epc;
    private int artid;
    private byte size;
    private byte canvas;
    private short userid;
    private short workid;
    private byte verify;

    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;
    private final int INDEX_EPC = 2;
    /**
     * Twelve bytes from index 2 reach index 13, so the EPC span overlaps artid, size, canvas,
     * userid, workid and the checksum slot.
     */
    private final int LENGTH_EPC = 12;
    private final int INDEX_ARTID = 2;
    private final int INDEX_SIZE = 6;
    private final int INDEX_CANVAS = 7;
    private final int INDEX_USERID = 8;
    private final int INDEX_WORKID = 10;
    private final int INDEX_VERIFY = 13;

    private final byte[] DATA_BYTES = new byte[LENGTH];

    public WMPacket() {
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

    public String getEpc() {
        return epc;
    }

    public void setEpc(String epc) {
        this.epc = epc;
        byte[] epcArr = HexUtil.hexStringToByte(epc);
        if (epcArr == null) {
            return;
        }
        // A full twelve-byte copy rewrites indexes 2 to 13, replacing the size, canvas, userid and
        // workid bytes written before. Where bytes overlap, the last setter called wins, and
        // toByte recomputes index 13 in any case.
        System.arraycopy(epcArr, 0, DATA_BYTES, INDEX_EPC, Math.min(epcArr.length, LENGTH_EPC));
    }

    public int getArtid() {
        return artid;
    }

    public void setArtid(int artid) {
        // Only the field changes, and no byte of the array is written here.
        this.artid = artid;
    }

    public byte getSize() {
        return size;
    }

    public void setSize(byte size) {
        this.size = size;
        DATA_BYTES[INDEX_SIZE] = size;
    }

    public byte getCanvas() {
        return canvas;
    }

    public void setCanvas(byte canvas) {
        this.canvas = canvas;
        DATA_BYTES[INDEX_CANVAS] = canvas;
    }

    public short getUserid() {
        return userid;
    }

    public void setUserid(short userid) {
        this.userid = userid;
        ByteUtils.shortToBytes(DATA_BYTES, userid, INDEX_USERID);
    }

    public short getWorkid() {
        return workid;
    }

    public void setWorkid(short workid) {
        this.workid = workid;
        ByteUtils.shortToBytes(DATA_BYTES, workid, INDEX_WORKID);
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

        // Validation runs before any setter, so a rejected buffer leaves every field as it was.
        if (ver(dataBuffer, INDEX_VERIFY) == false) {
            return;
        }

        setCmd(dataBuffer[INDEX_CMD]);
        setSub(dataBuffer[INDEX_SUB]);
        setSize(dataBuffer[INDEX_SIZE]);
        setCanvas(dataBuffer[INDEX_CANVAS]);
        setUserid(ByteUtils.bytesToShort(dataBuffer, INDEX_USERID));
        setWorkid(ByteUtils.bytesToShort(dataBuffer, INDEX_WORKID));
        // The EPC copy runs after the fixed fields but reads the same buffer bytes, so its
        // overwrite leaves the array unchanged.
        byte[] epc = new byte[LENGTH_EPC];
        System.arraycopy(dataBuffer, INDEX_EPC, epc, 0, epc.length);
        setEpc(HexUtil.bytesToHexString(epc));
        // artid is read from index 2, the same bytes that open the EPC.
        setArtid(ByteUtils.bytesToInt(dataBuffer, INDEX_ARTID));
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
