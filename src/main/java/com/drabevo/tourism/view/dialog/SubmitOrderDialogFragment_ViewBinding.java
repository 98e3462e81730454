/*
 * Binds a SubmitOrderDialogFragment to its layout by looking up each view by id in a source view,
 * storing it in the fragment's fields, and sending clicks on the pay, not-to-pay and close views
 * to the fragment's onClick. The constructor does all the lookups and listener setup at once.
 * unbind undoes it by nulling the fragment's fields and detaching the three listeners, and it may
 * run only once per binding.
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

public class SubmitOrderDialogFragment_ViewBinding implements Unbinder {
  private SubmitOrderDialogFragment target;

  /**
   * The bound views are kept here, apart from the fragment's fields, so that unbind can still
   * reach them to detach listeners after those fields are nulled.
   */
  private View viewBtnPay;

  private View viewBtnNotToPay;

  private View viewIbClose;

  @UiThread
  public SubmitOrderDialogFragment_ViewBinding(final SubmitOrderDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
    // The view is found once and then cast, so one lookup serves both the field and the click
    // listener. The message names both uses for the error raised when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btnPay, "field 'mBtnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotToPay, "field 'mBtnNotToPay' and method 'onClick'");
    target.mBtnNotToPay = Utils.castView(view, R.id.btnNotToPay, "field 'mBtnNotToPay'", Button.class);
    viewBtnNotToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'mTvTwo'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'mTvThree'", TextView.class);
    // The close view is looked up only for its click, because the fragment keeps no field for it.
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
    SubmitOrderDialogFragment target = this.target;
    // A second unbind throws instead of passing silently, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvInfo = null;
    target.mRv = null;
    target.mLlTop = null;
    target.mBtnPay = null;
    target.mBtnNotToPay = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;

    // Each anonymous listener captures the fragment, so detaching it stops the views from keeping
    // the fragment reachable.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnNotToPay.setOnClickListener(null);
    viewBtnNotToPay = null;
    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
  }
}
