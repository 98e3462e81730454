/*
 * Connects five views of the group menu layout to GroupMoreDialogFragment.onClick and detaches
 * them later. Each view is found by id, kept in a field and given a debounced listener that passes
 * the clicked view on, so the fragment can switch on its id. unbind nulls the target first as a
 * one-time guard, then removes every listener and drops each view reference.
 */
package com.drabevo.tourism.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class GroupMoreDialogFragment_ViewBinding implements Unbinder {
  private GroupMoreDialogFragment target;

  private View friendsCircleView;

  private View wxFriendsView;

  private View groupMembersView;

  private View clearChatHistoryView;

  private View cancelView;

  @UiThread
  public GroupMoreDialogFragment_ViewBinding(final GroupMoreDialogFragment target, View source) {
    this.target = target;

    View view;
    // The lookup order here has no effect. Each view is bound on its own, and a missing id throws
    // during construction.
    view = Utils.findRequiredView(source, R.id.tvFriendsCircle, "method 'onClick'");
    friendsCircleView = view;
    // A debounced listener drops rapid repeat taps, so onClick, which dismisses the dialog, does
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWxFriends, "method 'onClick'");
    wxFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGroupMembers, "method 'onClick'");
    groupMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGroupClearChatHistory, "method 'onClick'");
    clearChatHistoryView = view;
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
    // A second unbind throws, because target is the marker that the binding is still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture target, so clearing them lets the fragment be collected once its views
    // outlive it.
    friendsCircleView.setOnClickListener(null);
    friendsCircleView = null;
    wxFriendsView.setOnClickListener(null);
    wxFriendsView = null;
    groupMembersView.setOnClickListener(null);
    groupMembersView = null;
    clearChatHistoryView.setOnClickListener(null);
    clearChatHistoryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
