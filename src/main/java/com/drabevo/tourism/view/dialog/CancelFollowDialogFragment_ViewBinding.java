/*
 * Routes taps on the tvCancel and tvSure views of a CancelFollowDialogFragment to its onClick,
 * which tells the two apart by view id. unbind removes both listeners and drops the target, and
 * may run only once.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class CancelFollowDialogFragment_ViewBinding implements Unbinder {
  private CancelFollowDialogFragment target;

  private View tvCancelView;

  private View tvSureView;

  @UiThread
  public CancelFollowDialogFragment_ViewBinding(final CancelFollowDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if tvCancel is missing from source.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    // A debounced listener keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelFollowDialogFragment target = this.target;
    // The target is nulled on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
