/*
 * Carries one event action, its name and URL, from the event JSON to the screens. Gson fills both
 * fields by their JSON keys, and the Parcel methods let an action travel inside an Intent or
 * Bundle, written and read in one fixed order.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * An action offered for an event: its name and URL.
 */
public class SFAction implements Parcelable {
    /**
     * SerializedName binds the field to its JSON key; Expose only matters to a Gson built to skip
     * unannotated fields.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("url")
    @Expose
    private String url;

    public SFAction() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        // Object.toString supplies the class name and hash code; the fields follow, a null one
        // shown as "null".
        tempBuilder.append(super.toString());
        tempBuilder.append("[name=%s, url=%s]", name, url);
        return tempBuilder.toString();
    }

    /**
     * readValue pairs with writeValue, so null fields survive the round trip. The read order
     * must match writeToParcel.
     */
    protected SFAction(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(url);
    }

    /**
     * Android looks this field up by its exact name when it rebuilds an action from a Parcel.
     */
    public static final Creator<SFAction> CREATOR = new Creator<SFAction>() {
        @Override
        public SFAction createFromParcel(Parcel in) {
            return new SFAction(in);
        }

        @Override
        public SFAction[] newArray(int size) {
            return new SFAction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
