/*
 * Inflates the attractions row layout for each JourneyResponse in the given list; binding leaves
 * the views untouched, so only the list size decides what appears.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.JourneyResponse;

import java.util.List;

public class ItineraryDetailsJourneyAdapter extends BaseQuickAdapter<JourneyResponse, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JourneyResponse item) {
        renderAttractions(helper, item);
    }


    /**
     * Used for the attractions list of type 3 rows in ItineraryDetailsItemAdapter.
     */
    public ItineraryDetailsJourneyAdapter(List<JourneyResponse> data) {
        super(R.layout.item_itinerary_details_attractions, data);
    }

    protected void renderAttractions(BaseViewHolder helper, JourneyResponse item) {

    }
}
