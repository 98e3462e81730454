/*
 * Connects OrderDetailsTimeLineAdapter.ViewHolder's label and timeline fields to the views with
 * the matching ids in a row, and clears them again on unbind.
 */
package com.drabevo.tourism.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.drabevo.tourism.R;

public class OrderDetailsTimeLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsTimeLineAdapter.ViewHolder target;

  @UiThread
  public OrderDetailsTimeLineAdapter$ViewHolder_ViewBinding(OrderDetailsTimeLineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the expected type, naming the field in the
    // message.
    target.mTvLable = Utils.findRequiredViewAsType(source, R.id.tvLable, "field 'mTvLable'", TextView.class);
    target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'mTimelineView'", TimelineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsTimeLineAdapter.ViewHolder target = this.target;
    // A second unbind fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder before clearing the holder's fields.
    this.target = null;

    target.mTvLable = null;
    target.mTimelineView = null;
  }
}
