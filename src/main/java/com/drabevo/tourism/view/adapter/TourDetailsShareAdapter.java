/*
 * Binds journey-share rows: a cover image with a square placeholder, the author's avatar and name,
 * and the share title.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.JourneyShare;

public class TourDetailsShareAdapter extends BaseQuickAdapter<JourneyShare,BaseViewHolder> {
    public TourDetailsShareAdapter() {
        // Starts without data; rows appear only once a list of JourneyShare is supplied to the
        // adapter.
        super(R.layout.item_tour_details_share, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JourneyShare item) {
        bindShare(helper,item);
    }

    protected void bindShare(BaseViewHolder helper, JourneyShare item) {
        ImageLoader.loadImageWithDefault(helper.getView(R.id.ivShare),item.coverImage,R.drawable.bg_iv_default_square);
        // The avatar loads with no placeholder drawable, unlike the cover image.
        ImageLoader.loadImage(helper.getView(R.id.ivHead),item.userAvatar);
        helper.setText(R.id.tvUserName,item.username)
        .setText(R.id.tvShareTitle,item.title);
    }
}
