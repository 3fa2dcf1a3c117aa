package com.jalmevia.master.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A module of the app as handed to a screen: the title to show and the query string
 * ("key=value&...") its feed call sends as apiParams.
 */
public class SFModule {
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("apiParams")
    @Expose
    private String apiParams;

    public SFModule() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getApiParams() {
        return apiParams;
    }
}
