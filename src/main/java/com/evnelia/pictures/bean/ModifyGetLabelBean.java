/*
 * Holds three title ids as strings, with a getter and setter for each and no checks.
 */
package com.evnelia.pictures.bean;

public class ModifyGetLabelBean {
    /**
     * The three ids are independent; any of them may be null when not set.
     */
    private String titleOneId;
    private String titleTwoId ;
    private String titleThreeId;

    public String getTitleOneId() {
        return titleOneId;
    }

    public void setTitleOneId(String titleOneId) {
        this.titleOneId = titleOneId;
    }

    public String getTitleTwoId() {
        return titleTwoId;
    }

    public void setTitleTwoId(String titleTwoId) {
        this.titleTwoId = titleTwoId;
    }

    public String getTitleThreeId() {
        return titleThreeId;
    }

    public void setTitleThreeId(String titleThreeId) {
        this.titleThreeId = titleThreeId;
    }
}
