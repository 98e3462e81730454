/*
 * Binds the shares inside a journey's attractions row to small cards with the author's name and
 * avatar, the title, and the image of the first entry in items when there is one.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.JourneyShare;

public class JourneyShareAdapter extends BaseQuickAdapter<JourneyShare, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JourneyShare item) {
        renderJourneyShare(helper, item);
    }

    public JourneyShareAdapter() {
        // Starts empty; JourneyItemAdapter fills it with setNewData after attaching it.
        super(R.layout.item_journey_share, null);
    }

    protected void renderJourneyShare(BaseViewHolder helper, JourneyShare item) {
        helper.setText(R.id.tvName, item.username)
                .setText(R.id.tvTitle, item.title);

        ImageLoader.loadAvatar(helper.getView(R.id.ivAvatar), item.userAvatar);

        if (item.items != null && item.items.size() > 0) {
            ImageLoader.loadImage(helper.getView(R.id.iv), item.items.get(0).image);
        }
    }
}
