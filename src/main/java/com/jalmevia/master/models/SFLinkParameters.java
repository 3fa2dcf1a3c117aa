package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.text.StrBuilder;

/**
 * Base of the parameters an SFLink carries. It holds no data itself; each link type has a
 * subclass (SFEventLinkParameters, SFTeamLinkParameters, ...) with its own fields.
 */
public class SFLinkParameters implements Parcelable {
    public SFLinkParameters() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        return tempBuilder.toString();
    }

    /**
     * Reads nothing, matching writeToParcel; subclasses read their own fields after this.
     */
    protected SFLinkParameters(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SFLinkParameters> CREATOR = new Creator<SFLinkParameters>() {
        @Override
        public SFLinkParameters createFromParcel(Parcel in) {
            return new SFLinkParameters(in);
        }

        @Override
        public SFLinkParameters[] newArray(int size) {
            return new SFLinkParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
