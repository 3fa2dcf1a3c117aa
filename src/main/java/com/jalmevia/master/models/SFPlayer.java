/*
 * Holds one player as Gson reads it from the playerId, name and headshot keys, and lets Android
 * carry it between components as a Parcel. writeToParcel and the Parcel constructor move the three
 * strings in one fixed order, and the platform reaches that constructor through CREATOR. toString
 * puts Object's identity text ahead of the three values for logging.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * A roster player: id, name and headshot image URL.
 */
public class SFPlayer implements Parcelable {
    @SerializedName("playerId")
    @Expose
    private String playerId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("headshot")
    @Expose
    private String headshot;

    /**
     * Gson and other callers start here, with all three fields null until they are set.
     */
    public SFPlayer() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        // super is Object, so the text begins with the class name, '@' and the hex identity hash.
        tempBuilder.append(super.toString());
        // StrBuilder runs String.format on this pattern, so a null field shows as the word null.
        tempBuilder.append("[playerId=%s, name=%s, headshot=%s]", playerId, name, headshot);
        return tempBuilder.toString();
    }

    /**
     * readValue pairs with writeValue, so null fields survive the round trip. The read order
     * must match writeToParcel.
     */
    protected SFPlayer(Parcel in) {
        playerId = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        headshot = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeValue(playerId);
        dest.writeValue(name);
        dest.writeValue(headshot);
    }

    public static final Creator<SFPlayer> CREATOR = new Creator<SFPlayer>() {
        @Override
        public SFPlayer createFromParcel(Parcel in) {
            return new SFPlayer(in);
        }

        @Override
        public SFPlayer[] newArray(int size) {
            return new SFPlayer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getName() {
        return name;
    }

    public String getHeadshot() {
        return headshot;
    }
}
