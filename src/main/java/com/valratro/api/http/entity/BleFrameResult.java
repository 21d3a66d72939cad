/*
 * Bundles eight artwork display values as private String fields with getters and setters, and
 * renders all of them on one line through toString. It carries no serialization annotations and
 * does not implement Serializable.
 */
package com.valratro.api.http.entity;

public class BleFrameResult {
    private String artWorkId;//作品ID
    private String appreciateArtUrl;//欣赏照
    private String name;//作品名称
    private String authorName;//作者名
    /**
     * creationTime matches the field name in BleArtworkInfoEntity, not the createTime used by
     * BleArtWrokInfoEntityV2.
     */
    private String creationTime;//创作时间
    private String material;//材质
    private String artTopic;//所属主题
    private String artSize;//作品尺寸

    /**
     * Each value is wrapped in single quotes, and a null field prints as 'null', which looks the
     * same as the text null. The first label reads artworkId although the field is artWorkId, so
     * searching this output needs the lower-case spelling.
     */
    @Override
    public String toString() {
        return "BleFrameResult{" +
                "artworkId='" + artWorkId + '\'' +
                ", appreciateArtUrl='" + appreciateArtUrl + '\'' +
                ", name='" + name + '\'' +
                ", authorName='" + authorName + '\'' +
                ", creationTime='" + creationTime + '\'' +
                ", material='" + material + '\'' +
                ", artTopic='" + artTopic + '\'' +
                ", artSize='" + artSize + '\'' +
                '}';
    }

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

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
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
}
