/*
 * Binds SFTeamsActivity's list, progress container and progress indicator by id under the given
 * root. The default root is the window's decor view, and binding throws if any view is missing.
 * unbind clears the three fields again and throws if it is called a second time.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFTeamsActivity_ViewBinding implements Unbinder {
  private SFTeamsActivity target;

  /**
   * The layout must already be set, because the views are looked up under the decor view.
   */
  public SFTeamsActivity_ViewBinding(SFTeamsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFTeamsActivity_ViewBinding(SFTeamsActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SFTeamsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
  }
}
