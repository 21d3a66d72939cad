package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One date group of life events. The entries are null until set.
 */
public class LifetimeModel {

    private String createTime;
    private List<UserLifeSecondResponsesBean> userLifeSecondResponses;

    public String getCreateTime() {
        return createTime;
    }

    public List<UserLifeSecondResponsesBean> getUserLifeSecondResponses() {
        return userLifeSecondResponses;
    }

    /**
     * One life event; id is what the delete call sends.
     */
    public static class UserLifeSecondResponsesBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
