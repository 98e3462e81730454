/*
 * A FrameLayout for a list item with four children in fixed order: pinned, front, back and hidden.
 * onLayout places them using sizes cached in onSizeChanged. Pinned and hidden sit at the right
 * edge, and the front either fills the width or, in edit mode, starts at the back view's width
 * with the back view to its left. revealMenu, hideMenu and settleMenu slide the front with a
 * ViewDragHelper advanced in computeScroll, and the back and hidden views follow by the same dx.
 * Each of the three methods first notifies the DragStateListener.
 */
package com.drabevo.tourism.view.widget.edit;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可编辑条目布局：子View依次为 pinnedView、frontView、backView、hiddenView，
 * 编辑时 frontView 右移露出 backView
 */
public class EditLayout extends FrameLayout{
    private View frontView;
    private View backView;
    private View hiddenView;
    private View pinnedView;
    /**
     * Cached in onSizeChanged, so onLayout uses the sizes from the last size change.
     */
    private  int width;
    private int height;
    private int pinnedWidth;
    private int menuWidth;
    private int hiddenWidth;
    private boolean editMode= false;
    private ViewDragHelper dragHelper;
    private DragStateListener dragListener;

    public EditLayout(Context context) {
        this(context, null);
    }

    public EditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // No touch ever captures a view, so the helper only runs smoothSlideViewTo
                // animations.
                return false;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // The back and hidden views move with the front, and the pinned view stays put.
                if(changedView ==frontView) {
                    backView.offsetLeftAndRight(dx);
                    hiddenView.offsetLeftAndRight(dx);
                }
                invalidate();
                // On reaching the revealed position, the front and hidden views are laid out at
                // their edit positions and the hidden view is shown.
                if(left==menuWidth){
                    frontView.layout(menuWidth,0,width,height);
                    hiddenView.layout(width-hiddenWidth,0,width,height);
                    hiddenView.setVisibility(VISIBLE);
                }
            }

        });
    }

    public void setOnDragStateChangeListener(DragStateListener listener){
        this.dragListener = listener;
    }

    public interface DragStateListener{
        void onRevealStart(EditLayout view);
        void onHideStart(EditLayout view);
        void onSettle(EditLayout view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Order is fixed. With fewer than four children, getChildAt returns null for the missing
        // ones.
        pinnedView = getChildAt(0);
        frontView = getChildAt(1);
        backView = getChildAt(2);
        hiddenView= getChildAt(3);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        pinnedWidth = pinnedView.getMeasuredWidth();
        menuWidth = backView.getMeasuredWidth();
        hiddenWidth= hiddenView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        pinnedView.layout(width-pinnedWidth,0,width,height);
        hiddenView.layout(width-hiddenWidth,0,width,height);
        // editMode is read only here, so setEdit takes effect at the next layout.
        if(editMode){
            frontView.layout(menuWidth,0,width,height);
            backView.layout(0,0,menuWidth,height);
            hiddenView.setVisibility(VISIBLE);
        }else{
            frontView.layout(0,0,width,height);
            backView.layout(-menuWidth,0,0,height);
            hiddenView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void computeScroll() {
        invalidate();
        super.computeScroll();
        // Each continueSettling call advances the slide by one step, and a new frame is requested
        // while it reports more to do.
        if(dragHelper.continueSettling(true))
            ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setEdit(boolean inEdit) {
        editMode = inEdit;
    }

    public void revealMenu() {
        if(dragListener!=null){
            dragListener.onRevealStart(this);
        }
        dragHelper.smoothSlideViewTo(frontView,menuWidth,0);
        invalidate();
    }
    public void hideMenu() {
        // Acts only when the front is exactly at the revealed position, and otherwise does
        // nothing.
        if(frontView.getLeft()==menuWidth) {
            if(dragListener!=null){
                dragListener.onHideStart(this);
            }
            // The target left is menuWidth - pinnedWidth. For example, menu 120 and pinned 200
            // give -80.
            dragHelper.smoothSlideViewTo(frontView, -(pinnedWidth -menuWidth), 0);
            invalidate();
        }
    }

    public void  settleMenu(){
        if(dragListener!=null){
            dragListener.onSettle(this);
        }

        // The front jumps to a start position and then slides to 0. If it was right of 0, it
        // starts at the revealed layout with the back view at 0. Otherwise it starts pinnedWidth
        // to the left, with the back view just beyond it.
        if(frontView.getLeft()>0){
            frontView.layout(menuWidth,0,width+menuWidth,height);
            backView.layout(0,0,menuWidth,height);
        }else{
            frontView.layout(-pinnedWidth,0,width-pinnedWidth,height);
            backView.layout(-menuWidth-pinnedWidth,0,-pinnedWidth,height);
        }
        hiddenView.setVisibility(INVISIBLE);
        dragHelper.smoothSlideViewTo(frontView,0,0);
        invalidate();
    }

    /**
     * 条目拖拽回调接口
     */
    public interface ItemListener{
        /**
         * Implemented by the owner of the list and called from EditTouchHelperCallback.
         */
        void onItemMoved(int fromPosition, int toPosition);
        void onItemSelected(RecyclerView.ViewHolder source);
    }
}
