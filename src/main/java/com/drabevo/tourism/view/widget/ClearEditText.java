/*
 * EditText that shows a clear icon in its right compound-drawable slot. The constructor takes the
 * icon from the XML right drawable, or a default one, sizes it and hides it. Focus changes and
 * text changes then show the icon only while the field is focused and not empty. onTouchEvent
 * empties the text when a finger lifts inside the icon's area.
 */
package com.drabevo.tourism.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drabevo.tourism.R;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text; a tap on the
 * icon empties the field.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    /**
     * Kept in a field because hiding the icon removes it from the compound drawables, and
     * setClearIconVisible puts this instance back.
     */
    private Drawable mClearDrawable;
    /**
     * Mirrors focus so onTextChanged changes the icon only while the field is focused.
     */
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of getCompoundDrawables is the right drawable (the order is left, top, right,
        // bottom).
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_clear_edit);
        }
        // setCompoundDrawables draws each drawable with the bounds it already has, so they are set
        // here from its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon lies between the content's right edge and the plain right padding. Example:
            // width 500, right padding 20, total right padding 80 gives the range x 420 to 480.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
            }
        }
        // super still runs for every event, so normal cursor and selection handling go on after a
        // clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // While unfocused the icon stays hidden; onFocusChange checks the length again when focus
        // returns.
        if (mHasFocus) {
            setClearIconVisible(text.length() > 0);
        }
    }
}
