/*
 * Extends the base link parameters with an event id and an RSVP response, which Gson reads from
 * the eid and response keys. The base class writes and reads its part of a parcel first, and eid
 * and response follow in that order; writeToParcel and the Parcel constructor must keep the same
 * sequence.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * Link parameters that add an event id ("eid") and the RSVP response to send to
 * SFLinkParameters.
 */
public class SFRsvpLinkParameters extends SFLinkParameters implements Parcelable {
    @SerializedName("eid")
    @Expose
    private String eid;
    @SerializedName("response")
    @Expose
    private String response;

    public SFRsvpLinkParameters() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        // StrBuilder fills the pattern with String.format, so a missing eid or response prints as
        // null after the base class's text.
        tempBuilder.append("[eid=%s, response=%s]", eid, response);
        return tempBuilder.toString();
    }

    protected SFRsvpLinkParameters(Parcel in) {
        // Superclass fields come first, the same order writeToParcel writes them.
        super(in);
        eid = (String) in.readValue(String.class.getClassLoader());
        response = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(eid);
        dest.writeValue(response);
    }

    /**
     * Its own CREATOR makes createFromParcel return this subclass, which reads eid and response
     * after the base fields.
     */
    public static final Creator<SFRsvpLinkParameters> CREATOR = new Creator<SFRsvpLinkParameters>() {
        @Override
        public SFRsvpLinkParameters createFromParcel(Parcel in) {
            return new SFRsvpLinkParameters(in);
        }

        @Override
        public SFRsvpLinkParameters[] newArray(int size) {
            return new SFRsvpLinkParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEid() {
        return eid;
    }

    public String getResponse() {
        return response;
    }
}
