/*
 * Links the activity's pager and counter fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's whole decor view.
 * findRequiredViewAsType throws when an id is missing or the view has another type. unbind nulls
 * the target first, so a second call throws IllegalStateException instead of clearing twice.
 */
package com.drabevo.tourism.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
    this.target = target;

    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTvNumIndicator = Utils.findRequiredViewAsType(source, R.id.tvNumIndicator, "field 'mTvNumIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp = null;
    target.mTvNumIndicator = null;
  }
}
