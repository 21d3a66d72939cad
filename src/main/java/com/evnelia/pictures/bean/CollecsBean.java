package com.evnelia.pictures.bean;

/**
 * Collect state after a collect toggle: isCollect reads "已收藏" or "未收藏", attention is
 * the new count as text.
 */
public class CollecsBean {

    private String isCollect;
    private String attention;

    public String getIsCollect() {
        return isCollect;
    }

    public String getAttention() {
        return attention;
    }
}
