/*
 * Bottom sheet that saves a remote image into the system gallery. newInstance stores the image url
 * in the arguments, and initViews copies it into url. A tap on save dismisses the sheet and hands
 * the application context to savePhoto. savePhoto has Glide download the url as a Bitmap, inserts
 * the ready bitmap through MediaStore, and reports success or failure in a toast.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseDialogFragment;
import com.drabevo.tourism.base.utils.ToastUtils;

/**
 * Long press on a photo in ImageDetailActivity: saves the photo into the device's gallery.
 */
public class SavePhotoDialogFragment extends BaseDialogFragment {

    /**
     * Copied from the arguments in initViews. savePhoto reads it when save is tapped.
     */
    private String url;

    public static SavePhotoDialogFragment newInstance(String url) {
        SavePhotoDialogFragment fragment = new SavePhotoDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_save_photo;
    }

    @Override
    protected void initViews(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        url = getArguments().getString("url");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.tvSave) {
            // The application context is passed rather than the fragment. Glide then ties the load
            // to the application, so the download keeps going after dismiss removes the sheet.
            savePhoto(view.getContext().getApplicationContext());
        }
    }

    private void savePhoto(android.content.Context appContext) {
        // asBitmap makes Glide decode the download into a Bitmap. SimpleTarget receives that
        // bitmap without displaying it in any view.
        Glide.with(appContext).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // insertImage returns the new image's content URI as a string, or null when the
                // insert fails. The title is "tour_" followed by the current milliseconds, so
                // repeated saves get different titles.
                String uri = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap,
                        "tour_" + System.currentTimeMillis(), null);
                // A non-null URI shows a toast saying the image was saved to the album; null shows
                // a toast saying the save failed.
                ToastUtils.showToast(uri != null ? "图片已保存到相册" : "保存失败");
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed download or decode shows the same failure toast as a failed insert.
                ToastUtils.showToast("保存失败");
            }
        });
    }
}
