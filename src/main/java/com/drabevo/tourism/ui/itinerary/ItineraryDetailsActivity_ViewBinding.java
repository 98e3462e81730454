/*
 * Binds the toolbar and the two lists of ItineraryDetailsActivity to their layout views and
 * releases them on unbind. The one-argument constructor searches the whole window, while the
 * two-argument one searches under a given root view.
 */
package com.drabevo.tourism.ui.itinerary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class ItineraryDetailsActivity_ViewBinding implements Unbinder {
  private ItineraryDetailsActivity target;

  @UiThread
  public ItineraryDetailsActivity_ViewBinding(ItineraryDetailsActivity target) {
    // The decor view is the window's top-level view, so every view in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItineraryDetailsActivity_ViewBinding(ItineraryDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails straight away if the id is missing or the view has another type, instead
    // of leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvDate = Utils.findRequiredViewAsType(source, R.id.rvDate, "field 'mRvDate'", RecyclerView.class);
    target.mRvItinerary = Utils.findRequiredViewAsType(source, R.id.rvItinerary, "field 'mRvItinerary'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItineraryDetailsActivity target = this.target;
    // unbind may run only once: afterwards the fields are null, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvDate = null;
    target.mRvItinerary = null;
  }
}
