/*
 * Adds the button texts and check-in status to the counts in SFCheckInGSON and carries the whole
 * object in a Parcel. writeToParcel writes the superclass part first and then its own two fields,
 * and the Parcel constructor reads them back in that same order. A new field must be added at the
 * same place in both methods, or every value after it is read into the wrong field. toString
 * appends the two fields to the superclass text.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalmevia.master.models.generated.SFCheckInButtonGSON;
import com.jalmevia.master.models.generated.SFCheckInGSON;

import org.apache.commons.text.StrBuilder;

/**
 * Check-in block of an event: the counts of SFCheckInGSON plus the button texts and the
 * user's check-in status.
 */
public class SFCheckIn extends SFCheckInGSON implements Parcelable {
    @SerializedName("checkInButton")
    @Expose
    private SFCheckInButtonGSON checkInButton;
    @SerializedName("checkInStatus")
    @Expose
    private SFCheckInStatus checkInStatus;

    public SFCheckIn() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        tempBuilder.append("[checkInButton=%s, checkInStatus=%s]", checkInButton, checkInStatus);
        return tempBuilder.toString();
    }

    protected SFCheckIn(Parcel in) {
        // Superclass fields come first, the same order writeToParcel writes them.
        super(in);
        // writeValue can only write types that Parcel supports, such as Parcelable, so both field
        // types must be one of these. A null written by writeValue reads back as null.
        checkInButton = (SFCheckInButtonGSON) in.readValue(SFCheckInButtonGSON.class.getClassLoader());
        checkInStatus = (SFCheckInStatus) in.readValue(SFCheckInStatus.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass write must come first to match the super(in) call in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(checkInButton);
        dest.writeValue(checkInStatus);
    }

    /**
     * Parcel looks up this CREATOR to rebuild the object, and it goes through the Parcel
     * constructor.
     */
    public static final Creator<SFCheckIn> CREATOR = new Creator<SFCheckIn>() {
        @Override
        public SFCheckIn createFromParcel(Parcel in) {
            return new SFCheckIn(in);
        }

        @Override
        public SFCheckIn[] newArray(int size) {
            return new SFCheckIn[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public SFCheckInButtonGSON getCheckInButton() {
        return checkInButton;
    }

    public SFCheckInStatus getCheckInStatus() {
        return checkInStatus;
    }
}
