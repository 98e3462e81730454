/*
 * A RecyclerView that reveals an item's menu while the list is touched in edit mode. On each move
 * event, if the adapter is a PersonalCenterDraftBoxTravelsAdapter, it reads that adapter's current
 * layout and edit flag and, when both allow, calls revealMenu on that layout. Every event then
 * goes on to the normal RecyclerView handling.
 */
package com.drabevo.tourism.view.widget.edit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drabevo.tourism.view.adapter.PersonalCenterDraftBoxTravelsAdapter;

public class EditRecyclerView extends RecyclerView {
    private EditLayout currentLayout;
    private boolean inEditMode;
    public EditRecyclerView(Context context) {
        super(context);
    }

    public EditRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EditRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        switch (e.getAction()){
            case MotionEvent.ACTION_MOVE:
                // The fields are refreshed only for this adapter type. With any other adapter they
                // keep their earlier values, or null and false if never set.
                if (getAdapter() instanceof PersonalCenterDraftBoxTravelsAdapter) {
                    PersonalCenterDraftBoxTravelsAdapter adapter = (PersonalCenterDraftBoxTravelsAdapter) getAdapter();
                    currentLayout = adapter.getCurrentLayout();
                    inEditMode = adapter.isEditMode();
                }
                if(inEditMode&&currentLayout !=null){
                // Runs on every move event, so onRevealStart fires repeatedly during a single
                // drag.
                currentLayout.revealMenu();
                }

                break;
            default:
                break;
        }

        // Always handed on, so list scrolling still works in edit mode.
        return super.onTouchEvent(e);
    }
}
