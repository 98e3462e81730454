/*
 * Shows one home banner image per page of a ConvenientBanner-style carousel. The banner first
 * calls createView to build the image view, then UpdateUI loads a HomeBanner's path into it.
 */
package com.drabevo.tourism.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.HomeBanner;

/**
 * 首页轮播图
 */
public class HomeBannerHolder implements Holder<HomeBanner> {

    /**
     * Holds the single view created by createView, which UpdateUI later fills; one holder serves
     * one page.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeBanner data) {
        // The horizontal placeholder drawable stands in while data.path loads.
        ImageLoader.loadImageWithDefault(imageView,data.path,R.drawable.bg_iv_default_horizontal);
    }
}
