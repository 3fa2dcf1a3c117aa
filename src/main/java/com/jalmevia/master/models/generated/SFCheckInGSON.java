/*
 * Carries check-in figures from JSON, namely points and the check-in count both as text and under
 * numberOfCheckinsInt, and passes them between Android components as a Parcelable. All three
 * fields are Strings, so Gson stores even numeric JSON values as text and callers must parse them.
 * writeToParcel and the Parcel constructor handle the fields in the same fixed order.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SFCheckInGSON implements Parcelable
{

    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("numberOfCheckinsText")
    @Expose
    private String numberOfCheckinsText;
    @SerializedName("numberOfCheckinsInt")
    @Expose
    private String numberOfCheckinsInt;
    /**
     * CREATOR rebuilds instances from a Parcel through the protected constructor and sizes the
     * arrays Android asks for.
     */
    public final static Parcelable.Creator<SFCheckInGSON> CREATOR = new Creator<SFCheckInGSON>() {


        @Override
        public SFCheckInGSON createFromParcel(Parcel in) {
            return new SFCheckInGSON(in);
        }

        @Override
        public SFCheckInGSON[] newArray(int size) {
            return (new SFCheckInGSON[size]);
        }

    };

    /**
     * Must read in writeToParcel's order: points, numberOfCheckinsText, then numberOfCheckinsInt.
     * All three are Strings, so a mismatch would silently swap values between fields rather than
     * fail.
     */
    protected SFCheckInGSON(Parcel in) {
        this.points = ((String) in.readValue((String.class.getClassLoader())));
        this.numberOfCheckinsText = ((String) in.readValue((String.class.getClassLoader())));
        this.numberOfCheckinsInt = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public SFCheckInGSON() {
    }

    public SFCheckInGSON(String points, String numberOfCheckinsText, String numberOfCheckinsInt) {
        super();
        this.points = points;
        this.numberOfCheckinsText = numberOfCheckinsText;
        this.numberOfCheckinsInt = numberOfCheckinsInt;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getNumberOfCheckinsText() {
        return numberOfCheckinsText;
    }

    public void setNumberOfCheckinsText(String numberOfCheckinsText) {
        this.numberOfCheckinsText = numberOfCheckinsText;
    }

    public String getNumberOfCheckinsInt() {
        return numberOfCheckinsInt;
    }

    public void setNumberOfCheckinsInt(String numberOfCheckinsInt) {
        this.numberOfCheckinsInt = numberOfCheckinsInt;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With points "10", text "3 check-ins" and a null int field, the result is
        // ...SFCheckInGSON@<hash>[points=10,numberOfCheckinsText=3
        // check-ins,numberOfCheckinsInt=<null>]. The trailing comma left by the last field becomes
        // the closing bracket.
        sb.append(SFCheckInGSON.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("points");
        sb.append('=');
        sb.append(((this.points == null)?"<null>":this.points));
        sb.append(',');
        sb.append("numberOfCheckinsText");
        sb.append('=');
        sb.append(((this.numberOfCheckinsText == null)?"<null>":this.numberOfCheckinsText));
        sb.append(',');
        sb.append("numberOfCheckinsInt");
        sb.append('=');
        sb.append(((this.numberOfCheckinsInt == null)?"<null>":this.numberOfCheckinsInt));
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
        // writeValue tags each value, so a null field is read back as null instead of an empty
        // string.
        dest.writeValue(points);
        dest.writeValue(numberOfCheckinsText);
        dest.writeValue(numberOfCheckinsInt);
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
