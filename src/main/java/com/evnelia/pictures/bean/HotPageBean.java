package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of DetailHotBean rows. pageNum is the page this answer holds and pages the page count.
 */
public class HotPageBean {

    private int pageNum;
    private int pages;
    private List<DetailHotBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<DetailHotBean> getList() {
        return list;
    }
}
