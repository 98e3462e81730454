/*
 * Connects the edit, delete and cancel views of an inflated dialog layout to
 * EditOrDeleteDialogFragment.onClick, and removes those connections later. The constructor finds
 * each view by id, keeps it in a field and gives it a debounced listener that passes the clicked
 * view on. unbind may run once: it clears the target, detaches every listener and drops each view
 * reference.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class EditOrDeleteDialogFragment_ViewBinding implements Unbinder {
  private EditOrDeleteDialogFragment target;

  private View editView;

  private View deleteView;

  private View cancelView;

  @UiThread
  public EditOrDeleteDialogFragment_ViewBinding(final EditOrDeleteDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // binding in that error, so a layout missing any of the three ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.tvEdit, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    cancelView = view;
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
    // A null target marks the binding as already released, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable.
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
