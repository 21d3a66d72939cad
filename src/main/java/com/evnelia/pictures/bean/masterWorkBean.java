package com.evnelia.pictures.bean;

/**
 * One work inside an artist or organisation row. type "世界名画" opens the famous-painting
 * detail, anything else the ordinary detail.
 */
public class masterWorkBean {

    private String id;
    private String type;
    private String appreciateArtUrl;
    private String name;
    private String attention;
    private String collect;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAppreciateArtUrl() {
        return appreciateArtUrl;
    }

    public String getName() {
        return name;
    }

    public String getAttention() {
        return attention;
    }

    public String getCollect() {
        return collect;
    }
}
