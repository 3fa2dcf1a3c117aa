package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.text.StrBuilder;

/**
 * One item of a tab. dataType ("text", "external_links" or "html") says what class the
 * elements of data are; SFTabItemDeserializer fills them.
 */
public class SFTabItem implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("dataType")
    @Expose
    private String dataType;
    @SerializedName("data")
    @Expose
    private List<?> data;

    public SFTabItem() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        tempBuilder.append("[name=%s, dataType=%s, data=%s]", name, dataType, data);
        return tempBuilder.toString();
    }

    /**
     * readValue pairs with writeValue, so null fields survive the round trip; the read order
     * must match writeToParcel. data is written as a list of its Parcelable elements and comes
     * back as a new ArrayList of the same classes.
     */
    protected SFTabItem(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        dataType = (String) in.readValue(String.class.getClassLoader());
        data = (List<?>) in.readValue(SFTabItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeValue(name);
        dest.writeValue(dataType);
        dest.writeValue(data);
    }

    public static final Creator<SFTabItem> CREATOR = new Creator<SFTabItem>() {
        @Override
        public SFTabItem createFromParcel(Parcel in) {
            return new SFTabItem(in);
        }

        @Override
        public SFTabItem[] newArray(int size) {
            return new SFTabItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data;
    }
}
