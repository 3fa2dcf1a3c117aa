package com.jalmevia.master.ui.components;

import android.view.View;

import com.jalmevia.master.models.SFTeam;

/**
 * Hears of a tap on one team of an SFTeamView.
 */
public interface SFTeamViewClickListener {
    void onTeamViewClicked(View view, SFTeam team);
}
