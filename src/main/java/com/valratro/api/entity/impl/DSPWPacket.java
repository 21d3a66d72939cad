/*
 * Handles a seven-byte frame whose bytes 2 to 5 carry a four-byte value exposed as a string. setPw
 * turns the string into bytes with HexUtil and copies them into the buffer. decode turns the
 * received four bytes back into a string with HexUtil before passing it to setPw. The constructor
 * goes through setCmd so byte 0 is 0x44, and toByte fills the checksum at byte 6 from bytes 0 to
 * 5.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.Packet;

import org.xutils.utils.HexUtil;

public class DSPWPacket extends Packet {
    //所需长度
    public static final int LENGTH_TOTAL = 7;
    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;
    private final int INDEX_PW = 2;
    private final int INDEX_VERIFY = 6;
    private final int LENGTH_PW = 4;


    /*   cmd
            0x44
     */

    private byte cmd;
    private byte sub;
    private String pw;
    //end.verify
    private byte verify;
    private final byte[] DATA_BYTES = new byte[LENGTH_TOTAL];

    public DSPWPacket() {
        //设置Cmd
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

    public String getPw() {
        return pw;
    }

    public void setPw(String pw) {
        this.pw = pw;
        byte[] bytes = HexUtil.hexStringToByte(pw);
        // Copies at most four bytes. Six converted bytes keep only the first four, while two
        // overwrite bytes 2-3 and leave bytes 4-5 as they were. A null result leaves the buffer
        // unchanged, but pw is still stored.
        if (bytes != null)
            System.arraycopy(bytes,0,DATA_BYTES,INDEX_PW,Math.min(bytes.length,LENGTH_PW));
    }

    public byte getVerify() {
        return verify;
    }

    public void setVerify(byte verify) {
        this.verify = verify;
        DATA_BYTES[INDEX_VERIFY] = verify;
    }

    @Override
    public void decode(byte[] data) {
        //首先判断长度是否低于
        if (data == null || data.length < LENGTH_TOTAL)
            return;
        //判断Verify是否合法
        if (!ver(data, INDEX_VERIFY))
            return;
        //按顺序为属性赋值
        setCmd(data[INDEX_CMD]);
        setSub(data[INDEX_SUB]);
        // Copies bytes 2 to 5 out so the string is built from exactly four bytes.
        byte[] bytes = new byte[LENGTH_PW];
        System.arraycopy(data,INDEX_PW,bytes,0,LENGTH_PW);
        setPw(HexUtil.bytesToHexString(bytes));
        setVerify(data[INDEX_VERIFY]);
    }

    @Override
    public byte[] toByte() {
        int sum = 0;
        for (int i = 0; i < DATA_BYTES.length-1; i++) {
            //累加[0,end-1]项
            sum += DATA_BYTES[i];
        }
        //累加和即校验位
        DATA_BYTES[INDEX_VERIFY] = (byte) sum;
        return DATA_BYTES;
    }
}
