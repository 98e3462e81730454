/*
 * Shows a read-only traveller in order details, using either an ID-card block or a passport block
 * depending on isIdCard().
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Traveller;

public class OrderDetailsFrequentFlyerAdapter extends BaseQuickAdapter{

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are raw Objects cast here, so the list must hold only Traveller instances or
        // binding throws ClassCastException.
        bindTraveller(helper, (Traveller)item);
    }

    public OrderDetailsFrequentFlyerAdapter() {
        super(R.layout.item_order_details_frequent_flyer,null);
    }

    protected void bindTraveller(BaseViewHolder holder,Traveller traveller){
        // Each branch sets both blocks' visibility, so a recycled row never shows both.
        if (traveller.isIdCard()){
            holder.setText(R.id.tvName,traveller.realname)
                    .setText(R.id.tvIdCard,traveller.idNumber)
                    .setVisible(R.id.llPassport,false)
                    .setVisible(R.id.llIdCard,true);
        }else{
            // gender must be non-null. "male" maps to one label, and any other value, including an
            // unexpected one, maps to the other.
            holder.setText(R.id.tvFirstName,traveller.firstname)
                    .setText(R.id.tvLastName,traveller.lastname)
                    .setText(R.id.tvPassport,traveller.passportNumber)
                    .setText(R.id.tvPeriod,traveller.idPeriod)
                    .setText(R.id.tvBirthday,traveller.birth)
                    .setText(R.id.tvGender,traveller.gender.equals("male")?"男":"女")
                    .setVisible(R.id.llPassport,true)
                    .setVisible(R.id.llIdCard,false);
        }
    }
}
