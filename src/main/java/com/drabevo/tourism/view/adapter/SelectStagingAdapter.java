/*
 * Shows staging choices as price labels and highlights the one whose periodNum matches the stored
 * selection. setSelectedStaging stores a Staging and redraws every row; bindItem then picks the
 * selected or unselected color and background for each row.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Staging;

public class SelectStagingAdapter extends BaseQuickAdapter<Staging, BaseViewHolder> {

    public Staging getSelectedStaging() {
        return selectedStaging;
    }

    public void setSelectedStaging(Staging selectedStaging) {
        this.selectedStaging = selectedStaging;
        notifyDataSetChanged();
    }

    /**
     * Null until set, so every row starts in the unselected style.
     */
    private Staging selectedStaging;

    public SelectStagingAdapter() {
        super(R.layout.item_select_staging, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Staging item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Staging item) {
        // Appending "" turns the price into text for setText.
        helper.setText(R.id.tv, item.price + "");
        // With no selection every row takes the unselected style, so a null selection is never
        // dereferenced.
        if (selectedStaging != null) {
            // Matches by periodNum, not by object identity, so a separate Staging with the same
            // period count is drawn as selected; items sharing a periodNum would all be
            // highlighted.
            if (selectedStaging.periodNum == item.periodNum) {
                helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.textPriceColor))
                        .setBackgroundRes(R.id.tv, R.drawable.bg_select_staging);
            } else {
                helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.textTitleColor))
                        .setBackgroundRes(R.id.tv, R.drawable.bg_unselect_staging);
            }
        } else {
            helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.textTitleColor))
                    .setBackgroundRes(R.id.tv, R.drawable.bg_unselect_staging);
        }
    }
}
