/*
 * Connects the select-date dialog layout to SelectDateDialogFragment. It fills the fragment's two
 * lists, its next button, its two price text views and its instalment info row, and sends clicks
 * on the next and close buttons to the fragment's onClick. Both clickable views are kept in fields
 * so unbind can remove their listeners. unbind also nulls the fragment's view fields and throws if
 * it is called twice.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class SelectDateDialogFragment_ViewBinding implements Unbinder {
  private SelectDateDialogFragment target;

  private View viewBtnNext;

  private View viewIbClose;

  @UiThread
  public SelectDateDialogFragment_ViewBinding(final SelectDateDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRvPrice = Utils.findRequiredViewAsType(source, R.id.rvPrice, "field 'mRvPrice'", RecyclerView.class);
    target.mRvMonth = Utils.findRequiredViewAsType(source, R.id.rvMonth, "field 'mRvMonth'", RecyclerView.class);
    // btnNext is both a field and a click source, so it is found once and then cast; ibClose below
    // is only a click source and gets no field.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    // Debounced, so rapid repeat taps on next are dropped until the first tap has been handled,
    // which keeps the dismiss and the prompt from running twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvFirstPayPriceStr = Utils.findRequiredViewAsType(source, R.id.tvFirstPayPriceStr, "field 'mTvFirstPayPriceStr'", TextView.class);
    target.mTvPeriodPayPriceStr = Utils.findRequiredViewAsType(source, R.id.tvPeriodPayPriceStr, "field 'mTvPeriodPayPriceStr'", TextView.class);
    target.mLlStagingInfo = Utils.findRequiredViewAsType(source, R.id.llStagingInfo, "field 'mLlStagingInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClick'");
    viewIbClose = view;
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
    SelectDateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be garbage collected while the fragment lives
    // on; any later use of these fields from the fragment throws NullPointerException.
    target.mRvPrice = null;
    target.mRvMonth = null;
    target.mBtnNext = null;
    target.mTvFirstPayPriceStr = null;
    target.mTvPeriodPayPriceStr = null;
    target.mLlStagingInfo = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
  }
}
