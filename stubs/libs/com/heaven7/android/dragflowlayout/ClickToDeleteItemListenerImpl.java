package com.heaven7.android.dragflowlayout;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for DragFlowLayout's click-to-delete listener (com.heaven7.android.dragflowlayout, not
 * served by any registry): outside the idle state, a tap on an item's visible delete view (by id)
 * removes that item and reports it to onDeleteSuccess.
 */
public class ClickToDeleteItemListenerImpl implements DragFlowLayout.OnItemClickListener {

    private final int mDeleteViewId;

    public ClickToDeleteItemListenerImpl(int deleteViewId) {
        mDeleteViewId = deleteViewId;
    }

    @Override
    public boolean performClick(DragFlowLayout dragFlowLayout, View child, MotionEvent event, int dragState) {
        if (dragState == DragFlowLayout.DRAG_STATE_IDLE) return false;
        View delete = child.findViewById(mDeleteViewId);
        if (delete == null || delete.getVisibility() != View.VISIBLE) return false;
        Rect rect = new Rect();
        delete.getDrawingRect(rect);
        dragFlowLayout.offsetDescendantRectToMyCoords(delete, rect);
        if (!rect.contains((int) event.getX(), (int) event.getY())) return false;
        Object data = dragFlowLayout.getDragAdapter().getData(child);
        dragFlowLayout.removeView(child);
        onDeleteSuccess(dragFlowLayout, child, data);
        return true;
    }

    protected void onDeleteSuccess(DragFlowLayout dragFlowLayout, View child, Object data) {
    }
}
