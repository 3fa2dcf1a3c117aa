/*
 * Holds the name, address and coordinates of an event venue as parsed from JSON and passes them
 * between components in a Parcel. Latitude and longitude stay strings as received, so callers must
 * parse them before using them as numbers. writeToParcel and the Parcel constructor move the four
 * fields in one fixed order.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * A venue of an event, as the event JSON gives it.
 */
public class SFEventVenue implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * The coordinates are kept as text; nothing in this class checks that they parse as numbers.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public SFEventVenue() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        // The output is the default Object text followed by the four fields, with null fields
        // printed as "null".
        tempBuilder.append("[name=%s, address=%s, latitude=%s, longitude=%s]", name, address, latitude, longitude);
        return tempBuilder.toString();
    }

    /**
     * readValue pairs with writeValue, so null fields survive the round trip. The read order
     * must match writeToParcel.
     */
    protected SFEventVenue(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        address = (String) in.readValue(String.class.getClassLoader());
        // Reads the latitude third, which matches its place in writeToParcel.
        latitude = (String) in.readValue(String.class.getClassLoader());
        longitude = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeValue(name);
        dest.writeValue(address);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    /**
     * Parcel looks up this CREATOR by class to rebuild a venue.
     */
    public static final Creator<SFEventVenue> CREATOR = new Creator<SFEventVenue>() {
        @Override
        public SFEventVenue createFromParcel(Parcel in) {
            return new SFEventVenue(in);
        }

        @Override
        public SFEventVenue[] newArray(int size) {
            return new SFEventVenue[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
