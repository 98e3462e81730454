/*
 * setImageBitmaps copies up to five bitmaps and requests a redraw; onDraw lays out equal square
 * cells centred in the padded area and passes each cell to drawCircle, which fills it with one
 * circle.
 */
package com.drabevo.tourism.view.widget.grouphead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group head: up to five member avatars, each drawn as a circle in a grid cell (1: whole view,
 * 2-4: two columns, 5: three columns). A null bitmap draws a grey circle.
 */
public class CircularImageView extends ImageView {
    private final List<Bitmap> mBitmaps = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEmptyPaint.setColor(Color.LTGRAY);
    }

    public void setImageBitmaps(List<Bitmap> bitmaps) {
        mBitmaps.clear();
        // Entries past the fifth are dropped; null entries stay in the list and are drawn as grey
        // circles.
        for (int i = 0; i < bitmaps.size() && i < 5; i++) {
            mBitmaps.add(bitmaps.get(i));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmaps.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        int count = mBitmaps.size();
        // 3 images give 2 columns and (3 + 1) / 2 = 2 rows; 5 images give 3 columns and 2 rows.
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Cells are square and sized by the tighter axis, and the whole grid is centred
        // vertically.
        float cell = Math.min(width / (float) columns, height / (float) rows);
        float top = getPaddingTop() + (height - cell * rows) / 2;
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            // Only the last row can be short, and it is centred on its own: 3 images in a 100-wide
            // area with cell 50 put the third one at left = paddingLeft + 25.
            int inRow = row == rows - 1 ? count - row * columns : columns;
            float left = getPaddingLeft() + (width - cell * inRow) / 2 + (i - row * columns) * cell;
            drawCircle(canvas, mBitmaps.get(i), left, top + row * cell, cell);
        }
    }

    private void drawCircle(Canvas canvas, Bitmap bitmap, float left, float top, float size) {
        float radius = size / 2;
        if (bitmap == null) {
            canvas.drawCircle(left + radius, top + radius, radius, mEmptyPaint);
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shorter side is scaled to the cell, and the longer side is centred and clipped by
        // the circle: a 200x100 bitmap in a 50 cell gets scale 0.5, becomes 100x50 and shifts left
        // by 25.
        float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(left + (size - bitmap.getWidth() * scale) / 2, top + (size - bitmap.getHeight() * scale) / 2);
        shader.setLocalMatrix(matrix);
        // mPaint is shared, so each cell sets its own shader just before its circle is drawn.
        mPaint.setShader(shader);
        canvas.drawCircle(left + radius, top + radius, radius, mPaint);
    }
}
