/*
 * Response model for the youth-100 detail request, using Constants.YOUTH_DETAIL as its URL and 0
 * as its cache time. When BaseJsonEntity.json2Entity parses a response, Gson builds this class,
 * puts the "data" object into a Youth100DetailEntiry and turns its authorArtInfoResponses array
 * into an ArrayList of AuthorArtInfoResponses. No field carries @SerializedName, so each JSON key
 * must match a Java field name exactly. json2Entity rewrites every "" to null before parsing, so
 * an empty string from the server arrives here as null, and an int field whose key is missing
 * keeps 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 少年100详情页
 */
public class Youth100DetailApi extends BaseJsonEntity<Youth100DetailApi> {
    /**
     * Returns the parsed payload, or null when the response had no "data" key or json2Entity
     * turned an empty "data" into null.
     */
    public Youth100DetailEntiry getData() {
        return data;
    }

    public void setData(Youth100DetailEntiry data) {
        this.data = data;
    }

    /**
     * Public and also reachable through the accessors; Gson binds it to the JSON key "data" by its
     * field name alone.
     */
    public Youth100DetailEntiry data;

    @Override
    public String getUrl() {
        return Constants.YOUTH_DETAIL;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    /**
     * Holds the artisticProduct* fields, the user profile fields (nickName, headPortrait, readme,
     * identity, city), the organization* fields, the attention flags and counts, and the list of
     * AuthorArtInfoResponses. As a non-static inner class, creating one in code needs an enclosing
     * Youth100DetailApi, written as outer.new Youth100DetailEntiry().
     */
    public class Youth100DetailEntiry {
        public String getArtisticProductId() {
            return artisticProductId;
        }

        public void setArtisticProductId(String artisticProductId) {
            this.artisticProductId = artisticProductId;
        }

        public String getArtisticProductSize() {
            return artisticProductSize;
        }

        public void setArtisticProductSize(String artisticProductSize) {
            this.artisticProductSize = artisticProductSize;
        }

        public String getArtisticProductName() {
            return artisticProductName;
        }

        public void setArtisticProductName(String artisticProductName) {
            this.artisticProductName = artisticProductName;
        }

        public String getArtisticProductEnglishName() {
            return artisticProductEnglishName;
        }

        public void setArtisticProductEnglishName(String artisticProductEnglishName) {
            this.artisticProductEnglishName = artisticProductEnglishName;
        }

        public String getArtisticProductEnglishMaterial() {
            return artisticProductEnglishMaterial;
        }

        public void setArtisticProductEnglishMaterial(String artisticProductEnglishMaterial) {
            this.artisticProductEnglishMaterial = artisticProductEnglishMaterial;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }


        public String getArtisticProductMaterial() {
            return artisticProductMaterial;
        }

        public void setArtisticProductMaterial(String artisticProductMaterial) {
            this.artisticProductMaterial = artisticProductMaterial;
        }

        public String getArtisticProductCreateTime() {
            return artisticProductCreateTime;
        }

        public void setArtisticProductCreateTime(String artisticProductCreateTime) {
            this.artisticProductCreateTime = artisticProductCreateTime;
        }

        public String getArtisticProductUrl() {
            return artisticProductUrl;
        }

        public void setArtisticProductUrl(String artisticProductUrl) {
            this.artisticProductUrl = artisticProductUrl;
        }

        public String getArtisticProductVersion() {
            return artisticProductVersion;
        }

        public void setArtisticProductVersion(String artisticProductVersion) {
            this.artisticProductVersion = artisticProductVersion;
        }

        public String getArtisticProductNo() {
            return artisticProductNo;
        }

        public void setArtisticProductNo(String artisticProductNo) {
            this.artisticProductNo = artisticProductNo;
        }

        /**
         * Returns 0 when the response omitted artWorkCount, because an int field cannot be null.
         */
        public int getArtWorkCount() {
            return artWorkCount;
        }

        public void setArtWorkCount(int artWorkCount) {
            this.artWorkCount = artWorkCount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getReadme() {
            return readme;
        }

        public void setReadme(String readme) {
            this.readme = readme;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public int getOrganizationArtWorkCount() {
            return organizationArtWorkCount;
        }

        public void setOrganizationArtWorkCount(int organizationArtWorkCount) {
            this.organizationArtWorkCount = organizationArtWorkCount;
        }

        /**
         * organizationId is an int while artisticProductId and userId are Strings, so code
         * comparing these ids must not mix the two kinds.
         */
        public int getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(int organizationId) {
            this.organizationId = organizationId;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getOrganizationHeadPortrait() {
            return organizationHeadPortrait;
        }

        public void setOrganizationHeadPortrait(String organizationHeadPortrait) {
            this.organizationHeadPortrait = organizationHeadPortrait;
        }

        public int getOrganizationAttentionCount() {
            return organizationAttentionCount;
        }

        public void setOrganizationAttentionCount(int organizationAttentionCount) {
            this.organizationAttentionCount = organizationAttentionCount;
        }

        /**
         * userAttention is text, not a boolean; callers get whatever string the server sent, or
         * null when it was missing or empty.
         */
        public String getUserAttention() {
            return userAttention;
        }

        public void setUserAttention(String userAttention) {
            this.userAttention = userAttention;
        }

        public String getOrganizationAttention() {
            return organizationAttention;
        }

        public void setOrganizationAttention(String organizationAttention) {
            this.organizationAttention = organizationAttention;
        }

        public int getUserAttentionCount() {
            return userAttentionCount;
        }

        public void setUserAttentionCount(int userAttentionCount) {
            this.userAttentionCount = userAttentionCount;
        }

        /**
         * Returns the stored ArrayList itself, not a copy, so a caller that adds or removes
         * entries changes this entity; null when the response had no such array.
         */
        public ArrayList<AuthorArtInfoResponses> getAuthorArtInfoResponses() {
            return authorArtInfoResponses;
        }

        /**
         * Keeps the given list by reference; later changes to that list show up through the
         * getter.
         */
        public void setAuthorArtInfoResponses(ArrayList<AuthorArtInfoResponses> authorArtInfoResponses) {
            this.authorArtInfoResponses = authorArtInfoResponses;
        }

        /**
         * Each field below reads the JSON key of the same name, so renaming a field silently stops
         * it from being filled.
         */
        private String artisticProductId;
        private String userId;
        private String artisticProductSize;
        private String artisticProductName;
        private String artisticProductEnglishName;
        private String artisticProductEnglishMaterial;
        private String artisticProductMaterial;
        private String artisticProductCreateTime;
        private String artisticProductUrl;
        private String artisticProductVersion;
        private String artisticProductNo;
        private int artWorkCount;//作品总数
        private String nickName;
        private String headPortrait;
        private String readme;
        private String identity;
        private String city;
        /**
         * Both attention flags are Strings, unlike the count fields below, which are primitive
         * ints.
         */
        private String userAttention;
        private String organizationAttention;
        /**
         * The four counts default to 0 when their keys are absent, so 0 cannot be told apart from
         * a missing value.
         */
        private int attentionCount;
        private int organizationArtWorkCount;
        private int organizationAttentionCount;
        private int userAttentionCount;
        private int organizationId;
        private String organizationName;
        private String organizationHeadPortrait;
        /**
         * Filled from the JSON array authorArtInfoResponses; stays null when that key is absent.
         */
        private ArrayList<AuthorArtInfoResponses> authorArtInfoResponses;
    }

    /**
     * One entry of the authorArtInfoResponses array. It implements Serializable, so its instances
     * can go through Java object serialization; as a non-static inner class, code that builds one
     * needs an enclosing Youth100DetailApi.
     */
    public class AuthorArtInfoResponses implements Serializable {

        /**
         * Every field of an entry is a String, including id, uid and the attention flags, and each
         * maps to the JSON key of the same name.
         */
        private String id;
        private String uid;
        private String name;
        private String createTime;
        private String appreciateArtUrl;
        private String material;
        private String artTopic;
        private String artSize;
        /**
         * attention and userAttention are kept per entry, separate from the userAttention field of
         * the enclosing Youth100DetailEntiry.
         */
        private String attention;
        private String userAttention;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAppreciateArtUrl() {
            return appreciateArtUrl;
        }

        public void setAppreciateArtUrl(String appreciateArtUrl) {
            this.appreciateArtUrl = appreciateArtUrl;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getArtTopic() {
            return artTopic;
        }

        public void setArtTopic(String artTopic) {
            this.artTopic = artTopic;
        }

        public String getArtSize() {
            return artSize;
        }

        public void setArtSize(String artSize) {
            this.artSize = artSize;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        /**
         * Returns this entry's own userAttention value, not the one stored on
         * Youth100DetailEntiry.
         */
        public String getUserAttention() {
            return userAttention;
        }

        public void setUserAttention(String userAttention) {
            this.userAttention = userAttention;
        }
    }
}
