/*
 * Renders the entries of one itinerary day as rows whose layout depends on each Journey's item
 * type. Type 1 rows inflate a layout but bind nothing, type 2 rows fill a nested hotel-or-food
 * list, and type 3 rows fill two nested lists, attractions and distance. Each nested list gets a
 * new vertical layout manager, a new adapter over six default-constructed JourneyResponse objects,
 * and a transparent dimen_15 spacing decoration added once per view. Nested scrolling is turned
 * off, so each list moves with the outer list. Other type codes reach the default branch and bind
 * nothing.
 */
package com.drabevo.tourism.view.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Journey;
import com.drabevo.tourism.model.JourneyResponse;
import com.drabevo.tourism.view.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ItineraryDetailsItemAdapter extends BaseMultiItemQuickAdapter<Journey, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, Journey item) {
        renderJourneyItems(helper, item);
    }


    public ItineraryDetailsItemAdapter(List<Journey> data) {
        super(data);

        // Type 1 is registered twice; the library keeps one layout per type code, so type 1 rows
        // inflate item_itinerary_free, which is registered last.
        addItemType(1, R.layout.item_itinerary_self);
        addItemType(1, R.layout.item_itinerary_free);
        addItemType(2, R.layout.item_itinerary_hotel_or_food);
        addItemType(3, R.layout.item_itinerary_journey);

    }

    /**
     * The switch keys on the holder's view type, which the library takes from the item's type
     * code, so each case only touches views that exist in that type's layout.
     */
    protected void renderJourneyItems(BaseViewHolder helper, Journey item) {
        switch (helper.getItemViewType()) {
            case 2:
                List<JourneyResponse> dataHotel = new ArrayList<>();
                dataHotel.add(new JourneyResponse());
                dataHotel.add(new JourneyResponse());
                dataHotel.add(new JourneyResponse());
                dataHotel.add(new JourneyResponse());
                dataHotel.add(new JourneyResponse());
                dataHotel.add(new JourneyResponse());
                ItineraryDetailsHotelOrFoodAdapter adapterHotel = new ItineraryDetailsHotelOrFoodAdapter(dataHotel);
                RecyclerView mRecyclerViewHotel = helper.getView(R.id.rv);
                // The divider is a transparent ColorDrawable, so it only adds dimen_15 pixels of
                // vertical space between rows rather than a visible line.
                DividerItemDecoration mDecoration = new DividerItemDecoration(
                        mContext, LinearLayoutManager.VERTICAL, new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
                mDecoration.setDividerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_15));
                // Only the first bind adds the decoration, so on a reused view the 15dimen gaps do
                // not stack up.
                if (mRecyclerViewHotel.getItemDecorationCount() == 0) {
                    mRecyclerViewHotel.addItemDecoration(mDecoration);
                }
                // A new layout manager and adapter are set on every bind, replacing whatever the
                // reused view held.
                mRecyclerViewHotel.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerViewHotel.setAdapter(adapterHotel);

                mRecyclerViewHotel.setNestedScrollingEnabled(false);
                mRecyclerViewHotel.setFocusable(false);
                break;
            case 3:
                // This one list backs both nested adapters below, so the attractions list and the
                // distance list always show the same number of rows, six here.
                List<JourneyResponse> dataJourney = new ArrayList<>();
                dataJourney.add(new JourneyResponse());
                dataJourney.add(new JourneyResponse());
                dataJourney.add(new JourneyResponse());
                dataJourney.add(new JourneyResponse());
                dataJourney.add(new JourneyResponse());
                dataJourney.add(new JourneyResponse());

                ItineraryDetailsJourneyAdapter adapterAttractions = new ItineraryDetailsJourneyAdapter(dataJourney);
                RecyclerView mRecyclerViewAttractions = helper.getView(R.id.rvAttractions);
                DividerItemDecoration mDecorationAttractions = new DividerItemDecoration(
                        mContext, LinearLayoutManager.VERTICAL, new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
                mDecorationAttractions.setDividerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_15));
                if (mRecyclerViewAttractions.getItemDecorationCount() == 0) {
                    mRecyclerViewAttractions.addItemDecoration(mDecorationAttractions);
                }
                mRecyclerViewAttractions.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerViewAttractions.setAdapter(adapterAttractions);
                mRecyclerViewAttractions.setNestedScrollingEnabled(false);
                mRecyclerViewAttractions.setFocusable(false);

                // The distance list reuses the hotel-or-food row layout rather than a layout of
                // its own.
                ItineraryDetailsHotelOrFoodAdapter adapterDistance = new ItineraryDetailsHotelOrFoodAdapter(dataJourney);
                RecyclerView mRecyclerViewDistance = helper.getView(R.id.rvDistance);
                DividerItemDecoration mDecorationDistance = new DividerItemDecoration(
                        mContext, LinearLayoutManager.VERTICAL, new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
                mDecorationDistance.setDividerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_15));
                if (mRecyclerViewDistance.getItemDecorationCount() == 0) {
                    mRecyclerViewDistance.addItemDecoration(mDecorationDistance);
                }
                mRecyclerViewDistance.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerViewDistance.setAdapter(adapterDistance);

                mRecyclerViewDistance.setNestedScrollingEnabled(false);
                mRecyclerViewDistance.setFocusable(false);
                break;
            // Type 1 and any unregistered code end here with no binding.
            default:
                break;
        }


    }
}
