/*
 * Shows a tour's images as pages of a ConvenientBanner-style carousel. createView builds one
 * stretched ImageView, and UpdateUI loads the TourImage's fullUrl into it with the vertical
 * placeholder.
 */
package com.drabevo.tourism.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.TourImage;

public class TourImageHolder implements Holder<TourImage> {

    /**
     * Set by createView and reused by UpdateUI; each holder serves one page.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, TourImage data) {
        ImageLoader.loadImageWithDefault(imageView,data.fullUrl,R.drawable.bg_iv_default_vertical);
    }
}
