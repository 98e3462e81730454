/*
 * Lists tours as rows with image, name, destination city and a begin-end date range, plus a
 * checkbox that can be shown or hidden. The checked row is the one whose adapter position equals
 * selectedPosition; setSelectedPosition changes it and redraws every row. Checkbox taps go to the
 * adapter's child-click listener.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.SelectTour;

public class SelectTourAdapter extends BaseQuickAdapter<SelectTour, BaseViewHolder> {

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


    public SelectTourAdapter(boolean checkable) {
        super(R.layout.item_select_tour, null);
        this.checkable = checkable;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTour item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SelectTour item) {
        // The third argument is the drawable passed to ImageLoader along with the url.
        ImageLoader.load(helper.getView(R.id.iv), item.url,R.drawable.bg_iv_default_horizontal);

        // Dates are joined with a plain "-", so the row shows beginDate, a dash, then endDate.
        helper.setText(R.id.tvTitle, item.travelName).setText(R.id.tvCity, item.toCity)
                .setText(R.id.tvDate, item.beginDate + "-" + item.endDate).addOnClickListener(R.id.cbSelect);
        // Visibility only changes the display; the checked state below is still set on hidden
        // checkboxes.
        if (checkable) {
            helper.setVisible(R.id.cbSelect, true);
        } else {
            helper.setVisible(R.id.cbSelect, false);
        }
        // Compares with the holder's adapter position, not a data index. Both branches set the
        // checked state so a recycled row never keeps the previous row's value.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setChecked(R.id.cbSelect, true);
        } else {
            helper.setChecked(R.id.cbSelect, false);
        }
    }
}
