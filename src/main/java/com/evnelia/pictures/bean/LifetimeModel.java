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
     * One life event; id is what the delete call sends. eventName, achievement and place are the
     * keys the life-add request saves.
     */
    public static class UserLifeSecondResponsesBean {

        private String id;
        private String eventName;
        private String achievement;
        private String place;

        public String getId() {
            return id;
        }

        public String getEventName() {
            return eventName;
        }

        public String getAchievement() {
            return achievement;
        }

        public String getPlace() {
            return place;
        }
    }
}
