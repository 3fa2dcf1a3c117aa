/*
 * Checks the player details screen against a stub backend. Before each test the backend is given
 * one team with one player, written to a temporary file. start builds the activity with team and
 * player ids, and the tests then wait on the tabs container or on a toast, because loading is
 * asynchronous. One test covers the headshot request, the page HTML, tab switching and the back
 * button. The other covers the error toast for an unknown player id.
 */
package com.jalmevia.master.ui.misc;

import static com.jalmevia.master.ui.misc.SFTeamDetailsActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.jalmevia.master.R;
import com.jalmevia.master.StubBackend;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class SFPlayerDetailsActivityTest {
    /**
     * This is only compared with the Glide request model, so the test does not depend on the image
     * being fetched.
     */
    private static final String HEADSHOT = "http://127.0.0.1:1/p2.png";
    /**
     * Player 2 has one HTML page item and two tabs: Bio with one text item and News with two,
     * which the tab assertions count.
     */
    private static final String DATA = """
            {"teams": [{"teamId": "1", "name": "T", "players": [{"playerId": "2", "name": "P", "headshot": "%s",
              "page": [{"name": "Stats", "tabItems": [{"dataType": "html", "data": [{"html": "<p>Goals: 3</p>"}]}]}],
              "tabs": [{"name": "Bio", "tabItems": [{"dataType": "text", "data": [{"content": "Bio text"}]}]},
                       {"name": "News", "tabItems": [{"dataType": "text", "data": [{"content": "News 1"}, {"content": "News 2"}]}]}]}]}]}
            """.formatted(HEADSHOT);

    @Rule public TemporaryFolder mTemp = new TemporaryFolder();
    private ApiStubServer mServer;

    @Before
    public void startBackend() throws Exception {
        // The file lives in the rule's temporary folder, so each test gets fresh data.
        File data = mTemp.newFile("player.json");
        Files.writeString(data.toPath(), DATA);
        mServer = StubBackend.start(data.getPath());
    }

    @After
    public void stopBackend() {
        mServer.stop();
    }

    /**
     * The team id is fixed to 1, the only team in DATA; only the player id varies.
     */
    private static Activity start(String playerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SFPlayerDetailsActivity.class)
                .putExtra("EXTRA_TEAM_ID", "1").putExtra("EXTRA_PLAYER_ID", playerId);
        return Robolectric.buildActivity(SFPlayerDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePlayerItsPageAndTabs() throws Exception {
        Activity activity = start("2");
        ViewGroup tabs = activity.findViewById(R.id.tabsViewContainer);
        // Tabs are added once the response arrives, so a nonzero child count marks the load as
        // done.
        StubBackend.waitFor(() -> tabs.getChildCount() > 0);

        ImageView headshot = activity.findViewById(R.id.backgroundPlayerImageView);
        // The ImageView is wrapped in a Glide target only to read the request stored on it; its
        // string form includes the model URL.
        String request = String.valueOf(new DrawableImageViewTarget(headshot).getRequest());
        assertTrue(request, request.contains("[model=" + HEADSHOT));
        ViewGroup page = activity.findViewById(R.id.pageDetailsViewContainer);
        assertEquals(1, page.getChildCount());
        // The HTML item is rendered in a WebView through loadDataWithBaseURL, so the loaded data
        // carries the item's markup.
        assertTrue(shadowOf((WebView) page.getChildAt(0)).getLastLoadDataWithBaseURL().data.contains("<p>Goals: 3</p>"));

        // texts adds a trailing bar after each TextView, so two tabs give Bio|News|.
        assertEquals("Bio|News|", texts(tabs));
        ViewGroup details = activity.findViewById(R.id.detailsViewContainer);
        assertEquals("Bio text|", texts(details));
        // Selecting News replaces the detail rows with its two items, disables its own tab and
        // re-enables Bio.
        tabs.getChildAt(1).performClick();
        assertEquals("News 1|News 2|", texts(details));
        assertFalse(tabs.getChildAt(1).isEnabled());
        assertTrue(tabs.getChildAt(0).isEnabled());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
        // ButterKnife's debounced clicks are enabled again from the main looper
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnknownPlayerShowsTheStatusCode() throws Exception {
        // Player 9 is not in DATA, so the backend answers 404; the screen shows that code in a
        // toast and hides the progress indicator.
        Activity activity = start("9");
        StubBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("An error has occurred with status code: 404", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progressIndicatorContainer).getVisibility());
    }
}
