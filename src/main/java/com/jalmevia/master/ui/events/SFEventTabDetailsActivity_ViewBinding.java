/*
 * Wires the event details activity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields, then attaches debounced click handlers to the check-in and
 * back buttons. unbind reverses all of this, and only once. The activity's fields must not be
 * private, since this class sets them from the same package.
 */
package com.jalmevia.master.ui.events;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFDetailsNavBar;
import com.jalmevia.master.ui.components.SFTeamView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Binds the event screen's views and its back and check-in buttons. A missing id or a wrong view
 * type throws during construction.
 */
public class SFEventTabDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws IllegalStateException.
   */
  private SFEventTabDetailsActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View checkInButtonView;

  private View backButtonView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public SFEventTabDetailsActivity_ViewBinding(SFEventTabDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFEventTabDetailsActivity_ViewBinding(final SFEventTabDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'mScrollView'", ScrollView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.detailsViewContainer, "field 'mDetailsContainer'", LinearLayout.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainerView, "field 'mContentContainer'", LinearLayout.class);
    target.mDetailsNavBarContainer = Utils.findRequiredViewAsType(source, R.id.detailsNavBarContainer, "field 'mDetailsNavBarContainer'", SFDetailsNavBar.class);
    target.mTabsContainer = Utils.findRequiredViewAsType(source, R.id.tabsViewContainer, "field 'mTabsContainer'", LinearLayout.class);
    target.mPageDetailsContainer = Utils.findRequiredViewAsType(source, R.id.pageDetailsViewContainer, "field 'mPageDetailsContainer'", LinearLayout.class);
    // The view is found once and then cast, because the same view both fills mCheckInButton and
    // receives the click handler.
    view = Utils.findRequiredView(source, R.id.checkInButton, "field 'mCheckInButton' and method 'checkInButtonClicked'");
    target.mCheckInButton = Utils.castView(view, R.id.checkInButton, "field 'mCheckInButton'", Button.class);
    checkInButtonView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its posted reset runs,
    // so a quick double tap calls checkInButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkInButtonClicked(clickedView);
      }
    });
    target.mTeamView = Utils.findRequiredViewAsType(source, R.id.backgroundTeamView, "field 'mTeamView'", SFTeamView.class);
    // The back button is bound only to a method, so no activity field holds it.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backButtonClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backButtonClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SFEventTabDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails at the check above instead
    // of nulling the fields twice.
    this.target = null;

    target.mScrollView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
    target.mDetailsContainer = null;
    target.mContentContainer = null;
    target.mDetailsNavBarContainer = null;
    target.mTabsContainer = null;
    target.mPageDetailsContainer = null;
    target.mCheckInButton = null;
    target.mTeamView = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the activity.
    checkInButtonView.setOnClickListener(null);
    checkInButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
