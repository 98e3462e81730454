/*
 * Connects the wish-card fragment's card-number text, tour heading and tour list fields to views
 * found under the given root, and nulls them again on unbind. A second unbind throws.
 */
package com.drabevo.tourism.ui.my.wishcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class TravelWishCardFragment_ViewBinding implements Unbinder {
  private TravelWishCardFragment target;

  @UiThread
  public TravelWishCardFragment_ViewBinding(TravelWishCardFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout lacks the id or the view has another type;
    // the quoted text names the field.
    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'mTvCardNumber'", TextView.class);
    target.mTvStagingTour = Utils.findRequiredViewAsType(source, R.id.tvStagingTour, "field 'mTvStagingTour'", TextView.class);
    target.mRvTour = Utils.findRequiredViewAsType(source, R.id.rvTour, "field 'mRvTour'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelWishCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCardNumber = null;
    target.mTvStagingTour = null;
    target.mRvTour = null;
  }
}
