/*
 * Binds EditImageActivity's toolbar, title, image and left and right toolbar texts. It also sends
 * clicks from those two texts and from the cancel and complete views to the activity's onClick,
 * which tells them apart by id. Cancel and complete only get listeners, not fields. Each clicked
 * view is kept so unbind can remove its DebouncingOnClickListener. unbind clears every bound field
 * and listener; calling it again throws.
 */
package com.drabevo.tourism.ui.journey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class EditImageActivity_ViewBinding implements Unbinder {
    private EditImageActivity target;

    private View viewTvRight;
    private View viewTvLeft;
    private View viewTvCancel;
    private View viewTvComplete;

    @UiThread
    public EditImageActivity_ViewBinding(EditImageActivity target) {
        // Uses the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditImageActivity_ViewBinding(final EditImageActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field or method description when the id is
        // missing from the layout or the view has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
        target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'mTvLeft' and method 'onClick'");
        target.mTvLeft = Utils.castView(view, R.id.tvLeft, "field 'mTvLeft'", TextView.class);
        viewTvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'", TextView.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        // Cancel and complete exist only as click sources for onClick.
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onClick'");
        viewTvComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EditImageActivity target = this.target;
        // target is set to null before anything else, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvRight = null;
        target.mTvLeft = null;
        target.mTvToolbarTitle = null;
        target.mIv = null;

        // Detaching the listeners drops their references to the activity.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvLeft.setOnClickListener(null);
        viewTvLeft = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvComplete.setOnClickListener(null);
        viewTvComplete = null;
    }
}
