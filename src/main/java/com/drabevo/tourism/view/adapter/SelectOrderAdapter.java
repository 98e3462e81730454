/*
 * Lists orders as tour rows with image, name, city and time, and a checkbox that can be shown or
 * hidden. The checkbox state comes from selectedPosition, which callers change through
 * setSelectedPosition; that redraws every row so at most the one matching row is checked. Taps on
 * the checkbox go to the adapter's child-click listener.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.Order;

public class SelectOrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * -1 matches no adapter position, so no row starts checked.
     */
    private int selectedPosition = -1;

    /**
     * Fixed by the constructor; decides whether the checkbox is shown.
     */
    private boolean checkable;


    public SelectOrderAdapter(boolean checkable) {
        super(R.layout.item_select_tour, null);
        this.checkable = checkable;
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Order item) {
        // Every field read in this method goes through item.travelInfo, so that object must not be
        // null.
        ImageLoader.load(helper.getView(R.id.iv), item.travelInfo.image);

        // Registering cbSelect sends checkbox taps to the child-click listener, where a caller can
        // update the selection.
        helper.setText(R.id.tvTitle, item.travelInfo.name).setText(R.id.tvCity, item.travelInfo.city)
                .setText(R.id.tvDate, item.travelInfo.time).addOnClickListener(R.id.cbSelect);
        // Hidden checkboxes are still set checked or unchecked below, so the selection is kept
        // even when not shown.
        if (checkable) {
            helper.setVisible(R.id.cbSelect, true);
        } else {
            helper.setVisible(R.id.cbSelect, false);
        }
        // Compares with the holder's adapter position, not a data index. Both branches set the
        // checked state so a recycled row does not keep the old one.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setChecked(R.id.cbSelect, true);
        } else {
            helper.setChecked(R.id.cbSelect, false);
        }
    }
}
