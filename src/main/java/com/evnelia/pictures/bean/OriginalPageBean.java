package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of OriginallistModel rows; pages is the page count.
 */
public class OriginalPageBean {

    private int pages;
    private List<OriginallistModel> list;

    public int getPages() {
        return pages;
    }

    public List<OriginallistModel> getList() {
        return list;
    }
}
