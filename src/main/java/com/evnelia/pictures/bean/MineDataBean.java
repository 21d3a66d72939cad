/*
 * Holds the header values for the signed-in user's page, all as Strings with getters only. Because
 * no field has a setter, refreshing the header means replacing the whole object.
 */
package com.evnelia.pictures.bean;

/**
 * The signed-in user's own page header. Counts are Strings and are shown as they are.
 */
public class MineDataBean {

    private String nickName;
    private String headPortrait;
    private String background;
    private String status;
    /**
     * attention is a separate field from attentionCount. Both are text, so parse them before doing
     * any arithmetic.
     */
    private String attention;
    private String attentionCount;
    private String collectCount;
    private String commentCount;
    private String integralCount;

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getBackground() {
        return background;
    }

    public String getStatus() {
        return status;
    }

    public String getAttention() {
        return attention;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getIntegralCount() {
        return integralCount;
    }
}
