package com.evnelia.pictures.bean;

/**
 * One work in the discover lists. id is numeric; picWidth and picHight are Strings where
 * "0" or empty means unknown. collect and collectionCount are updated after a detail screen returns.
 */
public class OriginallistModel {

    private long id;
    private String appreciateArtUrl;
    private String artWorkName;
    private String nikeName;
    private String createTime;
    private String collect;
    private String collectionCount;
    private String status;
    private String type;
    private String picWidth;
    private String picHight;

    public long getId() {
        return id;
    }

    public String getAppreciateArtUrl() {
        return appreciateArtUrl;
    }

    public String getArtWorkName() {
        return artWorkName;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getPicWidth() {
        return picWidth;
    }

    public String getPicHight() {
        return picHight;
    }
}
