/*
 * Holds one event: the generated SFEventGSON fields plus lists of venues, links, actions, tabs,
 * teams and pages, a check-in block, social data and four enum states for RSVP and check-in. The
 * enums are filled neither by construction nor by Parcel reading; setupEnums derives them from a
 * raw JSON response and must run before they are read. writeToParcel and the Parcel constructor
 * move the superclass fields first and then the extra fields in one shared order. Two helpers turn
 * the event into a tickets action bar JSON object and a calendar insert Intent.
 */
package com.jalmevia.master.models;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.text.format.DateUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalmevia.master.models.generated.SFEventGSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.text.StrBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class SFEvent extends SFEventGSON implements Parcelable {
    /**
     * The four enum fields are public and also have getters and setters; each stays null until
     * setupEnums or a setter assigns it.
     */
    public RSVPAvailability rsvpAvailability;
    public RSVP rsvp;
    public CheckInAvailability checkInAvailability;
    public CheckedIn checkedIn;
    public enum RSVPAvailability {
        Unavailable,
        Available
    }
    public enum RSVP {
        NoAnswer,
        NoRSVP,
        YesRSVP
    }
    public enum CheckInAvailability {
        Unavailable,
        Available
    }
    public enum CheckedIn {
        HasNotCheckedIn,
        CheckedIn
    }
    /**
     * These three lists carry no Gson annotations, unlike tabs, teams and pages; note also that
     * pages is mapped from the JSON key "page", singular.
     */
    private List<SFEventVenue> venues = null;
    private List<SFEventLink> links = null;
    private List<SFAction> actions = null;
    //All the tabs for the Event
    @SerializedName("tabs")
    @Expose
    private List<SFTab> tabs = null;
    //All the teams for event
    @SerializedName("teams")
    @Expose
    private List<SFTeam> teams = null;
    //Page data
    @SerializedName("page")
    @Expose
    private List<SFTab> pages = null;
    public SFEventSocial social;
    @SerializedName("checkIn")
    @Expose
    public SFCheckIn checkIn;

    /**
     * Starts from false flags and an empty answer, so a missing or null key counts as no. For
     * example {"event":{"isitnow":"TRUE","can_rsvp":false},"rsvpResponse":"yes"} gives
     * checkInAvailability Available, rsvpAvailability Unavailable, rsvp YesRSVP and checkedIn
     * HasNotCheckedIn.
     */
    public void setupEnums(JSONObject rawSFEventJSONObject) {
        boolean isEventAvailableForCheckIn = false;
        boolean canEventRsvp = false;
        boolean isEventUserCheckedIn = false;
        String rsvpResponse = "";
        if (rawSFEventJSONObject.has("event") && !rawSFEventJSONObject.isNull("event")) {
            JSONObject eventJSON = rawSFEventJSONObject.optJSONObject("event");
            // isitnow is compared as text ignoring case, so a JSON boolean true and the string
            // "true" in any case both open check-in.
            if (eventJSON.optString("isitnow").equalsIgnoreCase("true")) {
                isEventAvailableForCheckIn = true;
            }
            // optBoolean returns false for a missing or unconvertible value.
            if (eventJSON.optBoolean("can_rsvp")) {
                canEventRsvp = true;
            }
        }
        if (rawSFEventJSONObject.has("rsvpResponse") && !rawSFEventJSONObject.isNull("rsvpResponse")) {
            rsvpResponse = rawSFEventJSONObject.optString("rsvpResponse", "");
        }
        // The flag sits one level down, at checkedIn.checkedIn, and is again matched as the text
        // true in any case; a non-object outer value gives null and is skipped.
        if (rawSFEventJSONObject.has("checkedIn") && !rawSFEventJSONObject.isNull("checkedIn")) {
            JSONObject checkedInJSON = rawSFEventJSONObject.optJSONObject("checkedIn");
            if (checkedInJSON != null && !checkedInJSON.isNull("checkedIn")) {
                if (checkedInJSON.optString("checkedIn").equalsIgnoreCase("true")) {
                    isEventUserCheckedIn = true;
                }
            }
        }
        // Only No answer, No and Yes, in any case, set rsvp; any other text, including the empty
        // default, leaves rsvp as it was, so it can stay null or keep an earlier value.
        if (rsvpResponse.equalsIgnoreCase("No answer")) {
            rsvp = RSVP.NoAnswer;
        }
        else if (rsvpResponse.equalsIgnoreCase("No")) {
            rsvp = RSVP.NoRSVP;
        }
        else if (rsvpResponse.equalsIgnoreCase("Yes")){
            rsvp = RSVP.YesRSVP;
        }
        // Unlike rsvp, the other three enums are overwritten on every call, falling back to
        // Unavailable or HasNotCheckedIn when their flag is false.
        if (canEventRsvp) {
            rsvpAvailability = RSVPAvailability.Available;
        }
        else {
            rsvpAvailability = RSVPAvailability.Unavailable;
        }
        if (isEventAvailableForCheckIn) {
            checkInAvailability = CheckInAvailability.Available;
        }
        else {
            checkInAvailability = CheckInAvailability.Unavailable;
        }
        if (isEventUserCheckedIn) {
            checkedIn = CheckedIn.CheckedIn;
        }
        else {
            checkedIn = CheckedIn.HasNotCheckedIn;
        }
    }

    public SFEvent() {
    }

    /**
     * Stores the given lists and objects themselves, not copies, so later changes made through the
     * caller's references show here; the four enums stay null.
     */
    public SFEvent(String eventname, List<SFAction> actions, List<SFEventVenue> venues, List<SFEventLink> links, List<SFTab> tabs, List<SFTeam> teams, List<SFTab> pages, SFCheckIn checkIn, SFEventSocial social) {
        setEventname(eventname);
        this.actions = actions;
        this.venues = venues;
        this.links = links;
        this.tabs = tabs;
        this.teams = teams;
        this.pages = pages;
        this.checkIn = checkIn;
        this.social = social;
    }

    @Override
    public String toString() {
        StrBuilder tempBuilder = new StrBuilder();
        tempBuilder.append(super.toString())
                .append("actions", actions)
                .append("venues", venues)
                .append("links", links)
                .append("tabs", tabs)
                .append("teams", teams)
                .append("page", pages)
                .toString();
        // checkIn and social are appended through their own toString only when set, so events
        // without them print without a NullPointerException.
        if (checkIn != null) {
            tempBuilder.append(checkIn.toString());
        }
        if (social != null) {
            tempBuilder.append(social.toString());
        }
        return tempBuilder.toString();
    }
    /**
     * Reads in exactly the order writeToParcel writes; changing either side alone shifts every
     * later read. The four enums are not in the Parcel, so they come back null.
     */
    protected SFEvent(Parcel in) {
        super(in);
        actions = in.readArrayList(SFAction.class.getClassLoader());
        venues = in.readArrayList(SFEventVenue.class.getClassLoader());
        links = in.readArrayList(SFEventLink.class.getClassLoader());
        tabs = in.readArrayList(SFTab.class.getClassLoader());
        teams = in.readArrayList(SFTeam.class.getClassLoader());
        pages = in.readArrayList(SFTab.class.getClassLoader());
        checkIn = in.readParcelable(SFCheckIn.class.getClassLoader());
        social = in.readParcelable(SFEventSocial.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first because the Parcel constructor calls super(in) before reading
        // the rest; writeList and writeParcelable accept null, which reads back as null.
        super.writeToParcel(dest, flags);
        dest.writeList(actions);
        dest.writeList(venues);
        dest.writeList(links);
        dest.writeList(tabs);
        dest.writeList(teams);
        dest.writeList(pages);
        dest.writeParcelable(checkIn, flags);
        dest.writeParcelable(social, flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixed name and position values are written, and a missing ticket label name, label color or
     * URL becomes an empty string, so all five keys are always present.
     */
    public JSONObject getTicketActionBarJSONObject() throws JSONException {
        JSONObject tempJSONObject = new JSONObject();
        tempJSONObject.put("name", "tickets");
        tempJSONObject.put("position", "right");
        tempJSONObject.put("ticket_label_name",(getTicketLabelName() != null) ? getTicketLabelName() : "");
        tempJSONObject.put("ticket_label_color",(getTicketLabelColor() != null) ? getTicketLabelColor() : "");
        tempJSONObject.put("ticket_url",(getTicketUrl() != null) ? getTicketUrl() : "");
        return tempJSONObject;
    }
    /**
     * The title falls back from eventname to title to an empty string, and the description to an
     * empty string when missing or empty; times are epoch milliseconds parsed from the two ISO
     * 8601 strings.
     */
    public Intent getCalendarEventCreationIntent(){
        String eventname = "";
        String eventdetails = "";
        long startDate = 0;
        long endDate = 0;

        if (getEventname() != null && getEventname().length() > 0) {
            eventname = getEventname();
        } else if (getTitle() != null && getTitle().length() > 0) {
            eventname = getTitle();
        }

        if (getDescription() != null && getDescription().length() > 0){
            eventdetails = getDescription();
        }

        String startDateISO8601 = getStarttime_iso8601();
        String endDateISO8601 = getEndtime_iso8601();
        // Both parses share one try, so if the start fails to parse the end is never reached and
        // both stay 0; if only the end fails, start keeps its value and end stays 0.
        try {
            if (startDateISO8601 != null && startDateISO8601.length() > 0) {
                startDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ").parse(startDateISO8601).getTime();
            }
            if (endDateISO8601 != null && endDateISO8601.length() > 0) {
                endDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ").parse(endDateISO8601).getTime();
            } else {
                // A missing end defaults to one hour after start. With no start either, start
                // stays 0 and end becomes one hour.
                endDate = startDate + DateUtils.HOUR_IN_MILLIS;
            }
        } catch (ParseException e) {
            // A parse failure is only logged; the Intent is still built with whatever times were
            // reached.
            e.printStackTrace();
        }
        return new Intent(Intent.ACTION_INSERT)
                .setType("vnd.android.cursor.item/event")
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate)
                .putExtra(CalendarContract.Events.ALL_DAY, false)
                .putExtra(CalendarContract.Events.TITLE, eventname)
                .putExtra(CalendarContract.Events.DESCRIPTION, eventdetails)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                .putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);
    }

    public RSVPAvailability getRsvpAvailability() {
        return rsvpAvailability;
    }

    public void setRsvpAvailability(RSVPAvailability rsvpAvailability) {
        this.rsvpAvailability = rsvpAvailability;
    }

    public RSVP getRsvp() {
        return rsvp;
    }

    public void setRsvp(RSVP rsvp) {
        this.rsvp = rsvp;
    }

    public CheckInAvailability getCheckInAvailability() {
        return checkInAvailability;
    }

    public void setCheckInAvailability(CheckInAvailability checkInAvailability) {
        this.checkInAvailability = checkInAvailability;
    }

    public CheckedIn getCheckedIn() {
        return checkedIn;
    }

    public void setCheckedIn(CheckedIn checkedIn) {
        this.checkedIn = checkedIn;
    }

    /**
     * Gets the venues attached to the SFEvent
     *
     * return venues List<SFEventVenue> object
     */
    public List<SFEventVenue> getVenues() {
        return venues;
    }

    public void setVenues(List<SFEventVenue> venues) {
        this.venues = venues;
    }

    /**
     * Gets the links attached to the SFEvent
     *
     * return links List<SFEventLink> object
     */
    public List<SFEventLink> getLinks() {
        return links;
    }

    public void setLinks(List<SFEventLink> links) {
        this.links = links;
    }

    /**
     * Gets the actions attached to the SFEvent
     *
     * return actions List<SFAction> object
     */
    public List<SFAction> getActions() {
        return actions;
    }

    public void setActions(List<SFAction> actions) {
        this.actions = actions;
    }

    /**
     * Gets the tabs attached to the SFEvent
     *
     * return tabs List<SFTab> object
     */
    public List<SFTab> getTabs() {
        return tabs;
    }

    public void setTabs(List<SFTab> tabs) {
        this.tabs = tabs;
    }

    /**
     * Gets the teams attached to the SFEvent
     *
     * return teams List<SFTeam> object
     */
    public List<SFTeam> getTeams() {
        return teams;
    }

    public void setTeams(List<SFTeam> teams) {
        this.teams = teams;
    }

    /**
     * Gets the pages attached to the SFEvent
     *
     * return pages List<SFTab> object
     */
    public List<SFTab> getPages() {
        return pages;
    }

    public void setPages(List<SFTab> pages) {
        this.pages = pages;
    }
    public SFEventSocial getSocial() {
        return social;
    }

    public void setSocial(SFEventSocial social) {
        this.social = social;
    }
    public SFCheckIn getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(SFCheckIn checkIn) {
        this.checkIn = checkIn;
    }

    /**
     * Rebuilds SFEvent objects through the Parcel constructor; setupEnums has to run again on the
     * result before its enums are read.
     */
    public static final Creator<SFEvent> CREATOR = new Creator<SFEvent>() {
        @Override
        public SFEvent createFromParcel(Parcel in) {
            return new SFEvent(in);
        }

        @Override
        public SFEvent[] newArray(int size) {
            return new SFEvent[size];
        }
    };
}
