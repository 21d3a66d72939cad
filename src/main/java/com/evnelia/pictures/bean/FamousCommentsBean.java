package com.evnelia.pictures.bean;

/**
 * One famous-person (VIP) comment on a work, from getVipCommentList; same keys as
 * VIPCommentPageBean.VIPCommentListBean.
 */
public class FamousCommentsBean {

    private String content;
    private String createTime;
    private String nickName;
    private String headPortrait;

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
