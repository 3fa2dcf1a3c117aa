/*
 * Holds the "head" and "foot" strings from JSON and passes them between Android components as a
 * Parcelable, writing and reading head before foot.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SFHtmlGSON implements Parcelable
{

    @SerializedName("head")
    @Expose
    private String head;
    @SerializedName("foot")
    @Expose
    private String foot;
    public final static Parcelable.Creator<SFHtmlGSON> CREATOR = new Creator<SFHtmlGSON>() {


        @Override
        public SFHtmlGSON createFromParcel(Parcel in) {
            return new SFHtmlGSON(in);
        }

        @Override
        public SFHtmlGSON[] newArray(int size) {
            return (new SFHtmlGSON[size]);
        }

    };

    /**
     * Order must match writeToParcel, head then foot. Both are Strings, so a mismatch would swap
     * them without any error.
     */
    protected SFHtmlGSON(Parcel in) {
        this.head = ((String) in.readValue((String.class.getClassLoader())));
        this.foot = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public SFHtmlGSON() {
    }

    public SFHtmlGSON(String head, String foot) {
        super();
        this.head = head;
        this.foot = foot;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With head "<div>" and a null foot the text is
        // ...SFHtmlGSON@<hash>[head=<div>,foot=<null>]. Values are appended as they are, so any
        // markup appears unescaped.
        sb.append(SFHtmlGSON.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("head");
        sb.append('=');
        sb.append(((this.head == null)?"<null>":this.head));
        sb.append(',');
        sb.append("foot");
        sb.append('=');
        sb.append(((this.foot == null)?"<null>":this.foot));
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
        // writeValue stores a type tag with each string, so a null head or foot is restored as
        // null.
        dest.writeValue(head);
        dest.writeValue(foot);
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
