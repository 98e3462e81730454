/*
 * Binds published travel notes with hit and like counts into the draft-box row layout. The like
 * icon depends on isThumbsUp, and taps on the like view go through the child-click listener.
 */
package com.drabevo.tourism.view.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.JourneyShare;

public class PersonalCenterTravelsAdapter extends BaseQuickAdapter<JourneyShare, BaseViewHolder>{

    @Override
    protected void convert(BaseViewHolder helper, JourneyShare item) {
        bindShare(helper,item);
    }

    public PersonalCenterTravelsAdapter() {
        // Reuses the draft-box layout, but here the hits and like views are filled in.
        super(R.layout.item_personal_center_draft_box_travels,null);
    }

    protected void bindShare(BaseViewHolder holder,JourneyShare journeyShare){

        holder.setText(R.id.tvTitle,journeyShare.title)
                .setText(R.id.tvDate,journeyShare.createDateStr)
                .setText(R.id.tvHits,journeyShare.hits+"")
                .setText(R.id.tvLike,journeyShare.thumbsUpCounts+"")
                .addOnClickListener(R.id.tvLike);

        ImageLoader.loadImageWithPlaceholder(holder.getView(R.id.iv), journeyShare.coverImage, R.drawable.bg_iv_default_horizontal);

        // Uses ic_like_t when the note is thumbed up and ic_like_f otherwise, loading the drawable
        // again on each bind.
        if(journeyShare.isThumbsUp){
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.ic_like_t);
            // Bounds are required because setCompoundDrawables draws at the drawable's current
            // bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView)holder.getView(R.id.tvLike)).setCompoundDrawables(drawable,null,null,null);
        }else{
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.ic_like_f);
            // Setting the icon in both branches replaces whatever icon a recycled row had.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView)holder.getView(R.id.tvLike)).setCompoundDrawables(drawable,null,null,null);
        }

    }
}
