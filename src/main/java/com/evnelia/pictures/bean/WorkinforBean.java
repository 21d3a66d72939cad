/*
 * Holds the option lists for a work: topics, sizes, and materials as ArtistLabelBean lists, plus
 * albums as an UploadAblumBean list. It is a plain data holder with a getter and setter for each
 * list and no logic.
 */
package com.evnelia.pictures.bean;

import java.util.List;

public class WorkinforBean {
    /**
     * Topics, sizes and materials share one element type, so only the field tells them apart.
     */
    private List<ArtistLabelBean> topics;
    private List<ArtistLabelBean> sizes ;
    /**
     * The getters return these lists themselves, not copies, and each stays null until set.
     */
    private List<UploadAblumBean> albums;
    private List<ArtistLabelBean> materials;

    public List<ArtistLabelBean> getTopics() {
        return topics;
    }

    public void setTopics(List<ArtistLabelBean> topics) {
        this.topics = topics;
    }

    public List<ArtistLabelBean> getSizes() {
        return sizes;
    }

    public void setSizes(List<ArtistLabelBean> sizes) {
        this.sizes = sizes;
    }

    public List<UploadAblumBean> getAlbums() {
        return albums;
    }

    public void setAlbums(List<UploadAblumBean> albums) {
        this.albums = albums;
    }

    public List<ArtistLabelBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<ArtistLabelBean> materials) {
        this.materials = materials;
    }
}
