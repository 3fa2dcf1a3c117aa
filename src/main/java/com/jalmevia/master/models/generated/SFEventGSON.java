/*
 * Carries one event's JSON fields as Gson maps them by key, and moves them between Android
 * components as a Parcel. writeToParcel sends the twelve strings in declaration order, the Parcel
 * constructor reads them back in that same order, and CREATOR is the entry point the platform
 * calls to reach that constructor. Nothing here parses or checks the values: times, colour and URL
 * stay text exactly as received. toString lists every field by name for logs and shows <null> for
 * absent ones.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable holder for an event's own JSON fields: ids, names, times, the ticket label and the
 * texts the details screen fills in. Every field is a String, and keys absent from the JSON stay
 * null.
 */
public class SFEventGSON implements Parcelable
{

    /**
     * JSON key eid; setEid can replace the parsed value afterwards.
     */
    @SerializedName("eid")
    @Expose
    private String eid;
    @SerializedName("eventname")
    @Expose
    private String eventname;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Start time as sent under starttime_iso8601; it is kept as a string and never parsed in this
     * class.
     */
    @SerializedName("starttime_iso8601")
    @Expose
    private String starttime_iso8601;
    @SerializedName("endtime_iso8601")
    @Expose
    private String endtime_iso8601;
    /**
     * Ticket label name and URL are plain strings from ticket_label_name and ticket_url; no URL
     * check happens here.
     */
    @SerializedName("ticket_label_name")
    @Expose
    private String ticketLabelName;
    /**
     * Colour text from ticket_label_color, stored as received; this class does not turn it into a
     * colour value.
     */
    @SerializedName("ticket_label_color")
    @Expose
    private String ticketLabelColor;
    @SerializedName("ticket_url")
    @Expose
    private String ticketUrl;
    /**
     * startstring, notes and numberOfCheckinsText have setters, so their values can differ from
     * the parsed JSON; toString and writeToParcel carry whatever was set last.
     */
    @SerializedName("startstring")
    @Expose
    private String startstring;
    @SerializedName("notes")
    @Expose
    private String notes;
    /**
     * Text from numberOfCheckinsText, shown as is; no count is kept as a number here.
     */
    @SerializedName("numberOfCheckinsText")
    @Expose
    private String numberOfCheckinsText;
    /**
     * Android uses this public static CREATOR to rebuild instances from a Parcel.
     */
    public final static Parcelable.Creator<SFEventGSON> CREATOR = new Creator<SFEventGSON>() {

        @Override
        public SFEventGSON createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which is where the fields are read
            // back.
            return new SFEventGSON(in);
        }

        @Override
        public SFEventGSON[] newArray(int size) {
            // Elements start as null until the caller fills them.
            return (new SFEventGSON[size]);
        }

    };

    /**
     * The read order must match writeToParcel, field by field in declaration order. All fields
     * are Strings, so a mismatch swaps values without any error.
     */
    protected SFEventGSON(Parcel in) {
        // A String class loader is enough here because every value is a String or null, and
        // readValue handles both without loading app classes.
        this.eid = ((String) in.readValue((String.class.getClassLoader())));
        this.eventname = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.description = ((String) in.readValue((String.class.getClassLoader())));
        this.starttime_iso8601 = ((String) in.readValue((String.class.getClassLoader())));
        this.endtime_iso8601 = ((String) in.readValue((String.class.getClassLoader())));
        this.ticketLabelName = ((String) in.readValue((String.class.getClassLoader())));
        this.ticketLabelColor = ((String) in.readValue((String.class.getClassLoader())));
        this.ticketUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.startstring = ((String) in.readValue((String.class.getClassLoader())));
        this.notes = ((String) in.readValue((String.class.getClassLoader())));
        this.numberOfCheckinsText = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public SFEventGSON() {
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStarttime_iso8601() {
        return starttime_iso8601;
    }

    public String getEndtime_iso8601() {
        return endtime_iso8601;
    }

    public String getTicketLabelName() {
        return ticketLabelName;
    }

    public String getTicketLabelColor() {
        return ticketLabelColor;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    public void setStartstring(String startstring) {
        this.startstring = startstring;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNumberOfCheckinsText(String numberOfCheckinsText) {
        this.numberOfCheckinsText = numberOfCheckinsText;
    }

    @Override
    public String toString() {
        // The prefix names SFEventGSON even for a subclass instance, because it uses the class
        // literal rather than getClass().
        StringBuilder sb = new StringBuilder();
        // Output looks like "...SFEventGSON@1b6d3586[eid=12,eventname=<null>,...]".
        sb.append(SFEventGSON.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("eid");
        sb.append('=');
        // Each field is written as name=value followed by a comma; null becomes <null>, so it
        // differs from an empty string, which shows as nothing after '='.
        sb.append(((this.eid == null)?"<null>":this.eid));
        sb.append(',');
        sb.append("eventname");
        sb.append('=');
        sb.append(((this.eventname == null)?"<null>":this.eventname));
        sb.append(',');
        sb.append("title");
        sb.append('=');
        sb.append(((this.title == null)?"<null>":this.title));
        sb.append(',');
        sb.append("description");
        sb.append('=');
        sb.append(((this.description == null)?"<null>":this.description));
        sb.append(',');
        sb.append("starttime_iso8601");
        sb.append('=');
        sb.append(((this.starttime_iso8601 == null)?"<null>":this.starttime_iso8601));
        sb.append(',');
        sb.append("endtime_iso8601");
        sb.append('=');
        sb.append(((this.endtime_iso8601 == null)?"<null>":this.endtime_iso8601));
        sb.append(',');
        sb.append("ticketLabelName");
        sb.append('=');
        sb.append(((this.ticketLabelName == null)?"<null>":this.ticketLabelName));
        sb.append(',');
        sb.append("ticketLabelColor");
        sb.append('=');
        sb.append(((this.ticketLabelColor == null)?"<null>":this.ticketLabelColor));
        sb.append(',');
        sb.append("ticketUrl");
        sb.append('=');
        sb.append(((this.ticketUrl == null)?"<null>":this.ticketUrl));
        sb.append(',');
        sb.append("startstring");
        sb.append('=');
        sb.append(((this.startstring == null)?"<null>":this.startstring));
        sb.append(',');
        sb.append("notes");
        sb.append('=');
        sb.append(((this.notes == null)?"<null>":this.notes));
        sb.append(',');
        sb.append("numberOfCheckinsText");
        sb.append('=');
        sb.append(((this.numberOfCheckinsText == null)?"<null>":this.numberOfCheckinsText));
        sb.append(',');
        // Replaces the trailing comma left by the last field with the closing bracket.
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeValue(eid);
        // Each writeValue tags the string or null with its type, which readValue in the Parcel
        // constructor needs in order to return the same value.
        dest.writeValue(eventname);
        dest.writeValue(title);
        dest.writeValue(description);
        dest.writeValue(starttime_iso8601);
        dest.writeValue(endtime_iso8601);
        dest.writeValue(ticketLabelName);
        dest.writeValue(ticketLabelColor);
        dest.writeValue(ticketUrl);
        dest.writeValue(startstring);
        dest.writeValue(notes);
        dest.writeValue(numberOfCheckinsText);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return  0;
    }

}
