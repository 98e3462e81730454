/*
 * Binds user rows in a follow list with avatar, nickname, gender icon and a follow button whose
 * icon, text colour and label show the follow state. When the adapter is built with followed set
 * to true, every row shows the followed look; otherwise each user's isFollow decides. The two
 * button icons are loaded once in the constructor and shared by all rows.
 */
package com.drabevo.tourism.view.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.app.App;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.User;

public class FollowAdapter extends BaseItemDraggableAdapter<User, BaseViewHolder> {
    /**
     * When true, every row is shown as followed whatever user.isFollow holds.
     */
    private boolean followed;
    private Drawable addDrawable;
    private Drawable followedDrawable;
    public FollowAdapter(boolean followed) {
        super(R.layout.item_follow, null);
        this.followed = followed;
        addDrawable = App.getInstance().getResources().getDrawable(R.drawable.ic_add_follow_list);
        // setCompoundDrawables uses the bounds a drawable already has, so they are set here to the
        // minimum size, e.g. a 24x24 icon gets bounds 0, 0, 24, 24.
        addDrawable.setBounds(0, 0, addDrawable.getMinimumWidth(), addDrawable.getMinimumHeight());
        followedDrawable = App.getInstance().getResources().getDrawable(R.drawable.ic_follow);
        followedDrawable.setBounds(0, 0, followedDrawable.getMinimumWidth(), followedDrawable.getMinimumHeight());
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        bindUser(helper, item);
    }

    protected void bindUser(BaseViewHolder holder, User user) {
        ImageLoader.load(holder.getView(R.id.ivAvatar), user.avatar);
        // Only the click is registered here; the follow action itself is left to the base
        // adapter's child click listener.
        holder.addOnClickListener(R.id.tvFollow)
                .setText(R.id.tvNickName, user.nickName);
        if (followed) {
            ((TextView) holder.getView(R.id.tvFollow)).setCompoundDrawables(null, followedDrawable, null, null);
            holder.setTextColor(R.id.tvFollow, mContext.getResources().getColor(R.color.textContentColor))
                    .setText(R.id.tvFollow, "已关注");
        } else {
            if (user.isFollow) {
                ((TextView) holder.getView(R.id.tvFollow)).setCompoundDrawables(null, followedDrawable, null, null);
                holder.setTextColor(R.id.tvFollow, mContext.getResources().getColor(R.color.textContentColor))
                        .setText(R.id.tvFollow, "已关注");
            } else {
                ((TextView) holder.getView(R.id.tvFollow)).setCompoundDrawables(null, addDrawable, null, null);
                holder.setTextColor(R.id.tvFollow, mContext.getResources().getColor(R.color.textPriceColor))
                        .setText(R.id.tvFollow, "加关注");
            }
        }
        // gender must not be null; any value other than "male" shows the woman icon.
        if (user.gender.equals("male")) {
            holder.setImageDrawable(R.id.ivGender, mContext.getResources().getDrawable(R.drawable.ic_man));
        } else {
            holder.setImageDrawable(R.id.ivGender, mContext.getResources().getDrawable(R.drawable.ic_woman));
        }
    }
}
