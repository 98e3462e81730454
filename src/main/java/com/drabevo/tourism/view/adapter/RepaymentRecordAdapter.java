/*
 * Lists repayment records, one Staging per row, showing amount, payment date and payment method.
 * convert hands each item to bindItem, which fills the row.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Staging;

public class RepaymentRecordAdapter extends BaseQuickAdapter<Staging, BaseViewHolder> {

    public RepaymentRecordAdapter() {
        super(R.layout.item_repayment_record, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Staging item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Staging item) {
        // Appending "" turns the amount into text for setText; date and method are shown as they
        // are.
        helper.setText(R.id.tvMoney, item.amount + "")
                .setText(R.id.tvDate, item.paymentDate)
                .setText(R.id.tvPayWay, item.method);
    }
}
