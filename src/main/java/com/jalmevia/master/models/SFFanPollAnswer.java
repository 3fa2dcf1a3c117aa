package com.jalmevia.master.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One choice of a fan poll: its text and its type, which the result view is given.
 */
public class SFFanPollAnswer {
    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("type")
    @Expose
    private String type;

    public SFFanPollAnswer() {
    }

    public String getAnswer() {
        return answer;
    }

    public String getType() {
        return type;
    }
}
