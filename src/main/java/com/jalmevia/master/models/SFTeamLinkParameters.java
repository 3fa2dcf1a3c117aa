/*
 * Extends the base link parameters with a single team id, which Gson reads from the teamId key. In
 * a parcel the base class's fields come first and teamId last, both when written and when read
 * back through CREATOR.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * Link parameters that add a team id ("teamId") to SFLinkParameters.
 */
public class SFTeamLinkParameters extends SFLinkParameters implements Parcelable {
    @SerializedName("teamId")
    @Expose
    private String teamId;

    public SFTeamLinkParameters() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        tempBuilder.append("[teamId=%s]", teamId);
        return tempBuilder.toString();
    }

    protected SFTeamLinkParameters(Parcel in) {
        // Superclass fields come first, the same order writeToParcel writes them.
        super(in);
        teamId = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Runs first so the layout matches the constructor's opening super(in) call; writing
        // teamId ahead of it would make the reader take teamId as base-class data.
        super.writeToParcel(dest, flags);
        dest.writeValue(teamId);
    }

    public static final Creator<SFTeamLinkParameters> CREATOR = new Creator<SFTeamLinkParameters>() {
        @Override
        public SFTeamLinkParameters createFromParcel(Parcel in) {
            return new SFTeamLinkParameters(in);
        }

        @Override
        public SFTeamLinkParameters[] newArray(int size) {
            return new SFTeamLinkParameters[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means this parcel carries no file descriptors.
        return 0;
    }

    public String getTeamId() {
        return teamId;
    }
}
