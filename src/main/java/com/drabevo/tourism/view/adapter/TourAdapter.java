/*
 * Shows tours as rows with a cover image, a name and a tag label. bindItem hides the tag label
 * when the tag has no name.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.Tour;

public class TourAdapter extends BaseQuickAdapter<Tour, BaseViewHolder> {

    public TourAdapter() {
        super(R.layout.item_tour, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tour item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Tour item) {
        ImageLoader.load(helper.getView(R.id.ivCoverImage), item.coverImage);

        // item.tag must not be null, because its name is read twice; when the name is null the tag
        // view is hidden, and otherwise it is shown with that name.
        helper.setText(R.id.tvName, item.name).setText(R.id.tvTag, item.tag.name).setVisible(R.id.tvTag, item.tag.name != null);
    }
}
