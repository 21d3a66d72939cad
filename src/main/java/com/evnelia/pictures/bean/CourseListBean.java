/*
 * Holds one course list entry's id, name, price, pay flag, study count and cover as strings, with
 * plain accessors and no checks.
 */
package com.evnelia.pictures.bean;

public class CourseListBean {

    private String cid;
    private String courseName;
    private String coursePrice;
    private String isPay;
    /**
     * A String here but a long in CourseDetailBean, so moving a value between the two needs a
     * numeric parse, which fails on non-numeric or null text.
     */
    private String studyCount;
    private String courseFace;

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(String studyCount) {
        this.studyCount = studyCount;
    }

    public String getCourseFace() {
        return courseFace;
    }

    public void setCourseFace(String courseFace) {
        this.courseFace = courseFace;
    }
}
