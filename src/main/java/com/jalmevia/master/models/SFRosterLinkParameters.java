/*
 * Extends the base link parameters with a player id and a team id, which Gson reads from the
 * playerId and teamId keys. Writing and reading a parcel both let SFLinkParameters go first and
 * then handle the two strings, so every parcel of this class holds the base data ahead of playerId
 * and teamId.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * Link parameters that add a player id and its team id to SFLinkParameters.
 */
public class SFRosterLinkParameters extends SFLinkParameters implements Parcelable {
    @SerializedName("playerId")
    @Expose
    private String playerId;
    @SerializedName("teamId")
    @Expose
    private String teamId;

    public SFRosterLinkParameters() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        tempBuilder.append("[playerId=%s, teamId=%s]", playerId, teamId);
        return tempBuilder.toString();
    }

    protected SFRosterLinkParameters(Parcel in) {
        // Superclass fields come first, the same order writeToParcel writes them.
        super(in);
        playerId = (String) in.readValue(String.class.getClassLoader());
        teamId = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Has to come before the two writes below, in step with super(in) opening the Parcel
        // constructor; otherwise the reader would take base-class data as playerId.
        super.writeToParcel(dest, flags);
        dest.writeValue(playerId);
        dest.writeValue(teamId);
    }

    /**
     * Declared on this class so that createFromParcel builds this subclass and reads both extra
     * fields.
     */
    public static final Creator<SFRosterLinkParameters> CREATOR = new Creator<SFRosterLinkParameters>() {
        @Override
        public SFRosterLinkParameters createFromParcel(Parcel in) {
            return new SFRosterLinkParameters(in);
        }

        @Override
        public SFRosterLinkParameters[] newArray(int size) {
            return new SFRosterLinkParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getTeamId() {
        return teamId;
    }
}
