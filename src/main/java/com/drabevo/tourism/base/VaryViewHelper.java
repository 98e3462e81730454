/*
 * Swaps a placeholder into the parent slot now held by mCurrent, reusing that child's index and
 * layout params, and swaps the target back on restore. The target is fetched lazily on the first
 * toggle. While it is null, every toggle does nothing, so callers can toggle before the layout
 * exists. The loading and error views are freshly inflated on each toggle, and a network error is
 * just an error with the no-network text.
 */
package com.drabevo.tourism.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevo.tourism.R;

/**
 * Puts a loading, network-error or error view in the place of a target view inside its parent,
 * and puts the target back on restore. Used by the toggles of BaseActivity and BaseFragment.
 */
class VaryViewHelper {

    /** Gives the target view; asked again until it gives one. */
    interface TargetView {
        /**
         * May return null, for example before the view is bound; target() then asks again on the
         * next toggle.
         */
        View get();
    }

    private final TargetView mTargetView;
    /**
     * The original view, cached once found; mCurrent is whatever occupies its slot now.
     */
    private View mTarget;
    private View mCurrent;

    VaryViewHelper(TargetView targetView) {
        mTargetView = targetView;
    }

    void toggleLoading(boolean toggle, String msg) {
        if (target() == null) return;
        if (!toggle) {
            restore();
            return;
        }
        View view = inflate(R.layout.layout_loading);
        if (msg != null && msg.length() > 0) ((TextView) view.findViewById(R.id.tvLoadingMsg)).setText(msg);
        showView(view);
    }

    void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        if (target() == null) return;
        // mTarget is non-null here because target() was just checked.
        toggleError(toggle, mTarget.getContext().getString(R.string.no_network), onClickListener);
    }

    void toggleError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (target() == null) return;
        if (!toggle) {
            restore();
            return;
        }
        View view = inflate(R.layout.layout_error);
        if (msg != null && msg.length() > 0) ((TextView) view.findViewById(R.id.tvErrorMsg)).setText(msg);
        View retry = view.findViewById(R.id.btnRetry);
        // Without a listener the retry button is hidden rather than left doing nothing.
        if (onClickListener != null) {
            retry.setOnClickListener(onClickListener);
        } else {
            retry.setVisibility(View.GONE);
        }
        showView(view);
    }

    /**
     * Only the first non-null answer is kept; mCurrent starts as the target, since the target is
     * in the slot then.
     */
    private View target() {
        if (mTarget == null) {
            mTarget = mTargetView.get();
            mCurrent = mTarget;
        }
        return mTarget;
    }

    private void restore() {
        showView(mTarget);
    }

    private View inflate(int layoutId) {
        // Inflated without a root, so the view gets its layout params from mCurrent in showView.
        return LayoutInflater.from(mTarget.getContext()).inflate(layoutId, null);
    }

    private void showView(View view) {
        ViewGroup parent = (ViewGroup) mCurrent.getParent();
        // A target with no parent cannot be swapped, and showing the view already in place would
        // remove and re-add it. A newly inflated loading view always differs, so it replaces the
        // old one.
        if (parent == null || view == mCurrent) return;
        // For example, a target at index 2 is removed and the placeholder is added at index 2 with
        // the target's params, so it takes the same place in the layout.
        int index = parent.indexOfChild(mCurrent);
        ViewGroup.LayoutParams params = mCurrent.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(view, index, params);
        mCurrent = view;
    }
}
