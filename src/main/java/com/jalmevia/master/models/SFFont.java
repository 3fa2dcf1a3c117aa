package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFFontGSON;

import org.apache.commons.text.StrBuilder;

/**
 * Font model; all data fields come from SFFontGSON, and toString reports only those.
 */
public class SFFont extends SFFontGSON implements Parcelable {
    public SFFont() {
    }

    @Override
    public String toString(){
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        return tempBuilder.toString();
    }
    /**
     * Reads the SFFontGSON fields, matching writeToParcel, which writes them through super.
     */
    protected SFFont(Parcel in) {
        super(in);
    }

    /**
     * Each Parcel yields a new SFFont with the size and color that were written.
     */
    public static final Creator<SFFont> CREATOR = new Creator<SFFont>() {
        @Override
        public SFFont createFromParcel(Parcel in) {
            return new SFFont(in);
        }

        @Override
        public SFFont[] newArray(int size) {
            return new SFFont[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
