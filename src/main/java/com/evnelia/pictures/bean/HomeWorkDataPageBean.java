package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of home-screen works; pages is the page count.
 */
public class HomeWorkDataPageBean {

    private int pages;
    private List<ArterHomeBean.ArtInforModel> list;

    public int getPages() {
        return pages;
    }

    public List<ArterHomeBean.ArtInforModel> getList() {
        return list;
    }
}
