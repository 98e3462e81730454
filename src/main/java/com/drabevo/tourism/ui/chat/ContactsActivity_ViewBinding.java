/*
 * Assigns ContactsActivity's three view fields by looking up views by id under a root view, and
 * sets them back to null in unbind. Each lookup is required, so a missing view or a view of the
 * wrong type fails as soon as the binding is created.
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
 * Description:Contacts
 */

public class ContactsActivity_ViewBinding implements Unbinder {
    private ContactsActivity target;

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target) {
        // The window's decor view is used as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the given type,
        // and the field name string appears in that error.
        target.mRvGroup = Utils.findRequiredViewAsType(source, R.id.rvGroup, "field 'mRvGroup'", RecyclerView.class);
        target.mRvFriend = Utils.findRequiredViewAsType(source, R.id.rvFriend, "field 'mRvFriend'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsActivity target = this.target;
        // unbind can succeed only once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a repeated unbind is detected by the check
        // above.
        this.target = null;

        target.mRvGroup = null;
        target.mRvFriend = null;
        target.mToolbar = null;
    }
}
