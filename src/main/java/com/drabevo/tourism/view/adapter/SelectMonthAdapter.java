/*
 * Shows a list of months and draws the one equal to selectedMonth in the title color, the rest in
 * the content color. setSelectedMonth stores the new value and redraws every row so the highlight
 * moves.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.MonthPrice;

public class SelectMonthAdapter extends BaseQuickAdapter<MonthPrice, BaseViewHolder> {

    public String getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
        notifyDataSetChanged();
    }

    /**
     * Null until set, so no month is highlighted at first.
     */
    private String selectedMonth;

    public SelectMonthAdapter() {
        super(R.layout.item_select_month, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthPrice item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MonthPrice item) {
        // Appending "" makes the label a String; a null month shows as "null".
        helper.setText(R.id.tvMonth, item.month + "");
        // equals is called on item.month, so a row whose month is null throws here; a null
        // selectedMonth simply matches nothing.
        if (item.month.equals(selectedMonth)) {
            helper.setTextColor(R.id.tvMonth, mContext.getResources().getColor(R.color.textTitleColor));
        } else {
            helper.setTextColor(R.id.tvMonth, mContext.getResources().getColor(R.color.textContentColor));
        }
    }
}
