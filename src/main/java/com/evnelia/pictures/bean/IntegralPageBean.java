package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of points records; pages is the page count.
 */
public class IntegralPageBean {

    private int pages;
    private List<IntegrallistBean> list;

    public int getPages() {
        return pages;
    }

    public List<IntegrallistBean> getList() {
        return list;
    }
}
