/*
 * Extends SFLinkParameters with one eid string, serialized by Gson under the key eid and carried
 * through Parcels after the superclass fields. The Parcel constructor and writeToParcel both call
 * super first, so the superclass data always precedes eid and the two orders must change together.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFEventLinkParameters extends SFLinkParameters implements Parcelable{
    @SerializedName("eid")
    @Expose
    private String eid;
    public SFEventLinkParameters() {
    }

    public SFEventLinkParameters(String eid) {
        this.eid = eid;
    }
    @Override
    public String toString(){
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        tempBuilder.append("eid", eid);
        return tempBuilder.toString();
    }

    protected SFEventLinkParameters(Parcel in) {
        super(in);
        // readValue pairs with the writeValue call in writeToParcel, which records a type tag with
        // the value, so a null eid comes back as null.
        eid = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeValue(eid);
    }
    public static final Creator<SFEventLinkParameters> CREATOR = new Creator<SFEventLinkParameters>() {
        @Override
        public SFEventLinkParameters createFromParcel(Parcel in) {
            return new SFEventLinkParameters(in);
        }

        @Override
        public SFEventLinkParameters[] newArray(int size) {
            return new SFEventLinkParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }
}
