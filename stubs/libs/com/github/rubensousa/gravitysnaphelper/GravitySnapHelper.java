package com.github.rubensousa.gravitysnaphelper;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for GravitySnapHelper (com.github.rubensousa.gravitysnaphelper, not served by any
 * registry): a LinearSnapHelper that lets a linear list come to rest with an item's start
 * (Gravity.START / TOP) or end (Gravity.END / BOTTOM) edge on the list's edge instead of its
 * centre; other gravities snap to the centre.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int mGravity;

    public GravitySnapHelper(int gravity) {
        mGravity = gravity;
    }

    private boolean snapsToStart(RecyclerView.LayoutManager layoutManager) {
        boolean rtl = layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        return mGravity == Gravity.TOP || (mGravity == Gravity.START && !rtl) || (mGravity == Gravity.END && rtl);
    }

    private boolean snapsToEnd(RecyclerView.LayoutManager layoutManager) {
        boolean rtl = layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        return mGravity == Gravity.BOTTOM || (mGravity == Gravity.END && !rtl) || (mGravity == Gravity.START && rtl);
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (!(layoutManager instanceof LinearLayoutManager) || !(snapsToStart(layoutManager) || snapsToEnd(layoutManager))) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        OrientationHelper helper = helper(layoutManager);
        int distance = snapsToStart(layoutManager)
                ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        int[] out = new int[2];
        out[layoutManager.canScrollHorizontally() ? 0 : 1] = distance;
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !(snapsToStart(layoutManager) || snapsToEnd(layoutManager))) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = helper(layoutManager);
        boolean start = snapsToStart(layoutManager);
        int position = start ? linear.findFirstVisibleItemPosition() : linear.findLastVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) return null;
        // At the list's far end nothing is snapped, so the last (first) items can be reached.
        if (start ? linear.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1
                : linear.findFirstCompletelyVisibleItemPosition() == 0) {
            return null;
        }
        View child = layoutManager.findViewByPosition(position);
        if (child == null) return null;
        int visible = start ? helper.getDecoratedEnd(child) - helper.getStartAfterPadding()
                : helper.getEndAfterPadding() - helper.getDecoratedStart(child);
        // The item more than half shown is snapped to; otherwise its neighbour.
        if (visible * 2 >= helper.getDecoratedMeasurement(child)) return child;
        return layoutManager.findViewByPosition(start ? position + 1 : position - 1);
    }
}
