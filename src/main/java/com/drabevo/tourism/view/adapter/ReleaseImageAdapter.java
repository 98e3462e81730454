/*
 * Shows picked media as a list the user can reorder by dragging, each row with its image, a
 * caption and a delete button. Taps on the caption, the image and the delete button are reported
 * through the adapter's child-click listener, so the screen that owns the adapter decides what
 * each tap does.
 */
package com.drabevo.tourism.view.adapter;

import android.text.TextUtils;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;

public class ReleaseImageAdapter extends BaseItemDraggableAdapter<MediaBean, BaseViewHolder> {

    public ReleaseImageAdapter() {
        super(R.layout.item_edit_image, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MediaBean item) {
        // The image comes from the media's original path.
        ImageLoader.load(helper.getView(R.id.iv), item.getOriginalPath());
        // The three ids registered here are the only child views whose taps reach the child-click
        // listener; when content is empty or null the caption shows the clickAddTextHint string
        // instead.
        helper.addOnClickListener(R.id.tvText).addOnClickListener(R.id.iv).addOnClickListener(R.id.ibtDelete)
                .setText(R.id.tvText,
                        !TextUtils.isEmpty(item.getContent()) ? item.getContent() : mContext.getString(R.string.clickAddTextHint));
    }
}
