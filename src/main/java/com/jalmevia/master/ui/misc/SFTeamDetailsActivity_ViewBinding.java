/*
 * Connects SFTeamDetailsActivity's @BindView fields to views in its layout and routes the back
 * button to backButtonClicked. unbind undoes all of this. The constructor looks up each view by id
 * under the given root and throws if one is missing or has the wrong type. unbind clears the same
 * fields and the click listener, and it can run only once.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFDetailsNavBar;
import com.jalmevia.master.ui.components.SFTeamView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFTeamDetailsActivity_ViewBinding implements Unbinder {
  private SFTeamDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View backButtonView;

  public SFTeamDetailsActivity_ViewBinding(SFTeamDetailsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SFTeamDetailsActivity_ViewBinding(final SFTeamDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is absent.
    target.mDetailsNavBarContainer = Utils.findRequiredViewAsType(source, R.id.detailsNavBarContainer, "field 'mDetailsNavBarContainer'", SFDetailsNavBar.class);
    target.mTeamView = Utils.findRequiredViewAsType(source, R.id.backgroundTeamView, "field 'mTeamView'", SFTeamView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'mScrollView'", ScrollView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainerView, "field 'mContentContainer'", LinearLayout.class);
    target.mTabsContainer = Utils.findRequiredViewAsType(source, R.id.tabsViewContainer, "field 'mTabsContainer'", LinearLayout.class);
    target.mPageDetailsContainer = Utils.findRequiredViewAsType(source, R.id.pageDetailsViewContainer, "field 'mPageDetailsContainer'", LinearLayout.class);
    target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.detailsViewContainer, "field 'mDetailsContainer'", LinearLayout.class);
    // Declared as a plain View, so no type check is needed.
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backButtonClicked'");
    backButtonView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backButtonClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SFTeamDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailsNavBarContainer = null;
    target.mTeamView = null;
    target.mScrollView = null;
    target.mContentContainer = null;
    target.mTabsContainer = null;
    target.mPageDetailsContainer = null;
    target.mDetailsContainer = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;

    // Removing the listener drops its reference to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
