/*
 * Opens a full-screen WebView built in code and loads the URL passed in the launching intent.
 */
package com.jalmevia.master.ui.misc;

import android.os.Bundle;
import android.webkit.WebView;

import com.jalmevia.master.ui.SFBaseActivity;

/**
 * Shows the page at EXTRA_WEB_URL in a WebView, titled EXTRA_WEB_TITLE.
 */
public class SFWebActivity extends SFBaseActivity {
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWebView = new WebView(this);
        setContentView(mWebView);

        setTitle(getIntent().getStringExtra("EXTRA_WEB_TITLE"));
        // WebView settings are left at their defaults here, so JavaScript stays off.
        mWebView.loadUrl(getIntent().getStringExtra("EXTRA_WEB_URL"));
    }
}
