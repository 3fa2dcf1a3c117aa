package com.jalmevia.master.models.generated;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder for a fan poll's results: the number of responses and, per answer, its vote count.
 * answers is typed as Object, so Gson fills it with a LinkedTreeMap from answer text to a Double
 * count.
 */
public class SFFanPollResultGSON
{

    @SerializedName("responses")
    @Expose
    private Integer responses;
    @SerializedName("answers")
    @Expose
    private Object answers;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SFFanPollResultGSON() {
    }

    public Integer getResponses() {
        return responses;
    }

    public Object getAnswers() {
        return answers;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Output looks like "...SFFanPollResultGSON@1b6d3586[responses=4,answers={Yes=3.0, No=1.0}]".
        sb.append(SFFanPollResultGSON.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("responses");
        sb.append('=');
        sb.append(((this.responses == null)?"<null>":this.responses));
        sb.append(',');
        sb.append("answers");
        sb.append('=');
        sb.append(((this.answers == null)?"<null>":this.answers));
        sb.append(',');
        // Replaces the trailing comma left by the last field with the closing bracket.
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

}
