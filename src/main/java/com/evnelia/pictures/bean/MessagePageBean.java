package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of messages; pages is the page count.
 */
public class MessagePageBean {

    private int pages;
    private List<MessagelistBean> list;

    public int getPages() {
        return pages;
    }

    public List<MessagelistBean> getList() {
        return list;
    }
}
