/*
 * Holds an organization's detail data: id, name, types, avatar and a URL, follower and
 * follow-state values, city, distance, counts of works and users, and a list of ActivityItemBean
 * entries. It is a plain data holder with a getter and setter for each field and no logic. Every
 * scalar is a String, counts and distance included, so any arithmetic or sorting needs parsing
 * first.
 */
package com.evnelia.pictures.bean;

import java.util.List;

public class OrganizeInforBean {

    private String appreciateArtUrl;
    /**
     * The follower value is text here, while LifeTimeBean keeps the same kind of value as a long.
     */
    private String attention;
    private String headPortrait;
    private String id;
    private String name;
    private String types;
    private String userAttention;
    private String cityAddress;
    /**
     * Kept as text, so comparing distances as strings gives text order, not numeric order.
     */
    private String distance;
    /**
     * The counts are strings and are not checked to be numeric.
     */
    private String artWorkCount;
    private String userCount;
    /**
     * The getter returns this list itself, so changes through it affect this object; it stays null
     * until set.
     */
    private List<ActivityItemBean> activityInfoResponseList;


    public List<ActivityItemBean> getActivityInfoResponseList() {
        return activityInfoResponseList;
    }

    public void setActivityInfoResponseList(List<ActivityItemBean> activityInfoResponseList) {
        this.activityInfoResponseList = activityInfoResponseList;
    }

    public String getUserAttention() {
        return userAttention;
    }

    public void setUserAttention(String userAttention) {
        this.userAttention = userAttention;
    }

    public String getAppreciateArtUrl() {
        return appreciateArtUrl;
    }

    public void setAppreciateArtUrl(String appreciateArtUrl) {
        this.appreciateArtUrl = appreciateArtUrl;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getCityAddress() {
        return cityAddress;
    }

    public void setCityAddress(String cityAddress) {
        this.cityAddress = cityAddress;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getArtWorkCount() {
        return artWorkCount;
    }

    public void setArtWorkCount(String artWorkCount) {
        this.artWorkCount = artWorkCount;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }
}
