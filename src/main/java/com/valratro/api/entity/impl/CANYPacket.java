/*
 * Builds and parses a 10-byte frame: command, sub-command, three single-byte fields, two shorts
 * and a trailing checksum byte. Each setter stores the value in its field and writes it into
 * DATA_BYTES at its fixed offset. toByte fills the last array byte with the 8-bit sum of the first
 * nine and returns the array, without updating the verify field. decode copies a received frame
 * into the fields through the same setters.
 */
package com.valratro.api.entity.impl;

import com.valratro.api.entity.CMD;
import com.valratro.api.entity.Packet;

import org.xutils.utils.ByteUtils;

public class CANYPacket extends Packet {
    private byte cmd;//byte
    private byte sub;//byte

    private byte cZone;//byte
    private byte cFirst;//byte
    private byte cLength;//byte

    private short artistId;//short
    private short artworkId;

    private byte verify;

    /**
     * Offsets into DATA_BYTES: each short takes two bytes, so artistId spans 5 and 6, artworkId
     * spans 7 and 8, and the checksum sits at 9.
     */
    private final int INDEX_CMD = 0;
    private final int INDEX_SUB = 1;

    private final int INDEX_CZONE = 2;
    private final int INDEX_CFIRST = 3;
    private final int INDEX_CLENGTH = 4;

    private final int INDEX_ARTIST_ID = 5;
    private final int INDEX_ARTWORK_ID = 7;
    private final int INDEX_VERIFY = 9;

    private final int INDEX_ARTCOLLECT_ID = 9;

    private final static int LENGTH = 10;
    private final byte[] DATA_BYTES = new byte[LENGTH];

    /**
     * Sets both the fields and the first two array bytes, so a fresh packet encodes as 43 04
     * followed by zeros and the checksum.
     */
    public CANYPacket() {
        cmd = CMD.CMD_C;
        sub = CMD.SUB_C_ANY;
        setCmd(CMD.CMD_C);
        setSub(sub);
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

    public byte getcZone() {
        return cZone;
    }

    public void setcZone(byte cZone) {
        this.cZone = cZone;
        DATA_BYTES[2] = cZone;
    }

    public byte getcFirst() {
        return cFirst;
    }

    public void setcFirst(byte cFirst) {
        this.cFirst = cFirst;
        DATA_BYTES[3] = cFirst;
    }

    public byte getcLength() {
        return cLength;
    }

    public void setcLength(byte cLength) {
        this.cLength = cLength;
        DATA_BYTES[4] = cLength;
    }

    public short getArtistId() {
        return artistId;
    }

    public void setArtistId(short artistId) {
        this.artistId = artistId;
        ByteUtils.shortToBytes(DATA_BYTES, artistId, INDEX_ARTIST_ID);
    }

    public short getArtworkId() {
        return artworkId;
    }

    public void setArtworkId(short artworkId) {
        this.artworkId = artworkId;
        ByteUtils.shortToBytes(DATA_BYTES, artworkId, INDEX_ARTWORK_ID);
    }

    public byte getVerify() {
        return verify;
    }

    public void setVerify(byte verify) {
        this.verify = verify;
        DATA_BYTES[9] = verify;
    }


    /**
     * The sum wraps within a byte. With the defaults 0x43 + 0x04 and zeros elsewhere, the checksum
     * is 0x47; adding cZone 0xC0 gives 0x107, stored as 0x07.
     */
    @Override
    public byte[] toByte() {
        byte verify = 0;
        for (int i = 0; i < DATA_BYTES.length - 1; i++) {
            verify += DATA_BYTES[i];
        }
        DATA_BYTES[INDEX_VERIFY] = verify;
        // The internal array is returned, so later setter calls change bytes a caller already
        // holds.
        return DATA_BYTES;
    }

    @Override
    public void decode(byte[] data) {
        // Null or shorter input leaves the packet unchanged, and bytes past index 9 are ignored.
        if (data != null && data.length >= LENGTH) {
            if (!ver(data,9)) {
                return;
            }
            setCmd(data[INDEX_CMD]);
            setSub(data[INDEX_SUB]);
            setcZone(data[INDEX_CZONE]);
            setcFirst(data[INDEX_CFIRST]);
            setcLength(data[INDEX_CLENGTH]);
            setArtistId(ByteUtils.bytesToShort(data, INDEX_ARTIST_ID));
            setArtworkId(ByteUtils.bytesToShort(data, INDEX_ARTWORK_ID));
            // The received checksum is stored as given; the next toByte overwrites it in the array
            // with the recomputed sum.
            setVerify(data[INDEX_VERIFY]);
        }
    }
}
