/*
 * Binds new tours into vertical cards showing a cover, departure city, name, day count and
 * destination.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.Tour;

public class NewTourAdapter extends BaseQuickAdapter<Tour, BaseViewHolder>{

    @Override
    protected void convert(BaseViewHolder helper, Tour item) {
        bindTour(helper, item);
    }

    public NewTourAdapter() {
        super(R.layout.item_new_tour,null);
    }

    protected void bindTour(BaseViewHolder holder,Tour tour){
        // Uses the vertical placeholder while the cover loads or when it is missing.
        ImageLoader.loadVerticalImage(holder.getView(R.id.ivTour), tour.coverImage,R.drawable.bg_iv_default_vertical);
        // The departure city name is followed by a fixed "departure" suffix.
        holder.setText(R.id.tvCity,tour.fromCityCh+"出发")
                .setText(R.id.tvTourName,tour.name)
                .setText(R.id.tvDays,tour.dayCh)
                .setText(R.id.tvLocation,tour.toCityCh);
    }
}
