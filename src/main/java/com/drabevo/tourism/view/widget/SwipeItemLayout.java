/*
 * A FrameLayout row whose content child can be dragged left by up to the menu's width, uncovering
 * the menu laid at the right edge beneath it. A ViewDragHelper runs both the drag and the settle
 * animation. On release the row snaps fully open or fully closed, and computeScroll advances the
 * settle each frame. When the helper goes idle, the content's left edge decides mOpened. setOpened
 * notifies the SwipeDelegate only when the state really changes, and onLayout reapplies the open
 * offset so a relayout keeps an open row open.
 */
package com.drabevo.tourism.view.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides left to show a menu. First child: the menu, laid at the right edge;
 * second child: the row's content, on top.
 */
public class SwipeItemLayout extends FrameLayout {
    private final ViewDragHelper mDragHelper;
    private View mMenuView;
    private View mContentView;
    /**
     * When false, touches fall through to normal FrameLayout handling and no drag starts.
     */
    private boolean mSwipeAble = true;
    /**
     * True while the content rests at the open offset. Only setOpened writes it.
     */
    private boolean mOpened;
    private SwipeDelegate mDelegate;

    public interface SwipeDelegate {
        void onItemOpen(SwipeItemLayout swipeItemLayout);

        void onItemClose(SwipeItemLayout swipeItemLayout);

        /**
         * Called when a drag captures the content of a row that is currently closed.
         */
        void onItemSwipe(SwipeItemLayout swipeItemLayout);
    }

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content is draggable; the menu never moves.
                return mSwipeAble && child == mContentView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A positive horizontal range lets the helper treat sideways movement as a drag.
                return mMenuView.getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamps left to the range -menuWidth to 0: with a 200px menu, -250 becomes -200
                // and +30 becomes 0.
                return Math.max(-mMenuView.getWidth(), Math.min(0, left));
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                if (mDelegate != null && !mOpened) mDelegate.onItemSwipe(SwipeItemLayout.this);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any leftward fling opens the row and any rightward fling closes it. With no
                // velocity it opens past half the menu: with a 200px menu, left -120 opens and -80
                // closes.
                boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -mMenuView.getWidth() / 2);
                mDragHelper.settleCapturedViewAt(open ? -mMenuView.getWidth() : 0, 0);
                // Starts the frame loop that computeScroll uses to drive the settle.
                ViewCompat.postInvalidateOnAnimation(SwipeItemLayout.this);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // The position counts only once the row is at rest; any nonzero left means open.
                if (state == ViewDragHelper.STATE_IDLE) setOpened(mContentView.getLeft() != 0);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index, so the XML must declare the menu first and the content
        // second.
        mMenuView = getChildAt(0);
        mContentView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // An open row is laid out already shifted by the menu's measured width, which matches the
        // open position that settling leaves.
        int offset = mOpened ? -mMenuView.getMeasuredWidth() : 0;
        int width = right - left;
        int height = bottom - top;
        mContentView.layout(offset, 0, offset + width, height);
        // The menu always sits at the right edge, covered by the content while the row is closed.
        mMenuView.layout(width - mMenuView.getMeasuredWidth(), 0, width, height);
    }

    public void setDelegate(SwipeDelegate delegate) {
        mDelegate = delegate;
    }

    public void setSwipeAble(boolean swipeAble) {
        mSwipeAble = swipeAble;
    }

    public void close() {
        // An already closed row returns here without any delegate call.
        if (mContentView.getLeft() == 0) return;
        if (mDragHelper.smoothSlideViewTo(mContentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // smoothSlideViewTo returns false when no movement is needed, so the state is set
            // directly.
            setOpened(false);
        }
    }

    private void setOpened(boolean opened) {
        if (mOpened == opened) return;
        mOpened = opened;
        if (mDelegate != null) {
            if (opened) mDelegate.onItemOpen(this);
            else mDelegate.onItemClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeAble) return super.onInterceptTouchEvent(ev);
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeAble) return super.onTouchEvent(event);
        mDragHelper.processTouchEvent(event);
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            // Once a drag is under way, the parent stops intercepting so it cannot take over the
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            // When not dragging, FrameLayout's own handling runs so ordinary clicks on the row
            // still work.
            super.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) advances the animation one step and returns true while more
        // frames are needed.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
