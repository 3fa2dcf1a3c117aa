/*
 * Holds one media entry from JSON, its type and URL under the keys "media_type" and "media_url",
 * and passes it between Android components as a Parcelable. The underscored JSON keys reach the
 * camel-case fields only through @SerializedName. A field can therefore be renamed without
 * touching the JSON, but changing an annotation changes which key is read.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SFFrameGSON implements Parcelable
{

    @SerializedName("media_type")
    @Expose
    private String mediaType;
    @SerializedName("media_url")
    @Expose
    private String mediaUrl;
    /**
     * CREATOR is the static hook Android uses to unparcel instances and to allocate typed arrays.
     */
    public final static Parcelable.Creator<SFFrameGSON> CREATOR = new Creator<SFFrameGSON>() {


        @Override
        public SFFrameGSON createFromParcel(Parcel in) {
            return new SFFrameGSON(in);
        }

        @Override
        public SFFrameGSON[] newArray(int size) {
            return (new SFFrameGSON[size]);
        }

    };

    /**
     * Reads mediaType then mediaUrl, matching writeToParcel. Both are Strings, so swapping the
     * order would not fail but would exchange their values.
     */
    protected SFFrameGSON(Parcel in) {
        this.mediaType = ((String) in.readValue((String.class.getClassLoader())));
        this.mediaUrl = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public SFFrameGSON() {
    }

    public SFFrameGSON(String mediaType, String mediaUrl) {
        super();
        this.mediaType = mediaType;
        this.mediaUrl = mediaUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A type of "image" with a null URL gives
        // ...SFFrameGSON@<hash>[mediaType=image,mediaUrl=<null>], with the trailing comma becoming
        // the closing bracket.
        sb.append(SFFrameGSON.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("mediaType");
        sb.append('=');
        sb.append(((this.mediaType == null)?"<null>":this.mediaType));
        sb.append(',');
        sb.append("mediaUrl");
        sb.append('=');
        sb.append(((this.mediaUrl == null)?"<null>":this.mediaUrl));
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
        // Tagged writes keep null values null after the round trip.
        dest.writeValue(mediaType);
        dest.writeValue(mediaUrl);
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
