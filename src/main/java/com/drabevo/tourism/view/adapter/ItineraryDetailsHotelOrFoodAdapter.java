/*
 * Inflates the hotel-or-food layout once per JourneyResponse in the given list; the row count
 * follows the list size, while binding sets no view data.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.JourneyResponse;

import java.util.List;

public class ItineraryDetailsHotelOrFoodAdapter extends BaseQuickAdapter<JourneyResponse, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JourneyResponse item) {
        renderHotelOrFood(helper, item);
    }


    /**
     * Used by ItineraryDetailsItemAdapter for both its hotel list and its distance list.
     */
    public ItineraryDetailsHotelOrFoodAdapter(List<JourneyResponse> data) {
        super(R.layout.item_itinerary_details_hotel_or_food, data);
    }

    protected void renderHotelOrFood(BaseViewHolder helper, JourneyResponse item) {

    }
}
