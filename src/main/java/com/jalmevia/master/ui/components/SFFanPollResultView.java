package com.jalmevia.master.ui.components;

import android.content.Context;
import android.widget.TextView;

/**
 * One answer of a fan poll with its share of the votes as a percentage.
 */
public class SFFanPollResultView extends TextView {
    public SFFanPollResultView(Context context) {
        super(context);
    }

    /**
     * fraction is the answer's share of the votes, 0 to 1; type is the answer's kind ("text").
     */
    public void setResult(String answer, double fraction, String type) {
        setText(answer + "  " + Math.round(fraction * 100) + "%");
    }
}
