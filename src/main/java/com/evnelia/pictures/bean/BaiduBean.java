package com.evnelia.pictures.bean;

/**
 * The brief stored with an image in the Baidu similar-image library. An empty type means an
 * ordinary artwork.
 */
public class BaiduBean {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
