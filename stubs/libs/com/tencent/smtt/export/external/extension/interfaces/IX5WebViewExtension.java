package com.tencent.smtt.export.external.extension.interfaces;

import android.graphics.Canvas;

/**
 * Stand-in for the Tencent X5 web view extension (com.tencent.smtt, not served by any registry):
 * draws the page into a canvas.
 */
public interface IX5WebViewExtension {
    void snapshotWholePage(Canvas canvas, boolean scaleToFit, boolean drawEditableViews);
}
