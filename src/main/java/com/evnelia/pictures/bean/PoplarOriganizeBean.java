/*
 * Holds one organization entry for a list: id, name, avatar, profile, a URL, follower count,
 * follow state, counts of works and users, and a list of masterWorkBean works. It is a plain data
 * holder with a getter and setter for each field and no logic. All scalars are Strings, so callers
 * parse counts themselves; the fields default to null.
 */
package com.evnelia.pictures.bean;

import java.util.List;

public class PoplarOriganizeBean {
    private String headPortrait ;
    private String attention ;
    private String artWorkCount ;
    /**
     * The id is text here, while LifeTimeBean stores an organization id as a long.
     */
    private String organizationId ;
    private String organizationName ;
    /**
     * A follow flag kept as text with no fixed set of values enforced.
     */
    private String userAttention ;
    private String appreciateArtUrl ;
    private String userProfile ;
    private String userCount ;
    /**
     * Same element type as MasterlistModel.lists; returned by reference and null until set.
     */
    private List<masterWorkBean> lists;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getArtWorkCount() {
        return artWorkCount;
    }

    public void setArtWorkCount(String artWorkCount) {
        this.artWorkCount = artWorkCount;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getAppreciateArtUrl() {
        return appreciateArtUrl;
    }

    public void setAppreciateArtUrl(String appreciateArtUrl) {
        this.appreciateArtUrl = appreciateArtUrl;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getUserAttention() {
        return userAttention;
    }

    public void setUserAttention(String userAttention) {
        this.userAttention = userAttention;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public List<masterWorkBean> getLists() {
        return lists;
    }

    public void setLists(List<masterWorkBean> lists) {
        this.lists = lists;
    }
}
