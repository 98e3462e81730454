/*
 * Lists instalment details, showing each PeriodDetails period label beside its amount.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.PeriodDetails;

public class OrderStagingDetailsAdapter extends BaseQuickAdapter{

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data must hold only PeriodDetails objects, or the cast throws ClassCastException.
        bindDetails(helper, (PeriodDetails)item);
    }

    public OrderStagingDetailsAdapter() {
        super(R.layout.item_dialog_staging_details,null);
    }

    protected void bindDetails(BaseViewHolder holder,PeriodDetails periodDetails){

           // Both values are set as text as they stand on the model.
           holder.setText(R.id.tvStagingInfo,periodDetails.period)
                   .setText(R.id.tvPrice,periodDetails.amount);

    }
}
