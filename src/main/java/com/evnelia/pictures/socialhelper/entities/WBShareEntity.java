package com.evnelia.pictures.socialhelper.entities;

/**
 * A share to Weibo.
 */
public class WBShareEntity extends ShareEntity {

    private WBShareEntity(String url, String title, String summary, String imgUrl, String defaultText) {
        super(url, title, summary, imgUrl, defaultText);
    }

    /**
     * A web page card: the link, its title and summary, a picture URL for the thumbnail, and the
     * text of the post.
     */
    public static ShareEntity createWebInfo(String url, String title, String summary, String imgUrl, String defaultText) {
        return new WBShareEntity(url, title, summary, imgUrl, defaultText);
    }
}
