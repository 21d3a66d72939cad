/*
 * Holds one organization's profile: its id, name and avatar, counts of users, works and followers,
 * whether the current user follows it, an introduction, and a list of LifetimeModel entries. It is
 * a plain data holder with a getter and setter for each field and no other logic or checks. The
 * setters accept any value, including null for the strings and the list.
 */
package com.evnelia.pictures.bean;

import java.util.List;

public class LifeTimeBean {
    /**
     * A long, so the 0 it holds when never set looks the same as a real id of 0.
     */
    private long organizationId;
    private String organizationName;
    private String organizationHeadPortrait;
    /**
     * Counts are longs and start at 0 until set.
     */
    private long userCount ;
    private long artWorkCount;
    private long attention ;
    /**
     * The follow state is kept as a String rather than a boolean, so callers compare it with
     * whatever values the data uses.
     */
    private String userIsAttention;
    private String introduction ;
    /**
     * The getter returns this same list, not a copy, so changing it changes this bean; it stays
     * null until set.
     */
    private List<LifetimeModel> userLifeListVo ;

    public long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationHeadPortrait() {
        return organizationHeadPortrait;
    }

    public void setOrganizationHeadPortrait(String organizationHeadPortrait) {
        this.organizationHeadPortrait = organizationHeadPortrait;
    }

    public long getUserCount() {
        return userCount;
    }

    public void setUserCount(long userCount) {
        this.userCount = userCount;
    }

    public long getArtWorkCount() {
        return artWorkCount;
    }

    public void setArtWorkCount(long artWorkCount) {
        this.artWorkCount = artWorkCount;
    }

    public long getAttention() {
        return attention;
    }

    public void setAttention(long attention) {
        this.attention = attention;
    }

    public String getUserIsAttention() {
        return userIsAttention;
    }

    public void setUserIsAttention(String userIsAttention) {
        this.userIsAttention = userIsAttention;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<LifetimeModel> getUserLifeListVo() {
        return userLifeListVo;
    }

    public void setUserLifeListVo(List<LifetimeModel> userLifeListVo) {
        this.userLifeListVo = userLifeListVo;
    }
}
