/*
 * Shows one chat conversation's messages, each row built from the same layout. init stores the
 * conversation and calls refresh. Each refresh reloads the conversation's messages into the
 * adapter and scrolls to the newest. When there are unread messages, it marks them read and posts
 * UpdateUnreadLabelEvent so listeners can redraw unread counts. The nested adapter lays out each
 * row by the message's direction and send status.
 */
package com.drabevo.tourism.hx.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.tourism.R;
import com.drabevo.tourism.hx.utils.ChatMessageUtils;
import com.drabevo.tourism.hx.utils.EmojiUtils;
import com.drabevo.tourism.model.event.UpdateUnreadLabelEvent;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * 聊天页的消息列表：显示一个会话的消息（自己发的靠右），refresh() 重新读取会话并标为已读
 */
public class ChatMessageList extends RecyclerView {

    private final MessageAdapter mAdapter = new MessageAdapter();
    /**
     * Null until init runs; while it is null, refresh does nothing.
     */
    private EMConversation mConversation;

    public ChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    public void init(EMConversation conversation) {
        mConversation = conversation;
        refresh();
    }

    public void refresh() {
        if (mConversation == null) {
            return;
        }
        // Replaces the adapter's whole data set on every call rather than appending to it.
        mAdapter.setNewData(mConversation.getAllMessages());
        // Guards the empty case, where the last position would be -1; e.g. with 12 messages it
        // jumps to position 11.
        if (mAdapter.getItemCount() > 0) {
            scrollToPosition(mAdapter.getItemCount() - 1);
        }
        // Marks and posts only when something was unread, so a refresh with nothing new posts no
        // event.
        if (mConversation.getUnreadMsgCount() > 0) {
            mConversation.markAllMessagesAsRead();
            EventBus.getDefault().post(new UpdateUnreadLabelEvent());
        }
    }

    static class MessageAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {

        MessageAdapter() {
            // Every row uses item_chat_message; the data starts null until refresh supplies it.
            super(R.layout.item_chat_message, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, EMMessage message) {
            // SEND rows are the current user's own: they align to the end and get the send bubble,
            // all others align to the start.
            boolean send = message.direct() == EMMessage.Direct.SEND;
            ((LinearLayout) helper.itemView).setGravity(send ? Gravity.END : Gravity.START);
            // The content is the message digest from ChatMessageUtils passed through EmojiUtils;
            // the fail marker shows only for sent messages whose status is FAIL.
            helper.setText(R.id.tvTime, DateUtils.getTimestampString(new Date(message.getMsgTime())))
                    .setText(R.id.tvContent, EmojiUtils.toSpannable(mContext, ChatMessageUtils.getMessageDigest(message, mContext)))
                    .setBackgroundRes(R.id.tvContent, send ? R.drawable.bg_chat_send : R.drawable.bg_chat_receive)
                    .setVisible(R.id.tvFail, send && message.status() == EMMessage.Status.FAIL);
        }
    }
}
