/*
 * Rebuilds its children on each setTeams call: one equal-width column per team, with a 64 dp logo
 * loaded by Glide over a centred name. Clickability is fixed for each column when it is built,
 * while the listener is looked up at tap time.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmevia.master.models.SFTeam;
import com.jalmevia.master.util.SFUtils;

import java.util.List;

/**
 * Shows teams side by side, each as its logo over its name. When clickable, a tap on a team
 * tells the listener which team it was.
 */
public class SFTeamView extends LinearLayout {
    /**
     * Read only inside setTeams, so call setTeamClickable before setTeams; a later change leaves
     * the columns already shown as they were.
     */
    private boolean mTeamClickable;
    private SFTeamViewClickListener mTeamViewClickListener;

    public SFTeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTeamClickable(boolean teamClickable) {
        mTeamClickable = teamClickable;
    }

    public void setOnTeamViewClickListener(SFTeamViewClickListener listener) {
        mTeamViewClickListener = listener;
    }

    /**
     * Replaces the shown teams; null shows none.
     */
    public void setTeams(List<SFTeam> teams) {
        // Clearing comes before the null check, so setTeams(null) also empties the view.
        removeAllViews();
        if (teams == null) {
            return;
        }

        for (final SFTeam team : teams) {
            LinearLayout teamLayout = new LinearLayout(getContext());
            teamLayout.setOrientation(VERTICAL);
            teamLayout.setGravity(Gravity.CENTER);
            // Adds 8 dp of top and bottom padding; at density 2.0, dp2px gives round(8 × 2.0) = 16
            // px.
            teamLayout.setPadding(0, SFUtils.dp2px(getContext(), 8), 0, SFUtils.dp2px(getContext(), 8));

            ImageView logoView = new ImageView(getContext());
            int logoSize = SFUtils.dp2px(getContext(), 64);
            teamLayout.addView(logoView, new LayoutParams(logoSize, logoSize));
            // A null or empty logo skips Glide and leaves the image blank but still at full size.
            if (team.getLogo() != null && team.getLogo().length() > 0) {
                Glide.with(getContext()).load(team.getLogo()).into(logoView);
            }

            TextView nameView = new TextView(getContext());
            nameView.setText(team.getName());
            nameView.setGravity(Gravity.CENTER);
            teamLayout.addView(nameView);

            if (mTeamClickable) {
                teamLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked on each tap, so a listener set after setTeams still hears the
                        // tap, along with the team this column was built for.
                        if (mTeamViewClickListener != null) {
                            mTeamViewClickListener.onTeamViewClicked(view, team);
                        }
                    }
                });
            }

            addView(teamLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
