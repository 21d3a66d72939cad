package com.evnelia.pictures.socialhelper.entities;

/**
 * What to share as a web page: link, title, summary, the picture for the thumbnail, and the text
 * that goes with it.
 */
public class ShareEntity {
    private final String url;
    private final String title;
    private final String summary;
    private final String imgUrl;
    private final String defaultText;

    protected ShareEntity(String url, String title, String summary, String imgUrl, String defaultText) {
        this.url = url;
        this.title = title;
        this.summary = summary;
        this.imgUrl = imgUrl;
        this.defaultText = defaultText;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDefaultText() {
        return defaultText;
    }
}
