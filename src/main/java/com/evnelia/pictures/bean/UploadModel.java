/*
 * Holds the URLs of an uploaded image, one for the original and one for the compressed copy, and
 * can be sent between Android components as a Parcelable. writeToParcel writes the two strings and
 * the Parcel constructor reads them back in the same order, and CREATOR is how Android rebuilds
 * instances. The only constructor reads from a Parcel, so outside this class and its subclasses
 * new instances come from CREATOR.
 */
package com.evnelia.pictures.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadModel implements Parcelable {
    private String prototypeUrl;
    private String compressedGraphUrl;

    /**
     * Must read the fields in the order writeToParcel writes them, or the two URLs come back
     * swapped.
     */
    protected UploadModel(Parcel in) {
        prototypeUrl = in.readString();
        compressedGraphUrl = in.readString();
    }

    /**
     * Android finds this field by its name to rebuild objects, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<UploadModel> CREATOR = new Creator<UploadModel>() {
        @Override
        public UploadModel createFromParcel(Parcel in) {
            return new UploadModel(in);
        }

        @Override
        public UploadModel[] newArray(int size) {
            // Returns an array of nulls that the framework fills itself.
            return new UploadModel[size];
        }
    };

    public String getPrototypeUrl() {
        return prototypeUrl;
    }

    public void setPrototypeUrl(String prototypeUrl) {
        this.prototypeUrl = prototypeUrl;
    }

    public String getCompressedGraphUrl() {
        return compressedGraphUrl;
    }

    public void setCompressedGraphUrl(String compressedGraphUrl) {
        this.compressedGraphUrl = compressedGraphUrl;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which is true here because only two
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The original URL is written first and the compressed one second, matching the read
        // order.
        dest.writeString(prototypeUrl);
        dest.writeString(compressedGraphUrl);
    }
}
