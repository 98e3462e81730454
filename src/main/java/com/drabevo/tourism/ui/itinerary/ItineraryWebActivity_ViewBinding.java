/*
 * Binds the title view and the web view of ItineraryWebActivity, and wires the close button to the
 * activity's onClick. The close button is kept in a field so that unbind can remove its listener
 * as well as clear the bound fields.
 */
package com.drabevo.tourism.ui.itinerary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;
import com.drabevo.tourism.view.widget.ShowImageWebView;

public class ItineraryWebActivity_ViewBinding implements Unbinder {
  private ItineraryWebActivity target;

  /**
   * Kept only so that unbind can detach the click listener set in the constructor.
   */
  private View ibtCloseView;

  @UiThread
  public ItineraryWebActivity_ViewBinding(ItineraryWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItineraryWebActivity_ViewBinding(final ItineraryWebActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'mTvTitle'", TextView.class);
    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", ShowImageWebView.class);
    // Looked up without a type cast, because only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.ibtClose, "method 'onClick'");
    ibtCloseView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onClick only once.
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
    ItineraryWebActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mWv = null;

    // Removing the listener drops its reference to the activity, so the button no longer calls
    // into it after unbind.
    ibtCloseView.setOnClickListener(null);
    ibtCloseView = null;
  }
}
