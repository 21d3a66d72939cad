package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of my work comments; pages is the page count.
 */
public class CommentsPageBean {

    private int pages;
    private List<MyCommentsBean> list;

    public int getPages() {
        return pages;
    }

    public List<MyCommentsBean> getList() {
        return list;
    }
}
