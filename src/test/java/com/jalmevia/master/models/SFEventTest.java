/*
 * Checks SFEvent against small JSON samples. Gson, with the tab item and link deserializers,
 * builds the events. The tests then pin down the setupEnums mappings, the ticket action bar JSON,
 * the calendar insert intent and lossless Parcel round trips of the event and its nested models.
 */
package com.jalmevia.master.models;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.CalendarContract;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalmevia.master.models.SFEvent.CheckInAvailability;
import com.jalmevia.master.models.SFEvent.CheckedIn;
import com.jalmevia.master.models.SFEvent.RSVP;
import com.jalmevia.master.models.SFEvent.RSVPAvailability;
import com.jalmevia.master.models.deserializers.SFLinkDeserializer;
import com.jalmevia.master.models.deserializers.SFTabItemDeserializer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SFEventTest {
    /**
     * Registers the deserializers so that tab items and links become their concrete types, which
     * the casts further down rely on.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(SFTabItem.class, new SFTabItemDeserializer())
            .registerTypeAdapter(SFLink.class, new SFLinkDeserializer()).create();

    /**
     * Swaps single quotes for double quotes so samples need no escaping; as a result, a sample
     * cannot contain an apostrophe.
     */
    private static SFEvent event(String json) {
        return GSON.fromJson(json.replace('\'', '"'), SFEvent.class);
    }

    private static List<Object> enums(SFEvent event, String json) throws Exception {
        event.setupEnums(new JSONObject(json.replace('\'', '"')));
        // rsvp goes through string concatenation because List.of rejects null; a null rsvp becomes
        // the text "null".
        return List.of(event.getCheckInAvailability(), event.getRsvpAvailability(), "" + event.getRsvp(), event.getCheckedIn());
    }

    @Test
    public void setupEnumsFollowsTheRulesOfItsComments() throws Exception {
        SFEvent event = new SFEvent();
        // The test expects the string "TRUE" to count as true for isitnow and can_rsvp "true" to
        // enable RSVP. checkedIn must be an object whose checkedIn is true.
        assertEquals(List.of(CheckInAvailability.Available, RSVPAvailability.Available, "NoAnswer", CheckedIn.CheckedIn),
                enums(event, "{'event': {'isitnow': 'TRUE', 'can_rsvp': 'true'}, 'rsvpResponse': 'no answer', 'checkedIn': {'checkedIn': true}}"));
        // Boolean false for isitnow, can_rsvp "yes" and a bare checkedIn true all give the
        // negative states.
        assertEquals(List.of(CheckInAvailability.Unavailable, RSVPAvailability.Unavailable, "NoRSVP", CheckedIn.HasNotCheckedIn),
                enums(event, "{'event': {'isitnow': false, 'can_rsvp': 'yes'}, 'rsvpResponse': 'No', 'checkedIn': true}"));
        assertEquals("YesRSVP", enums(event, "{'rsvpResponse': 'Yes'}").get(2));
        // Maybe also gives YesRSVP, and a null event object does not stop rsvpResponse from being
        // read.
        assertEquals("YesRSVP", enums(event, "{'event': null, 'rsvpResponse': 'Maybe'}").get(2));
        assertEquals("null", enums(new SFEvent(), "{}").get(2));
    }

    @Test
    public void ticketActionBarHasFiveKeysWithEmptyForMissing() throws Exception {
        // The exact string fixes the key order as well as the values. name and position are
        // constant, and the absent label colour and URL appear as empty strings.
        assertEquals("{\"name\":\"tickets\",\"position\":\"right\",\"ticket_label_name\":\"TICKETS\",\"ticket_label_color\":\"\",\"ticket_url\":\"\"}",
                event("{'ticket_label_name': 'TICKETS'}").getTicketActionBarJSONObject().toString());
    }

    @Test
    public void calendarIntentTakesNameDescriptionAndTimes() {
        // The start time, with its -0500 offset converted to UTC epoch milliseconds; the second
        // sample states the same instant with +0000.
        long begin = 1797811200000L;
        Intent intent = event("{'eventname': 'Hawks', 'title': 'Match', 'description': 'Opener',"
                + " 'starttime_iso8601': '2026-12-20T19:00:00-0500', 'endtime_iso8601': '2026-12-20T21:00:00-0500'}")
                .getCalendarEventCreationIntent();
        assertEquals(Intent.ACTION_INSERT, intent.getAction());
        assertEquals("Hawks", intent.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Opener", intent.getStringExtra(CalendarContract.Events.DESCRIPTION));
        assertEquals(begin, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // The end comes from its own timestamp, 2 × 3,600,000 ms after the start.
        assertEquals(begin + 2 * 3600000, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

        intent = event("{'title': 'Match', 'starttime_iso8601': '2026-12-21T00:00:00+0000'}").getCalendarEventCreationIntent();
        assertEquals("Match", intent.getStringExtra(CalendarContract.Events.TITLE));
        // Without eventname, the title is used; without an end time, the end is one hour after the
        // start.
        assertEquals(begin + 3600000, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void eventnameConstructorKeepsTheName() {
        assertEquals("Hawks", new SFEvent("Hawks", null, null, null, null, null, null, null, null).getEventname());
    }

    /**
     * Writes the value, rewinds, reads it back through the CREATOR and compares the two as Gson
     * JSON rather than relying on equals. Different JSON exposes swapped same-typed fields, and
     * dataAvail 0 shows the reader consumed exactly what was written.
     */
    private static <T extends Parcelable> void assertRoundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(GSON.toJson(value), GSON.toJson(creator.createFromParcel(parcel)));
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
    }

    @Test
    public void parcelRoundTripsKeepEverything() {
        // Fills every nested part: lists, three kinds of tab item data, a team link with
        // parameters, and check-in state.
        SFEvent event = event("{'eid': '501', 'eventname': 'Hawks', 'notes': 'Gates at 6',"
                + " 'actions': [{'name': 'Share', 'url': 'a'}], 'venues': [{'name': 'Pier', 'latitude': '40.7'}],"
                + " 'links': [{'title': 'Parking', 'url': 'p'}], 'social': {'message': 'Going', 'url': 's'},"
                + " 'tabs': [{'name': 'Preview', 'tabItems': [{'name': 'T', 'dataType': 'text', 'data': [{'content': 'Hi', 'font': {'size': 16, 'color': '333'}}]},"
                + "   {'name': 'L', 'dataType': 'external_links', 'data': [{'title': 'Go', 'summary': 'S', 'thumbnail': 'th', 'url': 'u'}]}]}],"
                + " 'page': [{'name': 'Info', 'tabItems': [{'name': 'H', 'dataType': 'html', 'data': [{'html': '<p>x</p>'}]}]}],"
                + " 'teams': [{'teamId': '11', 'name': 'Hawks', 'link': {'path': 'team-individual', 'parameters': {'teamId': '11'}}}],"
                + " 'checkIn': {'points': '10', 'checkInButton': {'visible': true, 'displayText': 'GO'},"
                + "   'checkInStatus': {'checkedIn': true, 'checkInPoints': '10', 'checkedInTxFormatted': 'today'}}}");
        assertRoundTrip(event, SFEvent.CREATOR);
        // A bare event sends every other field through the parcel as null.
        assertRoundTrip(event("{'eid': '502'}"), SFEvent.CREATOR);

        List<?> items = event.getTabs().get(0).getTabItems();
        assertRoundTrip(((SFTabTextData) ((SFTabItem) items.get(0)).getData().get(0)).getFont(), SFFont.CREATOR);
        assertRoundTrip((SFTabLinkData) ((SFTabItem) items.get(1)).getData().get(0), SFTabLinkData.CREATOR);
        assertRoundTrip(event.getCheckIn().getCheckInStatus(), SFCheckInStatus.CREATOR);
        // The cast holds only because the team-individual path is parsed into
        // SFTeamLinkParameters.
        assertRoundTrip((SFTeamLinkParameters) event.getTeams().get(0).getLink().getParameters(), SFTeamLinkParameters.CREATOR);
    }

}
