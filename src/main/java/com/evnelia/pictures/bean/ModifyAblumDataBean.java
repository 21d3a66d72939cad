package com.evnelia.pictures.bean;

/**
 * Album and label ids saved for a work being edited. The ids are compared with
 * ArtistLabelBean.getId().
 */
public class ModifyAblumDataBean {

    private UploadAblumBean albums;
    private String topicId;
    private String sizeId;
    private String typeId;

    public UploadAblumBean getAlbums() {
        return albums;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getTypeId() {
        return typeId;
    }
}
