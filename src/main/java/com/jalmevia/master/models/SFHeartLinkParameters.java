/*
 * Adds the event id "eid" to the empty SFLinkParameters base. When SFLink writes its parameters
 * with writeParcelable, Parcel records this subclass and later rebuilds it through this class's
 * CREATOR. The base part is written and read first, and it holds nothing, so eid is the only value
 * in this class's part of the Parcel.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * Link parameters that add the id ("eid") of the event to heart to SFLinkParameters.
 */
public class SFHeartLinkParameters extends SFLinkParameters implements Parcelable {
    @SerializedName("eid")
    @Expose
    private String eid;

    public SFHeartLinkParameters() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        tempBuilder.append("[eid=%s]", eid);
        return tempBuilder.toString();
    }

    protected SFHeartLinkParameters(Parcel in) {
        // Superclass fields come first, the same order writeToParcel writes them.
        super(in);
        // Reads eid after super(in), which matches the order in writeToParcel.
        eid = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(eid);
    }

    /**
     * readParcelable finds this CREATOR by the class name written with the object, so the rebuilt
     * parameters keep this subclass.
     */
    public static final Creator<SFHeartLinkParameters> CREATOR = new Creator<SFHeartLinkParameters>() {
        @Override
        public SFHeartLinkParameters createFromParcel(Parcel in) {
            return new SFHeartLinkParameters(in);
        }

        @Override
        public SFHeartLinkParameters[] newArray(int size) {
            return new SFHeartLinkParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns null when the JSON had no "eid" or it was written to the Parcel as null.
     */
    public String getEid() {
        return eid;
    }
}
