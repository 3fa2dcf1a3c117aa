package com.jalmevia.master.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalmevia.master.models.generated.SFHtmlGSON;

/**
 * The network (the app's settings for its backend) the app runs on. Its "html" holds the head and
 * foot wrapped around html tab content.
 */
public class SFNetwork {
    @SerializedName("html")
    @Expose
    private SFHtmlGSON html;

    public SFNetwork() {
    }

    public SFHtmlGSON getHtml() {
        return html;
    }
}
