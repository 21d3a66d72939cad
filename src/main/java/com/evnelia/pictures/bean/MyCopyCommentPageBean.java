package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of my course comments; pages is the page count.
 */
public class MyCopyCommentPageBean {

    private int pages;
    private List<MyCourseCommentBean> list;

    public int getPages() {
        return pages;
    }

    public List<MyCourseCommentBean> getList() {
        return list;
    }
}
