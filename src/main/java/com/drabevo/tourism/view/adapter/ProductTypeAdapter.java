/*
 * Shows product types as a list of labels and highlights the one whose initiateId equals the
 * stored selectedId. Callers change the highlight by calling setSelectedId, which redraws the
 * whole list; bindItem then picks the selected or normal color and background for each row by
 * comparing ids.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.InitiateMonthPrice;

public class ProductTypeAdapter extends BaseQuickAdapter<InitiateMonthPrice, BaseViewHolder> {

    public int getSelectedId() {
        return selectedId;
    }

    /**
     * The selection is by id, not by position, so it still holds if the list is reordered or
     * reloaded with the same ids.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    /**
     * Starts at 0, so an item whose initiateId is 0 is drawn as selected until a caller sets
     * another id.
     */
    private int selectedId;

    public ProductTypeAdapter() {
        super(R.layout.item_product_type, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, InitiateMonthPrice item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, InitiateMonthPrice item) {
        // Appending "" makes the text a String even when name is not one; a null name shows as the
        // text "null".
        helper.setText(R.id.tvProductType, item.name + "");
        // Both branches set the text color and the background, so a recycled row never keeps the
        // highlight from the item it showed before.
        if (selectedId == item.initiateId) {
            helper.setTextColor(R.id.tvProductType, mContext.getResources().getColor(R.color.textPriceColor))
                    .setBackgroundRes(R.id.tvProductType, R.drawable.bg_btn_product_type_selected);
        } else {
            helper.setTextColor(R.id.tvProductType, mContext.getResources().getColor(R.color.textTitleColor))
                    .setBackgroundRes(R.id.tvProductType, R.drawable.bg_btn_product_type_normal);
        }
    }
}
