/*
 * Binds an AllStagingFragment's list from the given root view into mRv, and clears that field on
 * unbind.
 */
package com.drabevo.tourism.ui.my.staging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class AllStagingFragment_ViewBinding implements Unbinder {
  private AllStagingFragment target;

  @UiThread
  public AllStagingFragment_ViewBinding(AllStagingFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view there is not a RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllStagingFragment target = this.target;
    // Guards against a second unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
