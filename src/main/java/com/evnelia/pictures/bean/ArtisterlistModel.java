package com.evnelia.pictures.bean;

/**
 * Row model of ArtMasterAdapter. img is a drawable resource id, like ArtistWorkModel.
 */
public class ArtisterlistModel {

    private int img;
    private String artistName;
    private String artistType;
    private String foucesNumber;
    private String worksNumber;

    public int getImg() {
        return img;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getArtistType() {
        return artistType;
    }

    public String getFoucesNumber() {
        return foucesNumber;
    }

    public String getWorksNumber() {
        return worksNumber;
    }
}
