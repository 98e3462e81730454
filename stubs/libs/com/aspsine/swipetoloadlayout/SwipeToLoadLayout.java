package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served by any registry).
 * Its children are found by the ids {@code swipe_refresh_header}, {@code swipe_target} and
 * {@code swipe_load_more_footer} (the header and footer are optional). Pulling the target down at
 * its top, or up at its bottom, past the header's (footer's) height starts refreshing (loading
 * more); so does setRefreshing(true) (setLoadingMore(true)). While refreshing the header shows
 * above the target, while loading more the footer shows below it.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private View mHeader, mTarget, mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing, mLoadingMore;
    private final int mTouchSlop;
    private final int mDefaultTrigger;
    private float mDownY;
    private boolean mDragging, mPullDown;
    /** Drag distance while pulling: above 0 pulls the header in, below 0 the footer. */
    private int mDragOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = findChild("swipe_refresh_header");
        mTarget = findChild("swipe_target");
        mFooter = findChild("swipe_load_more_footer");
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing) return;
        mRefreshing = refreshing;
        requestLayout();
        if (refreshing && mRefreshListener != null) mRefreshListener.onRefresh();
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore || (loadingMore && !mLoadMoreEnabled)) return;
        mLoadingMore = loadingMore;
        requestLayout();
        if (loadingMore && mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int exactWidth = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter) {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.AT_MOST));
            } else {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
            }
        }
    }

    private int headerHeight() {
        return mHeader != null && mHeader.getMeasuredHeight() > 0 ? mHeader.getMeasuredHeight() : mDefaultTrigger;
    }

    private int footerHeight() {
        return mFooter != null && mFooter.getMeasuredHeight() > 0 ? mFooter.getMeasuredHeight() : mDefaultTrigger;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mDragging ? mDragOffset : mRefreshing ? headerHeight() : mLoadingMore ? -footerHeight() : 0;
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = top + (b - t) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else if (child == mFooter) {
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                mDragOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTarget == null || mRefreshing || mLoadingMore) break;
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !mTarget.canScrollVertically(-1)) {
                    mDragging = mPullDown = true;
                } else if (dy < -mTouchSlop && mLoadMoreEnabled && !mTarget.canScrollVertically(1)) {
                    mDragging = true;
                    mPullDown = false;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) return onInterceptTouchEvent(ev);
                int offset = (int) ((ev.getY() - mDownY) / 2);
                // A pull keeps the direction it started in.
                mDragOffset = mPullDown ? Math.max(offset, 0) : Math.min(offset, 0);
                // Each move only lays the children out again at half the finger's travel. The
                // header and footer get no progress callbacks in this stub, unlike
                // SwipeToLoadLayout, which reports the drag to header and footer views that
                // implement its trigger interfaces.
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return false;
                mDragging = false;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (release && mDragOffset >= headerHeight()) {
                    setRefreshing(true);
                } else if (release && mDragOffset <= -footerHeight()) {
                    setLoadingMore(true);
                }
                // On release the children jump straight to 0, or to the header's or footer's
                // height through setRefreshing or setLoadingMore, at the next layout. This stub
                // has no animation, unlike SwipeToLoadLayout, which scrolls there over time.
                mDragOffset = 0;
                requestLayout();
                return true;
        }
        return false;
    }
}
