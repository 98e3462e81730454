/*
 * Lists the travellers on an order confirmation, each row showing the traveller's real name and ID
 * number, from a list given at construction.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Traveller;

import java.util.List;

public class ConfirmOrderTravellerAdapter extends BaseQuickAdapter<Traveller, BaseViewHolder> {
    /**
     * Takes a raw List; every item must be a Traveller, or binding its row fails.
     */
    public ConfirmOrderTravellerAdapter(List data) {
        super(R.layout.item_confirm_order_traveller, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Traveller item) {
        bindTraveller(helper, item);
    }

    protected void bindTraveller(BaseViewHolder baseViewHolder, Traveller traveller) {
        baseViewHolder.setText(R.id.tvName, traveller.realname);
        baseViewHolder.setText(R.id.tvIdNumber, traveller.idNumber);
    }

}
