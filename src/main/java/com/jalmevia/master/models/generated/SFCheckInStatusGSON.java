/*
 * Holds whether the user has checked in, plus two values whose JSON types are not fixed, and moves
 * all three between Android components as a Parcelable. The two Object fields take whatever Gson
 * produces for an untyped value: a String, a Double for numbers, a Boolean, or a map or list for
 * nested JSON. writeToParcel and the Parcel constructor handle the fields in the same order.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SFCheckInStatusGSON implements Parcelable
{

    @SerializedName("checkedIn")
    @Expose
    private Boolean checkedIn;
    /**
     * Callers must check the runtime type before using this value. A JSON number arrives as a
     * Double, so 5 becomes 5.0.
     */
    @SerializedName("checkInPoints")
    @Expose
    private Object checkInPoints;
    @SerializedName("checkedInTxFormatted")
    @Expose
    private Object checkedInTxFormatted;
    public final static Parcelable.Creator<SFCheckInStatusGSON> CREATOR = new Creator<SFCheckInStatusGSON>() {


        @Override
        public SFCheckInStatusGSON createFromParcel(Parcel in) {
            return new SFCheckInStatusGSON(in);
        }

        @Override
        public SFCheckInStatusGSON[] newArray(int size) {
            return (new SFCheckInStatusGSON[size]);
        }

    };

    /**
     * Reads in writeToParcel's order. readValue restores the type that writeValue tagged, so a
     * Double stays a Double and a map comes back as a map.
     */
    protected SFCheckInStatusGSON(Parcel in) {
        this.checkedIn = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.checkInPoints = ((Object) in.readValue((Object.class.getClassLoader())));
        this.checkedInTxFormatted = ((Object) in.readValue((Object.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public SFCheckInStatusGSON() {
    }

    public SFCheckInStatusGSON(Boolean checkedIn, Object checkInPoints, Object checkedInTxFormatted) {
        super();
        this.checkedIn = checkedIn;
        this.checkInPoints = checkInPoints;
        this.checkedInTxFormatted = checkedInTxFormatted;
    }

    public Boolean getCheckedIn() {
        return checkedIn;
    }

    public void setCheckedIn(Boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    public Object getCheckInPoints() {
        return checkInPoints;
    }

    public void setCheckInPoints(Object checkInPoints) {
        this.checkInPoints = checkInPoints;
    }

    public Object getCheckedInTxFormatted() {
        return checkedInTxFormatted;
    }

    public void setCheckedInTxFormatted(Object checkedInTxFormatted) {
        this.checkedInTxFormatted = checkedInTxFormatted;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(SFCheckInStatusGSON.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("checkedIn");
        sb.append('=');
        sb.append(((this.checkedIn == null)?"<null>":this.checkedIn));
        sb.append(',');
        sb.append("checkInPoints");
        sb.append('=');
        sb.append(((this.checkInPoints == null)?"<null>":this.checkInPoints));
        sb.append(',');
        sb.append("checkedInTxFormatted");
        sb.append('=');
        sb.append(((this.checkedInTxFormatted == null)?"<null>":this.checkedInTxFormatted));
        sb.append(',');
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts only types that Parcel knows, such as Strings, boxed numbers,
        // Booleans, maps and lists. Any other object held in an Object field makes it throw.
        dest.writeValue(checkedIn);
        dest.writeValue(checkInPoints);
        dest.writeValue(checkedInTxFormatted);
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
