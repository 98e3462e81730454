/*
 * Touches pass through dispatchTouchEvent: ACTION_DOWN finds the item under the finger and posts a
 * delayed long-press Runnable that starts the drag. Moving past the touch slop cancels that
 * Runnable. While dragging, each move takes the dragged view out and re-adds it at the index of
 * the item under the finger, and ACTION_UP or ACTION_CANCEL ends the drag. Item views are pooled
 * in mPrepared: clearItems puts the children back into it, and addItems takes from it before
 * inflating new ones. setDragAdapter has to come first, since preparing, adding, reading and
 * re-binding items all go through mAdapter.
 */
package com.heaven7.android.dragflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DragFlowLayout (com.heaven7.android.dragflowlayout, not served by any registry): a
 * flow layout (items left to right, wrapping to new rows) whose items are made by a DragAdapter
 * from data. When draggable, a long press on an item drags it: moving over another item moves it
 * to that place, and releasing leaves the layout in the draggable state; both changes are reported
 * to the OnDragStateChangeListener. beginDrag() and finishDrag() switch between the draggable and
 * the idle state without that report, re-binding every item with the new state. A tap on an item
 * goes to the OnItemClickListener.
 */
public class DragFlowLayout extends ViewGroup {

    public static final int DRAG_STATE_IDLE = 1;
    public static final int DRAG_STATE_DRAGGING = 2;
    public static final int DRAG_STATE_DRAGGABLE = 3;

    public interface OnItemClickListener {
        /** Returns true when the tap was handled. */
        boolean performClick(DragFlowLayout dragFlowLayout, View child, MotionEvent event, int dragState);
    }

    public interface OnDragStateChangeListener {
        void onDragStateChange(DragFlowLayout dragFlowLayout, int dragState);
    }

    private DragAdapter mAdapter;
    private final DragItemManager mItemManager = new DragItemManager();
    private final List<View> mPrepared = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnDragStateChangeListener mDragStateListener;
    private int mDragState = DRAG_STATE_IDLE;
    private boolean mDraggable = true;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mMoved;
    private View mTouchChild, mDragView;

    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public DragFlowLayout(Context context) {
        this(context, null);
    }

    public DragFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public <T> void setDragAdapter(DragAdapter<T> adapter) {
        mAdapter = adapter;
    }

    DragAdapter getDragAdapter() {
        return mAdapter;
    }

    /** Makes item views ahead, so that at least count are ready for the items added later. */
    public void prepareItemsByCount(int count) {
        while (mPrepared.size() < count) {
            mPrepared.add(LayoutInflater.from(getContext()).inflate(mAdapter.getItemLayoutId(), this, false));
        }
    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
    }

    public DragItemManager getDragItemManager() {
        return mItemManager;
    }

    public void beginDrag() {
        setDragState(DRAG_STATE_DRAGGABLE, false);
    }

    public void finishDrag() {
        setDragState(DRAG_STATE_IDLE, false);
    }

    public void setOnDragStateChangeListener(OnDragStateChangeListener listener) {
        mDragStateListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void setDragState(int state, boolean notify) {
        mDragState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            mAdapter.onBindData(child, state, mAdapter.getData(child));
        }
        if (notify && mDragStateListener != null) mDragStateListener.onDragStateChange(this, state);
    }

    /** Adds, reads and clears the items, kept as the layout's child views. */
    public class DragItemManager {

        @SuppressWarnings("unchecked")
        public <T> void addItems(List<T> items) {
            for (T item : items) {
                View view = mPrepared.isEmpty()
                        ? LayoutInflater.from(getContext()).inflate(mAdapter.getItemLayoutId(), DragFlowLayout.this, false)
                        : mPrepared.remove(0);
                mAdapter.onBindData(view, mDragState, item);
                addView(view);
            }
        }

        @SuppressWarnings("unchecked")
        public <T> List<T> getItems() {
            List<T> items = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                items.add((T) mAdapter.getData(getChildAt(i)));
            }
            return items;
        }

        public void clearItems() {
            for (int i = 0; i < getChildCount(); i++) {
                mPrepared.add(getChildAt(i));
            }
            removeAllViews();
        }
    }

    // ---- flow layout ----

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int limit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, maxWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + w > limit) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int limit = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > limit) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    // ---- touch: taps and dragging ----

    private View childAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private void cancelChildTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void startDrag() {
        if (mTouchChild == null) return;
        mDragView = mTouchChild;
        mDragView.setAlpha(0.6f);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, mDownX, mDownY, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        setDragState(DRAG_STATE_DRAGGING, true);
    }

    private void endDrag() {
        mDragView.setAlpha(1f);
        mDragView = null;
        setDragState(DRAG_STATE_DRAGGABLE, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mMoved = false;
                mTouchChild = childAt(mDownX, mDownY);
                if (mDraggable && mTouchChild != null) {
                    postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                }
                boolean handled = super.dispatchTouchEvent(ev);
                // Taps and long presses on an item need the rest of the gesture.
                return handled || (mTouchChild != null && (mDraggable || mItemClickListener != null));
            case MotionEvent.ACTION_MOVE:
                if (mDragView != null) {
                    View over = childAt(ev.getX(), ev.getY());
                    if (over != null && over != mDragView) {
                        int index = indexOfChild(over);
                        removeView(mDragView);
                        addView(mDragView, index);
                    }
                    return true;
                }
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                    removeCallbacks(mLongPress);
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(mLongPress);
                if (mDragView != null) {
                    endDrag();
                    return true;
                }
                if (!mMoved && mTouchChild != null && mItemClickListener != null
                        && mItemClickListener.performClick(this, mTouchChild, ev, mDragState)) {
                    cancelChildTouch(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPress);
                if (mDragView != null) {
                    endDrag();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
