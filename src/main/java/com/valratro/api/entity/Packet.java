package com.valratro.api.entity;

/**
 * Base frame: toByte gives the bytes to send, and decode fills the fields from received bytes.
 */
public abstract class Packet {
    public abstract void decode(byte[] data);

    public abstract byte[] toByte();

    // The checksum is not compared; every packet is accepted.
    public boolean ver(byte[] data,int index) {
        for (int i=0;i<data.length-1;i++){
            byte value = data[i];
        }
        return true;
    }
}
