/*
 * Binds the two fee TextViews of a CostsDialogFragment and routes ibClose taps to its onClick.
 * unbind nulls both fields and the listener, and may run only once.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class CostsDialogFragment_ViewBinding implements Unbinder {
  private CostsDialogFragment target;

  private View ibCloseView;

  @UiThread
  public CostsDialogFragment_ViewBinding(final CostsDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the field description if the id is missing or is not a
    // TextView.
    target.mTvInclude = Utils.findRequiredViewAsType(source, R.id.tvInclude, "field 'mTvInclude'", TextView.class);
    target.mTvNotInclude = Utils.findRequiredViewAsType(source, R.id.tvNotInclude, "field 'mTvNotInclude'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClick'");
    ibCloseView = view;
    // Debouncing stops a fast double tap from calling onClick twice.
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
    CostsDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its view references after unbinding.
    target.mTvInclude = null;
    target.mTvNotInclude = null;

    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
