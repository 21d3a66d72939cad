/*
 * Plain server-data holder with getters only; no constructor or setter fills any field, so each
 * stays at its default (null, or false) unless set from outside the class.
 */
package com.evnelia.pictures.bean;

/**
 * One album offered when filing a work. publicOrPrivate true means private.
 */
public class UploadAblumBean {

    private String id;
    private String albumName;
    /**
     * Held as a String, not a number, so any code that adds or compares counts must parse it
     * first.
     */
    private String count;
    private boolean publicOrPrivate;
    /**
     * The four preview picture URLs are separate fields, not a list, with one getter per slot.
     */
    private String artWorkUrlOne;
    private String artWorkUrlTwo;
    private String artWorkUrlThree;
    private String artWorkUrlFour;

    public String getId() {
        return id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getCount() {
        return count;
    }

    public boolean isPublicOrPrivate() {
        return publicOrPrivate;
    }

    public String getArtWorkUrlOne() {
        return artWorkUrlOne;
    }

    public String getArtWorkUrlTwo() {
        return artWorkUrlTwo;
    }

    public String getArtWorkUrlThree() {
        return artWorkUrlThree;
    }

    public String getArtWorkUrlFour() {
        return artWorkUrlFour;
    }
}
