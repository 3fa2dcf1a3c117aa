package com.jalmevia.master.ui.components;

import android.view.View;

import org.json.JSONObject;

/**
 * Hears of a tap on a button of an SFCellActionBar.
 */
public interface SFCellActionBarListener {
    void onActionButtonClicked(View view, int id, JSONObject cellJson);
}
