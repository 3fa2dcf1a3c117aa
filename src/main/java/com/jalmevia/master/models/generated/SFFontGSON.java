/*
 * Holds a font size and colour string read from JSON and passes them between Android components as
 * a Parcelable, writing and reading size before colour.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SFFontGSON implements Parcelable
{

    @SerializedName("size")
    @Expose
    private Integer size;
    @SerializedName("color")
    @Expose
    private String color;
    /**
     * Android looks up this static field to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public final static Parcelable.Creator<SFFontGSON> CREATOR = new Creator<SFFontGSON>() {


        @Override
        public SFFontGSON createFromParcel(Parcel in) {
            return new SFFontGSON(in);
        }

        @Override
        public SFFontGSON[] newArray(int size) {
            return (new SFFontGSON[size]);
        }

    };

    /**
     * Must read size then colour, matching writeToParcel; readValue returns the Integer or null
     * that was written.
     */
    protected SFFontGSON(Parcel in) {
        this.size = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.color = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public SFFontGSON() {
    }

    public SFFontGSON(Integer size, String color) {
        super();
        this.size = size;
        this.color = color;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A size of 14 with no colour yields ...SFFontGSON@<hash>[size=14,color=<null>], with the
        // final comma replaced by the closing bracket.
        sb.append(SFFontGSON.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("size");
        sb.append('=');
        sb.append(((this.size == null)?"<null>":this.size));
        sb.append(',');
        sb.append("color");
        sb.append('=');
        sb.append(((this.color == null)?"<null>":this.color));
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
        // writeValue records a type tag, so a missing size stays null instead of becoming 0.
        dest.writeValue(size);
        dest.writeValue(color);
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
