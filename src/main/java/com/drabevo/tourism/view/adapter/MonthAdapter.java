/*
 * Shows MonthPrice items as month labels and gives the row matching selectedMonth a selected
 * background. setSelectedMonth stores the new value and rebinds every row. Each llMonth view
 * carries its MonthPrice as a tag, and its clicks are routed to the child-click listener.
 */
package com.drabevo.tourism.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.MonthPrice;

public class MonthAdapter extends BaseQuickAdapter {
    private String selectedMonth;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMonth(helper, (MonthPrice) item);
    }

    public MonthAdapter() {
        super(R.layout.item_month, null);
    }

    protected void bindMonth(BaseViewHolder holder, MonthPrice monthPrice) {
        holder.setText(R.id.tvMonth, monthPrice.month)
                .addOnClickListener(R.id.llMonth);

        // If no month is selected (null or empty), backgrounds are left as the layout or a
        // recycled row set them.
        if (!TextUtils.isEmpty(selectedMonth)) {
            if (selectedMonth.equals(monthPrice.month)) {
                holder.getView(R.id.llMonth).setBackgroundResource(R.drawable.bg_select_month);
            } else {
                holder.getView(R.id.llMonth).setBackgroundResource(R.drawable.bg_unselect_month);
            }
        }

        // Lets a click handler get the MonthPrice back from the clicked view.
        holder.getView(R.id.llMonth).setTag(monthPrice);
    }

    public String getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
        // A full refresh is needed because both the old and the new selected rows change
        // background.
        notifyDataSetChanged();
    }
}
