package com.jalmevia.master.ui.components;

import android.content.Context;
import android.widget.Button;

/**
 * One answer of a fan poll that the user can tap to vote for.
 */
public class SFFanPollChoiceView extends Button {
    public SFFanPollChoiceView(Context context) {
        super(context);
    }

    public void setAnswer(String answer) {
        setText(answer);
    }
}
