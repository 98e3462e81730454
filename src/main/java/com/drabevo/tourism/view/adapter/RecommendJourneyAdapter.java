/*
 * Shows recommended tours as rows, each with a cover image and the tour name. convert hands each
 * item to bindItem, which fills the row.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.Tour;

public class RecommendJourneyAdapter extends BaseQuickAdapter<Tour, BaseViewHolder> {

    public RecommendJourneyAdapter() {
        super(R.layout.item_recommend_journey, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tour item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Tour item) {
        // ImageLoader receives the ImageView and the coverImage value and handles the loading
        // itself.
        ImageLoader.load(helper.getView(R.id.iv), item.coverImage);
        helper.setText(R.id.tvName, item.name);
    }
}
