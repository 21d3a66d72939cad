package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of courses. Some screens use pages, others isLastPage.
 */
public class CoursePageBean {

    private int pages;
    private boolean isLastPage;
    private List<CourseListBean> list;

    public int getPages() {
        return pages;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public List<CourseListBean> getList() {
        return list;
    }
}
