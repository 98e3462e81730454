/*
 * Connects UserRatingFragment to its views. The constructor finds the RecyclerView with id rv
 * under the given source view and stores it in mRvUserRating, and unbind clears that field again.
 */
package com.drabevo.tourism.ui.home.tourdetails.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class UserRatingFragment_ViewBinding implements Unbinder {
  private UserRatingFragment target;

  @UiThread
  public UserRatingFragment_ViewBinding(UserRatingFragment target, View source) {
    this.target = target;

    // Fails at once if no view with this id exists or the view is not a RecyclerView.
    target.mRvUserRating = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvUserRating'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRatingFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvUserRating = null;
  }
}
