/*
 * Holds a check-in button's JSON fields, a visibility flag and three display strings, and lets it
 * travel between Android components as a Parcelable. Gson fills the fields through their
 * @SerializedName keys. Because each field is also @Expose, it is read even by a Gson that skips
 * unexposed fields. writeToParcel writes the four fields, and the Parcel constructor, called by
 * CREATOR, reads them back in the same order.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SFCheckInButtonGSON implements Parcelable
{

    @SerializedName("visible")
    @Expose
    private Boolean visible;
    @SerializedName("displayText")
    @Expose
    private String displayText;
    @SerializedName("displayTextProcessing")
    @Expose
    private String displayTextProcessing;
    @SerializedName("displayTextComplete")
    @Expose
    private String displayTextComplete;
    /**
     * Android rebuilds instances from a Parcel through this field, which a Parcelable class must
     * expose as a public static field named CREATOR.
     */
    public final static Parcelable.Creator<SFCheckInButtonGSON> CREATOR = new Creator<SFCheckInButtonGSON>() {


        @Override
        public SFCheckInButtonGSON createFromParcel(Parcel in) {
            return new SFCheckInButtonGSON(in);
        }

        @Override
        public SFCheckInButtonGSON[] newArray(int size) {
            return (new SFCheckInButtonGSON[size]);
        }

    };

    /**
     * Reads in exactly writeToParcel's order: visible, displayText, displayTextProcessing, then
     * displayTextComplete. Adding, removing or reordering a field in one method but not the other
     * makes later fields read the wrong values.
     */
    protected SFCheckInButtonGSON(Parcel in) {
        this.visible = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.displayText = ((String) in.readValue((String.class.getClassLoader())));
        this.displayTextProcessing = ((String) in.readValue((String.class.getClassLoader())));
        this.displayTextComplete = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public SFCheckInButtonGSON() {
    }

    public SFCheckInButtonGSON(Boolean visible, String displayText, String displayTextProcessing, String displayTextComplete) {
        super();
        this.visible = visible;
        this.displayText = displayText;
        this.displayTextProcessing = displayTextProcessing;
        this.displayTextComplete = displayTextComplete;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getDisplayTextProcessing() {
        return displayTextProcessing;
    }

    public void setDisplayTextProcessing(String displayTextProcessing) {
        this.displayTextProcessing = displayTextProcessing;
    }

    public String getDisplayTextComplete() {
        return displayTextComplete;
    }

    public void setDisplayTextComplete(String displayTextComplete) {
        this.displayTextComplete = displayTextComplete;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The output is the class name, '@', the identity hash in hex, then the fields in
        // brackets, e.g. ...SFCheckInButtonGSON@<hash>[visible=true,displayText=Check
        // in,displayTextProcessing=<null>,displayTextComplete=Done].
        sb.append(SFCheckInButtonGSON.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("visible");
        sb.append('=');
        sb.append(((this.visible == null)?"<null>":this.visible));
        sb.append(',');
        sb.append("displayText");
        sb.append('=');
        sb.append(((this.displayText == null)?"<null>":this.displayText));
        sb.append(',');
        sb.append("displayTextProcessing");
        sb.append('=');
        sb.append(((this.displayTextProcessing == null)?"<null>":this.displayTextProcessing));
        sb.append(',');
        sb.append("displayTextComplete");
        sb.append('=');
        sb.append(((this.displayTextComplete == null)?"<null>":this.displayTextComplete));
        sb.append(',');
        // The last field leaves a trailing comma, which is turned into the closing bracket.
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so a null visible is read back as null
        // rather than false.
        dest.writeValue(visible);
        dest.writeValue(displayText);
        dest.writeValue(displayTextProcessing);
        dest.writeValue(displayTextComplete);
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
