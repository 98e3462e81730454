/*
 * Binds the list, the swipe-to-load container and the title of ItineraryFragment to views under a
 * given root, and clears those fields on unbind.
 */
package com.drabevo.tourism.ui.itinerary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabevo.tourism.R;

public class ItineraryFragment_ViewBinding implements Unbinder {
  private ItineraryFragment target;

  @UiThread
  public ItineraryFragment_ViewBinding(ItineraryFragment target, View source) {
    this.target = target;

    // Looks up the list by swipe_target, the id SwipeToLoadLayout expects on its scrolling child.
    target.mRvItinerary = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvItinerary'", RecyclerView.class);
    // Each lookup fails immediately if its id is missing or the view has another type.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItineraryFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItinerary = null;
    target.mSwipeToLoadLayout = null;
    target.mTvTitle = null;
  }
}
