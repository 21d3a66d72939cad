package com.evnelia.pictures.bean;

/**
 * One slide of the detail-page banner, built on the client. imgType 1 is the artwork,
 * 2 a detail picture and 3 a video URL.
 */
public class HeadPictureBean {

    private String img;
    private int imgType;

    public HeadPictureBean(String img, int imgType) {
        this.img = img;
        this.imgType = imgType;
    }

    public String getImg() {
        return img;
    }

    public int getImgType() {
        return imgType;
    }
}
