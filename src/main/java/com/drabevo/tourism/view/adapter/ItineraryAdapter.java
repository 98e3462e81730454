/*
 * Binds itinerary summaries to cards with a wide image, a departure date and day count, the trip
 * name, and a status label.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.Itinerary;

public class ItineraryAdapter extends BaseQuickAdapter<Itinerary, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, Itinerary item) {
        renderItinerary(helper, item);
    }

    public ItineraryAdapter() {
        super(R.layout.item_itinerary, null);
    }

    protected void renderItinerary(BaseViewHolder helper, Itinerary item) {
        ImageLoader.loadImage(helper.getView(R.id.iv), item.images, R.drawable.bg_iv_default_horizontal);
        helper
                .setText(R.id.tvDateOrDays, item.beginDate + "出发|" + item.days)
                .setText(R.id.tvTourName, "" + item.travelName)
                .setText(R.id.tvStatus, item.statusCh)
                .setVisible(R.id.tvStatus, item.id != 0);
        ;
    }

}
