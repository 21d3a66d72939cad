/*
 * Holds one message, with getters for every field. setStatus is the only setter, so status is the
 * one value a caller can change in place after the message arrives, without fetching it again.
 */
package com.evnelia.pictures.bean;

/**
 * One message. type and differentPoint pick the message kind; status 1 means read.
 * artWokId (sic) is the artwork id.
 */
public class MessagelistBean {

    private String messageId;
    /**
     * type, status and differentPoint are primitive ints, so a missing key reads as 0 rather than
     * null. Any branch on them must treat 0 as a possible value.
     */
    private int type;
    private String title;
    private String content;
    private String createTime;
    private int status;
    private String userId;
    private String userName;
    /**
     * Keep the spelling as it is. If fields are matched to incoming keys by name, renaming this
     * field breaks that match.
     */
    private String artWokId;
    private String artWorkName;
    private String organizationId;
    private String organizationName;
    private int differentPoint;

    public String getMessageId() {
        return messageId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getArtWokId() {
        return artWokId;
    }

    public String getArtWorkName() {
        return artWorkName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public int getDifferentPoint() {
        return differentPoint;
    }
}
