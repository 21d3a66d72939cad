package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of organisation events; pages is the page count.
 */
public class OriganizeActivityPageBean {

    private int pages;
    private List<ActivityItemBean> list;

    public int getPages() {
        return pages;
    }

    public List<ActivityItemBean> getList() {
        return list;
    }
}
