/*
 * Binds ShareWebActivity's toolbar, web view, right-hand text, long-image strip and its thumbnail
 * to views in its layout. Taps on the right-hand text and the strip go to the activity's onClick.
 * unbind nulls every bound field and removes both listeners. Because the activity null-checks
 * mLlShareLongPic in delayed callbacks, that field may be read after unbind has cleared it.
 */
package com.drabevo.tourism.ui.journey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;
import com.drabevo.tourism.view.widget.ShowImageWebView;

public class ShareWebActivity_ViewBinding implements Unbinder {
  private ShareWebActivity target;

  private View viewTvRight;

  private View viewLlShareLongPic;

  @UiThread
  public ShareWebActivity_ViewBinding(ShareWebActivity target) {
    // Looks views up from the window's decor view, which requires the activity's content view to
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWebActivity_ViewBinding(final ShareWebActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredViewAsType throws if R.id.wv is missing or is not a ShowImageWebView, so a
    // layout mismatch fails here and not later in getData.
    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", ShowImageWebView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareLongPic, "field 'mLlShareLongPic' and method 'onClick'");
    // The strip is stored both as the activity field and in viewLlShareLongPic, so unbind can
    // detach its listener after the field is cleared.
    target.mLlShareLongPic = Utils.castView(view, R.id.llShareLongPic, "field 'mLlShareLongPic'", LinearLayout.class);
    viewLlShareLongPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The thumbnail has no click handler, so only its field is set. It is cleared in unbind with
    // no listener to remove.
    target.mIvShareLongPic = Utils.findRequiredViewAsType(source, R.id.ivShareLongPic, "field 'mIvShareLongPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second call to unbind throws instead of clearing the bindings
    // twice.
    this.target = null;

    target.mToolbar = null;
    target.mWv = null;
    target.mTvRight = null;
    target.mLlShareLongPic = null;
    target.mIvShareLongPic = null;

    // Clearing both listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlShareLongPic.setOnClickListener(null);
    viewLlShareLongPic = null;
  }
}
