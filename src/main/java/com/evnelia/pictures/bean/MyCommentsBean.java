/*
 * Joins one of the user's comments with the artwork it was written on. The comment fields come
 * first, followed by the work's name, picture URL, author, creation time, size, topic, material
 * and collect state. There are getters only, so callers cannot change an entry.
 */
package com.evnelia.pictures.bean;

/**
 * One of my comments on a work, with the work. approvalStatus 0 is under review, 1 passed,
 * 2 rejected.
 */
public class MyCommentsBean {

    private String commentId;
    /**
     * artId is text, whereas DetailHotBean ids are long values. Convert one of them before
     * comparing the two.
     */
    private String artId;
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
    private String name;
    private String appreciateArtUrl;
    private String authorName;
    private String creationTime;
    private String artSize;
    private String artTopic;
    private String material;
    /**
     * A long here, unlike the String attention fields of DetailHotBean and OriganizeWorklistBean.
     * It can be used in arithmetic directly, while isCollect stays text.
     */
    private long attention;
    private String isCollect;

    public String getCommentId() {
        return commentId;
    }

    public String getArtId() {
        return artId;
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

    public String getName() {
        return name;
    }

    public String getAppreciateArtUrl() {
        return appreciateArtUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getArtSize() {
        return artSize;
    }

    public String getArtTopic() {
        return artTopic;
    }

    public String getMaterial() {
        return material;
    }

    public long getAttention() {
        return attention;
    }

    public String getIsCollect() {
        return isCollect;
    }
}
