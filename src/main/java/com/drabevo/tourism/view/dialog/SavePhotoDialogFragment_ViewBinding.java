/*
 * Hooks the cancel and save views of a save-photo dialog layout to SavePhotoDialogFragment's
 * onClick, which tells them apart by view ID. Only listeners are bound, not fields, so unbind just
 * detaches the two listeners; a second unbind throws IllegalStateException.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class SavePhotoDialogFragment_ViewBinding implements Unbinder {
  private SavePhotoDialogFragment target;

  private View viewTvCancel;

  private View viewTvSave;

  @UiThread
  public SavePhotoDialogFragment_ViewBinding(final SavePhotoDialogFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched only as a click source, so no cast is needed; a missing view throws with
    // this description as the message.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    viewTvSave = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
