package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of organisations; isLastPage ends load-more.
 */
public class OriganizePageBean {

    private boolean isLastPage;
    private List<PoplarOriganizeBean> list;

    public boolean isLastPage() {
        return isLastPage;
    }

    public List<PoplarOriganizeBean> getList() {
        return list;
    }
}
