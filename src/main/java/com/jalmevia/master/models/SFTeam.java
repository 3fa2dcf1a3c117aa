package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * A team: its id, name, logo URL and the link a tap on it follows. SFTeamsActivity reads
 * "link" through SFLinkDeserializer; a plain Gson reads it field by field.
 */
public class SFTeam implements Parcelable {
    @SerializedName("teamId")
    @Expose
    private String teamId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("link")
    @Expose
    private SFLink link;

    public SFTeam() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        tempBuilder.append("[teamId=%s, name=%s, logo=%s, link=%s]", teamId, name, logo, link);
        return tempBuilder.toString();
    }

    /**
     * readValue pairs with writeValue, so null fields survive the round trip. The read order
     * must match writeToParcel.
     */
    protected SFTeam(Parcel in) {
        teamId = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        logo = (String) in.readValue(String.class.getClassLoader());
        link = (SFLink) in.readValue(SFLink.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeValue(teamId);
        dest.writeValue(name);
        dest.writeValue(logo);
        dest.writeValue(link);
    }

    public static final Creator<SFTeam> CREATOR = new Creator<SFTeam>() {
        @Override
        public SFTeam createFromParcel(Parcel in) {
            return new SFTeam(in);
        }

        @Override
        public SFTeam[] newArray(int size) {
            return new SFTeam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public SFLink getLink() {
        return link;
    }
}
