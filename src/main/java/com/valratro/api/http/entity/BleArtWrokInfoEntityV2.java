/*
 * Holds one artwork's details together with the frame details it inherits from
 * BleFrameInfoEntityV2, plus a list of circulation records kept in the nested CirculationListBean.
 * Every value, counts included, is held as text. The class does no parsing or checking, so
 * whatever a caller sets is exactly what a later getter returns.
 */
package com.valratro.api.http.entity;

import java.util.ArrayList;

/**
 * Inheriting from BleFrameInfoEntityV2 places the parent's public frame fields and the artwork
 * fields below on a single object. It also makes this type Serializable through its parent.
 */
public class BleArtWrokInfoEntityV2 extends BleFrameInfoEntityV2 {
    private String artWorkId;//作品编号
    private String appreciateArtUrl;//作品图片
    private String name;//作品名称
    private String createTime;//创作时间
    private String artTopic;//创作主题
    private String artSize;//作品尺寸
    //个人信息 authorName/city/identity/userAttention
    private String authorName;//作者信息
    private String city;
    private String identity;//B端/C端
    /**
     * Although it is a count, it is a String, so a caller must parse it before doing arithmetic
     * and must handle text that is not a number.
     */
    private String userAttention;//关注人数
    //CirculationList
    private ArrayList<CirculationListBean> circulationList;

    public String getArtWorkId() {
        return artWorkId;
    }

    public void setArtWorkId(String artWorkId) {
        this.artWorkId = artWorkId;
    }

    public String getAppreciateArtUrl() {
        return appreciateArtUrl;
    }

    public void setAppreciateArtUrl(String appreciateArtUrl) {
        this.appreciateArtUrl = appreciateArtUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getArtTopic() {
        return artTopic;
    }

    public void setArtTopic(String artTopic) {
        this.artTopic = artTopic;
    }

    public String getArtSize() {
        return artSize;
    }

    public void setArtSize(String artSize) {
        this.artSize = artSize;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getUserAttention() {
        return userAttention;
    }

    public void setUserAttention(String userAttention) {
        this.userAttention = userAttention;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result show
     * up in this object; it is null until setCirculationList is called.
     */
    public ArrayList<CirculationListBean> getCirculationList() {
        return circulationList;
    }

    public void setCirculationList(ArrayList<CirculationListBean> circulationList) {
        this.circulationList = circulationList;
    }

    /**
     * One circulation record. Its artworkId differs in case from artWorkId on the outer class, so
     * any mapping by field name treats them as separate keys.
     */
    public static class CirculationListBean {
        private String artworkId;
        private String circulationTime;
        private String attribution;
        private String attributionPerson;

        public String getAttributionPerson() {
            return attributionPerson;
        }

        public void setAttributionPerson(String attributionPerson) {
            this.attributionPerson = attributionPerson;
        }

        public String getArtworkId() {
            return artworkId;
        }

        public void setArtworkId(String artworkId) {
            this.artworkId = artworkId;
        }

        public String getCirculationTime() {
            return circulationTime;
        }

        public void setCirculationTime(String circulationTime) {
            this.circulationTime = circulationTime;
        }

        public String getAttribution() {
            return attribution;
        }

        public void setAttribution(String attribution) {
            this.attribution = attribution;
        }
    }
}
