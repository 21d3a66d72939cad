package com.evnelia.pictures.bean;

/**
 * Settings-screen profile. phone is masked by the caller, so it needs at least 7 characters.
 */
public class PersonDataBean {

    private String headPortrait;
    private String nickName;
    private String phone;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }
}
