/*
 * Holds one organisation artwork: its picture, name, creation time, material, topic, size and
 * collect data, all as Strings with getters only. Its id is text, unlike the long ids of
 * DetailHotBean and OriginallistModel, so compare ids with equals rather than ==.
 */
package com.evnelia.pictures.bean;

/**
 * One work of an organisation. newType "世界名画" opens the famous-painting detail.
 */
public class OriganizeWorklistBean {

    private String id;
    /**
     * Match newType with equals, because == on Strings compares identity, not content.
     */
    private String newType;
    private String appreciateArtUrl;
    private String name;
    private String createTime;
    private String material;
    private String artTopic;
    private String artSize;
    private String attention;
    /**
     * collect and attention are text. Parse attention before counting with it.
     */
    private String collect;

    public String getId() {
        return id;
    }

    public String getNewType() {
        return newType;
    }

    public String getAppreciateArtUrl() {
        return appreciateArtUrl;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMaterial() {
        return material;
    }

    public String getArtTopic() {
        return artTopic;
    }

    public String getArtSize() {
        return artSize;
    }

    public String getAttention() {
        return attention;
    }

    public String getCollect() {
        return collect;
    }
}
