package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for TimelineView (com.github.vipulasri.timelineview, not served by any registry): a
 * vertical time line with a marker in the middle, a start line above it and an end line below.
 * The first row of a list has no start line, the last no end line, a single row neither.
 */
public class TimelineView extends View {

    /** Line types, by a row's place in the list. */
    public static final int NORMAL = 0;
    public static final int BEGIN = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private Drawable mMarker;
    private final int mMarkerSize;
    private final int mLineSize;
    private final Paint mStartPaint = new Paint();
    private final Paint mEndPaint = new Paint();
    private boolean mShowStartLine = true;
    private boolean mShowEndLine = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mMarkerSize = (int) (12 * density);
        mLineSize = Math.max(1, (int) (2 * density));
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.DKGRAY);
        mMarker = dot;
        mStartPaint.setColor(Color.LTGRAY);
        mEndPaint.setColor(Color.LTGRAY);
    }

    /** The line type of the row at position in a list of totalSize rows. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLYONE;
        if (position == 0) return BEGIN;
        if (position == totalSize - 1) return END;
        return NORMAL;
    }

    /** Shows or hides the start and end lines for a row of the given line type. */
    public void initLine(int viewType) {
        mShowStartLine = viewType != BEGIN && viewType != ONLYONE;
        mShowEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        mMarker = marker;
        invalidate();
    }

    public void setStartLine(int color, int viewType) {
        mStartPaint.setColor(color);
        mShowStartLine = viewType != BEGIN && viewType != ONLYONE;
        invalidate();
    }

    public void setEndLine(int color, int viewType) {
        mEndPaint.setColor(color);
        mShowEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mMarkerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mMarkerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int half = mMarkerSize / 2;
        if (mShowStartLine) {
            canvas.drawRect(centerX - mLineSize / 2f, 0, centerX + mLineSize / 2f, centerY - half, mStartPaint);
        }
        if (mShowEndLine) {
            canvas.drawRect(centerX - mLineSize / 2f, centerY + half, centerX + mLineSize / 2f, getHeight(), mEndPaint);
        }
        if (mMarker != null) {
            mMarker.setBounds(centerX - half, centerY - half, centerX + half, centerY + half);
            mMarker.draw(canvas);
        }
    }
}
