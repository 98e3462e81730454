/*
 * Captures a WebView's page as a JPEG and hands a compressed copy to a ScreenshotCallback. The
 * view is measured unconstrained and laid out at that size. The page is then snapshotted through
 * the X5 extension into a page bitmap and drawn, scaled by screen density, into a bitmap of the
 * measured size. That bitmap is written under external storage and passed to ImageCompressor, and
 * the temporary JPEG is deleted once compression succeeds. Write failures reach onError with the
 * exception, and a zero measured size reaches onError with null.
 */
package com.drabevo.tourism.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.drabevo.tourism.R;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;

public class WebViewShotUtils {

    public static void captureWebViewAsImage(WebView webView, ScreenshotCallback callback) {
        // A null view returns without calling either callback method.
        if(webView == null) return;
        /** 获取WebViw的内容长度 */
        webView.measure(View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        /** 告诉WebView你安排多大地方，这里是WebView以默认大小显示 */
        webView.layout(0, 0, webView.getMeasuredWidth(),
                webView.getMeasuredHeight());
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        // A zero width or height would make Bitmap.createBitmap throw, so that case goes straight
        // to onError.
        if(webView.getMeasuredWidth() > 0 && webView.getMeasuredHeight() > 0){

            /**
             * 创建需要的Bitmap大小，生成WebView的长图 通过Bitmap绘制长图
             */
            Bitmap bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(),
                    webView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bitmap);

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // 绘制长图
            canvas.drawBitmap(bitmap, 0, webView.getMeasuredHeight(), paint);
            // 画图
            float scale = webView.getContext().getResources().getDisplayMetrics().density;

            // After the layout call, getWidth and getHeight equal the measured size, so image
            // starts with the same dimensions as bitmap.
            Bitmap image = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(),Bitmap.Config.ARGB_8888);
            Canvas canvasForPage = new Canvas(image);
            // The Black fill goes down before the snapshot, so any area the snapshot does not
            // paint shows that color.
            canvasForPage.drawColor(ContextCompat.getColor(webView.getContext(), R.color.Black));
            webView.getX5WebViewExtension().snapshotWholePage(canvasForPage, false, false);
            Matrix matrix = new Matrix();
            // The matrix enlarges image by the screen density on both axes; with density 2, each
            // side is drawn twice as long.
            matrix.setScale(scale, scale);
            bigCanvas.drawBitmap(image, matrix, paint);

            // FileOutputStream does not create folders, so a missing TempusTourism directory
            // throws FileNotFoundException, which the catch below sends to onError.
            String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TempusTourism/share_web.jpg";


            try {
                FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
                bitmap.recycle();

                // Compression reads the file at imagePath, not the bitmap, and reports through its
                // own callback, possibly after this method returns.
                ImageCompressor.with(webView.getContext())
                        .load(imagePath)
                        .compress(new ImageCompressor.CompressCallback() {
                            @Override
                            public void onSuccess(File compressFile) {
                                callback.onSuccess(compressFile);
                                // The uncompressed JPEG is removed only after a successful
                                // compression; on a compression error it stays on disk.
                                new File(imagePath).delete();
                            }

                            @Override
                            public void onError(Throwable tr) {
                                callback.onError(tr);
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(e);
            } finally {
                // The bitmap is no longer needed once written, so the finally block frees it on
                // both the success and failure paths.
                if (bitmap != null) {
                    bitmap.recycle();
                }

            }
        }else{
            // The Throwable is null here, so onError implementations must accept null.
            callback.onError(null);
        }
    }

    public static void releaseWebView(WebView webView) {

    }

    /**
     * onSuccess receives the compressed file, and onError may receive null when there was nothing
     * to capture.
     */
    public interface ScreenshotCallback{
        void onSuccess(File file);
        void onError(Throwable tr);
    }

}
