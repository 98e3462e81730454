package com.heaven7.android.dragflowlayout;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Stand-in for DragFlowLayout's adapter (com.heaven7.android.dragflowlayout, not served by any
 * registry): the item layout, how an item view shows its data in a drag state (one of
 * DragFlowLayout's DRAG_STATE_ constants), and how the data is read back from an item view.
 */
public abstract class DragAdapter<T> {

    public abstract int getItemLayoutId();

    public abstract void onBindData(View itemView, int dragState, T data);

    @NonNull
    public abstract T getData(View itemView);
}
