/*
 * Binds the views of a payment dialog's layout into the fields of the given PayDialogFragment and
 * sends clicks on five of them to its single onViewClicked handler. The constructor looks up every
 * view by ID in the source layout, so that layout must already exist; a missing or wrongly typed
 * view fails at once with the description string in the error. Each view that gets a click handler
 * is also kept in a private field, so unbind can detach its listener. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class PayDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here means the binding has been released.
   */
  private PayDialogFragment target;

  /**
   * Kept only so unbind can remove this view's listener after the target's own field has been
   * cleared.
   */
  private View viewIbt;

  private View viewLlClickSelectPay;

  private View viewBtnPay;

  private View viewTvWxPay;

  private View viewTvTPay;

  @UiThread
  public PayDialogFragment_ViewBinding(final PayDialogFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because it is needed both as a typed field and as
    // a click source; the description names both uses so a failure says what required the view.
    view = Utils.findRequiredView(source, R.id.ibt, "field 'mIbt' and method 'onViewClicked'");
    target.mIbt = Utils.castView(view, R.id.ibt, "field 'mIbt'", ImageButton.class);
    viewIbt = view;
    // All five clickable views share target.onViewClicked, which has to tell them apart by
    // v.getId(); the debouncing listener drops further clicks until the main thread has handled
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use the one-step typed lookup.
    target.mTvTourTitle = Utils.findRequiredViewAsType(source, R.id.tvTourTitle, "field 'mTvTourTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llClickSelectPay, "field 'mLlClickSelectPay' and method 'onViewClicked'");
    target.mLlClickSelectPay = Utils.castView(view, R.id.llClickSelectPay, "field 'mLlClickSelectPay'", LinearLayout.class);
    viewLlClickSelectPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btnPay, "field 'mBtnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlPayDetails = Utils.findRequiredViewAsType(source, R.id.llPayDetails, "field 'mLlPayDetails'", LinearLayout.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'mTvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWxPay, "field 'mTvWxPay' and method 'onViewClicked'");
    target.mTvWxPay = Utils.castView(view, R.id.tvWxPay, "field 'mTvWxPay'", TextView.class);
    viewTvWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTPay, "field 'mTvTPay' and method 'onViewClicked'");
    target.mTvTPay = Utils.castView(view, R.id.tvTPay, "field 'mTvTPay'", TextView.class);
    viewTvTPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSelectPay = Utils.findRequiredViewAsType(source, R.id.llSelectPay, "field 'mLlSelectPay'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialogFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear already-null fields and call
    // setOnClickListener on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the guard above.
    this.target = null;

    target.mIbt = null;
    target.mTvTourTitle = null;
    target.mLlClickSelectPay = null;
    target.mTvPrice = null;
    target.mBtnPay = null;
    target.mLlPayDetails = null;
    target.mTvPay = null;
    target.mTvWxPay = null;
    target.mTvTPay = null;
    target.mLlSelectPay = null;
    target.mTvTitle = null;

    // Removing the listeners means the views stop holding the anonymous listeners, which reference
    // target; a view that outlives the dialog would otherwise keep the fragment reachable.
    viewIbt.setOnClickListener(null);
    viewIbt = null;
    viewLlClickSelectPay.setOnClickListener(null);
    viewLlClickSelectPay = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewTvWxPay.setOnClickListener(null);
    viewTvWxPay = null;
    viewTvTPay.setOnClickListener(null);
    viewTvTPay = null;
  }
}
