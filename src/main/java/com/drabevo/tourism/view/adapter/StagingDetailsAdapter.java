/*
 * Shows each installment of a staged payment as a row with its label, repayment date, status text,
 * penalty interest and amount. bindItem fills the texts, then colors the whole row by status: rows
 * with status "paid" are greyed, and all other rows use title, highlight and price colors.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Staging;

public class StagingDetailsAdapter extends BaseQuickAdapter<Staging, BaseViewHolder> {

    public StagingDetailsAdapter() {
        super(R.layout.item_staging_details, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Staging item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Staging item) {
        // The repayment date is shown after the 还款日 label; the other fields are shown as they are.
        helper.setText(R.id.tvStagingInfo, item.idx)
                .setText(R.id.tvRepaymentDay, "还款日 " + item.paidDate)
                .setText(R.id.tvStatus, item.statusCh)
                .setText(R.id.tvPenaltyInterest, item.interest)
                .setText(R.id.tvPrice, item.repayment);
        // equals is called on item.status, so a null status throws here; the comparison is exact
        // and case-sensitive.
        if (item.status.equals("paid")) {
            // Every text view in the row gets the content color; tvStatus is set twice, and the
            // later call wins.
            helper.setTextColor(R.id.tvStagingInfo, mContext.getResources().getColor(R.color.textContentColor))
                    .setTextColor(R.id.tvRepaymentDay, mContext.getResources().getColor(R.color.textContentColor))
                    .setTextColor(R.id.tvStatus, mContext.getResources().getColor(R.color.textContentColor))
                    .setTextColor(R.id.tvPenaltyInterest, mContext.getResources().getColor(R.color.textContentColor))
                    .setTextColor(R.id.tvStatus, mContext.getResources().getColor(R.color.textContentColor))
                    .setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.textContentColor));
        } else {
            // Unpaid rows use the title color for label, amount and date, bgBtn2 for the status
            // and the price color for penalty interest, setting every text view so recycled rows
            // lose the grey.
            helper.setTextColor(R.id.tvStagingInfo, mContext.getResources().getColor(R.color.textTitleColor))
                    .setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.textTitleColor))
                    .setTextColor(R.id.tvRepaymentDay, mContext.getResources().getColor(R.color.textTitleColor))
                    .setTextColor(R.id.tvStatus, mContext.getResources().getColor(R.color.bgBtn2))
                    .setTextColor(R.id.tvPenaltyInterest, mContext.getResources().getColor(R.color.textPriceColor));
        }
    }
}
