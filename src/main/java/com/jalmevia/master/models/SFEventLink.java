/*
 * Holds an event's link as a title and URL, filled by Gson from the "title" and "url" keys. The
 * Parcel methods let the link move between screens: writeToParcel writes title then url, and the
 * Parcel constructor reads them back in that order.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * A link attached to an event: a title and its URL.
 */
public class SFEventLink implements Parcelable {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Gson calls this constructor and then sets the fields; a key absent from the JSON leaves its
     * field null.
     */
    public SFEventLink() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        // StrBuilder's format overload runs String.format, so a null field prints as "null" rather
        // than failing.
        tempBuilder.append("[title=%s, url=%s]", title, url);
        return tempBuilder.toString();
    }

    /**
     * readValue pairs with writeValue, so null fields survive the round trip. The read order
     * must match writeToParcel.
     */
    protected SFEventLink(Parcel in) {
        title = (String) in.readValue(String.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(url);
    }

    /**
     * The Parcelable contract needs this exact field name; Android uses it to rebuild links, one
     * at a time or as arrays.
     */
    public static final Creator<SFEventLink> CREATOR = new Creator<SFEventLink>() {
        @Override
        public SFEventLink createFromParcel(Parcel in) {
            return new SFEventLink(in);
        }

        @Override
        public SFEventLink[] newArray(int size) {
            return new SFEventLink[size];
        }
    };

    /**
     * 0 means the link holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
