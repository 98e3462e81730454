/*
 * A NestedScrollView whose scrolling can be switched off for the rest of one gesture. While it is
 * off, each move sends the raw-Y change since the previous move, along with an offset stored by
 * updateScrollState, to the ScrollListener. When the finger lifts or the gesture is cancelled, the
 * listener gets the end marker, scrolling turns back on and move tracking is cleared. The disabled
 * state therefore lasts only until the next up or cancel.
 */
package com.drabevo.tourism.view.widget.doublescrollview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * <p>Scrollable page. While scrolling is disabled, its touch moves are
 * reported to a {@link ScrollListener} instead of scrolling the page.</p>
 */
public class Page extends NestedScrollView{
    /**
     * While true, touches go to NestedScrollView. onTouchEvent sets it back to true at the end of
     * a gesture.
     */
    private boolean scrollable = true;
    private ScrollListener scrollListener;
    /**
     * Passed unchanged with every listener callback and set only by updateScrollState.
     */
    private float offsetY;
    /**
     * Raw Y of the previous move in this gesture, where 0 means no move has been seen yet. A real
     * raw Y of exactly 0 is therefore treated as a fresh start.
     */
    private float lastRawY=0;

    public Page(Context context) {
        this(context, null);
    }

    public Page(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Page(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration.getTouchSlop();
    }

    public void setScrollAble(boolean enable){
        this.scrollable = enable;
    }

    /**
     * Sets the mode and the offset together, so the offset reported during the disabled gesture
     * belongs to that gesture.
     */
    public void updateScrollState(boolean enable, float y){
        this.scrollable = enable;
        this.offsetY=y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        } else {
            switch (ev.getAction()){
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // -10000 marks the end of the gesture, lifted or cancelled
                    if(scrollListener!=null)
                        scrollListener.onScrolled(-10000,offsetY);
                    scrollable = true;
                    lastRawY=0;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The first move after a reset has no earlier point, so it only records its
                    // raw Y and reports 1. For example, moves at raw Y 500 then 480 report 1 and
                    // then -20.
                    float dY=1;
                    if(lastRawY==0) {
                        lastRawY = ev.getRawY();
                    }else {
                        dY=ev.getRawY()-lastRawY;
                        lastRawY = ev.getRawY();
                    }
                    if(scrollListener!=null)
                        scrollListener.onScrolled(dY,offsetY);
                    return true;
                // Down and any other action are consumed without effect, so the page does not
                // scroll while disabled.
                default:
                    return true;
            }
        }
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollListener{
        /**
         * @param  dY up<0<down
         * @param offsetY the translation y of pageone
         */
        void onScrolled(float dY,float offsetY);
    }
}
