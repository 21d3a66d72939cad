/*
 * Plain holder for an artist uid, two string attention fields and a long attention count, with no
 * checks. Until set, attentionCount is 0 and the strings are null.
 */
package com.evnelia.pictures.bean;

public class AttentionBean {

    private String artistUid;
    private String isAttention;
    private String attention;
    private long attentionCount;

    public long getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(long attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getArtistUid() {
        return artistUid;
    }

    public void setArtistUid(String artistUid) {
        this.artistUid = artistUid;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
