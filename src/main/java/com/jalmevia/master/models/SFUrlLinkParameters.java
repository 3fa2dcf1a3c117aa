/*
 * Extends the base link parameters with one URL string, which Gson reads from the url key. A
 * parcel holds the base class's fields followed by url; writeToParcel and the Parcel constructor
 * keep that order, and CREATOR rebuilds the object as this subclass.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * Link parameters that add a URL ("url") to SFLinkParameters; internal and external
 * links both use it.
 */
public class SFUrlLinkParameters extends SFLinkParameters implements Parcelable {
    @SerializedName("url")
    @Expose
    private String url;

    public SFUrlLinkParameters() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        // String.format fills the pattern, so an absent url prints as null.
        tempBuilder.append("[url=%s]", url);
        return tempBuilder.toString();
    }

    protected SFUrlLinkParameters(Parcel in) {
        // Superclass fields come first, the same order writeToParcel writes them.
        super(in);
        url = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go in first, matching super(in) at the start of the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(url);
    }

    public static final Creator<SFUrlLinkParameters> CREATOR = new Creator<SFUrlLinkParameters>() {
        @Override
        public SFUrlLinkParameters createFromParcel(Parcel in) {
            return new SFUrlLinkParameters(in);
        }

        @Override
        public SFUrlLinkParameters[] newArray(int size) {
            // The array is sized but holds only nulls until it is filled.
            return new SFUrlLinkParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }
}
