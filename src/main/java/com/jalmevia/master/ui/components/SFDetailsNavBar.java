package com.jalmevia.master.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The details screens' own nav bar; its layout holds the back button.
 */
public class SFDetailsNavBar extends RelativeLayout {
    public SFDetailsNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
