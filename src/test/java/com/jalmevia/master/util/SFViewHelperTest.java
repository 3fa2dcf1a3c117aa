/*
 * Checks, under Robolectric, which HTML SFViewHelper loads into the WebView it inflates. A full
 * document that has its own head is expected to load unchanged. A bare fragment is expected to
 * load wrapped in the head and foot of the current network kept in shared preferences.
 */
package com.jalmevia.master.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.jalmevia.master.models.SFTabHtmlData;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SFViewHelperTest {
    private static String loaded(Activity activity, String html) {
        SFTabHtmlData data = new Gson().fromJson(new Gson().toJsonTree(Map.of("html", html)), SFTabHtmlData.class);
        WebView webView = (WebView) SFViewHelper.inflateWebViewFromHtmlData(activity, data, SFPreferences.getCurrentNetwork(activity));
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so this returns
        // the exact HTML string the helper loaded.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void htmlKeepsItsOwnHeadElseTakesTheKeptNetworksHeadAndFoot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String own = "<html><head><title>Own</title></head><body>Own</body></html>";
        assertEquals(own, loaded(activity, own));

        // commit() writes synchronously, so the next loaded() call reads this network JSON through
        // SFPreferences.getCurrentNetwork.
        activity.getSharedPreferences(SFPreferences.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(SFPreferences.KEY_CURRENT_NETWORK, "{\"html\": {\"head\": \"<H>\", \"foot\": \"<F>\"}}").commit();
        assertEquals("<H><p>Body</p><F>", loaded(activity, "<p>Body</p>"));
    }
}
