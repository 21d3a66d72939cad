package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of help entries; pages is the page count.
 */
public class HelpPageBean {

    private int pages;
    private List<HelpListBean> list;

    public int getPages() {
        return pages;
    }

    public List<HelpListBean> getList() {
        return list;
    }

    /**
     * One help entry: a title and the suggestion text.
     */
    public static class HelpListBean {

        private String title;
        private String suggest;

        public String getTitle() {
            return title;
        }

        public String getSuggest() {
            return suggest;
        }
    }
}
