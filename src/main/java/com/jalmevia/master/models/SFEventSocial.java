package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * What an event shares: the message and the URL of the event JSON's "social.share".
 */
public class SFEventSocial implements Parcelable {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("url")
    @Expose
    private String url;

    public SFEventSocial() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        tempBuilder.append("[message=%s, url=%s]", message, url);
        return tempBuilder.toString();
    }

    /**
     * readValue pairs with writeValue, so null fields survive the round trip. The read order
     * must match writeToParcel.
     */
    protected SFEventSocial(Parcel in) {
        message = (String) in.readValue(String.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeValue(message);
        dest.writeValue(url);
    }

    public static final Creator<SFEventSocial> CREATOR = new Creator<SFEventSocial>() {
        @Override
        public SFEventSocial createFromParcel(Parcel in) {
            return new SFEventSocial(in);
        }

        @Override
        public SFEventSocial[] newArray(int size) {
            return new SFEventSocial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
