/*
 * Binds the toolbar and the right-hand text view of MyStagingActivity, and clears both fields on
 * unbind. A lookup throws if either id is missing or the view has the wrong type. A second unbind
 * throws IllegalStateException, because the first call nulls target.
 */
package com.drabevo.tourism.ui.my.staging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class MyStagingActivity_ViewBinding implements Unbinder
{
	private MyStagingActivity target;

	@UiThread
	public MyStagingActivity_ViewBinding(MyStagingActivity target)
	{
		// Searches from the window's decor view, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyStagingActivity_ViewBinding(MyStagingActivity target, View source)
	{
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		MyStagingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mTvRight = null;
	}
}
