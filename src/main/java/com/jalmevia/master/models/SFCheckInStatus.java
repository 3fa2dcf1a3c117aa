/*
 * Wraps the generated SFCheckInStatusGSON model so it can be passed in a Parcel and printed,
 * adding no fields of its own. Parcel reading, Parcel writing and toString are all handed to the
 * superclass, so any field added there is carried here without edits.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFCheckInStatusGSON;

import org.apache.commons.text.StrBuilder;

public class SFCheckInStatus extends SFCheckInStatusGSON implements Parcelable {
    public SFCheckInStatus() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        return tempBuilder.toString();
    }

    /**
     * Reads the SFCheckInStatusGSON fields, matching writeToParcel, which writes them through
     * super; the two must change together.
     */
    protected SFCheckInStatus(Parcel in) {
        super(in);
    }

    /**
     * Lets Android rebuild SFCheckInStatus objects; each Parcel yields a new object through the
     * protected Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<SFCheckInStatus> CREATOR = new Creator<SFCheckInStatus>() {
        @Override
        public SFCheckInStatus createFromParcel(Parcel in) {
            return new SFCheckInStatus(in);
        }

        @Override
        public SFCheckInStatus[] newArray(int size) {
            return new SFCheckInStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
