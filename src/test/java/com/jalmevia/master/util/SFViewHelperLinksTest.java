/*
 * Checks link handling and the HTML cell from SFViewHelper, using an activity backed by a stub
 * server. open builds a link JSON with a path and optional parameters, decodes it with
 * SFLinkDeserializer and hands it to openEmbeddedWebviewLink. It then returns the next activity
 * the shadow recorded, or null when nothing was started. Navigation links are checked through the
 * intents they start, rsvp and heart links through the server state they change, and the HTML cell
 * through its WebView client.
 */
package com.jalmevia.master.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalmevia.master.StubBackend;
import com.jalmevia.master.models.SFLink;
import com.jalmevia.master.models.deserializers.SFLinkDeserializer;
import com.jalmevia.master.ui.events.SFEventTabDetailsActivity;
import com.jalmevia.master.ui.misc.SFPlayerDetailsActivity;
import com.jalmevia.master.ui.misc.SFTeamDetailsActivity;
import com.jalmevia.master.ui.misc.SFTeamsActivity;
import com.jalmevia.master.ui.misc.SFWebActivity;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class SFViewHelperLinksTest {
    /**
     * The custom deserializer turns path and parameters into the SFLink that the helper dispatches
     * on.
     */
    private final Gson mGson = new GsonBuilder().registerTypeAdapter(SFLink.class, new SFLinkDeserializer()).create();
    private ApiStubServer mServer;
    private Activity mActivity;

    @Before
    public void setUp() throws Exception {
        mServer = StubBackend.start(null);
        mActivity = Robolectric.buildActivity(SFTeamsActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        mServer.stop();
    }

    private Intent open(String path, String parameters) {
        // When parameters is null the parameters key is left out; the single quotes rely on Gson's
        // lenient parsing.
        String json = "{'path':'" + path + "'" + (parameters != null ? ",'parameters':{" + parameters + "}}" : "}");
        SFViewHelper.openEmbeddedWebviewLink(mActivity, mGson.fromJson(json, SFLink.class));
        // getNextStartedActivity consumes the recorded intent, so each call returns only what this
        // link started.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void parsedLinksOpenTheirScreens() {
        // Each path maps to a screen and copies named parameters into extras, for example eid into
        // EXTRA_EVENT_ID.
        Intent intent = open("event-details", "'eid':'501'");
        assertEquals(SFEventTabDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("501", intent.getStringExtra("EXTRA_EVENT_ID"));
        intent = open("team-individual", "'teamId':'11'");
        assertEquals(SFTeamDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("EXTRA_TEAM_ID"));
        // Player links carry both the player and the team id.
        intent = open("roster-individual", "'playerId':'1101','teamId':'11'");
        assertEquals(SFPlayerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1101", intent.getStringExtra("EXTRA_PLAYER_ID"));
        assertEquals("11", intent.getStringExtra("EXTRA_TEAM_ID"));
        // url-external opens the URL outside the app with ACTION_VIEW.
        intent = open("url-external", "'url':'https://example.org/a'");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/a", intent.getDataString());
        // A known path without its parameters, or an unknown path, starts nothing.
        assertNull(open("team-individual", null));
        assertNull(open("nowhere", "'teamId':'11'"));

        // url-internal starts SFWebActivity instead, and the first child of its content is a
        // WebView that loads the URL.
        intent = open("url-internal", "'url':'https://example.org/b'");
        Activity web = Robolectric.buildActivity(SFWebActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.org/b", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void rsvpAndHeartLinksReachTheStandIn() throws Exception {
        // rsvp starts no screen, so the test polls the event endpoint until the stored response
        // reads yes.
        open("rsvp-event", "'eid':'502','response':'yes'");
        URL details = new URL("http://127.0.0.1:" + mServer.getPort() + "/events/502");
        StubBackend.waitFor(() -> {
            try (java.io.InputStream in = details.openStream()) {
                return new String(in.readAllBytes()).contains("\"rsvpResponse\":\"yes\"");
            } catch (java.io.IOException e) {
                // An I/O failure ends the wait as a test error rather than a retry.
                throw new AssertionError(e);
            }
        });

        // A heart link for an event adds event:501 to the server's private hearted set, which is
        // read by reflection.
        open("heart", "'eid':'501'");
        Field field = ApiStubServer.class.getDeclaredField("hearted");
        field.setAccessible(true);
        Set<?> hearted = (Set<?>) field.get(mServer);
        StubBackend.waitFor(() -> { synchronized (mServer) { return hearted.contains("event:501"); } });
    }

    @Test
    public void htmlCellOpensClickedUrlsOutside() throws Exception {
        // The HTML item is loaded as data, and the WebView carries the app's JavaScript interface
        // under appInterface.
        WebView webView = (WebView) SFViewHelper.inflateWebView(mActivity, new JSONObject("{'html':'<p>Hi</p>'}"));
        assertEquals("<p>Hi</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertTrue(shadowOf(webView).getJavascriptInterface("appInterface") instanceof SFTabHtmlJavascriptInterface);

        WebViewClient client = shadowOf(webView).getWebViewClient();
        ShadowActivity activity = shadowOf(mActivity);
        // An empty URL and about:blank start nothing.
        client.shouldOverrideUrlLoading(webView, "");
        client.shouldOverrideUrlLoading(webView, "about:blank");
        assertNull(activity.getNextStartedActivity());
        // Any other URL is consumed, returning true, and the started intent wraps a view intent
        // for it in EXTRA_INTENT.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/c"));
        Intent view = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/c", view.getDataString());
    }
}
