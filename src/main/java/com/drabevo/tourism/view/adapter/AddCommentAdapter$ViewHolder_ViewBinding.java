/*
 * Fills an AddCommentAdapter.ViewHolder's image, add-button and picture-count fields from its item
 * view, failing with the quoted field name if a view is missing or of the wrong type. unbind nulls
 * all three so the holder no longer holds those views.
 */
package com.drabevo.tourism.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

/**
 * @see ButterKnife
 */
public class AddCommentAdapter$ViewHolder_ViewBinding implements Unbinder {

	private AddCommentAdapter.ViewHolder target;

	@UiThread
	public AddCommentAdapter$ViewHolder_ViewBinding(AddCommentAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
		target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'mLlAdd'", LinearLayout.class);
		target.mTvPicNumber = Utils.findRequiredViewAsType(source, R.id.tvPicNumber, "field 'mTvPicNumber'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddCommentAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the fields, so any later unbind call throws
		// IllegalStateException.
		this.target = null;

		target.mIv = null;
		target.mLlAdd = null;
		target.mTvPicNumber = null;
	}
}
