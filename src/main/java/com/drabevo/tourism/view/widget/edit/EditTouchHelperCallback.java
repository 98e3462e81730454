/*
 * An ItemTouchHelper callback that allows vertical dragging only, with no swipe directions. It
 * passes each move's adapter positions to an ItemListener. Long-press dragging is off, so a drag
 * starts only through ItemTouchHelper.startDrag.
 */
package com.drabevo.tourism.view.widget.edit;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class EditTouchHelperCallback extends ItemTouchHelper.Callback {
    private EditLayout.ItemListener listener;
    public EditTouchHelperCallback(EditLayout.ItemListener listener) {
        this.listener=listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //1  2  表示上下 4  8表示左右 前面是允许的移动方向，后面是swipe的判定
        return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP,0 );
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper that the move was accepted.
        listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
