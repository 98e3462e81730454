/*
 * Hands the choice to the platform's ACTION_GET_CONTENT picker, unlike RxGalleryFinal, whose
 * MediaActivity shows its own grid of the device's images and posts results through the library's
 * RxBus. Here the event goes straight to the request's subscriber.
 */
package cn.finalteam.rxgalleryfinal.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the app's fork of RxGalleryFinal: a transparent activity that starts the
 * platform's picker for the request of {@link RxGalleryFinal#openGallery()}, copies the chosen
 * images into the app's files (off the main thread) and delivers the result event to the
 * request's subscriber on the main thread. Nothing is delivered when the user chooses nothing.
 */
public class MediaActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    private static RxGalleryFinal pending;

    private RxGalleryFinal request;

    public static void setRequest(RxGalleryFinal request) {
        pending = request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = pending;
        pending = null;
        if (request == null) {
            finish();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(request.getMimeType());
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (!request.isRadio()) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Log.e("RxGalleryFinal", "no picker", e);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || request.getSubscriber() == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Extra images are dropped after the user has chosen them. RxGalleryFinal's grid instead
        // stops the user selecting more than maxSize.
        int max = Math.max(0, request.getMaxSize());
        if (uris.size() > max) {
            uris = uris.subList(0, max);
        }
        if (uris.isEmpty()) {
            return;
        }
        final List<Uri> chosen = uris;
        final RxGalleryFinal req = request;
        final ContentResolver resolver = getContentResolver();
        final File dir = new File(getFilesDir(), "rxgalleryfinal");
        @SuppressWarnings("unchecked")
        RxBusResultSubscriber<BaseResultEvent> subscriber = (RxBusResultSubscriber<BaseResultEvent>) req.getSubscriber();
        Observable.fromCallable(() -> buildEvent(req, chosen, resolver, dir))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private static BaseResultEvent buildEvent(RxGalleryFinal req, List<Uri> uris, ContentResolver resolver, File dir)
            throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        if (req.isRadio()) {
            ImageCropBean bean = new ImageCropBean();
            bean.setOriginalPath(localPath(uris.get(0), resolver, dir, 0));
            bean.setCropPath(req.isCrop() ? cropSquare(bean.getOriginalPath(), dir) : bean.getOriginalPath());
            return new ImageRadioResultEvent(bean);
        }
        List<MediaBean> beans = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            MediaBean bean = new MediaBean();
            bean.setOriginalPath(localPath(uris.get(i), resolver, dir, i));
            beans.add(bean);
        }
        return new ImageMultipleResultEvent(beans);
    }

    /** A file URI is used as it is; content is copied into a file of the app. */
    private static String localPath(Uri uri, ContentResolver resolver, File dir, int index) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + (extension != null ? extension : "jpg"));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    /** The largest centred square of the image, as a JPEG; the original when it cannot be read. */
    private static String cropSquare(String path, File dir) throws IOException {
        // Cuts the centred square with no crop screen, whereas RxGalleryFinal opens a crop editor
        // where the user sets the area.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        File file = new File(dir, "CROP_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
