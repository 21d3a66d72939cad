/*
 * Holds one artist entry: author id and name, identity, display name, profile, a follow count and
 * follow flag, a count of works, a status and a list of masterWorkBean works. It is a plain data
 * holder with a getter and setter for each field and no logic between them. All scalar values,
 * counts included, are Strings, so callers parse any numbers themselves.
 */
package com.evnelia.pictures.bean;

import java.util.List;

public class MasterlistModel {

    private String authorId;
    private String authorName;
    private String identity;
    private String name;
    /**
     * userAttention and userIsAttention are separate fields, and nothing in this class keeps them
     * in step.
     */
    private String userAttention;
    private String userProfile;
    /**
     * Returned by reference from getLists, so edits through the getter change this object; null
     * until set.
     */
    private List<masterWorkBean> lists;
    /**
     * A count held as text; it is not checked to be numeric.
     */
    private String userArtWorkCount;
    private String userIsAttention;
    /**
     * A free-form string set from outside; no fixed set of values is enforced here.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserIsAttention() {
        return userIsAttention;
    }

    public void setUserIsAttention(String userIsAttention) {
        this.userIsAttention = userIsAttention;
    }

    public String getUserArtWorkCount() {
        return userArtWorkCount;
    }

    public void setUserArtWorkCount(String userArtWorkCount) {
        this.userArtWorkCount = userArtWorkCount;
    }

    public List<masterWorkBean> getLists() {
        return lists;
    }

    public void setLists(List<masterWorkBean> lists) {
        this.lists = lists;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserAttention() {
        return userAttention;
    }

    public void setUserAttention(String userAttention) {
        this.userAttention = userAttention;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }
}
