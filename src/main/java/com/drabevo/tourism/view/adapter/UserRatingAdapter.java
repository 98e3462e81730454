/*
 * Binds user comment rows: nickname, content, date and avatar, an optional reply with a divider,
 * and a grid of comment images. Tapping an image opens ImageDetailActivity at that image. The
 * listener for each bind is kept in the RecyclerView's tag so the next bind of a recycled row can
 * remove it.
 */
package com.drabevo.tourism.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.CommentImage;
import com.drabevo.tourism.model.Comments;
import com.drabevo.tourism.ui.ImageDetailActivity;
import com.drabevo.tourism.view.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserRatingAdapter extends BaseQuickAdapter<Comments,BaseViewHolder> {
    public UserRatingAdapter() {
        super(R.layout.item_user_rating, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comments item) {
        bindComment(helper,item);
    }

    protected void bindComment(BaseViewHolder helper, Comments item) {
        // item.user must be non-null; its nickName and avatar are read directly.
        helper.setText(R.id.tvNickName,item.user.nickName)
                .setText(R.id.tvContent,item.content)
                .setText(R.id.tvCreateDate,item.createDate);
        ImageLoader.loadImage(helper.getView(R.id.ivAvatar),item.user.avatar);
        RecyclerView rvImage = helper.getView(R.id.rvImage);
        // The reply text and divider line always show or hide together, and both branches set them
        // because rows are recycled.
        if (!TextUtils.isEmpty(item.reply)) {
            helper.setText(R.id.tvReply, item.reply).setVisible(R.id.tvReply, true).setVisible(R.id.line, true);
        } else helper.setVisible(R.id.tvReply, false).setVisible(R.id.line, false);
        // A new image adapter is built on every bind from this comment's images.
        CommentImageAdapter commentImageAdapter = new CommentImageAdapter(item.images);
        // A recycled row's RecyclerView keeps its one decoration, and the touch listener of the
        // comment it showed before gives way to this comment's.
        if (rvImage.getItemDecorationCount() == 0)
            rvImage.addItemDecoration(new GridSpacingItemDecoration(5, 8, true));
        rvImage.setFocusable(false);
        rvImage.setAdapter(commentImageAdapter);
        // The tag under key R.id.rvImage holds the listener added by this row's previous bind.
        // Removing it first keeps a single listener on the row.
        if (rvImage.getTag(R.id.rvImage) != null)
            rvImage.removeOnItemTouchListener((SimpleClickListener) rvImage.getTag(R.id.rvImage));
        SimpleClickListener listener = new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            // Collects every image's fullUrl in list order and opens the viewer at the tapped
            // position. Example: with three images, tapping the second passes all three URLs and
            // position 1.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(item.images!=null && item.images.size()>0){
                    List<String> sources = new ArrayList<>();
                    for (CommentImage image : item.images){
                        sources.add(image.fullUrl);
                    }
                    // The cast holds because sources was created as an ArrayList.
                    ActivityNavigator.startActivityWithExtras(mContext,ImageDetailActivity.class,ImageDetailActivity.buildBundle((ArrayList<String>) sources,position));
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        };
        // Stored before adding so the next bind of this row can find and remove it.
        rvImage.setTag(R.id.rvImage, listener);
        rvImage.addOnItemTouchListener(listener);

    }
}
