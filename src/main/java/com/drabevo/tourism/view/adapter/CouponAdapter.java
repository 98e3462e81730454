/*
 * Binds coupon rows: price, name, expiry text and condition are set as given, then the colours,
 * background and status stamp are chosen from the coupon's status string. "usable" and "using"
 * share the active colours and background and differ only in the stamp, which is cleared for
 * usable coupons. "isUsed" and every other value share the grey colours and disabled background
 * and differ only in the stamp.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Coupon;

public class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.item_coupon, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(BaseViewHolder holder, Coupon coupon) {
        // Price is concatenated with an empty string, so whatever value it holds is shown in its
        // default string form.
        holder.setText(R.id.tvPrice, "" + coupon.price)
                .setText(R.id.tvName, coupon.name)
                .setText(R.id.tvExpire, coupon.expireStr)
                .setText(R.id.tvCondition, coupon.condition);
        // status is compared with equals on the field, so it must not be null; matching is exact
        // and case-sensitive.
        if (coupon.status.equals("usable")) {
            // Resource id 0 clears the stamp image, so a recycled row does not keep a stamp left
            // over from a coupon with another status.
            holder.setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.textJourneyBgColor))
                    .setTextColor(R.id.tvYuan, mContext.getResources().getColor(R.color.textJourneyBgColor))
                    .setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.textContentColor))
                    .setTextColor(R.id.tvCondition, mContext.getResources().getColor(R.color.textContentColor))
                    .setTextColor(R.id.tvExpire, mContext.getResources().getColor(R.color.textContentColor))
                    .setImageResource(R.id.ivStatus, 0)
                    .setBackgroundRes(R.id.llCoupon, R.drawable.bg_ll_coupon);
        } else if(coupon.status.equals("using")) {
            holder.setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.textJourneyBgColor))
                    .setTextColor(R.id.tvYuan, mContext.getResources().getColor(R.color.textJourneyBgColor))
                    .setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.textContentColor))
                    .setTextColor(R.id.tvCondition, mContext.getResources().getColor(R.color.textContentColor))
                    .setTextColor(R.id.tvExpire, mContext.getResources().getColor(R.color.textContentColor))
                    .setBackgroundRes(R.id.llCoupon, R.drawable.bg_ll_coupon)
                    .setImageResource(R.id.ivStatus, R.drawable.ic_coupon_using);
        } else if(coupon.status.equals("isUsed")) {
            holder.setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.textGrayColor))
                    .setTextColor(R.id.tvYuan, mContext.getResources().getColor(R.color.textGrayColor))
                    .setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.textGrayColor))
                    .setTextColor(R.id.tvCondition, mContext.getResources().getColor(R.color.textGrayColor))
                    .setTextColor(R.id.tvExpire, mContext.getResources().getColor(R.color.textGrayColor))
                    .setBackgroundRes(R.id.llCoupon, R.drawable.bg_ll_coupon_disable)
                    .setImageResource(R.id.ivStatus, R.drawable.ic_coupon_used);
        } else {
            // Any status other than the three named ones, including an unknown value, gets the
            // grey styling and the expired stamp.
            holder.setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.textGrayColor))
                    .setTextColor(R.id.tvYuan, mContext.getResources().getColor(R.color.textGrayColor))
                    .setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.textGrayColor))
                    .setTextColor(R.id.tvCondition, mContext.getResources().getColor(R.color.textGrayColor))
                    .setTextColor(R.id.tvExpire, mContext.getResources().getColor(R.color.textGrayColor))
                    .setBackgroundRes(R.id.llCoupon, R.drawable.bg_ll_coupon_disable)
                    .setImageResource(R.id.ivStatus, R.drawable.ic_coupon_expired);
        }
    }
}
