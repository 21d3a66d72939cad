/*
 * Entity for the Constants.AI_RESULT_LIST endpoint, with a cache time of 0. A parsed reply fills
 * data with one AIResultItemEntity per list item, and getData and setData expose that field.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

import java.io.Serializable;
import java.util.List;

//AI识画和识物结果列表
public class AIResultListAPI extends BaseJsonEntity<AIResultListAPI> {

    @Override
    public String getUrl() {
        return Constants.AI_RESULT_LIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    /**
     * Public as well as reachable through getData and setData, so callers may read the field
     * directly, the way the controller reads other entities' data fields.
     */
    public List<AIResultItemEntity> data;

    public List<AIResultItemEntity> getData() {
        return data;
    }

    public void setData(List<AIResultItemEntity> data) {
        this.data = data;
    }

    /**
     * One list item made of eight String fields with plain getters and setters. As a non-static
     * inner class, each instance is bound to an enclosing AIResultListAPI, and it is declared
     * Serializable.
     */
    public class AIResultItemEntity implements Serializable {

        /**
         * Every field, including creationTime and oldWorldMasterpieceTime, is kept as the raw
         * String from the reply; nothing here parses dates or types.
         */
        private String artworkId;
        private String authorName;
        private String artWorkName;
        private String creationTime;
        private String appreciateArtUrl;
        private String type;
        private String nickName;
        private String oldWorldMasterpieceTime;

        public String getArtworkId() {
            return artworkId;
        }

        public void setArtworkId(String artworkId) {
            this.artworkId = artworkId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getArtWorkName() {
            return artWorkName;
        }

        public void setArtWorkName(String artWorkName) {
            this.artWorkName = artWorkName;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public String getAppreciateArtUrl() {
            return appreciateArtUrl;
        }

        public void setAppreciateArtUrl(String appreciateArtUrl) {
            this.appreciateArtUrl = appreciateArtUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOldWorldMasterpieceTime() {
            return oldWorldMasterpieceTime;
        }

        public void setOldWorldMasterpieceTime(String oldWorldMasterpieceTime) {
            this.oldWorldMasterpieceTime = oldWorldMasterpieceTime;
        }
    }
}
