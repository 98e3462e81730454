/*
 * Routes taps on three views of a ConfirmRefundDialogFragment (btnCancel, btnConfirm and ibtClose)
 * to its single onClick, which tells them apart by view id. No fields are bound. unbind removes
 * all three listeners and drops the target, and may run only once.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class ConfirmRefundDialogFragment_ViewBinding implements Unbinder {
  private ConfirmRefundDialogFragment target;

  private View btnCancelView;

  private View btnConfirmView;

  private View ibtCloseView;

  @UiThread
  public ConfirmRefundDialogFragment_ViewBinding(
      final ConfirmRefundDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView fails with its description if the id is absent from source, so the
    // layout must contain all three views.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    btnCancelView = view;
    // Debouncing drops repeat taps arriving before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtClose, "method 'onClick'");
    ibtCloseView = view;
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
    ConfirmRefundDialogFragment target = this.target;
    // Guards against a second unbind; target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener stops the views from referencing the fragment through the anonymous
    // classes.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ibtCloseView.setOnClickListener(null);
    ibtCloseView = null;
  }
}
