/*
 * Response bean for a followed artist and a list of their works. All fields are read-only except
 * the two follow-state strings, whose setters let callers change them in place.
 */
package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One followed artist with some of their works. uid and the work ids are numeric.
 */
public class AttentionArterBean {

    /**
     * Held as a long, so ids above Integer.MAX_VALUE parse without overflow.
     */
    private long uid;
    private String nickName;
    private String headPortrait;
    private String identity;
    /**
     * Kept as text, so callers must format or parse the count themselves.
     */
    private String workCount;
    private String attention;
    private String isAttention;
    /**
     * Null when the reply omits the list; callers must check for null before iterating.
     */
    private List<AttentionItemBean> attentionArtInfoResponseList;

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getIdentity() {
        return identity;
    }

    public String getWorkCount() {
        return workCount;
    }

    public String getAttention() {
        return attention;
    }

    /**
     * Changes the follow state in place, so a caller can update it without building a new bean.
     */
    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public List<AttentionItemBean> getAttentionArtInfoResponseList() {
        return attentionArtInfoResponseList;
    }

    /**
     * One work shown under a followed artist.
     */
    public static class AttentionItemBean {

        private long id;
        private String appreciateArtUrl;
        private String name;
        /**
         * Per-work attention value, separate from the artist-level attention field.
         */
        private String attention;

        public long getId() {
            return id;
        }

        public String getAppreciateArtUrl() {
            return appreciateArtUrl;
        }

        public String getName() {
            return name;
        }

        public String getAttention() {
            return attention;
        }
    }
}
