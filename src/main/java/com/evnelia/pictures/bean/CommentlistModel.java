package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One comment on a work or a course with its replies. status is the author's role
 * ("画家", "VIP", ...). replyResponseList may be null and is replaced when the first reply is added.
 */
public class CommentlistModel {

    private String commentId;
    private String userId;
    private String nickName;
    private String headPortrait;
    private String content;
    private String createTime;
    private String status;
    private List<ReplylistModel> replyResponseList;

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public List<ReplylistModel> getReplyResponseList() {
        return replyResponseList;
    }

    public void setReplyResponseList(List<ReplylistModel> replyResponseList) {
        this.replyResponseList = replyResponseList;
    }

    /**
     * One reply under a comment.
     */
    public static class ReplylistModel {

        private String replyId;
        private String userId;
        private String nickName;
        private String replyContent;
        private String status;

        public String getReplyId() {
            return replyId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getStatus() {
            return status;
        }
    }
}
