/*
 * Binds a VerificationInfoDialogFragment's fields to views found by id in a source view, and
 * routes clicks on the close view to the fragment's onClick. unbind nulls those fields, detaches
 * the listener, and may run only once.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class VerificationInfoDialogFragment_ViewBinding implements Unbinder {
  private VerificationInfoDialogFragment target;

  /**
   * Kept apart from the fragment's mIbClose field so unbind can detach the listener after that
   * field is nulled.
   */
  private View viewIbClose;

  @UiThread
  public VerificationInfoDialogFragment_ViewBinding(final VerificationInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'mTvId'", TextView.class);
    target.mTvRisk = Utils.findRequiredViewAsType(source, R.id.tvRisk, "field 'mTvRisk'", TextView.class);
    target.mTvFlight = Utils.findRequiredViewAsType(source, R.id.tvFlight, "field 'mTvFlight'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'mTvTips'", TextView.class);
    // One lookup serves both the field and the click handler. The message names both uses if the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ibClose, "field 'mIbClose' and method 'onClick'");
    target.mIbClose = Utils.castView(view, R.id.ibClose, "field 'mIbClose'", ImageButton.class);
    viewIbClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationInfoDialogFragment target = this.target;
    // Calling unbind again throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvId = null;
    target.mTvRisk = null;
    target.mTvFlight = null;
    target.mTvTips = null;
    target.mIbClose = null;
    target.mLl = null;

    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
  }
}
