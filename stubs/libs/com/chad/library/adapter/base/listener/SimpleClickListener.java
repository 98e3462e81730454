/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): SimpleClickListener, a
 * RecyclerView.OnItemTouchListener added with RecyclerView.addOnItemTouchListener. It watches the
 * touches on the list, tells a tap from a long press, and reports them on a data row as
 * onItemClick / onItemLongClick, or, when the finger is on a child view that the row registered
 * with BaseViewHolder.addOnClickListener (addOnLongClickListener), as onItemChildClick /
 * onItemChildLongClick; each with the list's BaseQuickAdapter, the view, and the row's position
 * in the adapter's data (header row not counted). Header, footer and empty-view rows report
 * nothing. A click made on a row or on a registered child view without a touch
 * (View.performClick) reaches the SimpleClickListeners of the list it is in the same way.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private static Field sTouchListenersField;

    private RecyclerView mRecyclerView;
    private GestureDetector mGestureDetector;
    /** The view that gets the platform's click at the end of the touch just reported. */
    private View mTouchReportedView;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    report(event, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    report(event, true);
                }
            });
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchReportedView = null;
        }
        mGestureDetector.onTouchEvent(e);
        // The touch stays with the rows' own views (their buttons, check boxes, scrolling).
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void report(MotionEvent e, boolean longPress) {
        RecyclerView rv = mRecyclerView;
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(rv.getAdapter() instanceof BaseQuickAdapter)
                || !(rv.getChildViewHolder(row) instanceof BaseViewHolder)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) rv.getChildViewHolder(row);
        int position = dataPosition(adapter, holder);
        if (position < 0) {
            return;
        }
        View clickChild = childUnder(rv, holder, holder.getChildClickViewIds(), e);
        // That view's own click from this same touch is not reported a second time.
        mTouchReportedView = clickChild != null ? clickChild : row;
        if (longPress) {
            View longClickChild = childUnder(rv, holder, holder.getItemChildLongClickViewIds(), e);
            if (longClickChild != null) {
                onItemChildLongClick(adapter, longClickChild, position);
            } else {
                onItemLongClick(adapter, row, position);
            }
        } else if (clickChild != null) {
            onItemChildClick(adapter, clickChild, position);
        } else {
            onItemClick(adapter, row, position);
        }
    }

    /**
     * Called by BaseViewHolder when a data row (child == false) or a child view registered with
     * addOnClickListener (child == true) is clicked: reports the click to every
     * SimpleClickListener added to the list the row is in.
     */
    public static void dispatchViewClick(BaseViewHolder holder, View view, boolean child) {
        if (!(holder.itemView.getParent() instanceof RecyclerView)) {
            return;
        }
        RecyclerView rv = (RecyclerView) holder.itemView.getParent();
        for (RecyclerView.OnItemTouchListener listener : touchListenersOf(rv)) {
            if (listener instanceof SimpleClickListener) {
                ((SimpleClickListener) listener).onViewClick(rv, holder, view, child);
            }
        }
    }

    private void onViewClick(RecyclerView rv, BaseViewHolder holder, View view, boolean child) {
        if (view == mTouchReportedView && view.isPressed()) {
            // The click that ends a touch this listener has already reported.
            mTouchReportedView = null;
            return;
        }
        if (!(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int position = dataPosition(adapter, holder);
        if (position < 0) {
            return;
        }
        if (child) {
            onItemChildClick(adapter, view, position);
        } else {
            onItemClick(adapter, holder.itemView, position);
        }
    }

    private static List<RecyclerView.OnItemTouchListener> touchListenersOf(RecyclerView rv) {
        try {
            if (sTouchListenersField == null) {
                Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
                field.setAccessible(true);
                sTouchListenersField = field;
            }
            @SuppressWarnings("unchecked")
            List<RecyclerView.OnItemTouchListener> listeners =
                    (List<RecyclerView.OnItemTouchListener>) sTouchListenersField.get(rv);
            return listeners == null ? new ArrayList<>() : new ArrayList<>(listeners);
        } catch (ReflectiveOperationException e) {
            return new ArrayList<>();
        }
    }

    /** The row's position in the adapter's data, or -1 for a header, footer or empty-view row. */
    private static int dataPosition(BaseQuickAdapter adapter, BaseViewHolder holder) {
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        return position >= 0 && position < adapter.getData().size() ? position : -1;
    }

    /** The innermost shown, enabled view with one of the ids under the finger, or null. */
    private static View childUnder(RecyclerView rv, BaseViewHolder holder, Set<Integer> ids, MotionEvent e) {
        View found = null;
        for (int id : ids) {
            View view = holder.getView(id);
            if (view != null && view.isShown() && view.isEnabled() && contains(rv, view, e.getX(), e.getY())
                    && (found == null || isInside(view, found))) {
                found = view;
            }
        }
        return found;
    }

    private static boolean contains(RecyclerView rv, View view, float x, float y) {
        float left = 0;
        float top = 0;
        View current = view;
        while (current != rv) {
            left += current.getLeft() + current.getTranslationX();
            top += current.getTop() + current.getTranslationY();
            if (!(current.getParent() instanceof View)) {
                return false;
            }
            current = (View) current.getParent();
            left -= current.getScrollX();
            top -= current.getScrollY();
        }
        return x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight();
    }

    private static boolean isInside(View view, View ancestor) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }
}
