package com.evnelia.pictures.bean;

/**
 * App version answer. Only the nested DataBean is used, and nothing reads its members yet.
 */
public class VersionBean {

    public static class DataBean {
    }
}
