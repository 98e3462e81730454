/*
 * Binds Travel entries to rows showing each person's name, date, age, avatar and head count, using
 * a tour layout or an order layout that the constructor picks once.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.Travel;

public class AllFriendsAdapter extends BaseQuickAdapter<Travel, BaseViewHolder> {

    private boolean isTour; //true使用行程布局 false使用订单布局

    public AllFriendsAdapter (boolean isTour) {
        super(isTour ? R.layout.item_tour_all_friends : R.layout.item_order_all_friends, null);
        this.isTour = isTour;
    }

    @Override
    protected void convert(BaseViewHolder helper, Travel item) {
        bindTravel(helper, item);
    }

    protected void bindTravel(BaseViewHolder helper, Travel travel) {
        // Any zero part of the head count is left out: quantity 2 and childQuantity 1 give 成人x2
        // 儿童x1, childQuantity 0 gives just 成人x2, and both zero give an empty string.
        helper.setText(R.id.tvNickName, travel.name)//
                .setText(R.id.tvDate, travel.date)//
                .setText(R.id.tvPeople, (travel.quantity == 0 ? "" : "成人x" + travel.quantity)//
                        + (travel.childQuantity == 0 ? "" : " 儿童x" + travel.childQuantity))//
                .setText(R.id.tvAge, travel.age + "岁");//
        // Only the tour layout uses btnTravel; it is registered for child clicks and hidden on the
        // entry whose id equals the current user's id.
        if (isTour) {
            helper.addOnClickListener(R.id.btnTravel);
            if (UserManager.getInstance().getUserId() != travel.id) {
                helper.setVisible(R.id.btnTravel, true);
            } else {
                helper.setVisible(R.id.btnTravel, false);
            }
        }

        ImageLoader.loadAvatar(helper.getView(R.id.ivAvatar), travel.avatar);
    }
}
