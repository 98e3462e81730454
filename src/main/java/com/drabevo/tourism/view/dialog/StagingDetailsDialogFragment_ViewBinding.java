/*
 * Binds the staging-details dialog's RecyclerView to mRv and sends taps on ibtClose to the
 * fragment's onClick through a debouncing listener. unbind clears mRv and the close listener once;
 * a second call throws IllegalStateException.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class StagingDetailsDialogFragment_ViewBinding implements Unbinder {
  private StagingDetailsDialogFragment target;

  private View closeView;

  @UiThread
  public StagingDetailsDialogFragment_ViewBinding(final StagingDetailsDialogFragment target,
      View source) {
    this.target = target;

    // Throws if rv is absent from source or is not a RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtClose, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StagingDetailsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
