package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * A tappable link: its "path", the link type that path stands for and the parameters of that
 * type. SFLinkDeserializer sets the type and the parameters' class from the path; a link without
 * parameters keeps the type Unknown.
 */
public class SFLink implements Parcelable {
    public enum LinkType {
        Unknown,
        Event,
        Team,
        Roster,
        InternalLink,
        ExternalLink,
        Rsvp,
        Heart
    }

    @SerializedName("path")
    @Expose
    private String path;
    private LinkType linkType = LinkType.Unknown;
    @SerializedName("parameters")
    @Expose
    private SFLinkParameters parameters;

    public SFLink() {
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString());
        tempBuilder.append("[path=%s, linkType=%s, parameters=%s]", path, linkType, parameters);
        return tempBuilder.toString();
    }

    /**
     * Reads in the order writeToParcel writes: path, the link type by name, then the parameters.
     * readParcelable rebuilds the parameters with the subclass that was written, so casts such as
     * (SFEventLinkParameters) link.getParameters() still hold.
     */
    protected SFLink(Parcel in) {
        path = (String) in.readValue(String.class.getClassLoader());
        String linkTypeName = in.readString();
        linkType = linkTypeName != null ? LinkType.valueOf(linkTypeName) : null;
        parameters = in.readParcelable(SFLinkParameters.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(path);
        dest.writeString(linkType != null ? linkType.name() : null);
        dest.writeParcelable(parameters, flags);
    }

    public static final Creator<SFLink> CREATOR = new Creator<SFLink>() {
        @Override
        public SFLink createFromParcel(Parcel in) {
            return new SFLink(in);
        }

        @Override
        public SFLink[] newArray(int size) {
            return new SFLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public LinkType getLinkType() {
        return linkType;
    }

    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

    public SFLinkParameters getParameters() {
        return parameters;
    }

    public void setParameters(SFLinkParameters parameters) {
        this.parameters = parameters;
    }
}
