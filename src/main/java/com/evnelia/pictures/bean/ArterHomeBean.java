/*
 * Holds an author's profile together with that author's list of works, as one record that Android
 * can pass between components through a Parcel. The outer bean writes eleven strings and then the
 * typed list of nested ArtInforModel records. Each nested record writes fifteen strings of its
 * own. Reading rebuilds everything in exactly that order through the two CREATOR objects. The
 * getters and setters are plain field accessors with no checks, so any field may be null.
 */
package com.evnelia.pictures.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArterHomeBean implements Parcelable {

    private String uid;
    private String nickName;
    private String city;
    private String identity;
    private String workCount;
    private String artId;
    /**
     * The Parcel order is set by writeToParcel and the Parcel constructor, not by the order fields
     * are declared here: status is declared last in this group but travels fifth, right after
     * identity.
     */
    private String status;

    private String headPortrait;
    private String cover;
    private String attention;
    private String userAttention;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public List<ArtInforModel> getAuthorArtInfoResponseList() {
        return authorArtInfoResponseList;
    }

    public void setAuthorArtInfoResponseList(List<ArtInforModel> authorArtInfoResponseList) {
        this.authorArtInfoResponseList = authorArtInfoResponseList;
    }

    /**
     * Declared after its accessors but parceled last, after every string. writeTypedList records a
     * null list as a count of -1, and createTypedArrayList turns that back into null, not into an
     * empty list.
     */
    private List<ArtInforModel> authorArtInfoResponseList;

    public String getUserAttention() {
        return userAttention;
    }
    public void setUserAttention(String userAttention) {
        this.userAttention = userAttention;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getWorkCount() {
        return workCount;
    }

    public void setWorkCount(String workCount) {
        this.workCount = workCount;
    }

    public String getArtId() {
        return artId;
    }

    public void setArtId(String artId) {
        this.artId = artId;
    }

    /**
     * One work entry inside the author's list. It is declared static so that it can hold its own
     * static CREATOR and can be created without an enclosing ArterHomeBean instance.
     */
    public static class ArtInforModel implements Parcelable {

        private String id;
        private String uid;
        private String appreciateArtUrl;
        private String name;
        private String authorName;
        private String createTime;
        private String material;
        private String artTopic;
        private String artSize;
        private String attention;
        private String artWorkId;
        private String createTimeSecond;
        private String creationTime;
        /**
         * As in the outer class, the Parcel order differs from this declaration order: artWorkId
         * is written before attention, and type, declared below its accessors, is written last.
         */
        private String collect;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String type;

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        /**
         * Reads the fifteen strings in the same sequence writeToParcel writes them. Any new field
         * must be added at the same position in both methods, or every later field will receive a
         * neighbour's value.
         */
        protected ArtInforModel(Parcel in) {
            id = in.readString();
            uid = in.readString();
            appreciateArtUrl = in.readString();
            name = in.readString();
            authorName = in.readString();
            createTime = in.readString();
            material = in.readString();
            artTopic = in.readString();
            artSize = in.readString();
            artWorkId = in.readString();
            attention = in.readString();
            createTimeSecond = in.readString();
            creationTime = in.readString();
            collect = in.readString();
            type = in.readString();
        }

        public String getCreateTimeSecond() {
            return createTimeSecond;
        }

        public void setCreateTimeSecond(String createTimeSecond) {
            this.createTimeSecond = createTimeSecond;
        }


        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getArtWorkId() {
            return artWorkId;
        }

        public void setArtWorkId(String artWorkId) {
            this.artWorkId = artWorkId;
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
         * Returning 0 declares that the parceled contents hold no special objects such as file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each field with writeString, which also encodes null, so a null field is read
         * back as null rather than as an empty string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(uid);
            dest.writeString(appreciateArtUrl);
            dest.writeString(name);
            dest.writeString(authorName);
            dest.writeString(createTime);
            dest.writeString(material);
            dest.writeString(artTopic);
            dest.writeString(artSize);
            dest.writeString(artWorkId);
            dest.writeString(attention);
            dest.writeString(createTimeSecond);
            dest.writeString(creationTime);
            dest.writeString(collect);
            dest.writeString(type);
        }

        /**
         * Android looks up this static field, named CREATOR, when unparceling. The outer
         * constructor also passes it to createTypedArrayList to rebuild each list element.
         */
        public static final Creator<ArtInforModel> CREATOR = new Creator<ArtInforModel>() {
            @Override
            public ArtInforModel createFromParcel(Parcel in) {
                return new ArtInforModel(in);
            }

            @Override
            public ArtInforModel[] newArray(int size) {
                return new ArtInforModel[size];
            }
        };
    }

    /**
     * Mirrors the outer writeToParcel one field at a time. For example, the fifth string read is
     * status, because status is the fifth string written.
     */
    protected ArterHomeBean(Parcel in) {
        uid = in.readString();
        nickName = in.readString();
        city = in.readString();
        identity = in.readString();
        status = in.readString();
        workCount = in.readString();
        artId = in.readString();
        headPortrait = in.readString();
        cover = in.readString();
        attention = in.readString();
        userAttention = in.readString();
        // Creates one ArtInforModel per written element through its CREATOR. The list must be read
        // after all eleven strings because it was written after them.
        authorArtInfoResponseList = in.createTypedArrayList(ArtInforModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickName);
        dest.writeString(city);
        dest.writeString(identity);
        dest.writeString(status);
        dest.writeString(workCount);
        dest.writeString(artId);
        dest.writeString(headPortrait);
        dest.writeString(cover);
        dest.writeString(attention);
        dest.writeString(userAttention);
        // Writes the element count, then calls each element's writeToParcel in list order.
        dest.writeTypedList(authorArtInfoResponseList);
    }

    /**
     * Used by Android to rebuild an ArterHomeBean from a Parcel and to allocate arrays of it.
     */
    public static final Creator<ArterHomeBean> CREATOR = new Creator<ArterHomeBean>() {
        @Override
        public ArterHomeBean createFromParcel(Parcel in) {
            return new ArterHomeBean(in);
        }

        @Override
        public ArterHomeBean[] newArray(int size) {
            return new ArterHomeBean[size];
        }
    };
}
