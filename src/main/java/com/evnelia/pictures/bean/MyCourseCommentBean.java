/*
 * Joins one of the user's comments on a course with that course's name, cover, price and pay
 * state. studyCount is the only field with a setter, so every other field is read-only to callers.
 */
package com.evnelia.pictures.bean;

/**
 * One of my comments on a course, with the course. studyCount is a number the list
 * raises by one when the course screen reports a study.
 */
public class MyCourseCommentBean {

    private String commentId;
    private String cid;
    private String userId;
    private String content;
    private String createTime;
    /**
     * Primitive int, so a missing value reads as 0.
     */
    private int approvalStatus;
    private String status;
    private String nickName;
    private String headPortrait;
    private String courseName;
    private String courseFace;
    /**
     * coursePrice and isPay are kept as text. Parse coursePrice before doing any arithmetic with
     * it.
     */
    private String coursePrice;
    private String isPay;
    /**
     * Raising the count by one is setStudyCount(getStudyCount() + 1), so 12 becomes 13. As an int
     * it wraps to a negative number past Integer.MAX_VALUE.
     */
    private int studyCount;

    public String getCommentId() {
        return commentId;
    }

    public String getCid() {
        return cid;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseFace() {
        return courseFace;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getIsPay() {
        return isPay;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }
}
