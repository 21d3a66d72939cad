package com.evnelia.pictures.bean;

/**
 * User data returned by login, register, third-party login and bind. Every value is a
 * String; isPerfect reads "身份信息未完善" while identity data is still missing.
 */
public class LoginBean {

    private String uid;
    private String userName;
    private String nickName;
    private String headPortrait;
    private String status;
    private String token;
    private String isPerfect;
    private String reviewStatus;
    private String wxOpenId;
    private String wbOpenId;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getIsPerfect() {
        return isPerfect;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public String getWbOpenId() {
        return wbOpenId;
    }
}
