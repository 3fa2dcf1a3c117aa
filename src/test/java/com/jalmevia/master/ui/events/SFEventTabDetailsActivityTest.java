/*
 * Drives the event details screen under Robolectric against a stub HTTP backend, started per test
 * from an optional data file, with location permission granted or withheld. Every test goes
 * through open, which starts the server, builds and sets up the activity with an event extra, and
 * blocks until the progress container is gone, so the assertions see loaded content. open sets
 * mServer and mController for later use: stopBackend stops the server after each test, and one
 * test drives pause and resume through the controller. dialogMessage waits for the latest alert
 * dialog, which is where check-in results appear.
 */
package com.jalmevia.master.ui.events;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmevia.master.StubBackend;
import com.jalmevia.master.ui.misc.SFTeamDetailsActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class SFEventTabDetailsActivityTest {
    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();
    /**
     * Set only by open, and stopBackend dereferences it, so every test must call open.
     */
    private ApiStubServer mServer;
    /**
     * Kept so a test can drive lifecycle steps such as pause and resume after setup.
     */
    private ActivityController<SFEventTabDetailsActivity> mController;

    @After
    public void stopBackend() {
        mServer.stop();
    }

    /**
     * Passes a bare event id under EXTRA_EVENT_ID; the other overload also takes a whole event
     * JSON under another extra key.
     */
    private SFEventTabDetailsActivity open(String dataPath, String eventId, boolean located) throws Exception {
        return open(dataPath, "EXTRA_EVENT_ID", eventId, located);
    }

    /**
     * Tests that pass null for dataPath still expect event 501 to load, so the backend then serves
     * its own data.
     */
    private SFEventTabDetailsActivity open(String dataPath, String extra, String event, boolean located) throws Exception {
        mServer = StubBackend.start(dataPath);
        // The grant must come before setup, because the permission test shows the activity asking
        // for location while it opens; with located false the request is recorded by the shadow
        // instead.
        if (located) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SFEventTabDetailsActivity.class)
                .putExtra(extra, event);
        // setup runs create, start, resume and visible, so both onCreate and onResume have run
        // when get returns.
        mController = Robolectric.buildActivity(SFEventTabDetailsActivity.class, intent).setup();
        SFEventTabDetailsActivity activity = mController.get();
        // The event loads asynchronously, and the progress container turning GONE is the sign that
        // it has been fetched and bound.
        StubBackend.waitFor(() -> activity.mProgressIndicatorContainer.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * The check-in answer arrives from the backend after the click, so this waits for a dialog
     * before reading the newest one.
     */
    private static String dialogMessage() throws Exception {
        StubBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void openEventShowsTeamsAndTabsAndChecksIn() throws Exception {
        SFEventTabDetailsActivity activity = open(null, "501", true);
        assertEquals(2, activity.mTeamView.getChildCount());
        assertEquals(2, activity.mTabsContainer.getChildCount());
        assertEquals("Links", ((TextView) activity.mTabsContainer.getChildAt(1)).getText().toString());
        activity.mTeamView.getChildAt(1).performClick();
        Intent team = shadowOf(activity).getNextStartedActivity();
        assertEquals(SFTeamDetailsActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("21", team.getStringExtra("EXTRA_TEAM_ID"));

        Button button = activity.mCheckInButton;
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals("CHECKING IN...", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals(0.5f, button.getAlpha(), 0f);
        assertEquals("You are checked in to Hawks vs Coyotes.", dialogMessage());
        StubBackend.waitFor(() -> "CHECKED IN".equals(button.getText().toString()));
        assertFalse(button.isEnabled());
        // Pausing after a completed check-in runs the pause path in that state.
        mController.pause();
    }

    @Test
    public void refusedCheckInShowsTheMessageAndRestoresTheButton() throws Exception {
        File data = mTemp.newFile("data.json");
        // Event 502 has isitnow false but a visible button, and the test expects the backend to
        // refuse its check-in.
        Files.writeString(data.toPath(), "{\"events\": [{\"eid\": \"502\", \"isitnow\": false, \"checkIn\": "
                + "{\"checkInButton\": {\"visible\": true, \"displayText\": \"CHECK IN NOW\"}}}]}");
        SFEventTabDetailsActivity activity = open(data.getPath(), "502", true);
        Button button = activity.mCheckInButton;
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals("This event is not open for check-in.", dialogMessage());
        // After the refusal the button goes back to its data text, enabled and fully opaque,
        // undoing the pending state.
        assertEquals("CHECK IN NOW", button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals(1f, button.getAlpha(), 0f);
    }

    @Test
    public void eventExtraWithCheckInButNoButtonOpens() throws Exception {
        // A whole event is passed as JSON under EXTRA_EVENT, with a checkIn block that lacks
        // checkInButton; the screen still opens and shows the button as CHECK IN NOW.
        SFEventTabDetailsActivity activity = open(null, "EXTRA_EVENT", "{'eid': '501', 'checkIn': {'points': '10'}}", true);
        assertEquals(View.VISIBLE, activity.mCheckInButton.getVisibility());
        assertEquals("CHECK IN NOW", activity.mCheckInButton.getText().toString());
    }

    @Test
    public void withoutLocationPermissionItAsksOnOpenNotOnEachResumeAndAgainOnCheckIn() throws Exception {
        SFEventTabDetailsActivity activity = open(null, "501", false);
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        mController.pause().resume();
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());

        // A check-in click without location shows a toast and issues a fresh permission request,
        // which shows up as a different request object.
        activity.mCheckInButton.performClick();
        // Idling the main looper lets the toast posted by the click be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sorry, we can't currently find your location. Please try again later.",
                ShadowToast.getTextOfLatestToast());
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
