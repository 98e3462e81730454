/*
 * Binds EditDraftBoxShareActivity's view fields and sends clicks on the title, the right toolbar
 * text, save and release to its one onClick method, which tells the views apart by id. Each click
 * listener is a DebouncingOnClickListener. The clicked views are kept in fields so unbind can
 * detach their listeners. unbind clears the activity's bound fields and listeners; calling it a
 * second time throws.
 */
package com.drabevo.tourism.ui.journey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.tourism.R;

public class EditDraftBoxShareActivity_ViewBinding implements Unbinder {
    private EditDraftBoxShareActivity target;

    private View viewBtnSave;
    private View viewBtnRelease;
    private View viewTvTitle;
    private View viewTvRight;

    @UiThread
    public EditDraftBoxShareActivity_ViewBinding(EditDraftBoxShareActivity target) {
        // Binds against the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditDraftBoxShareActivity_ViewBinding(final EditDraftBoxShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType fail with the quoted field description when
        // the layout lacks the id or the view has another type.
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
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle' and method 'onClick'");
        target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        viewTvTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRelease, "method 'onClick'");
        viewBtnRelease = view;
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
        EditDraftBoxShareActivity target = this.target;
        // A null target means unbind already ran; target is cleared first, so any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvRight = null;
        target.mRv = null;
        target.mTvTitle = null;

        // Listeners are removed from the kept views, so the views no longer point back at the
        // activity.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnRelease.setOnClickListener(null);
        viewBtnRelease = null;
    }
}
