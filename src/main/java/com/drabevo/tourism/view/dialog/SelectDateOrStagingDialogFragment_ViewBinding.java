/*
 * Connects a SelectDateOrStagingDialogFragment to its inflated layout. The constructor finds each
 * required view under source by id, stores it in the fragment's fields, and sends clicks on the
 * confirm button and on both close buttons to the fragment's single onClick. unbind undoes this by
 * clearing the fragment fields and detaching the three listeners. It must run once, after
 * construction; a second call throws.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.drabevo.tourism.R;

public class SelectDateOrStagingDialogFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fragment's fields. It becomes null in unbind, which is how a
   * repeated unbind is detected.
   */
  private SelectDateOrStagingDialogFragment target;

  /**
   * The views that carry click listeners are kept here so unbind can detach their listeners,
   * whether or not they are also fragment fields.
   */
  private View btnSureView;
  private View closeView;
  private View dateCloseView;

  @UiThread
  public SelectDateOrStagingDialogFragment_ViewBinding(final SelectDateOrStagingDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or if the view is not of the
    // given class; the quoted text names the field in that error.
    target.mRvStaging = Utils.findRequiredViewAsType(source, R.id.rvStaging, "field 'mRvStaging'", RecyclerView.class);
    target.mLlStaging = Utils.findRequiredViewAsType(source, R.id.llStaging, "field 'mLlStaging'", LinearLayout.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'mLlDate'", LinearLayout.class);
    // btnSure is both a field and a click target. It is looked up once as a plain View, then cast
    // for the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'mBtnSure' and method 'onClick'");
    target.mBtnSure = Utils.castView(view, R.id.btnSure, "field 'mBtnSure'", Button.class);
    btnSureView = view;
    // DebouncingOnClickListener ignores further clicks until the previous click's re-enable has
    // run on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRvMonth = Utils.findRequiredViewAsType(source, R.id.rvMonth, "field 'mRvMonth'", RecyclerView.class);
    target.mRvProductType = Utils.findRequiredViewAsType(source, R.id.rvProductType, "field 'mRvProductType'", RecyclerView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mVpCalendar = Utils.findRequiredViewAsType(source, R.id.vpCalendar, "field 'mVpCalendar'", ViewPager.class);
    target.mFlProtocol = Utils.findRequiredViewAsType(source, R.id.flProtocol, "field 'mFlProtocol'", FlexboxLayout.class);
    // ibClose and ibtDateClose are not fragment fields, only click targets. All three listeners
    // call the same onClick, which must tell the views apart by id.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtDateClose, "method 'onClick'");
    dateCloseView = view;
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
    SelectDateOrStagingDialogFragment target = this.target;
    // Copying target to a local first lets one reference serve both the check and the clearing. A
    // second unbind finds null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvStaging = null;
    target.mLlStaging = null;
    target.mLlDate = null;
    target.mBtnSure = null;
    target.mRvMonth = null;
    target.mRvProductType = null;
    target.mTvPrice = null;
    target.mVpCalendar = null;
    target.mFlProtocol = null;

    // Detaching the listeners drops the anonymous classes' hold on the fragment, so views that
    // outlive the binding no longer call into it.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    dateCloseView.setOnClickListener(null);
    dateCloseView = null;
  }
}
