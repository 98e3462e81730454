/*
 * Binds a row of joined-user avatars inside a tour card. When the list holds more than five
 * entries, its last row shows the text "+moreCount" instead of an avatar.
 */
package com.drabevo.tourism.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.UserInfo;

import java.util.List;

public class TourApplyAdapter extends BaseQuickAdapter<UserInfo,BaseViewHolder> {
    /**
     * The number printed after the plus sign in the overflow slot.
     */
    private int moreCount;

    public TourApplyAdapter(List<UserInfo> data, int moreCount) {
        super(R.layout.item_tour_apply, data);
        this.moreCount = moreCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        bindAvatars(helper,item);
    }

    /**
     * 绑定用户信息
     */
    protected void bindAvatars(BaseViewHolder helper, UserInfo item) {
        int position = helper.getAdapterPosition();
        // Example: six entries with moreCount 12 give avatars at positions 0 to 4 and "+12" at
        // position 5. Both branches set both views because rows are recycled.
        if(position == getData().size() -1 && getData().size() > 5){
            // INVISIBLE rather than GONE keeps the avatar's space, so the text sits in the same
            // slot.
            helper.getView(R.id.ivApplyAvatar).setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.tvMoreUser,true);
            helper.setText(R.id.tvMoreUser,"+"+ moreCount);
        }else {
            helper.setVisible(R.id.ivApplyAvatar, true);
            helper.getView(R.id.tvMoreUser).setVisibility(View.INVISIBLE);
            ImageLoader.loadImage(helper.getView(R.id.ivApplyAvatar), item.avatar);
        }

    }
}
