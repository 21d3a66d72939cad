package com.evnelia.pictures.bean;

/**
 * App version answer. Only the nested DataBean is used: the latest version's name and what it brings.
 */
public class VersionBean {

    public static class DataBean {
        private String versionName;
        private String versionContent;

        public String getVersionName() {
            return versionName;
        }

        public String getVersionContent() {
            return versionContent;
        }
    }
}
