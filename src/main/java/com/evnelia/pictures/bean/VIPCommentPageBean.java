package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of VIP comments on an artist or organisation; callers use size as the page count.
 */
public class VIPCommentPageBean {

    private int size;
    private List<VIPCommentListBean> list;

    public int getSize() {
        return size;
    }

    public List<VIPCommentListBean> getList() {
        return list;
    }

    /**
     * One VIP comment.
     */
    public static class VIPCommentListBean {

        private String commentId;
        private String content;
        private String createTime;
        private String nickName;
        private String headPortrait;

        public String getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }
}
