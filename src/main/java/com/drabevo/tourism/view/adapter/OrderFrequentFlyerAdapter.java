/*
 * Lists the travellers chosen for an order, numbered from 1, and routes taps on each row's delete
 * button to the child-click listener.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Traveller;

public class OrderFrequentFlyerAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTraveller(helper, (Traveller) item);
    }

    public OrderFrequentFlyerAdapter() {
        super(R.layout.item_order_frequent_flyer, null);
    }

    protected void bindTraveller(BaseViewHolder holder, Traveller traveller) {
        holder
                .addOnClickListener(R.id.ibtDelete)
                .setText(R.id.tvMark, holder.getAdapterPosition() + 1 + "");
        // ID-card travellers show their real name and ID number. Others show first and last name
        // joined by "/" and their passport number.
        if (traveller.isIdCard()) {
            holder.setText(R.id.tvName, "姓名   " + traveller.realname);
            holder.setText(R.id.tvIdNumber, "身份证   " + traveller.idNumber);
        } else {
            holder.setText(R.id.tvName, "姓名   " + traveller.firstname + "/" + traveller.lastname);
            holder.setText(R.id.tvIdNumber, "护照   " + traveller.passportNumber);
        }
    }
}
