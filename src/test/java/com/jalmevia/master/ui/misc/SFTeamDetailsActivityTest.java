/*
 * Checks the team details screen for team 11 from the backend's built-in data: the header name,
 * the page items, the tabs and a link that leaves the app. texts flattens a view tree into the
 * text of each TextView, which lets this test and the player test compare a whole container as one
 * string. The backend starts before and stops after each test.
 */
package com.jalmevia.master.ui.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmevia.master.R;
import com.jalmevia.master.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class SFTeamDetailsActivityTest {
    private ApiStubServer mServer;

    @Before
    public void startBackend() throws Exception {
        mServer = StubBackend.start(null);
    }

    @After
    public void stopBackend() {
        mServer.stop();
    }

    /** The texts of the view's TextViews, in order, each followed by "|". */
    static String texts(View view) {
        // A TextView ends the recursion. Other views add nothing unless they are ViewGroups, whose
        // children are visited depth first in order, so a group holding TextViews A and B gives
        // A|B|.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void showsTheTeamItsPageAndTabsAndOpensALink() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SFTeamDetailsActivity.class)
                .putExtra("EXTRA_TEAM_ID", "11");
        Activity activity = Robolectric.buildActivity(SFTeamDetailsActivity.class, intent).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.tabsViewContainer);
        // Tabs appear only after the fetch completes, so this wait guards every assertion below.
        StubBackend.waitFor(() -> tabs.getChildCount() > 0);

        assertEquals("Harbor Hawks|", texts(activity.findViewById(R.id.backgroundTeamView)));
        ViewGroup page = activity.findViewById(R.id.pageDetailsViewContainer);
        // The page has a text item followed by an HTML item.
        assertEquals(2, page.getChildCount());
        TextView motto = page.getChildAt(0).findViewById(R.id.contentTextView);
        assertEquals("Fly high, play fair.", motto.getText().toString());
        // Colour and size come from the item data; getTextSize reports pixels, compared here with
        // a small tolerance.
        assertEquals(0xff1a1a1a, motto.getCurrentTextColor());
        assertEquals(18f, motto.getTextSize(), 0.01);
        String record = shadowOf((WebView) page.getChildAt(1)).getLastLoadDataWithBaseURL().data;
        // The HTML item is wrapped in a full html document with a head placed before the body
        // content.
        assertTrue(record, record.startsWith("<html><head>") && record.endsWith("<p>Record: <b>14-6-2</b></p></body></html>"));

        assertEquals("About|Links|", texts(tabs));
        ViewGroup details = activity.findViewById(R.id.detailsViewContainer);
        assertEquals("The Harbor Hawks play at Pier Field in Port Ellis.|", texts(details));
        tabs.getChildAt(1).performClick();
        assertEquals("Hawks schedule|All home and away games|", texts(details));
        assertFalse(tabs.getChildAt(1).isEnabled());
        assertTrue(tabs.getChildAt(0).isEnabled());

        // The first row of the Links tab opens its URL outside the app with ACTION_VIEW.
        details.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/hawks/schedule", opened.getDataString());
    }
}
