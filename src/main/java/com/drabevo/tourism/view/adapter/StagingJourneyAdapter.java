/*
 * Shows tours as rows with a cover image and a title. convert hands each item to bindItem, which
 * fills the row.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.Tour;

public class StagingJourneyAdapter extends BaseQuickAdapter<Tour, BaseViewHolder> {

    public StagingJourneyAdapter() {
        super(R.layout.item_staging_journey, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tour item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Tour item) {
        // ImageLoader receives the ImageView and the coverImage value and handles the loading
        // itself.
        ImageLoader.load(helper.getView(R.id.iv), item.coverImage);
        helper.setText(R.id.tvTitle, item.name);
    }
}
