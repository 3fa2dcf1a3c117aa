/*
 * Gson fills the four String fields from the JSON keys named in @SerializedName, and the getters
 * only read them back. To pass an object between Android components, writeToParcel writes the
 * fields in one fixed order, and CREATOR rebuilds the object by handing the Parcel to the
 * protected constructor, which reads them back in that same order.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable holder for one external link of a tab: its title, summary, thumbnail and URL.
 */
public class SFTabLinkDataGSON implements Parcelable
{

    /**
     * There are no setters, so the fields are set only by Gson through reflection or by the Parcel
     * constructor; a key that is missing from the JSON leaves its field null.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Android looks up a public static field with exactly this name when it rebuilds a Parcelable
     * from a Parcel, so the field must keep this name.
     */
    public final static Parcelable.Creator<SFTabLinkDataGSON> CREATOR = new Creator<SFTabLinkDataGSON>() {

        @Override
        public SFTabLinkDataGSON createFromParcel(Parcel in) {
            return new SFTabLinkDataGSON(in);
        }

        @Override
        public SFTabLinkDataGSON[] newArray(int size) {
            // This only allocates the array; every slot stays null until the caller fills it.
            return (new SFTabLinkDataGSON[size]);
        }

    };

    /**
     * The read order must match writeToParcel: title, summary, thumbnail, url. All four are
     * Strings, so a mismatch swaps them without any error.
     */
    protected SFTabLinkDataGSON(Parcel in) {
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.summary = ((String) in.readValue((String.class.getClassLoader())));
        this.thumbnail = ((String) in.readValue((String.class.getClassLoader())));
        this.url = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public SFTabLinkDataGSON() {
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Output looks like "...SFTabLinkDataGSON@1b6d3586[title=<null>,summary=<null>,...]".
        sb.append(SFTabLinkDataGSON.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("title");
        sb.append('=');
        sb.append(((this.title == null)?"<null>":this.title));
        sb.append(',');
        sb.append("summary");
        sb.append('=');
        sb.append(((this.summary == null)?"<null>":this.summary));
        sb.append(',');
        sb.append("thumbnail");
        sb.append('=');
        sb.append(((this.thumbnail == null)?"<null>":this.thumbnail));
        sb.append(',');
        sb.append("url");
        sb.append('=');
        sb.append(((this.url == null)?"<null>":this.url));
        sb.append(',');
        // The url entry always leaves a trailing comma, so the comma is overwritten with the
        // closing bracket to give "...,url=x]".
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null field is written and read back as
        // null without failing.
        dest.writeValue(title);
        dest.writeValue(summary);
        dest.writeValue(thumbnail);
        dest.writeValue(url);
    }

    @Override
    public int describeContents() {
        // 0 marks the parcel as holding no file descriptors, which holds because every field is a
        // String.
        return  0;
    }

}
