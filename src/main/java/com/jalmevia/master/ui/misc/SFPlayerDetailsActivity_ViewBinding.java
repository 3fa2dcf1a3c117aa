/*
 * Connects the activity's @BindView fields and @OnClick handler to views found under a root view,
 * and clears them again. The constructor looks up each required view by id and type and stores it
 * in the matching activity field. It also wires the back button to backButtonClicked through a
 * debouncing listener. unbind nulls those fields and removes the listener, and it can succeed only
 * once.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFDetailsNavBar;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFPlayerDetailsActivity_ViewBinding implements Unbinder {
  private SFPlayerDetailsActivity target;

  private View backButtonView;

  /**
   * Uses the activity window's decor view as the root, so binding has to happen after
   * setContentView, as onCreate does.
   */
  public SFPlayerDetailsActivity_ViewBinding(SFPlayerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFPlayerDetailsActivity_ViewBinding(final SFPlayerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view is of
    // another type, so a layout change shows up at bind time.
    target.mDetailsNavBarContainer = Utils.findRequiredViewAsType(source, R.id.detailsNavBarContainer, "field 'mDetailsNavBarContainer'", SFDetailsNavBar.class);
    target.mPlayerImageView = Utils.findRequiredViewAsType(source, R.id.backgroundPlayerImageView, "field 'mPlayerImageView'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'mScrollView'", ScrollView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainerView, "field 'mContentContainer'", LinearLayout.class);
    target.mTabsContainer = Utils.findRequiredViewAsType(source, R.id.tabsViewContainer, "field 'mTabsContainer'", LinearLayout.class);
    target.mPageDetailsContainer = Utils.findRequiredViewAsType(source, R.id.pageDetailsViewContainer, "field 'mPageDetailsContainer'", LinearLayout.class);
    target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.detailsViewContainer, "field 'mDetailsContainer'", LinearLayout.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backButtonClicked'");
    // Kept so unbind can detach the click listener.
    backButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backButtonClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SFPlayerDetailsActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailsNavBarContainer = null;
    target.mPlayerImageView = null;
    target.mScrollView = null;
    target.mContentContainer = null;
    target.mTabsContainer = null;
    target.mPageDetailsContainer = null;
    target.mDetailsContainer = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
