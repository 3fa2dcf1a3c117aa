package com.jalmevia.master.util;

import android.content.Context;

/**
 * The object an html cell's page reaches as "appInterface".
 */
public class SFTabHtmlJavascriptInterface {
    private final Context mContext;

    public SFTabHtmlJavascriptInterface(Context context) {
        mContext = context;
    }
}
