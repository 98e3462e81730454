/*
 * Connects SelectDayAdapter.ViewHolder to its layout. The constructor looks up four views by id
 * and stores them in the holder's fields, failing if a view is missing or has the wrong type.
 * unbind clears those fields and may only be called once per binding.
 */
package com.drabevo.tourism.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class SelectDayAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectDayAdapter.ViewHolder target;

    @UiThread
    public SelectDayAdapter$ViewHolder_ViewBinding(SelectDayAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name is used in that error message.
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'mTvDay'", TextView.class);
        target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'mTvStock'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
        target.mLlDay = Utils.findRequiredViewAsType(source, R.id.llDay, "field 'mLlDay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDayAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's fields drops its references to the views after unbind.
        target.mTvDay = null;
        target.mTvStock = null;
        target.mTvPrice = null;
        target.mLlDay = null;
    }
}
