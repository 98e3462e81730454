/*
 * Wires the share dialog's close button and four share buttons to ShareDialogFragment.onClick
 * through debouncing listeners, keeping each view so unbind can detach it. The fragment's @OnClick
 * on that method lists the same five ids. unbind must be called once: it clears the target and all
 * five listeners, and a second call throws.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  private View closeView;
  private View friendsCircleView;
  private View wxView;
  private View weiboView;
  private View qqZoneView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain all
    // five ids.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClick'");
    closeView = view;
    // The debouncing wrapper lets only the first of several rapid taps through to onClick, so one
    // burst of taps does not dismiss and share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareFriendsCircle, "method 'onClick'");
    friendsCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareWx, "method 'onClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareWeiBo, "method 'onClick'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareQqZone, "method 'onClick'");
    qqZoneView = view;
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
    // After construction, target serves only as this guard. It is nulled before the listeners are
    // removed, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    friendsCircleView.setOnClickListener(null);
    friendsCircleView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qqZoneView.setOnClickListener(null);
    qqZoneView = null;
  }
}
