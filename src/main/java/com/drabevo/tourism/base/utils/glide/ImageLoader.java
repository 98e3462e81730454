package com.drabevo.tourism.base.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.drabevo.tourism.R;

/**
 * 图片加载 (Glide 3). A url may also be a local file path.
 */
public class ImageLoader {

    public static void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).crossFade().into(imageView);
    }

    public static void load(ImageView imageView, String url, int placeholderRes) {
        loadImageWithPlaceholder(imageView, url, placeholderRes);
    }

    /**
     * Decoded at most width x height pixels, e.g. the screen size for a full-screen image.
     */
    public static void load(ImageView imageView, String url, int width, int height) {
        Glide.with(imageView.getContext()).load(url).override(width, height).fitCenter().crossFade().into(imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        load(imageView, url);
    }

    public static void loadImage(ImageView imageView, String url, int placeholderRes) {
        loadImageWithPlaceholder(imageView, url, placeholderRes);
    }

    public static void displayImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(imageView);
    }

    public static void loadAvatar(ImageView imageView, String url) {
        loadImageWithPlaceholder(imageView, url, R.drawable.default_head);
    }

    public static void loadImageWithDefault(ImageView imageView, String url) {
        loadImageWithPlaceholder(imageView, url, R.drawable.bg_iv_default_horizontal);
    }

    public static void loadImageWithDefault(ImageView imageView, String url, int defaultRes) {
        loadImageWithPlaceholder(imageView, url, defaultRes);
    }

    /**
     * The placeholder shows while loading and stays when the image fails.
     */
    public static void loadImageWithPlaceholder(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholderRes).error(placeholderRes)
                .crossFade().into(imageView);
    }

    public static void loadVerticalImage(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholderRes).error(placeholderRes)
                .centerCrop().crossFade().into(imageView);
    }

    /**
     * Downloads the image into Glide's disk cache and returns the cached file's path. Blocks: call
     * it off the main thread. Null when the download fails.
     */
    public static String getImagePath(Context context, String url) {
        try {
            return Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
