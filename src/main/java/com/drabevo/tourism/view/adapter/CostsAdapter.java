/*
 * Adapter for cost rows inflated from item_costs; bindCost sets nothing, so each row shows only
 * what the layout itself defines.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.CommentImage;

public class CostsAdapter extends BaseQuickAdapter<CommentImage, BaseViewHolder> {
    public CostsAdapter() {
        super(R.layout.item_costs, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentImage item) {
        bindCost(helper, item);
    }

    protected void bindCost(BaseViewHolder holder, CommentImage item) {

    }
}
