/*
 * A CoordinatorLayout behavior that stacks its child below the view with id pageOne and moves
 * pageOne vertically between two resting translations: 0 in the top state and minus pageOne's
 * measured height in the bottom state. Nested scrolls move pageOne by half the unconsumed
 * distance. When the scroll stops, a Scroller animates to one of the two resting translations,
 * depending on whether the release point passed the gap dimension, and SettleRunnable applies the
 * Scroller's value frame by frame. onDependentViewChanged pins the child to pageOne's bottom edge,
 * so the child follows. When a drag turns back into the content, a Page stops scrolling, and the
 * offsets it then reports through setPendingOffset take the place of the current translation at
 * the stop.
 */
package com.drabevo.tourism.view.widget.doublescrollview;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.drabevo.tourism.R;
import com.umeng.socialize.utils.Log;

import java.lang.ref.WeakReference;

public class PageBehavior extends CoordinatorLayout.Behavior {

    /**
     * Set in layoutDependsOn. Until then getPageView returns null, and every method here except
     * settle dereferences it without a check.
     */
    private WeakReference<View> pageRef;
    private Handler handler;
    private Scroller scroller;
    /**
     * Pixel distance, read from R.dimen.gap, that a release must pass beyond the current resting
     * translation to settle on the other page.
     */
    private float gap;
    /**
     * Running sum of unconsumed scroll in the current drag. The translation uses half of it, and
     * it is reset at every stop.
     */
    private int dragOffset=0;
    /**
     * Changed when a settle starts, not when it ends, so it names the page being settled to.
     */
    private int state=STATE_TOP;
    private static final int STATE_TOP=1;
    private static final int STATE_BOTTOM=2;
    /**
     * Translation reported by PageContainer while a Page has scrolling off. It is read only when
     * pendingReset is 1.
     */
    private int pendingOffset=0;
    /**
     * Set to 1 when the current drag handed its moves to a Page, and cleared at the stop.
     */
    private int pendingReset=0;

