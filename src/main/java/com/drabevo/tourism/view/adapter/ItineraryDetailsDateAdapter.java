/*
 * Inflates the itinerary date row layout for each JourneyResponse; binding sets no data, so every
 * row shows the layout as inflated.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.JourneyResponse;

public class ItineraryDetailsDateAdapter extends BaseQuickAdapter<JourneyResponse, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JourneyResponse item) {
        renderDate(helper, item);
    }

    public ItineraryDetailsDateAdapter() {
        super(R.layout.item_itinerary_details_date, null);

    }

    /**
     * The item is not read and no view is changed on reuse.
     */
    protected void renderDate(BaseViewHolder helper, JourneyResponse item) {

    }
}
