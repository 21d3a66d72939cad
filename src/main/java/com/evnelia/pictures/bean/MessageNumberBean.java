/*
 * Holds message counters for several categories: interactions, follows, consumption and system
 * messages, plus hot and activity items with a time string each. It is a plain data holder with a
 * getter and setter for each field and no logic. The counters are ints that read as 0 until set,
 * so an unset count cannot be told apart from a real zero.
 */
package com.evnelia.pictures.bean;

public class MessageNumberBean {
    private int interactionCount;
    private int followCount;
    private int consumptionCount;
    /**
     * The field name is used as it stands; the getter and setter names match it exactly.
     */
    private int systeamCount;
    /**
     * The times are stored as raw strings with no parsing or format check.
     */
    private String hotTime;
    /**
     * Each count is paired with the time string above it.
     */
    private int hotCount;
    private String activityTime;
    private int activityCount;

    public int getInteractionCount() {
        return interactionCount;
    }

    public void setInteractionCount(int interactionCount) {
        this.interactionCount = interactionCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getConsumptionCount() {
        return consumptionCount;
    }

    public void setConsumptionCount(int consumptionCount) {
        this.consumptionCount = consumptionCount;
    }

    public int getSysteamCount() {
        return systeamCount;
    }

    public void setSysteamCount(int systeamCount) {
        this.systeamCount = systeamCount;
    }

    public String getHotTime() {
        return hotTime;
    }

    public void setHotTime(String hotTime) {
        this.hotTime = hotTime;
    }

    public int getHotCount() {
        return hotCount;
    }

    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }
}
