/*
 * Attaches the gender dialog's three tappable views (cancel, man, woman) to the fragment's
 * onClick, each through a debouncing listener, and keeps those views so unbind can remove the
 * listeners. No fragment fields are assigned here. unbind clears only its own references and
 * throws if called twice.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class SelectGenderDialogFragment_ViewBinding implements Unbinder {
  private SelectGenderDialogFragment target;

  private View cancelView;
  private View manView;
  private View womanView;

  @UiThread
  public SelectGenderDialogFragment_ViewBinding(final SelectGenderDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each id must exist under source or findRequiredView throws. All three clicks reach the same
    // onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMan, "method 'onClick'");
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWoman, "method 'onClick'");
    womanView = view;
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
    // target is nulled first, so a repeated call fails on this check before it reaches the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    manView.setOnClickListener(null);
    manView = null;
    womanView.setOnClickListener(null);
    womanView = null;
  }
}
