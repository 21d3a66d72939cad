/*
 * Carries one image string and one content string, and implements Parcelable by writing img and
 * then content and reading them back in the same order.
 */
package com.evnelia.pictures.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArtdetailModel implements Parcelable {

    private String img;
    private String content;

    /**
     * Only this constructor and the Parcel one exist, so a caller must supply both values up
     * front; the setters can change them later.
     */
    public ArtdetailModel(String img, String content) {
        this.img = img;
        this.content = content;
    }

    /**
     * Reads img before content, matching the order in writeToParcel; swapping either side would
     * swap the two values after a round trip.
     */
    protected ArtdetailModel(Parcel in) {
        img = in.readString();
        content = in.readString();
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(content);
    }

    /**
     * Android looks up this public static final CREATOR field by name to rebuild instances from a
     * Parcel.
     */
    public static final Creator<ArtdetailModel> CREATOR = new Creator<ArtdetailModel>() {
        @Override
        public ArtdetailModel createFromParcel(Parcel in) {
            return new ArtdetailModel(in);
        }

        @Override
        public ArtdetailModel[] newArray(int size) {
            return new ArtdetailModel[size];
        }
    };
}
