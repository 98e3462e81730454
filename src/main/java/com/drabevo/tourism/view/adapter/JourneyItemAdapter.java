/*
 * Renders the timeline of one journey as rows chosen by each Journey's type code: 1 flight, 2 to 4
 * the shared food layout, 5 hotel, 6 free time, 7 planning. Each case fills the date and other
 * texts of its layout and, where images exist, loads only the first one. Type 4 also draws an
 * attractions icon beside the title and may host a nested list of shares whose rows open
 * ShareWebActivity. Types 1, 5 and 7 read a nested info object that must be present for those
 * rows.
 */
package com.drabevo.tourism.view.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.FlightInfo;
import com.drabevo.tourism.model.HotelInfo;
import com.drabevo.tourism.model.Journey;
import com.drabevo.tourism.model.JourneyShare;
import com.drabevo.tourism.model.OtherInfo;
import com.drabevo.tourism.ui.journey.ShareWebActivity;

import java.util.List;

public class JourneyItemAdapter extends BaseMultiItemQuickAdapter<Journey, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, Journey item) {
        renderJourneyItem(helper, item);
    }


    public JourneyItemAdapter(List<Journey> data) {
        super(data);
        addItemType(1, R.layout.item_journey_air_ticketse);

        // Types 2, 3 and 4 share item_journey_food, so they differ only in what renderJourneyItem
        // does with them; only type 4 adds an icon and a share list.
        addItemType(2, R.layout.item_journey_food);
        addItemType(3, R.layout.item_journey_food);
        addItemType(4, R.layout.item_journey_food);
        addItemType(5, R.layout.item_journey_hotel);
        addItemType(6, R.layout.item_journey_free);
        addItemType(7, R.layout.item_journey_planning);

    }


    protected void renderJourneyItem(BaseViewHolder helper, final Journey item) {
        switch (helper.getItemViewType()) {
            case 1://机票

                // flightInfo is dereferenced for every field below, so a type 1 item must carry
                // aboardInfo.
                FlightInfo flightInfo = item.aboardInfo;

                // item.title fills both the tvFlight and the tvTitle views.
                helper
                        .setText(R.id.tvDate, item.dateText)
                        .setText(R.id.tvFlight, item.title)
                        .setText(R.id.tvTitle, item.title)
                        .setText(R.id.tvHour, item.hourText)
                        .setText(R.id.tvTips, item.tips)

                        .setText(R.id.tvFromPlace, flightInfo.fromPlace)
                        .setText(R.id.tvFromTime, flightInfo.fromTime)
                        .setText(R.id.tvToTime, flightInfo.toTime)
                        .setText(R.id.tvToPlace, flightInfo.toPlace)
                        .setVisible(R.id.tvTipsTitle, !TextUtils.isEmpty(item.tips));

                break;
            case 2:

                helper.setText(R.id.tvDate, item.dateText)
                        .setText(R.id.tvTitle, item.title)
                        .setText(R.id.tvHour, item.hourText);
                // Only the first image's fullUrl is loaded; with a null or empty list no load
                // starts.
                if (item.images != null && item.images.size() > 0) {
                    ImageLoader.loadImage(helper.getView(R.id.ivImage), item.images.get(0).fullUrl);
                }
                break;
            case 3:
                helper.setText(R.id.tvDate, item.dateText)
                        .setText(R.id.tvTitle, item.title)
                        .setText(R.id.tvHour, item.hourText);
                if (item.images != null && item.images.size() > 0) {
                    ImageLoader.loadImage(helper.getView(R.id.ivImage), item.images.get(0).fullUrl);
                }
                break;
            case 4:
                // A fresh drawable is fetched and given its own bounds on each bind, since
                // setCompoundDrawables needs explicit bounds to draw.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_journey_attractions);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView tv = helper.getView(R.id.tvTitle);
                tv.setCompoundDrawables(drawable, null, null, null);
                helper.setText(R.id.tvDate, item.dateText)
                        .setText(R.id.tvTitle, item.title)
                        .setText(R.id.tvHour, item.hourText);
                if (item.images != null && item.images.size() > 0) {
                    ImageLoader.loadImage(helper.getView(R.id.ivImage), item.images.get(0).fullUrl);
                }

                // The share list is set up only when shares exist; a reused view with no shares
                // has its list emptied.
                if (item.travelSharings != null && item.travelSharings.size() > 0) {

                    // A new share adapter per bind means rows never mix shares from different
                    // items.
                    JourneyShareAdapter shareAdapter = new JourneyShareAdapter();
                    RecyclerView mRecyclerShare = helper.getView(R.id.rv);
                    mRecyclerShare.setAdapter(shareAdapter);
                    mRecyclerShare.setLayoutManager(new LinearLayoutManager(mContext));
                    mRecyclerShare.setNestedScrollingEnabled(false);
                    mRecyclerShare.setFocusable(false);
                    // A reused view drops the listener it got for the item it showed before.
                    mRecyclerShare.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) mRecyclerShare.getTag(R.id.rv));
                    OnItemClickListener onShareClick = new OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The click position indexes straight into travelSharings, the same
                            // list handed to shareAdapter, so the share opened matches the tapped
                            // row.
                            JourneyShare journeyShare = item.travelSharings.get(position);
                            // The second bundle flag is true when the logged-in user's mobile
                            // equals the share's username.
                            ActivityNavigator.startActivityWithExtras(mContext, ShareWebActivity.class, ShareWebActivity.buildBundle(false, UserManager.getInstance().getUser().mobile.equals(journeyShare.username), journeyShare));
                        }
                    };
                    // Kept under the R.id.rv tag so the next bind of this view can find it.
                    mRecyclerShare.setTag(R.id.rv, onShareClick);
                    mRecyclerShare.addOnItemTouchListener(onShareClick);
                    shareAdapter.setNewData(item.travelSharings);

                } else {
                    ((RecyclerView) helper.getView(R.id.rv)).setAdapter(null);
                }

                break;
            case 5://入住

                // As with flights, hotel rows need hotelInfo present, since both times are read
                // from it.
                HotelInfo hotelInfo = item.hotelInfo;
                helper.setText(R.id.tvDate, item.dateText)
                        .setText(R.id.tvTitle, item.title)
                        .setText(R.id.tvHour, item.hourText)
                        .setText(R.id.tvInTime, hotelInfo.inTime)
                        .setText(R.id.tvOutTime, hotelInfo.outTime);

                if (item.images != null && item.images.size() > 0) {
                    ImageLoader.loadImage(helper.getView(R.id.iv), item.images.get(0).fullUrl);
                }

                break;
            case 6:

                // Free-time rows set only the date.
                helper
                        .setText(R.id.tvDate, item.dateText);

                break;
            case 7:

                // Planning rows read date, count and amount from otherInfo, so it must be present.
                OtherInfo otherInfo = item.otherInfo;

                helper.setText(R.id.tvDate, item.dateText)
                        .setText(R.id.tvTitle, item.title)

                        .setText(R.id.tvOtherDate, otherInfo.date)
                        .setText(R.id.tvCount, otherInfo.count)
                        .setText(R.id.tvAmount, otherInfo.amount)
                ;
                break;
            default:
                break;
        }
    }
}
