/*
 * Holds the text of a tab item whose dataType is "text", with an optional font. Gson fills content
 * and font from their keys. The Parcel methods carry both: content first, then font as a nested
 * value that writeValue tags with its type, so the reader rebuilds the same object.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * Text content of a tab item, with an optional font (size, colour).
 */
public class SFTabTextData implements Parcelable {
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * Null when the JSON has no "font" key; writeValue and readValue keep that null.
     */
    @SerializedName("font")
    @Expose
    private SFFont font;

    public SFTabTextData() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        tempBuilder.append("[content=%s, font=%s]", content, font);
        return tempBuilder.toString();
    }

    /**
     * readValue pairs with writeValue, so null fields survive the round trip. The read order
     * must match writeToParcel.
     */
    protected SFTabTextData(Parcel in) {
        content = (String) in.readValue(String.class.getClassLoader());
        // SFFont's class loader lets readValue rebuild the nested font.
        font = (SFFont) in.readValue(SFFont.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
        // Keep this order in step with the constructor: if font came first, the constructor would
        // cast a String to SFFont and throw ClassCastException.
        dest.writeValue(font);
    }

    public static final Creator<SFTabTextData> CREATOR = new Creator<SFTabTextData>() {
        @Override
        public SFTabTextData createFromParcel(Parcel in) {
            return new SFTabTextData(in);
        }

        @Override
        public SFTabTextData[] newArray(int size) {
            return new SFTabTextData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    /**
     * May be null, so callers need a default font.
     */
    public SFFont getFont() {
        return font;
    }
}
