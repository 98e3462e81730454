/*
 * Shrinks an image for upload. with keeps the application context, load sets the path, and
 * compress runs compressFile on the io scheduler, then calls the callback on the main thread.
 * compressFile reads only the size first and picks a power-of-two sample factor. It then decodes
 * the scaled bitmap, writes it as a JPEG at quality 80 under the cache "compress" folder, and
 * returns that file. Any exception in compressFile reaches onError.
 */
package com.drabevo.tourism.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩: decodes the image at {@code load(path)} scaled down so its longer side is at most
 * {@link #MAX_SIDE} pixels, writes it as a JPEG into the cache directory on the io scheduler and
 * reports the new file (or the failure) on the main thread.
 * Usage: {@code ImageCompressor.with(context).load(path).compress(callback)}.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;
    private String path;

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(String path) {
        this.path = path;
        return this;
    }

    public void compress(final CompressCallback callback) {
        // The path is copied so a later load on the same instance cannot change a compression
        // already running.
        final String source = path;
        Observable.fromCallable(() -> compressFile(source))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError);
    }

    /**
     * Exceptions thrown here travel through fromCallable to callback.onError.
     */
    private File compressFile(String source) throws IOException {
        if (source == null || !new File(source).isFile()) {
            throw new IOException("no image file: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the width and height are read into options; no bitmap
        // is returned.
        BitmapFactory.decodeFile(source, options);
        int sample = 1;
        // Integer division on doubling samples: 4000x3000 fails at 1 (4000) and 2 (2000) and stops
        // at 4 (1000), so it decodes to about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source, options);
        // A decode failure after the size pass is reported as an IOException, not a null file.
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = new File(source).getName();
        int dot = name.lastIndexOf('.');
        // The nanoTime suffix keeps repeated compressions of one source from overwriting each
        // other; dot > 0 leaves names like ".jpg" whole.
        File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // The bitmap is recycled even if writing fails; try-with-resources closes the stream
            // first.
            bitmap.recycle();
        }
        return out;
    }

    public interface CompressCallback {
        void onSuccess(File file);

        void onError(Throwable e);
    }
}
