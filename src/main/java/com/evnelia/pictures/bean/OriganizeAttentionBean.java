/*
 * Holds a status string and a follow-state string, with a getter and setter for each and nothing
 * else.
 */
package com.evnelia.pictures.bean;

public class OriganizeAttentionBean {
    private String status;
    private String userAttention;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserAttention() {
        return userAttention;
    }

    public void setUserAttention(String userAttention) {
        this.userAttention = userAttention;
    }
}
