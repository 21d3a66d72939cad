/*
 * Carries one page of the user's comments: pages is the page count and list holds the
 * CommentOriganzielistBean rows. Neither class has a constructor or a setter, so every field is
 * filled from outside and keeps its default (0, false or null) when nothing fills it. Callers read
 * getPages() to bound paging and walk getList() for the rows, so a null list has to be checked
 * before iterating.
 */
package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of my comments on artists and organisations; pages is the page count.
 */
public class CommentOriganizePageBean {

    /**
     * Primitive int, so a missing value reads as 0 rather than null.
     */
    private int pages;
    /**
     * Null until filled, never an empty list by default.
     */
    private List<CommentOriganzielistBean> list;

    public int getPages() {
        return pages;
    }

    public List<CommentOriganzielistBean> getList() {
        return list;
    }

    /**
     * One comment. type 1 is about an artist (uid, userName, headPortraitOne,
     * identity, userIsAttention, userAttention), anything else about an organisation (organization*, isCollect, attention).
     * approvalStatus 0 is under review, 1 passed, 2 rejected.
     */
    public static class CommentOriganzielistBean {

        /**
         * All fields are private and have getters only, so an entry cannot be changed by callers
         * once it is built.
         */
        private String commentId;
        private String uid;
        private String userName;
        private String nickName;
        private String headPortrait;
        private String headPortraitOne;
        private String identity;
        private String status;
        /**
         * type and approvalStatus are primitive ints, so a missing key reads as 0. All other
         * fields, including the counts, are Strings and read null when missing.
         */
        private int type;
        private String content;
        private String createTime;
        private int approvalStatus;
        private String isCollect;
        private String attention;
        /**
         * userAttention, userCount, artWorkCount and attention hold counts as text. Parse them
         * before doing arithmetic, and expect null in an entry that does not carry them.
         */
        private String userAttention;
        private String userIsAttention;
        private String userCount;
        private String artWorkCount;
        private String organizationId;
        private String organizationName;
        private String organizationHeadPortrait;

        public String getCommentId() {
            return commentId;
        }

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getHeadPortraitOne() {
            return headPortraitOne;
        }

        public String getIdentity() {
            return identity;
        }

        public String getStatus() {
            return status;
        }

        public int getType() {
            return type;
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

        public String getIsCollect() {
            return isCollect;
        }

        public String getAttention() {
            return attention;
        }

        public String getUserAttention() {
            return userAttention;
        }

        public String getUserIsAttention() {
            return userIsAttention;
        }

        public String getUserCount() {
            return userCount;
        }

        public String getArtWorkCount() {
            return artWorkCount;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getOrganizationHeadPortrait() {
            return organizationHeadPortrait;
        }
    }
}