    public PageBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
        gap = context.getResources().getDimensionPixelSize(R.dimen.gap);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency.getId() == R.id.pageOne) {

            pageRef = new WeakReference<>(dependency);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Places the child at the top with full parent width and its own measured height. Its
        // vertical position comes only from the translation set below.
        child.layout(0, 0, parent.getWidth(), child.getMeasuredHeight());
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // For example, a pageOne 1200 tall translated by -300 puts the child's top at 900.
        child.setTranslationY(dependency.getMeasuredHeight() + dependency.getTranslationY());
        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // A new nested scroll ends any settle animation at its end, where the state already is,
        // so the drag continues from the page the state names.
        scroller.abortAnimation();
        getPageView().setTranslationY(scroller.getCurrY());
        // Only vertical nested scrolls are accepted.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if(state==STATE_TOP) {
            Log.d("result", "哦哦");
            // In the top state, scrolling up past the end of pageOne's content leaves positive
            // unconsumed dy. With 100 unconsumed, dragOffset becomes -100 and the translation -50.
            if (dyUnconsumed > 0) {

                View page = getPageView();
                dragOffset -= dyUnconsumed;
                page.setTranslationY(dragOffset * 0.5f);
            }
            // pageOne is partly raised while its content scrolls back down, so further moves go to
            // the container instead of the content.
            if (pageRef.get().getTranslationY()<0&&dyConsumed<0) {
                pendingReset = 1;
                ((Page) pageRef.get()).updateScrollState(false, pageRef.get().getTranslationY());
            }
        }else if(state==STATE_BOTTOM){
            Log.d("result", "哦哦哦哦");
            if (dyUnconsumed < 0) {
                View page = getPageView();
                dragOffset += dyUnconsumed;
                // Counts from the bottom resting translation. With height 1200 and -100
                // unconsumed, dragOffset becomes -100 and the translation -1200 + 50 = -1150.
                page.setTranslationY((int) (-page.getMeasuredHeight() - dragOffset * 0.5));
            }
            if (pageRef.get().getTranslationY()>-pageRef.get().getHeight()&&dyConsumed>0) {
                pendingReset = 1;
                ((Page) child).updateScrollState(false, pageRef.get().getTranslationY());
            }
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        // Clearing here makes the next drag start counting from its resting position.
        dragOffset = 0;
        View page = getPageView();
        float translationY = page.getTranslationY();
        if(state==STATE_TOP) {
            if (pendingReset == 0) {
                // With gap 100 and height 1200, a release at -150 animates by -1050 to -1200 and
                // switches to the bottom state. A release at -80 animates by +80 back to 0.
                if (translationY < -gap) {
                    Log.d("result", page.getMeasuredHeight() + "啊啊");
                    scroller.startScroll(0, (int) translationY, 0, (int) (-page.getMeasuredHeight() - translationY));
                    state = STATE_BOTTOM;
                } else {
                    scroller.startScroll(0, (int) translationY, 0, (int) (-translationY));
                }
            } else {
                pendingReset = 0;
                // The same thresholds apply to the container-reported offset instead of pageOne's
                // translation.
                if (pendingOffset < -gap) {
                    scroller.startScroll(0, pendingOffset, 0, -page.getMeasuredHeight() - (pendingOffset));
                    state = STATE_BOTTOM;
                } else {
                    scroller.startScroll(0, pendingOffset, 0, -(pendingOffset));
                }
            }
        }else if(state==STATE_BOTTOM) {
            if (pendingReset == 0) {
                // The threshold is -height + gap, -1100 in the example. A release at -1150 stays
                // at the bottom, while one at -1000 animates to 0 and returns to the top state.
                if (translationY < -page.getMeasuredHeight() + gap) {
                    Log.d("result", page.getMeasuredHeight() + "啊啊啊");
                    scroller.startScroll(0, (int) translationY, 0, (int) (-page.getMeasuredHeight() - translationY));
                } else {
                    scroller.startScroll(0, (int) translationY, 0, (int) (-translationY));
                    state = STATE_TOP;
                }
            } else {
                pendingReset = 0;
                if (pendingOffset < -page.getMeasuredHeight() + gap) {
                    scroller.startScroll(0, pendingOffset, 0, -page.getMeasuredHeight() - (pendingOffset));
                } else {
                    scroller.startScroll(0, pendingOffset, 0, -(pendingOffset));
                    state = STATE_TOP;
                }
            }
        }
            // Starts the first frame, and SettleRunnable reposts itself after that.
            handler.post(new SettleRunnable());
        }

        private View getPageView() {
            return pageRef.get();
        }

        public void setPendingOffset(int y) {
            pendingOffset = y;
        }

        /**
         * Settles to the second page (toBottom) or back to the first, as a finished drag does; for
         * the pull-up and drop-down buttons.
         */
        public void settle(boolean toBottom) {
            // Does nothing before layoutDependsOn has run or once pageOne is no longer referenced.
            if (pageRef == null || getPageView() == null) return;
            View page = getPageView();
            scroller.abortAnimation();
            int from = (int) page.getTranslationY();
            // The distance is the target minus the start. For example, from -400 to the bottom
            // with height 1200, dy is -800.
            scroller.startScroll(0, from, 0, (toBottom ? -page.getMeasuredHeight() : 0) - from);
            state = toBottom ? STATE_BOTTOM : STATE_TOP;
            handler.post(new SettleRunnable());
        }

        private class SettleRunnable implements Runnable {
            @Override
            public void run() {
                // The call that reaches the end of the animation still returns true with the final
                // Y, so the final position is applied before the posting stops.
                if (scroller.computeScrollOffset()) {
                    getPageView().setTranslationY(scroller.getCurrY());
                    Log.d("result",scroller.getCurrY()+"是");
                    // Posts itself again, a frame later, until computeScrollOffset reports that the
                    // Scroller has finished.
                    ViewCompat.postOnAnimation(getPageView(), this);
                }
            }
        }
    }
