/*
 * Binds saved tours into collection rows showing name, departure city, price and cover image.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.Tour;

public class MyCollectionAdapter extends BaseQuickAdapter<Tour, BaseViewHolder>{

    @Override
    protected void convert(BaseViewHolder helper, Tour item) {
        bindTour(helper, item);
    }

    public MyCollectionAdapter() {
        super(R.layout.item_my_collection, null);
    }

    protected void bindTour(BaseViewHolder helper, Tour tour){
        // Only the first departure city is shown. fromCitys must hold at least one entry or get(0)
        // throws.
        helper.setText(R.id.tvTitle,tour.name)
                .setText(R.id.tvCity,tour.fromCitys.get(0).name)
                .setText(R.id.tvPrice,tour.price);

        ImageLoader.loadImage(helper.getView(R.id.iv),tour.coverImage);
    }
}
