/*
 * Shows a comment's images as tiles, loading each CommentImage's fullUrl into the row's image view
 * through ImageLoader; the list is given at construction.
 */
package com.drabevo.tourism.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.CommentImage;

import java.util.List;

public class CommentImageAdapter extends BaseQuickAdapter<CommentImage, BaseViewHolder> {

    /**
     * The raw List is not type-checked; an item that is not a CommentImage fails when its row is
     * bound.
     */
    public CommentImageAdapter(List data) {
        super(R.layout.item_comment_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentImage item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder baseViewHolder, CommentImage commentImage) {
        ImageView imageView = baseViewHolder.getView(R.id.iv);
        ImageLoader.loadImage(imageView, commentImage.fullUrl);
    }
}
