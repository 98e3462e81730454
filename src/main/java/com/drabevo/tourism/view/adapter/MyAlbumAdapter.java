/*
 * Shows JourneyShare covers in a grid, and turns the final position into a "more" tile instead of
 * a cover.
 */
package com.drabevo.tourism.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.JourneyShare;

public class MyAlbumAdapter extends BaseQuickAdapter<JourneyShare, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, JourneyShare item) {
        bindAlbum(helper, item);
    }

    public MyAlbumAdapter() {
        super(R.layout.item_my_album,null);
    }

    protected void bindAlbum(BaseViewHolder holder,JourneyShare travel){
        // The last position becomes the more tile whatever its item holds. With 5 items, positions
        // 0 to 3 show covers and position 4 shows llMore, and its own cover is never loaded.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.setVisible(R.id.llMore,true);
            // INVISIBLE rather than GONE keeps the hidden view's space, so both kinds of tile keep
            // the same size.
            holder.getView(R.id.iv).setVisibility(View.INVISIBLE);
        } else {
            holder.setVisible(R.id.iv,true);
            holder.getView(R.id.llMore).setVisibility(View.INVISIBLE);
            ImageLoader.loadImageWithPlaceholder(holder.getView(R.id.iv), travel.coverImage, R.drawable.bg_iv_default_square);
        }
    }
}
