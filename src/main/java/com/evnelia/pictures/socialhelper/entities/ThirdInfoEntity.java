/*
 * Holds the profile fields of a third-party sign-in. The constructor sets all six, and only
 * getters follow, so the values never change after construction.
 */
package com.evnelia.pictures.socialhelper.entities;

/**
 * The user a third-party sign-in returns.
 */
public class ThirdInfoEntity {
    private String unionId;
    private String openId;
    private String nickname;
    private String sex;
    private String avatar;
    private String platform;

    /**
     * Every argument is a String and is stored as given, without null checks, so callers must keep
     * this exact order: unionId, openId, nickname, sex, avatar, platform.
     */
    public ThirdInfoEntity(String unionId, String openId, String nickname, String sex, String avatar, String platform) {
        this.unionId = unionId;
        this.openId = openId;
        this.nickname = nickname;
        this.sex = sex;
        this.avatar = avatar;
        this.platform = platform;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPlatform() {
        return platform;
    }
}
