/*
 * Wires the draft fragment's list, delete/cancel row and edit button to their views, and routes
 * clicks on the edit, delete and cancel buttons to the fragment's single onClick. The three button
 * views are kept so unbind can remove their listeners. After unbind the fragment's fields are null
 * and the buttons no longer call into it. Calling unbind twice throws.
 */
package com.drabevo.tourism.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;
import com.drabevo.tourism.view.widget.edit.EditRecyclerView;

public class DraftBoxTravelsListFragment_ViewBinding implements Unbinder {
  private DraftBoxTravelsListFragment target;

  private View btnEditView;

  private View btnDeleteView;

  private View btnCancelView;

  @UiThread
  public DraftBoxTravelsListFragment_ViewBinding(final DraftBoxTravelsListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EditRecyclerView.class);
    target.mLlDeleteOrCancel = Utils.findRequiredViewAsType(source, R.id.llDeleteOrCancel, "field 'mLlDeleteOrCancel'", LinearLayout.class);
    // btnEdit is both a field and a click target, so it is found once as a plain View and then
    // cast; the text names both uses in any failure message.
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'mBtnEdit' and method 'onClick'");
    target.mBtnEdit = Utils.castView(view, R.id.btnEdit, "field 'mBtnEdit'", Button.class);
    btnEditView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Delete and cancel have no field on the fragment; only their views are kept, so unbind can
    // clear the listeners.
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onClick'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    btnCancelView = view;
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
    DraftBoxTravelsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLlDeleteOrCancel = null;
    target.mBtnEdit = null;

    // Clearing the listeners stops a later tap from calling onClick on a fragment whose bound
    // fields are already null.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
