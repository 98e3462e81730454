/*
 * Assigns GroupMembersActivity's notice list, member list and toolbar by id from a root view, and
 * sets them back to null in unbind. Every lookup is required, so a layout without one of these
 * ids, or with a view of a different type, throws while the binding is being created.
 */
package com.drabevo.tourism.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

/**
 * Description:GroupMembers
 */

public class GroupMembersActivity_ViewBinding implements Unbinder {
    private GroupMembersActivity target;

    @UiThread
    public GroupMembersActivity_ViewBinding(GroupMembersActivity target) {
        // The decor view is the root, so every view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMembersActivity_ViewBinding(GroupMembersActivity target, View source) {
        this.target = target;

        // This throws, naming the field, when rvAnnouncementRemind is missing or is not a
        // RecyclerView.
        target.mRvAnnouncementRemind = Utils.findRequiredViewAsType(source, R.id.rvAnnouncementRemind, "field 'mRvAnnouncementRemind'", RecyclerView.class);
        target.mRvMembers = Utils.findRequiredViewAsType(source, R.id.rvMembers, "field 'mRvMembers'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMembersActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first so a repeated call is caught, then each field is set to
        // null.
        this.target = null;

        target.mRvAnnouncementRemind = null;
        target.mRvMembers = null;
        target.mToolbar = null;
    }
}
