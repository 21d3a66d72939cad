/*
 * Carries the full detail of one artwork: the work itself, three appreciation image and text
 * pairs, author profile values, a list of related works, and two separate groups of organization
 * values. It implements Parcelable, so it can be passed in a Parcel and rebuilt from one.
 * writeToParcel writes every field exactly once, and the Parcel constructor reads them back in the
 * same order. Parcel values carry no names, so the two sequences must stay aligned whenever a
 * field is added, removed or retyped.
 */
package com.evnelia.pictures.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArtWorkDetailBean implements Parcelable {

    /**
     * Both ids are long and travel through the parcel as longs.
     */
    private long id;
    private long userId;
    private String name;
    private String appreciateArtUrl;
    private String artSize;
    private String material;
    private String authorEssay;
    private String createTime;
    private String authorVoice;
    private String artTopic;
    private String artDescription;
    /**
     * The appreciation values come in three URL and detail pairs, each pair written and read next
     * to each other.
     */
    private String appreciateUrlOne;
    private String appreciateDetailOne;
    private String appreciateUrlTwo;
    private String appreciateDetailTwo;
    private String appreciateUrlThree;
    private String appreciateDetailThree;
    private String identity;
    private String nickName;
    private String city;
    private String headPortrait;
    private String workCount;
    /**
     * aattention and uattention are Strings, unlike the long attention field in the organization
     * group below.
     */
    private String aattention;
    private String uattention;
    private String isAttention;
    /**
     * The only int field; it must stay paired with writeInt and readInt, or every later value in
     * the parcel is read from the wrong offset.
     */
    private int uploadMethod;
    private String isCollect;
    private String title;
    private String videoUrl;
    /**
     * The elements are ArtInforModel values, which are rebuilt from the parcel through that type's
     * CREATOR.
     */
    private List<ArterHomeBean.ArtInforModel> authorArtInfoResponseList;
    private String sourceofWorks;
    private String status;

    /**
     * In this organization group the id and all three counts are longs.
     */
    private long organizationId;
    private String organizationName;
    private String organizationHeadPortrait;
    private long userCount;
    private long artWorkCount;
    private long attention;
    private String userIsAttention;

    /**
     * The "One" group holds the same kinds of organization values, but only its id is a long; the
     * counts and attention are Strings, so values cannot be copied between the groups without
     * conversion.
     */
    private long organizationIdOne;
    private String organizationNameOne;
    private String organizationHeadPortraitOne;
    private String userCountOne;
    private String artWorkCountOne;
    private String attentionOne;
    private String userIsAttentionOne;

    public long getOrganizationIdOne() {
        return organizationIdOne;
    }

    public void setOrganizationIdOne(long organizationIdOne) {
        this.organizationIdOne = organizationIdOne;
    }

    public String getOrganizationNameOne() {
        return organizationNameOne;
    }

    public void setOrganizationNameOne(String organizationNameOne) {
        this.organizationNameOne = organizationNameOne;
    }

    public String getOrganizationHeadPortraitOne() {
        return organizationHeadPortraitOne;
    }

    public void setOrganizationHeadPortraitOne(String organizationHeadPortraitOne) {
        this.organizationHeadPortraitOne = organizationHeadPortraitOne;
    }

    public String getUserCountOne() {
        return userCountOne;
    }

    public void setUserCountOne(String userCountOne) {
        this.userCountOne = userCountOne;
    }

    public String getArtWorkCountOne() {
        return artWorkCountOne;
    }

    public void setArtWorkCountOne(String artWorkCountOne) {
        this.artWorkCountOne = artWorkCountOne;
    }

    public String getAttentionOne() {
        return attentionOne;
    }

    public void setAttentionOne(String attentionOne) {
        this.attentionOne = attentionOne;
    }

    public String getUserIsAttentionOne() {
        return userIsAttentionOne;
    }

    public void setUserIsAttentionOne(String userIsAttentionOne) {
        this.userIsAttentionOne = userIsAttentionOne;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(long organizationId) {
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

    public long getUserCount() {
        return userCount;
    }

    public void setUserCount(long userCount) {
        this.userCount = userCount;
    }

    public long getArtWorkCount() {
        return artWorkCount;
    }

    public void setArtWorkCount(long artWorkCount) {
        this.artWorkCount = artWorkCount;
    }

    /**
     * Returns the numeric organization attention, separate from the String getters getAattention,
     * getUattention, getIsAttention and getAttentionOne.
     */
    public long getAttention() {
        return attention;
    }

    public void setAttention(long attention) {
        this.attention = attention;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAattention() {
        return aattention;
    }

    public void setAattention(String aattention) {
        this.aattention = aattention;
    }

    public String getUattention() {
        return uattention;
    }

    public void setUattention(String uattention) {
        this.uattention = uattention;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public int getUploadMethod() {
        return uploadMethod;
    }

    public void setUploadMethod(int uploadMethod) {
        this.uploadMethod = uploadMethod;
    }

    public List<ArterHomeBean.ArtInforModel> getAuthorArtInfoResponseList() {
        return authorArtInfoResponseList;
    }

    public void setAuthorArtInfoResponseList(List<ArterHomeBean.ArtInforModel> authorArtInfoResponseList) {
        this.authorArtInfoResponseList = authorArtInfoResponseList;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppreciateArtUrl() {
        return appreciateArtUrl;
    }

    public void setAppreciateArtUrl(String appreciateArtUrl) {
        this.appreciateArtUrl = appreciateArtUrl;
    }

    public String getArtSize() {
        return artSize;
    }

    public void setArtSize(String artSize) {
        this.artSize = artSize;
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

    public String getAuthorEssay() {
        return authorEssay;
    }

    public void setAuthorEssay(String authorEssay) {
        this.authorEssay = authorEssay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuthorVoice() {
        return authorVoice;
    }

    public void setAuthorVoice(String authorVoice) {
        this.authorVoice = authorVoice;
    }

    public String getArtDescription() {
        return artDescription;
    }

    public void setArtDescription(String artDescription) {
        this.artDescription = artDescription;
    }

    public String getAppreciateUrlOne() {
        return appreciateUrlOne;
    }

    public void setAppreciateUrlOne(String appreciateUrlOne) {
        this.appreciateUrlOne = appreciateUrlOne;
    }

    public String getAppreciateDetailOne() {
        return appreciateDetailOne;
    }

    public void setAppreciateDetailOne(String appreciateDetailOne) {
        this.appreciateDetailOne = appreciateDetailOne;
    }

    public String getAppreciateUrlTwo() {
        return appreciateUrlTwo;
    }

    public void setAppreciateUrlTwo(String appreciateUrlTwo) {
        this.appreciateUrlTwo = appreciateUrlTwo;
    }

    public String getAppreciateDetailTwo() {
        return appreciateDetailTwo;
    }

    public void setAppreciateDetailTwo(String appreciateDetailTwo) {
        this.appreciateDetailTwo = appreciateDetailTwo;
    }

    public String getAppreciateUrlThree() {
        return appreciateUrlThree;
    }

    public void setAppreciateUrlThree(String appreciateUrlThree) {
        this.appreciateUrlThree = appreciateUrlThree;
    }

    public String getAppreciateDetailThree() {
        return appreciateDetailThree;
    }

    public void setAppreciateDetailThree(String appreciateDetailThree) {
        this.appreciateDetailThree = appreciateDetailThree;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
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

    public String getWorkCount() {
        return workCount;
    }

    public void setWorkCount(String workCount) {
        this.workCount = workCount;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getUserIsAttention() {
        return userIsAttention;
    }

    public void setUserIsAttention(String userIsAttention) {
        this.userIsAttention = userIsAttention;
    }

    public String getSourceofWorks() {
        return sourceofWorks;
    }

    public void setSourceofWorks(String sourceofWorks) {
        this.sourceofWorks = sourceofWorks;
    }

    /**
     * Leaves every reference null and every number 0 until the setters fill it in.
     */
    public ArtWorkDetailBean() {
    }

    /**
     * Reads the 46 values in the exact order writeToParcel wrote them; for example, reading userId
     * before id would swap the two longs and go unnoticed, while a type mismatch shifts every
     * later field.
     */
    protected ArtWorkDetailBean(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        name = in.readString();
        appreciateArtUrl = in.readString();
        artSize = in.readString();
        material = in.readString();
        authorEssay = in.readString();
        createTime = in.readString();
        authorVoice = in.readString();
        artTopic = in.readString();
        artDescription = in.readString();
        appreciateUrlOne = in.readString();
        appreciateDetailOne = in.readString();
        appreciateUrlTwo = in.readString();
        appreciateDetailTwo = in.readString();
        appreciateUrlThree = in.readString();
        appreciateDetailThree = in.readString();
        identity = in.readString();
        nickName = in.readString();
        city = in.readString();
        headPortrait = in.readString();
        workCount = in.readString();
        aattention = in.readString();
        uattention = in.readString();
        // Pairs with writeTypedList: a length comes first, then each element is built by
        // ArtInforModel.CREATOR, and a null list written by writeTypedList comes back as null.
        authorArtInfoResponseList = in.createTypedArrayList(ArterHomeBean.ArtInforModel.CREATOR);
        // Parcel order differs from declaration order from here on: uploadMethod comes right after
        // the list, and isAttention follows videoUrl.
        uploadMethod = in.readInt();
        isCollect = in.readString();
        title = in.readString();
        videoUrl = in.readString();
        isAttention = in.readString();
        // The first organization group follows isAttention, with its long and String reads
        // interleaved exactly as written.
        organizationId = in.readLong();
        organizationName = in.readString();
        organizationHeadPortrait = in.readString();
        userCount = in.readLong();
        artWorkCount = in.readLong();
        attention = in.readLong();
        userIsAttention = in.readString();
        // sourceofWorks and status come after the first organization group and before the whole
        // "One" group, which closes the parcel.
        sourceofWorks = in.readString();
        status = in.readString();
        organizationIdOne = in.readLong();
        organizationNameOne = in.readString();
        organizationHeadPortraitOne = in.readString();
        userCountOne = in.readString();
        artWorkCountOne = in.readString();
        attentionOne = in.readString();
        userIsAttentionOne = in.readString();
    }

    /**
     * The flags are not consulted, so the output is the same whatever the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeString(name);
        dest.writeString(appreciateArtUrl);
        dest.writeString(artSize);
        dest.writeString(material);
        dest.writeString(authorEssay);
        dest.writeString(createTime);
        dest.writeString(authorVoice);
        dest.writeString(artTopic);
        dest.writeString(artDescription);
        dest.writeString(appreciateUrlOne);
        dest.writeString(appreciateDetailOne);
        dest.writeString(appreciateUrlTwo);
        dest.writeString(appreciateDetailTwo);
        dest.writeString(appreciateUrlThree);
        dest.writeString(appreciateDetailThree);
        dest.writeString(identity);
        dest.writeString(nickName);
        dest.writeString(city);
        dest.writeString(headPortrait);
        dest.writeString(workCount);
        dest.writeString(aattention);
        dest.writeString(uattention);
        // Each element is written with its own writeToParcel, so ArtInforModel's layout becomes
        // part of this bean's parcel layout.
        dest.writeTypedList(authorArtInfoResponseList);
        dest.writeInt(uploadMethod);
        dest.writeString(isCollect);
        dest.writeString(title);
        dest.writeString(videoUrl);
        dest.writeString(isAttention);
        // organizationId and organizationIdOne use writeLong, and both must be read back with
        // readLong.
        dest.writeLong(organizationId);
        dest.writeString(organizationName);
        dest.writeString(organizationHeadPortrait);
        dest.writeLong(userCount);
        dest.writeLong(artWorkCount);
        dest.writeLong(attention);
        dest.writeString(userIsAttention);
        dest.writeString(sourceofWorks);
        dest.writeString(status);
        dest.writeLong(organizationIdOne);
        dest.writeString(organizationNameOne);
        dest.writeString(organizationHeadPortraitOne);
        dest.writeString(userCountOne);
        dest.writeString(artWorkCountOne);
        dest.writeString(attentionOne);
        dest.writeString(userIsAttentionOne);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the written values.
        return 0;
    }

    /**
     * Android finds this public static final field by the name CREATOR when it unparcels the bean,
     * so the field name and modifiers must stay as they are.
     */
    public static final Creator<ArtWorkDetailBean> CREATOR = new Creator<ArtWorkDetailBean>() {
        @Override
        public ArtWorkDetailBean createFromParcel(Parcel in) {
            return new ArtWorkDetailBean(in);
        }

        @Override
        public ArtWorkDetailBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ArtWorkDetailBean[size];
        }
    };
}
