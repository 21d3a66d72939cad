/*
 * Plain value of three strings, written to and read from a Parcel in one fixed order.
 */
package com.evnelia.pictures.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked place: country, state and city. Parcelable so it can travel back in a result
 * Intent.
 */
public class AreaBean implements Parcelable {

    private String country;
    private String state;
    private String city;

    public AreaBean(String country, String state, String city) {
        this.country = country;
        this.state = state;
        this.city = city;
    }

    /**
     * Must read country, state and city in the same order writeToParcel writes them, or the fields
     * come back swapped.
     */
    protected AreaBean(Parcel in) {
        country = in.readString();
        state = in.readString();
        city = in.readString();
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the contents is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(state);
        dest.writeString(city);
    }

    /**
     * Android uses this static CREATOR to rebuild an AreaBean from a Parcel; without it,
     * unparcelling fails.
     */
    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel in) {
            return new AreaBean(in);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };
}
