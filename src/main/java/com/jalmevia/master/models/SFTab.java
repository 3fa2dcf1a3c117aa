package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.text.StrBuilder;

/**
 * One tab (or page) of a details screen: its label and the items drawn under it.
 */
public class SFTab implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("tabItems")
    @Expose
    private List<SFTabItem> tabItems;

    public SFTab() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        tempBuilder.append("[name=%s, tabItems=%s]", name, tabItems);
        return tempBuilder.toString();
    }

    /**
     * readValue pairs with writeValue, so null fields survive the round trip; the read order
     * must match writeToParcel. tabItems comes back as a new ArrayList of SFTabItem.
     */
    protected SFTab(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        tabItems = (List<SFTabItem>) in.readValue(SFTabItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeValue(name);
        dest.writeValue(tabItems);
    }

    public static final Creator<SFTab> CREATOR = new Creator<SFTab>() {
        @Override
        public SFTab createFromParcel(Parcel in) {
            return new SFTab(in);
        }

        @Override
        public SFTab[] newArray(int size) {
            return new SFTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public List<SFTabItem> getTabItems() {
        return tabItems;
    }
}
