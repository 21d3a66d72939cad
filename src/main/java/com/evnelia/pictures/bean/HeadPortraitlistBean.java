/*
 * Holds one user's profile fields as Strings and lets Android move them through a Parcel.
 * writeToParcel writes the six fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Adding, removing or reordering a
 * field must change both places the same way, or values land in the wrong fields.
 */
package com.evnelia.pictures.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user who collected a work, shown as a head portrait row. Parcelable because the
 * list is handed to CollectArtistActivity in an Intent.
 */
public class HeadPortraitlistBean implements Parcelable {

    private String uid;
    private String headPortrait;
    private String nickName;
    private String identity;
    private String workCount;
    private String attention;

    /**
     * Reads in exactly the order writeToParcel writes: uid, headPortrait, nickName, identity,
     * workCount, attention. A written null comes back from readString as null.
     */
    protected HeadPortraitlistBean(Parcel in) {
        uid = in.readString();
        headPortrait = in.readString();
        nickName = in.readString();
        identity = in.readString();
        workCount = in.readString();
        attention = in.readString();
    }

    public String getUid() {
        return uid;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIdentity() {
        return identity;
    }

    public String getWorkCount() {
        return workCount;
    }

    public String getAttention() {
        return attention;
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(headPortrait);
        dest.writeString(nickName);
        dest.writeString(identity);
        dest.writeString(workCount);
        dest.writeString(attention);
    }

    /**
     * Android calls createFromParcel to rebuild each item when a parcelled list is read back.
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<HeadPortraitlistBean> CREATOR = new Creator<HeadPortraitlistBean>() {
        @Override
        public HeadPortraitlistBean createFromParcel(Parcel in) {
            return new HeadPortraitlistBean(in);
        }

        @Override
        public HeadPortraitlistBean[] newArray(int size) {
            return new HeadPortraitlistBean[size];
        }
    };
}
