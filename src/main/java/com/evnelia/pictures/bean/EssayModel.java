package com.evnelia.pictures.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds an id, an album name, a user id, two boolean flags, an int count and up to four artwork
 * URLs, and can be passed through a Parcel. writeToParcel and the Parcel constructor handle these
 * ten fields in the same order, storing each boolean as a single byte.
 */
public class EssayModel implements Parcelable {

    private String id;
    private String albumName;
    private String userId;
    private boolean defaultStatus;
    private boolean publicOrPrivate;
    private int count;

    /**
     * Four fixed URL slots rather than a list. Any slot may be null, and writeString and
     * readString carry that null through a Parcel.
     */
    private String artWorkUrlOne;
    private String artWorkUrlTwo;
    private String artWorkUrlThree;
    private String artWorkUrlFour;

    /**
     * Mirrors writeToParcel field by field. Inserting a field in only one of the two methods would
     * shift every later value; for example, count would then be read from a URL's bytes.
     */
    protected EssayModel(Parcel in) {
        id = in.readString();
        albumName = in.readString();
        userId = in.readString();
        // A stored 1 gives true and a stored 0 gives false, matching the 1 or 0 written for each
        // flag.
        defaultStatus = in.readByte() != 0;
        publicOrPrivate = in.readByte() != 0;
        // Read with readInt to match the writeInt used for count.
        count = in.readInt();
        artWorkUrlOne = in.readString();
        artWorkUrlTwo = in.readString();
        artWorkUrlThree = in.readString();
        artWorkUrlFour = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(boolean defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public boolean isPublicOrPrivate() {
        return publicOrPrivate;
    }

    public void setPublicOrPrivate(boolean publicOrPrivate) {
        this.publicOrPrivate = publicOrPrivate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getArtWorkUrlOne() {
        return artWorkUrlOne;
    }

    public void setArtWorkUrlOne(String artWorkUrlOne) {
        this.artWorkUrlOne = artWorkUrlOne;
    }

    public String getArtWorkUrlTwo() {
        return artWorkUrlTwo;
    }

    public void setArtWorkUrlTwo(String artWorkUrlTwo) {
        this.artWorkUrlTwo = artWorkUrlTwo;
    }

    public String getArtWorkUrlThree() {
        return artWorkUrlThree;
    }

    public void setArtWorkUrlThree(String artWorkUrlThree) {
        this.artWorkUrlThree = artWorkUrlThree;
    }

    public String getArtWorkUrlFour() {
        return artWorkUrlFour;
    }

    public void setArtWorkUrlFour(String artWorkUrlFour) {
        this.artWorkUrlFour = artWorkUrlFour;
    }

    /**
     * Returning 0 declares that the parceled contents hold no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(albumName);
        dest.writeString(userId);
        dest.writeByte((byte) (defaultStatus ? 1 : 0));
        dest.writeByte((byte) (publicOrPrivate ? 1 : 0));
        dest.writeInt(count);
        dest.writeString(artWorkUrlOne);
        dest.writeString(artWorkUrlTwo);
        dest.writeString(artWorkUrlThree);
        dest.writeString(artWorkUrlFour);
    }

    /**
     * Android uses this to rebuild an EssayModel from a Parcel and to allocate arrays of it.
     */
    public static final Creator<EssayModel> CREATOR = new Creator<EssayModel>() {
        @Override
        public EssayModel createFromParcel(Parcel in) {
            return new EssayModel(in);
        }

        @Override
        public EssayModel[] newArray(int size) {
            return new EssayModel[size];
        }
    };
}
