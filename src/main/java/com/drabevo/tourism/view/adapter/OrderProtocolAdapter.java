/*
 * Lists agreement names for an instalment order, one row per Staging.Agreement.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Staging;

public class OrderProtocolAdapter extends BaseQuickAdapter{

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items arrive as raw Objects, so the list must hold only Staging.Agreement or this cast
        // throws.
        bindAgreement(helper,(Staging.Agreement)item);
    }

    /**
     * Starts empty; the agreements are supplied later.
     */
    public OrderProtocolAdapter() {
        super(R.layout.item_order_protocol,null);
    }

    protected void bindAgreement(BaseViewHolder holder,Staging.Agreement agreement){
        holder.setText(R.id.tvProtocol,agreement.name);

    }
}
