/*
 * Holds one album record: its id and name, up to four artwork image addresses, an attention value,
 * a count, and a list of ArtInforModel items, all reached through plain getters and setters with
 * no conversion or checks.
 */
package com.evnelia.pictures.bean;

import java.util.List;

public class AblumlistBean {

    private String albumAndArtWorkId;
    private String albumName;
    /**
     * The getter hands back the stored list itself, so changes a caller makes to it show up in
     * this bean.
     */
    private List<ArterHomeBean.ArtInforModel> list;
    /**
     * Four fixed fields rather than a collection, so at most four images are carried; each one is
     * null until set.
     */
    private String artWorkUrlOne;
    private String artWorkUrlTwo;
    private String artWorkUrlThree;
    private String artWorkUrlFour;
    private String attention;
    /**
     * Kept as a String like attention, so a caller needing a number has to parse it and handle a
     * null or non-numeric value.
     */
    private String count;

    public String getAlbumAndArtWorkId() {
        return albumAndArtWorkId;
    }

    public void setAlbumAndArtWorkId(String albumAndArtWorkId) {
        this.albumAndArtWorkId = albumAndArtWorkId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }


    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public List<ArterHomeBean.ArtInforModel> getList() {
        return list;
    }

    public void setList(List<ArterHomeBean.ArtInforModel> list) {
        this.list = list;
    }

    public String getArtWorkUrlOne() {
        return artWorkUrlOne;
    }

    public void setArtWorkUrlOne(String artWorkUrlOne) {
        this.artWorkUrlOne = artWorkUrlOne;
    }

    public String getArtWorkUrlTwo() {
        return artWorkUrlTwo;
    }

    public void setArtWorkUrlTwo(String artWorkUrlTwo) {
        this.artWorkUrlTwo = artWorkUrlTwo;
    }

    public String getArtWorkUrlThree() {
        return artWorkUrlThree;
    }

    public void setArtWorkUrlThree(String artWorkUrlThree) {
        this.artWorkUrlThree = artWorkUrlThree;
    }

    public String getArtWorkUrlFour() {
        return artWorkUrlFour;
    }

    public void setArtWorkUrlFour(String artWorkUrlFour) {
        this.artWorkUrlFour = artWorkUrlFour;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
