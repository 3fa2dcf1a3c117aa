package com.jalmevia.master.models;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.jalmevia.master.R;

/**
 * The app's brand colours, kept as colour resources.
 */
public class SFBrand {
    public static int getPrimaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.brand_primary);
    }
}
