/*
 * Binds each MonthPriceItem to an item_price row and tags the row's price view with the item, so
 * code holding that view can get the item back. The adapter also stores a selected item and an
 * editable flag that callers set from outside; changing the selection redraws every row.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.MonthPriceItem;

public class PriceAdapter extends BaseQuickAdapter<MonthPriceItem, BaseViewHolder> {

    /**
     * Fixed once by the constructor; nothing in this class changes it afterwards.
     */
    private boolean editable;

    private MonthPriceItem selectedItem;

    public PriceAdapter(boolean editable) {
        super(R.layout.item_price, null);
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthPriceItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MonthPriceItem item) {
        // Storing the whole item as the tag lets a click handler that only receives the view
        // recover the bound MonthPriceItem with getTag.
        helper.getView(R.id.llPrice).setTag(item);
    }

    public MonthPriceItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so any row whose look depends on the
     * selection picks up the new value.
     */
    public void setSelectedItem(MonthPriceItem selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
