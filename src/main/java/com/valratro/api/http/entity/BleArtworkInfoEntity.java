/*
 * Models an artwork record as a Gson-mapped, Serializable bean, covering artwork and author
 * details, inspection and factory data, and a list of circulation records. Each outer field is
 * bound to its JSON key by @SerializedName. Renaming a Java field therefore leaves the wire format
 * unchanged, while changing an annotation value changes which key fills that field. Fields are
 * plain Strings with no conversion or validation, so a key missing from the input leaves its field
 * null.
 */
package com.valratro.api.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 底座返回的作品信息
 */
public class BleArtworkInfoEntity implements Serializable {

    @SerializedName("artworkId")
    private String artworkId;
    /**
     * creationTime and the createTime field further down are two separate keys and fields. Neither
     * is filled from the other, so a reader must pick the one the sender actually populates.
     */
    @SerializedName("creationTime")
    private String creationTime;
    /**
     * canvasType, artLabelSize and texture also exist on BleFrameInfoEntityV2, but this class does
     * not extend it. The two types share no fields, and nothing here keeps their values in step.
     */
    @SerializedName("canvasType")
    private String canvasType;
    @SerializedName("nailingStyle")
    private String nailingStyle;
    @SerializedName("artLabelSize")
    private String artLabelSize;
    @SerializedName("typeNew")
    private String typeNew;
    @SerializedName("message")
    private String message;
    @SerializedName("appreciateArtUrl")
    private String appreciateArtUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("authorName")
    private String authorName;
    @SerializedName("identity")
    private String identity;
    /**
     * A count carried as text, like userAttention, so callers must parse it before doing
     * arithmetic.
     */
    @SerializedName("userArtWorkCount")
    private String userArtWorkCount;
    @SerializedName("userAttention")
    private String userAttention;
    @SerializedName("city")
    private String city;
    @SerializedName("material")
    private String material;
    @SerializedName("artTopic")
    private String artTopic;
    @SerializedName("artSize")
    private String artSize;
    @SerializedName("createTime")
    private String createTime;

    @SerializedName("qualityInspector")
    private String qualityInspector;
    @SerializedName("factoryTime")
    private String factoryTime;

    @SerializedName("artLabelName")
    private String artLabelName;//作品标签名称，传递给APP显示

    @SerializedName("texture")
    private String texture;

    /**
     * Declared as the List interface, so Gson chooses the concrete list it builds and callers
     * should rely only on List methods. The field stays null when the key is absent, and an empty
     * JSON array yields an empty list.
     */
    @SerializedName("circulationList")
    private List<CirculationListBean> circulationList;

    public String getArtworkId() {
        return artworkId;
    }

    public void setArtworkId(String artworkId) {
        this.artworkId = artworkId;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getCanvasType() {
        return canvasType;
    }

    public void setCanvasType(String canvasType) {
        this.canvasType = canvasType;
    }

    public String getNailingStyle() {
        return nailingStyle;
    }

    public void setNailingStyle(String nailingStyle) {
        this.nailingStyle = nailingStyle;
    }

    public String getArtLabelSize() {
        return artLabelSize;
    }

    public void setArtLabelSize(String artLabelSize) {
        this.artLabelSize = artLabelSize;
    }

    public String getTypeNew() {
        return typeNew;
    }

    public void setTypeNew(String typeNew) {
        this.typeNew = typeNew;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getUserArtWorkCount() {
        return userArtWorkCount;
    }

    public void setUserArtWorkCount(String userArtWorkCount) {
        this.userArtWorkCount = userArtWorkCount;
    }

    public String getUserAttention() {
        return userAttention;
    }

    public void setUserAttention(String userAttention) {
        this.userAttention = userAttention;
    }

    public String getQualityInspector() {
        return qualityInspector;
    }

    public void setQualityInspector(String qualityInspector) {
        this.qualityInspector = qualityInspector;
    }

    public String getFactoryTime() {
        return factoryTime;
    }

    public void setFactoryTime(String factoryTime) {
        this.factoryTime = factoryTime;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<CirculationListBean> getCirculationList() {
        return circulationList;
    }

    public void setCirculationList(List<CirculationListBean> circulationList) {
        this.circulationList = circulationList;
    }

    public String getArtLabelName() {
        return artLabelName;
    }

    public void setArtLabelName(String artLabelName) {
        this.artLabelName = artLabelName;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public static class CirculationListBean implements Serializable {
        /**
         * A primitive int, so a record whose JSON lacks an id reads as 0 rather than null, and
         * that 0 cannot be told apart from a real id of 0.
         */
        private int id;
        private String artworkId;
        private String circulationTime;
        private String attribution;
        private String attributionPerson;//流转人员

        public String getAttributionPerson() {
            return attributionPerson;
        }

        public void setAttributionPerson(String attributionPerson) {
            this.attributionPerson = attributionPerson;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
