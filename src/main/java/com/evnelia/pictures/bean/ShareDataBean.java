package com.evnelia.pictures.bean;

/**
 * What a share needs: the page URL, the title, the text and the picture.
 */
public class ShareDataBean {

    private String shareUrl;
    private String name;
    private String authorEssay;
    private String appreciateArtUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getName() {
        return name;
    }

    public String getAuthorEssay() {
        return authorEssay;
    }

    public String getAppreciateArtUrl() {
        return appreciateArtUrl;
    }
}
