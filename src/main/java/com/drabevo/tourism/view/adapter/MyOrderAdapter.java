/*
 * Binds orders into rows showing the order number, quantity, price, tour name, status and image.
 * The single btnPay button is labelled and shown according to the order's state.
 */
package com.drabevo.tourism.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.Order;

public class MyOrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        bindOrder(helper, item);
    }

    public MyOrderAdapter() {
        super(R.layout.item_my_order,null);
    }

    protected void bindOrder(BaseViewHolder holder,Order order){
        // For instalment orders (isPeriod) the amount gets a first-payment prefix; otherwise the
        // amount is shown alone.
        holder.setText(R.id.tvOrderNumber,"订单号:"+order.sn)
                .setText(R.id.tvInfo,order.quantityInfo)
                .setText(R.id.tvPrice,order.isPeriod?"首期应付"+order.amountPayableStr:order.amountPayableStr)
                .setText(R.id.tvTourTitle,order.travelInfo.name)
                .setText(R.id.tvOrderStatus,order.orderStatusCh)
                .addOnClickListener(R.id.btnPay);

        // Unpaid and not expired gives a pay button, and complete and commentable gives a
        // publish-travel-notes button. Every other case hides the button. Both labels use the same
        // btnPay id, so a click handler has to tell them apart by the order's state. orderStatus
        // must be non-null.
        if (order.orderStatus.equals("unPayment") && !order.expired) {
            holder.setText(R.id.btnPay, "支付");
            holder.setVisible(R.id.btnPay, true);
        }else if (order.orderStatus.equals("complete")){
            if(order.commentable){
                holder.setText(R.id.btnPay, "发布游记");
                holder.setVisible(R.id.btnPay, true);
            }else{
                holder.setVisible(R.id.btnPay, false);
            }
        }else {
            holder.setVisible(R.id.btnPay,false);
        }

        // Loads the tour image from travelInfo, which must be non-null as the title above already
        // requires.
        ImageLoader.loadImage(holder.getView(R.id.ivTour), order.travelInfo.image);
    }
}
