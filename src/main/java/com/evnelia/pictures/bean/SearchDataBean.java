package com.evnelia.pictures.bean;

/**
 * Filters of the discover search, held on the client: sort, type id, theme id and format.
 * All start null.
 */
public class SearchDataBean {

    private String sort;
    private String typeId;
    private String themeId;
    private String format;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
