package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of followed artists; pages is the page count.
 */
public class AttentionArterPageBean {

    private int pages;
    private List<AttentionArterBean> list;

    public int getPages() {
        return pages;
    }

    public List<AttentionArterBean> getList() {
        return list;
    }
}
