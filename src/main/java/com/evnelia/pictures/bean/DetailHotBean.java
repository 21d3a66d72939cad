package com.evnelia.pictures.bean;

/**
 * One artwork row in the hot, personal and collected lists. id is numeric, so callers
 * compare it with == and turn it into a String for Intents.
 */
public class DetailHotBean {

    private long id;
    private String appreciateArtUrl;
    private String name;
    private String authorName;
    private String nickName;
    private String createTime;
    private String creationTime;
    private String attention;
    private String isCollect;

    public long getId() {
        return id;
    }

    public String getAppreciateArtUrl() {
        return appreciateArtUrl;
    }

    public String getName() {
        return name;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
}
