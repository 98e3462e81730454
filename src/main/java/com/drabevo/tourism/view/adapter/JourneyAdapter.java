/*
 * Renders each journey as a card containing its own vertical list of line items from
 * travelLineItems. Each bind builds a new JourneyItemAdapter and gives it a header with the trip
 * name and the logged-in user's avatar. It also adds a footer announcing the trip, then attaches
 * the adapter with nested scrolling off so the inner list moves with the outer one. Header and
 * footer are inflated through the hosting BaseActivity, so the adapter's context must be one.
 */
package com.drabevo.tourism.view.adapter;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.JourneyResponse;

public class JourneyAdapter extends BaseQuickAdapter<JourneyResponse, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JourneyResponse item) {
        renderJourneyResponse(helper, item);
    }


    public JourneyAdapter() {
        super(R.layout.item_journey_rv, null);
    }


    protected void renderJourneyResponse(BaseViewHolder helper, JourneyResponse item) {

        // A new inner adapter per bind means header and footer views are created afresh each time
        // and never stack up on a reused card.
        JourneyItemAdapter adapter = new JourneyItemAdapter(item.travelLineItems);


        RecyclerView mRecyclerView = helper.getView(R.id.rv);
        adapter.addHeaderView(createHeaderView(item.orderId, item.travelName));
        adapter.addFooterView(createFooterView(item.travelName));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        //解决嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
    }

    private View createHeaderView(int orderId, String name) {
        // Inflating with a null parent drops the layout's root layout attributes, which is why
        // layout params are set by hand below.
        View v = ((BaseActivity) mContext).getLayoutInflater().inflate(R.layout.journey_header_view, null);
        TextView tv = v.findViewById(R.id.tvTitle);
        tv.setText(name);

        ImageView headerAvatar = v.findViewById(R.id.ivAvatar);
        // The avatar comes from the logged-in user in UserManager, not from the journey.
        ImageLoader.loadAvatar(headerAvatar, UserManager.getInstance().getUser().avatar);
        v.setLayoutParams(new DrawerLayout.LayoutParams(
                DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
        return v;
    }

    private View createFooterView(String name) {
        View v = ((BaseActivity) mContext).getLayoutInflater().inflate(R.layout.journey_footer_view, null);
        TextView tv = v.findViewById(R.id.tvTitle);
        // A trip named X gets the footer text X开始啦!.
        tv.setText(name + "开始啦!");

        v.setLayoutParams(new DrawerLayout.LayoutParams(
                DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
        return v;
    }


}
