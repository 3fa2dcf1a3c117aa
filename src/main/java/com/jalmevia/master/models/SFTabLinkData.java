/*
 * Parcelable wrapper around the generated SFTabLinkDataGSON that adds no fields; toString, Parcel
 * writing and Parcel reading all defer to the superclass.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFTabLinkDataGSON;

import org.apache.commons.text.StrBuilder;

public class SFTabLinkData extends SFTabLinkDataGSON implements Parcelable{
    public SFTabLinkData() {
    }
    /**
     * The parentLink argument is never read, so this builds the same empty object as the
     * no-argument constructor.
     */
    public SFTabLinkData(SFLink parentLink) {
    }
    @Override
    public String toString(){
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        return tempBuilder.toString();
    }

    protected SFTabLinkData(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
    }
    /**
     * Each Parcel yields a new SFTabLinkData through the protected Parcel constructor.
     */
    public static final Creator<SFTabLinkData> CREATOR = new Creator<SFTabLinkData>() {
        @Override
        public SFTabLinkData createFromParcel(Parcel in) {
            return new SFTabLinkData(in);
        }

        @Override
        public SFTabLinkData[] newArray(int size) {
            return new SFTabLinkData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
