/*
 * Connects TravelsListFragment's mRv to the R.id.rv view inside the given root, and clears it
 * again on unbind; findRequiredViewAsType fails with the quoted field name if that view is missing
 * or of another type.
 */
package com.drabevo.tourism.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;
import com.drabevo.tourism.view.widget.edit.EditRecyclerView;

/**
 * @see ButterKnife
 */
public class TravelsListFragment_ViewBinding implements Unbinder {

	private TravelsListFragment target;

	@UiThread
	public TravelsListFragment_ViewBinding(TravelsListFragment target, View source) {
		this.target = target;

		target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EditRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TravelsListFragment target = this.target;
		// unbind may run only once; a second call throws instead of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRv = null;
	}
}
