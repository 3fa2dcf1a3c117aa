package com.jalmevia.master.util;

import android.content.Context;

import com.google.gson.Gson;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFNetwork;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's kept settings.
 */
public class SFPreferences {
    public static final String PREFERENCES_NAME = "SFPreferences";
    public static final String KEY_CURRENT_NETWORK = "currentNetwork";

    /**
     * The network kept as JSON under KEY_CURRENT_NETWORK, else the one the app ships in
     * res/raw/default_network.json. Never null.
     */
    public static SFNetwork getCurrentNetwork(Context context) {
        String networkJson = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(KEY_CURRENT_NETWORK, null);
        if (networkJson != null) {
            return new Gson().fromJson(networkJson, SFNetwork.class);
        }
        return new Gson().fromJson(new InputStreamReader(
                context.getResources().openRawResource(R.raw.default_network), StandardCharsets.UTF_8), SFNetwork.class);
    }
}
