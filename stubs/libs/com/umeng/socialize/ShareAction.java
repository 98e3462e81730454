/*
 * Umeng's ShareAction sends to the platform given by setPlatform through that platform's own app
 * or SDK and reports onResult only after the share succeeds. This stub uses the platform only in
 * listener calls, and onResult comes even if the user closes the chooser without sharing. It never
 * calls onCancel, and it sends an image given only by url as text.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * Stand-in for Umeng's ShareAction (com.umeng, not served by any registry): hands the text, the
 * web link (title, description and url as text) or the local image on to the platform's share
 * sheet (Intent.ACTION_SEND) and reports to the UMShareListener: onStart, then onResult once the
 * sheet is started, or onError when there is nothing to share or it cannot be started.
 */
public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMWeb mWeb;
    private UMImage mImage;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) mListener.onStart(mPlatform);
        Intent send = new Intent(Intent.ACTION_SEND);
        StringBuilder text = new StringBuilder();
        append(text, mText);
        if (mWeb != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
            append(text, mWeb.getTitle());
            append(text, mWeb.getDescription());
            append(text, mWeb.toUrl());
        }
        File file = mImage == null ? null : mImage.asFile();
        if (mImage != null && file == null) append(text, mImage.asUrl());
        try {
            if (file != null) {
                String stored = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, stored != null ? Uri.parse(stored) : Uri.fromFile(file));
            } else if (text.length() > 0) {
                send.setType("text/plain");
            } else {
                throw new IllegalArgumentException("nothing to share");
            }
            if (text.length() > 0) send.putExtra(Intent.EXTRA_TEXT, text.toString());
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivity(Intent.createChooser(send, null));
        } catch (Exception e) {
            if (mListener != null) mListener.onError(mPlatform, e);
            return;
        }
        if (mListener != null) mListener.onResult(mPlatform);
    }

    private static void append(StringBuilder text, String part) {
        if (TextUtils.isEmpty(part)) return;
        if (text.length() > 0) text.append('\n');
        text.append(part);
    }
}
