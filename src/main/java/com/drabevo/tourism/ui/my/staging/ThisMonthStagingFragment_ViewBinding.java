/*
 * Wires the fragment's four @BindView fields to views found by id under the given root, and nulls
 * them again on unbind. Utils.findRequiredViewAsType fails if an id is missing or has the wrong
 * view type. Because unbind clears target first, calling it a second time throws.
 */
package com.drabevo.tourism.ui.my.staging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class ThisMonthStagingFragment_ViewBinding implements Unbinder {
  private ThisMonthStagingFragment target;

  @UiThread
  public ThisMonthStagingFragment_ViewBinding(ThisMonthStagingFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvOrderCount =
        Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'mTvOrderCount'", TextView.class);
    target.mTvOrderTotal =
        Utils.findRequiredViewAsType(source, R.id.tvOrderTotal, "field 'mTvOrderTotal'", TextView.class);
    target.mLlStagingInfo =
        Utils.findRequiredViewAsType(source, R.id.llStagingInfo, "field 'mLlStagingInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThisMonthStagingFragment target = this.target;
    // Checking and clearing target before the fields makes a repeated unbind fail loudly instead
    // of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTvOrderCount = null;
    target.mTvOrderTotal = null;
    target.mLlStagingInfo = null;
  }
}
