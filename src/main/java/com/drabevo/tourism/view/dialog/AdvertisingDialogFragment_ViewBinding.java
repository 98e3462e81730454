/*
 * Wires an AdvertisingDialogFragment to its views. The ivAdv image goes into mIvAdv, and taps on
 * ivAdv and on ibtClose both reach target.onClick. unbind clears the field and both listeners, and
 * may run only once.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class AdvertisingDialogFragment_ViewBinding implements Unbinder {
  private AdvertisingDialogFragment target;

  private View ivAdvView;

  private View ibtCloseView;

  @UiThread
  public AdvertisingDialogFragment_ViewBinding(final AdvertisingDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text if ivAdv is absent from source.
    view = Utils.findRequiredView(source, R.id.ivAdv, "field 'mIvAdv' and method 'onClick'");
    target.mIvAdv = Utils.castView(view, R.id.ivAdv, "field 'mIvAdv'", ImageView.class);
    ivAdvView = view;
    // The debouncing listener drops rapid repeat taps, so onClick is not called twice for one
    // gesture.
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
    AdvertisingDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdv = null;

    // Listeners are removed so the views stop referencing the fragment through the anonymous
    // listener.
    ivAdvView.setOnClickListener(null);
    ivAdvView = null;
    ibtCloseView.setOnClickListener(null);
    ibtCloseView = null;
  }
}
