package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of an organisation's works; callers use size as the page count.
 */
public class OriganizeWorkPageBean {

    private int size;
    private List<OriganizeWorklistBean> list;

    public int getSize() {
        return size;
    }

    public List<OriganizeWorklistBean> getList() {
        return list;
    }
}
