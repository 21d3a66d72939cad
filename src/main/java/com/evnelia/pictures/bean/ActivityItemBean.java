package com.evnelia.pictures.bean;

/**
 * One organisation event. status 0 shows "进行中", 1 "未开始", any other value no badge.
 * acUrl is the event web page.
 */
public class ActivityItemBean {

    private String activityName;
    private String activityStartTime;
    private String activityEndTime;
    private String fileUrl;
    private int status;
    private String acUrl;

    public String getActivityName() {
        return activityName;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getAcUrl() {
        return acUrl;
    }
}
