/*
 * Lists the current month's installments with amount, period number, total periods, tour name,
 * order total, due date and interest. Taps on the check-staging text and the tour name go to the
 * adapter's child-click listener, so the owning screen decides what each does.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Staging;

public class ThisMonthStagingAdapter extends BaseQuickAdapter<Staging, BaseViewHolder> {

    public ThisMonthStagingAdapter() {
        super(R.layout.item_this_month_staging, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Staging item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Staging item) {
        // idx must be at least 7 characters: characters 0–1 become the period number and 3–6 the
        // total, and a shorter idx throws StringIndexOutOfBoundsException. The order total gets
        // the 元 suffix, and a null interest shows as empty text.
        helper.setText(R.id.tvRepaymentMoney, item.periodRepayment + "")
                .setText(R.id.tvPeriodsNumber, item.idx.substring(0, 2) + "")
                .setText(R.id.tvPeriodsTotal, item.idx.substring(3, 7) + "")
                .setText(R.id.tvTourName, item.travelName + "")
                .setText(R.id.tvOrderTotal, item.amount + "元")
                .setText(R.id.tvRepaymentDay, item.repaymentDate + "")
                .setText(R.id.tvInterest, item.interest != null ? item.interest : "")
                .addOnClickListener(R.id.tvCheckStaging).addOnClickListener(R.id.tvTourName);
    }
}
