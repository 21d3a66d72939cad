package com.evnelia.pictures.bean;

import java.util.List;

/**
 * Collect state of a work plus the users who collected it. The list is null until set.
 */
public class HeadResult {

    private String isCollect;
    private String attention;
    private List<HeadPortraitlistBean> headPortraitResponseList;

    public String getIsCollect() {
        return isCollect;
    }

    public String getAttention() {
        return attention;
    }

    public List<HeadPortraitlistBean> getHeadPortraitResponseList() {
        return headPortraitResponseList;
    }
}
