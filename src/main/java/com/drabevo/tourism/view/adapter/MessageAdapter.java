/*
 * Binds each Message into an item_message row: title, content, memo and a formatted time, with
 * colours set by read state. The memo block shows only when a memo exists, and the data block
 * holds one name/value row per entry in dataMaps. A trailing arrow is added to the title for
 * non-system messages. The arrow drawable is loaded once in the constructor and shared by every
 * row, and taps on the delete view go through the adapter's child-click listener.
 */
package com.drabevo.tourism.view.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DateUtils;
import com.drabevo.tourism.R;
import com.drabevo.tourism.app.App;
import com.drabevo.tourism.model.Message;

import java.util.Date;

public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * Shared by all rows; its bounds are set once in the constructor.
     */
    private Drawable arrowIcon;

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        bindMessage(helper, item);
    }

    public MessageAdapter() {
        // No starting list is passed; the data is supplied to the adapter later.
        super(R.layout.item_message, null);
        arrowIcon = App.getInstance().getResources().getDrawable(R.drawable.icon_right_gray_arrow);
        // setCompoundDrawables draws a drawable at the bounds it already has, so without this line
        // the arrow would have zero size.
        arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
    }

    protected void bindMessage(BaseViewHolder holder, Message message) {
        // message.time is treated as epoch milliseconds and wrapped in a Date for DateUtils to
        // format.
        holder.setText(R.id.tvTitle, message.title)
                .setText(R.id.tvContent, message.content)
                .setText(R.id.tvMemo, message.memo)
                .setText(R.id.tvTime, DateUtils.getTimestampString(new Date(message.time)))
                .addOnClickListener(R.id.tvItemDelete);

        // Both branches set both colours so a recycled row never keeps the colours of its previous
        // message.
        if (message.isRead) {
            holder.setTextColor(R.id.tvTitle, mContext.getResources().getColor(R.color.textGrayColor))
                    .setTextColor(R.id.tvContent, mContext.getResources().getColor(R.color.textGrayColor));
        } else {
            holder.setTextColor(R.id.tvTitle, mContext.getResources().getColor(R.color.textTitleColor))
                    .setTextColor(R.id.tvContent, mContext.getResources().getColor(R.color.textTitleColor));
        }

        // TextUtils.isEmpty is true for both null and "", so either case hides the memo row.
        if (!TextUtils.isEmpty(message.memo)) {
            holder.setVisible(R.id.llMemo, true);
        } else {
            holder.setVisible(R.id.llMemo, false);
        }

        // A null list hides the block, while an empty list shows the container with no rows in it.
        if (message.dataMaps != null) {
            holder.setVisible(R.id.llData, true);
            // Recycled holders still carry the rows of the previous item
            ((LinearLayout) holder.getView(R.id.llData)).removeAllViews();
            for (int i = 0; i < message.dataMaps.size(); i++) {
                Message.DataMapsBean data = message.dataMaps.get(i);
                // The item view is passed as parent only for layout params, with attachToRoot
                // false; the row is added to llData by hand below.
                View childView = LayoutInflater.from(mContext).inflate(R.layout.item_message_tab, (ViewGroup) (holder.itemView), false);
                // Only rows after the first get a top margin, so three entries get margins of 0,
                // dimen_15 and dimen_15.
                if (i != 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, mContext.getResources().getDimensionPixelSize(R.dimen.dimen_15), 0, 0);
                    childView.setLayoutParams(params);
                }
                TextView tvName = childView.findViewById(R.id.tvName);
                TextView tvValue = childView.findViewById(R.id.tvValue);
                // Joining with "" turns each field into text, whatever its type.
                tvName.setText(data.name + "");
                tvValue.setText(data.value + "");
                ((LinearLayout) holder.getView(R.id.llData)).addView(childView);
            }
        } else {
            holder.setVisible(R.id.llData, false);
        }

        // Both branches run on every bind, so a recycled row loses the arrow when it shows a
        // system message.
        if (message.isSystem()) {
            ((TextView) holder.getView(R.id.tvTitle)).setCompoundDrawables(null, null, null, null);
        } else {
            ((TextView) holder.getView(R.id.tvTitle)).setCompoundDrawables(null, null, arrowIcon, null);
        }
    }
}
