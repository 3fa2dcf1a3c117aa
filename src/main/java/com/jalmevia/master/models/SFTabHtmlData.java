/*
 * Holds the markup of a tab item whose dataType is "html". Gson fills it from the "html" key, and
 * the Parcel methods carry it between screens as a single value.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * HTML content of a tab item.
 */
public class SFTabHtmlData implements Parcelable {
    /**
     * Kept exactly as received; null when the JSON has no "html" key.
     */
    @SerializedName("html")
    @Expose
    private String html;

    public SFTabHtmlData() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        tempBuilder.append("[html=%s]", html);
        return tempBuilder.toString();
    }

    /**
     * readValue pairs with writeValue, so null fields survive the round trip. The read order
     * must match writeToParcel.
     */
    protected SFTabHtmlData(Parcel in) {
        // The class loader only matters for Parcelable values; a String is read without it.
        html = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(html);
    }

    /**
     * Android finds this field by name to rebuild the object from a Parcel.
     */
    public static final Creator<SFTabHtmlData> CREATOR = new Creator<SFTabHtmlData>() {
        @Override
        public SFTabHtmlData createFromParcel(Parcel in) {
            return new SFTabHtmlData(in);
        }

        @Override
        public SFTabHtmlData[] newArray(int size) {
            return new SFTabHtmlData[size];
        }
    };

    /**
     * No file descriptors are written, so 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getHtml() {
        return html;
    }
}
