/*
 * Converts a dimension resource to pixels once, then gives each grid cell insets so only the gaps
 * between cells are filled and the outer edges stay flush. The column is position modulo
 * spanCount, with each item taken as one column.
 */
package com.drabevo.tourism.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of the given dimension between the cells of a grid of spanCount columns (none on the
 * outer edges).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(Context context, @DimenRes int spaceRes, int spanCount) {
        // getDimensionPixelSize rounds the dimension to whole pixels.
        this.space = context.getResources().getDimensionPixelSize(spaceRes);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int column = position % spanCount;
        // Example with 2 columns and space 20: column 0 gets left 0 and right 10, column 1 gets
        // left 10 and right 0, which makes a 20px gap.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Positions 0 to spanCount - 1 form the first row, so only later rows get a top gap.
        if (position >= spanCount) outRect.top = space;
    }
}
