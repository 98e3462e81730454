/*
 * Renders each itinerary-details row as a card holding a vertical inner list driven by
 * ItineraryDetailsItemAdapter. Each bind builds a fresh list of three Journey entries typed
 * aboard, dining and shopping, plus a new layout manager and adapter. Nothing carries over from
 * the row the view showed before.
 */
package com.drabevo.tourism.view.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Journey;
import com.drabevo.tourism.model.JourneyResponse;

import java.util.ArrayList;
import java.util.List;

public class ItineraryDetailsAdapter extends BaseQuickAdapter<JourneyResponse, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JourneyResponse item) {
        renderDetails(helper, item);
    }


    public ItineraryDetailsAdapter() {
        super(R.layout.item_itinerary_details, null);

    }

    protected void renderDetails(BaseViewHolder helper, JourneyResponse item) {
        // The row's JourneyResponse is not read; the three entries are the same for every row.
        List<Journey> data = new ArrayList<>();
        Journey journey_aboard = new Journey();
        journey_aboard.type ="aboard";
        data.add(journey_aboard);
        Journey journey_dining = new Journey();
        journey_dining.type ="dining";
        data.add(journey_dining);
        Journey journey_shopping = new Journey();
        journey_shopping.type ="shopping";
        data.add(journey_shopping);
        ItineraryDetailsItemAdapter adapter = new ItineraryDetailsItemAdapter(data);
        RecyclerView mRecyclerView = helper.getView(R.id.rv);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        //解决嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);
        // Keeps the inner list out of focus handling, so laying it out does not take focus from
        // the outer list.
        mRecyclerView.setFocusable(false);
    }
}
