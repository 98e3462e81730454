/*
 * A CoordinatorLayout that turns a disabled Page's moves into scrolling of its whole content. It
 * becomes the listener of any Page added to it and keeps the PageBehavior found in any child's
 * layout params. Each reported move shifts the content by the finger's delta, limited by the
 * Page's stored offset, and sends the resulting translation to the behavior. The end marker
 * schedules a reset of the scroll to 0.
 */
package com.drabevo.tourism.view.widget.doublescrollview;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class PageContainer extends CoordinatorLayout implements Page.ScrollListener{

    private Page page;
    private PageBehavior pageBehavior;
    public PageContainer(Context context) {
        this(context, null);
    }

    public PageContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrolled(float dY, float offsetY) {
        if(dY==-10000){
            // gesture ended: reset the container's scroll
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0,  0);
                }
            },-10);
        }else{
            // Moving the finger down gives a positive dY and so a smaller scrollY. For example,
            // scrollY 0 with dY 30 gives -30.
            int newScrollY = (int)(getScrollY()-dY);
            // offsetY is pageOne's negative translation, so the content can shift down by at most
            // its size. With offsetY -300 the limit is 300 px.
            if(newScrollY<offsetY){
                return;
            }
            scrollTo(0, newScrollY);
            // The behavior receives the translation minus the shift. For offsetY -300 and
            // newScrollY -100 that is -200, which it settles from at the stop.
            if (pageBehavior != null)
                pageBehavior.setPendingOffset((int)(offsetY-newScrollY));
        }
    }



    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Found by type. If several Pages are added, the last one is kept.
        if(child instanceof Page){
            this.page = (Page) child;
            this.page.setScrollListener(this);
        }

        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // Any child with a PageBehavior registers it, and the last one added is kept.
        if (lp.getBehavior() != null && lp.getBehavior() instanceof PageBehavior) {
            pageBehavior = (PageBehavior) lp.getBehavior();
        }
    }
}
