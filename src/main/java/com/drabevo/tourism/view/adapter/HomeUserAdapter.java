/*
 * Binds users who joined trips to cards with an avatar, a name, a trip image, a date line with the
 * sign-up count, and a follow button. Clicks on the follow button, the avatar and the trip area
 * are registered with the library, so the owner of the adapter handles them through its
 * child-click listener.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.JoinUser;

public class HomeUserAdapter extends BaseQuickAdapter<JoinUser, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JoinUser item) {
        renderUser(helper, item);
    }


    public HomeUserAdapter() {
        super(R.layout.item_home_user, null);
    }

    protected void renderUser(BaseViewHolder helper, JoinUser item) {
        ImageLoader.loadAvatar(helper.getView(R.id.ivUserHead), item.avatar);
        ImageLoader.loadImage(helper.getView(R.id.ivTour), item.travelImage, R.drawable.bg_iv_default_horizontal);
        // The date line joins the date and the count with a vertical bar; a count of 12 reads as
        // the date, then "|", then 12人已报名.
        helper.setText(R.id.tvUserName, item.name)
                .setText(R.id.tvDateOrApply, item.date + "|" + item.numbers + "人已报名")
                .addOnClickListener(R.id.tvFollow)
                .addOnClickListener(R.id.ivUserHead)
                .addOnClickListener(R.id.llTour);

        // The follow button is shown only when the entry belongs to someone other than the
        // logged-in user.
        if (UserManager.getInstance().getUserId() != item.id) {
            helper.setVisible(R.id.tvFollow, true);
        } else {
            helper.setVisible(R.id.tvFollow, false);

        }

        // Followed and unfollowed states differ in label, text colour and background; both
        // branches set all three, so a reused view never keeps the other state's look.
        if (item.isFollow) {
            helper.setText(R.id.tvFollow, "已关注")
                    .setTextColor(R.id.tvFollow, mContext.getResources().getColor(R.color.textGrayColor))
                    .setBackgroundRes(R.id.tvFollow, R.drawable.bg_user_already_follow)
            ;

        } else {
            helper.setText(R.id.tvFollow, "关注")
                    .setTextColor(R.id.tvFollow, mContext.getResources().getColor(R.color.white))
                    .setBackgroundRes(R.id.tvFollow, R.drawable.bg_user_follow)
            ;
        }


    }

}
