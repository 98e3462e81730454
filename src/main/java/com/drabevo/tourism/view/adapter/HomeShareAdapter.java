/*
 * Binds journey share entries to cards showing the author's avatar and name, a cover image, and
 * the share's title and text; the adapter holds no state of its own.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.JourneyShare;

public class HomeShareAdapter extends BaseQuickAdapter<JourneyShare, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JourneyShare item) {
        renderShare(helper, item);
    }


    public HomeShareAdapter() {
        // Starts with no data; the library treats a null list as empty, so rows come only from
        // later data calls.
        super(R.layout.item_home_share, null);
    }


    protected void renderShare(BaseViewHolder helper, JourneyShare item) {
        ImageLoader.loadAvatar(helper.getView(R.id.ivUserHead), item.userAvatar);
        ImageLoader.loadImage(helper.getView(R.id.ivShare), item.coverImage, R.drawable.bg_iv_default_square);
        helper.setText(R.id.tvShareName, item.title)
                .setText(R.id.tvShareContent, item.content)
                .setText(R.id.tvUserName, item.username)
        ;
    }

}
