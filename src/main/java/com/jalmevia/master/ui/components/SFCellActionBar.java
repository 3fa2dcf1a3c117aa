/*
 * Builds a two-button bar in code and keeps the like state locally. setupActionBar sets that state
 * from JSON, and each like tap inverts it before telling the listener. Both listeners receive the
 * same JSON object that setupActionBar stored.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.json.JSONObject;

/**
 * A cell's action bar: a like (heart) button and a share button. The like button shows the
 * state given in actionBarJson.like.hearted and flips it on each tap.
 */
public class SFCellActionBar extends LinearLayout {
    private final Button mLikeButton;
    private final Button mShareButton;
    /**
     * Null until setupActionBar runs, so listeners called before then get null as their JSON.
     */
    private JSONObject mActionBarJson;
    private boolean mLiked;
    private SFCellActionBarListener mLikeListener;
    private SFCellActionBarListener mShareListener;

    public SFCellActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        mLikeButton = new Button(context);
        mLikeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state flips before the listener is called, so the listener sees the button
                // already in its new state. view.getId() is View.NO_ID, as this class sets no id.
                showLiked(!mLiked);
                if (mLikeListener != null) {
                    mLikeListener.onActionButtonClicked(view, view.getId(), mActionBarJson);
                }
            }
        });
        // Zero width with weight 1 on both buttons splits the bar's width in half.
        addView(mLikeButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mShareButton = new Button(context);
        mShareButton.setText("SHARE");
        mShareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShareListener != null) {
                    mShareListener.onActionButtonClicked(view, view.getId(), mActionBarJson);
                }
            }
        });
        addView(mShareButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        showLiked(false);
    }

    /**
     * actionBarJson must not be null. A missing like object or a missing hearted key shows the
     * unliked state, and optBoolean also accepts the string "true".
     */
    public void setupActionBar(String hkey, String hValue, JSONObject actionBarJson) {
        mActionBarJson = actionBarJson;
        JSONObject likeJson = actionBarJson.optJSONObject("like");
        showLiked(likeJson != null && likeJson.optBoolean("hearted"));
    }

    public void setOnLikeClickListener(SFCellActionBarListener listener) {
        mLikeListener = listener;
    }

    public void setOnShareClickListener(SFCellActionBarListener listener) {
        mShareListener = listener;
    }

    private void showLiked(boolean liked) {
        mLiked = liked;
        mLikeButton.setSelected(liked);
        mLikeButton.setText(liked ? "\u2665 LIKED" : "\u2661 LIKE");
        mLikeButton.setTextColor(liked ? Color.parseColor("#C62828") : Color.DKGRAY);
    }
}
