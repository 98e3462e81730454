/*
 * Binds the mTvOf text field of OrderingInformationDialogFragment and sends clicks on the close
 * button to its onClick, then reverses both on unbind. The field is written straight into the
 * target, so the fragment must not read it before this constructor runs or after unbind.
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

public class OrderingInformationDialogFragment_ViewBinding implements Unbinder {
  private OrderingInformationDialogFragment target;

  private View closeView;

  @UiThread
  public OrderingInformationDialogFragment_ViewBinding(
      final OrderingInformationDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the view is a TextView and throws if the id points
    // to a view of another type.
    target.mTvOf = Utils.findRequiredViewAsType(source, R.id.tvOf, "field 'mTvOf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClick'");
    closeView = view;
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
    // The local copy keeps the target reachable, so its field can still be cleared after
    // this.target has been nulled as the guard.
    OrderingInformationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOf = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
