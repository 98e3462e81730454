/*
 * Binds group member rows with avatar and nickname; avatar taps are registered for the base
 * adapter's child click listener, and the base class is the library's draggable adapter.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.User;

public class GroupMembersAdapter extends BaseItemDraggableAdapter<User, BaseViewHolder> {
    public GroupMembersAdapter() {
        super(R.layout.item_group_members, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        bindMember(helper, item);
    }

    protected void bindMember(BaseViewHolder holder, User user) {
        ImageLoader.load(holder.getView(R.id.ivAvatar), user.avatar);
        holder.addOnClickListener(R.id.ivAvatar).setText(R.id.tvNickName, user.nickName);
    }

}
