/*
 * Holds the data for a welcome screen: one URL string and a list of banner entries, each entry
 * giving an image URL and a link URL. It is a plain data holder with getters and setters and no
 * logic.
 */
package com.evnelia.pictures.bean;

import java.util.List;

public class WelcomBannerBean {
    private String advertiseUrl;
    /**
     * Returned by reference from the getter and null until set.
     */
    private List<BannerUrlsModel> bannerUrls;

    public String getAdvertiseUrl() {
        return advertiseUrl;
    }

    public void setAdvertiseUrl(String advertiseUrl) {
        this.advertiseUrl = advertiseUrl;
    }

    public List<BannerUrlsModel> getBannerUrls() {
        return bannerUrls;
    }

    public void setBannerUrls(List<BannerUrlsModel> bannerUrls) {
        this.bannerUrls = bannerUrls;
    }

    /**
     * Static, so entries can be created without an enclosing WelcomBannerBean instance.
     */
    public static class BannerUrlsModel {
        private String fileUrl;
        /**
         * The link URL is kept as a plain string and is not checked.
         */
        private String jumpUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
