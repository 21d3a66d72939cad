package com.evnelia.pictures.bean;

/**
 * One artist in the home and organisation artist lists. identity may hold several
 * comma-separated titles.
 */
public class ArtlistBean {

    private String id;
    private String nickName;
    private String headPortrait;
    private String identity;

    public String getId() {
        return id;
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
}
