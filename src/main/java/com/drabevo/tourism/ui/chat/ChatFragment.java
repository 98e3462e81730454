/*
 * Shows the signed-in user's chat conversations under two header rows, a notification row and a
 * "kefu" row, or else an empty-state panel. Each onResume calls refresh, which queues at most one
 * MSG_REFRESH on the handler. Handling that message calls getData, which requests the user's info
 * and, on success, stores it in myResponse and rebuilds the adapter from loadConversationList plus
 * the headers. loadConversationList reads all SDK conversations, drops empty ones, orders them
 * newest first and leaves out "kefu". Deleting one or all conversations removes them from the SDK
 * and ConversationStore and posts UpdateUnreadLabelEvent.
 */
package com.drabevo.tourism.ui.chat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.BaseFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.hx.db.ConversationStore;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.hx.utils.ChatMessageUtils;
import com.drabevo.tourism.hx.utils.EmojiUtils;
import com.drabevo.tourism.model.MyResponse;
import com.drabevo.tourism.model.event.UpdateUnreadLabelEvent;
import com.drabevo.tourism.ui.MessageActivity;
import com.drabevo.tourism.ui.user.LoginActivity;
import com.drabevo.tourism.ui.user.PersonalCenterActivity;
import com.drabevo.tourism.view.adapter.ConversationAdapter;
import com.drabevo.tourism.view.widget.SwipeItemLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ChatFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ibtRight)
    ImageButton mIbtRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    private ConversationAdapter mConversationAdapter;
    @BindView(R.id.tvEmptyContent)
    TextView mTvEmptyContent;
    private View emptyView;

    @BindView(R.id.llEmpty)
    LinearLayout mLlEmpty;


    /**
     * Holds the last successful user-info response. getData clears it before each request, and
     * getHeaderView reads newNotify and messageCount from it.
     */
    public MyResponse myResponse;

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads both the user info and the conversation list.
        refresh();
    }

    public static ChatFragment newInstance() {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_chat;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        mIbtRight.setImageResource(R.drawable.ic_contacts);
        mTvTitle.setText("悦行旅途");

        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mConversationAdapter = new ConversationAdapter(mContext);
        mRv.setAdapter(mConversationAdapter);

        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
        // width and height before being placed above the empty-state text.
        Drawable topDrawable = getResources().getDrawable(R.drawable.bg_empty_chat);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        mTvEmptyContent.setCompoundDrawables(null, topDrawable, null, null);
        mTvEmptyContent.setText("亲!暂无聊天消息");
        mLlEmpty.setBackgroundResource(R.color.white);


        // Starting a drag closes any row that was swiped open, so open rows do not stay open while
        // the list moves.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    mConversationAdapter.closeOpenedItems();
                }
            }
        });
        mRv.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMConversation conversation = mConversationAdapter.getItem(position);
                // A null item ends the click without any navigation.
                if (conversation == null) {
                    return;
                }

                // The conversation id is passed to ChatActivity as the chat partner or group. An
                // id equal to the current user is refused with a toast instead.
                String username = conversation.conversationId();
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    ToastUtils.show(R.string.Cant_chat_with_yourself);
                else {
                    // 进入聊天页面
                    if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                        // Every conversation type other than a single chat opens as a group chat.
                        ActivityNavigator.startActivityWithExtras(mContext, ChatActivity.class, ChatActivity.buildBundle(username, ChatActivity.CHAT_TYPE_SINGLE));
                    } else {
                        ActivityNavigator.startActivityWithExtras(mContext, ChatActivity.class, ChatActivity.buildBundle(username, ChatActivity.CHAT_TYPE_GROUP));
                    }
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete action and the avatar are handled here; any other child click is
                // ignored.
                switch (view.getId()) {
                    case R.id.tvItemDelete:
                        deleteConversation(position);
                        break;
                    case R.id.avatar:
                        // Expects the adapter to have stored the row's user id as an Integer tag
                        // on the avatar; the cast unboxes it to open that user's page.
                        int userId = (int) view.getTag();
                        ActivityNavigator.startActivityWithExtras(mContext, PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(userId));
                        break;
                }

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * load conversation list
     *
     * @return conversations sorted by last message time, without the "kefu" conversation
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // Each pair keeps a conversation's last-message time beside it, so the sort compares plain
        // Longs.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Iteration holds the map's monitor, so any code that also synchronizes on this map cannot
        // change it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations without messages are skipped because they have no last message to
                // take a time from.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A failing sort is only logged; the list then keeps whatever order the sort left it in.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            // 屏蔽kefu 聊天消息
            if (!sortItem.second.conversationId().equals("kefu")) {
                list.add(sortItem.second);
            }
        }
        return list;
    }


    /**
     * sort conversations according time stamp of last message
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Newest first. For times 100 and 200, comparing (100, 200) returns 1, so the 200
        // conversation comes first. Equal times return 0 and keep their order because
        // Collections.sort is stable.
        Collections.sort(conversationList, (con1, con2) -> {
            if (con1.first.equals(con2.first)) {
                return 0;
            } else if (con2.first > con1.first) {
                return 1;
            } else {
                return -1;
            }
        });
    }

    private static final int MSG_REFRESH = 2;

    /**
     * Created without a Looper argument, so it is tied to the thread that constructs the fragment,
     * and getData runs on that thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH: {
                    getData();
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void refresh() {
        // Skips sending while a refresh is still queued, so several calls made before the handler
        // runs, such as a deletion followed by onResume, lead to a single getData.
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * empty all conversations from the menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_empty_history is handled here; other menu items go to the superclass.
        if (item.getItemId() == R.id.action_empty_history) {
            emptyAllConversation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 清空会话列表
     */
    private void emptyAllConversation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(R.string.Whether_to_empty_all_conversation)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Each listed conversation is deleted from the SDK and the local store, as a
                    // single deletion does, so the next refresh does not bring it back.
                    ConversationStore conversationStore = new ConversationStore(mContext);
                    for (EMConversation conversation : mConversationAdapter.getData()) {
                        EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), false);
                        conversationStore.removeConversation(conversation.conversationId());
                    }
                    // Only the adapter's data list is cleared; the header views added by getData
                    // stay in place.
                    mConversationAdapter.getData().clear();
                    mConversationAdapter.notifyDataSetChanged();
                    // update unread count
                    EventBus.getDefault().post(new UpdateUnreadLabelEvent());
                }).setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    /**
     * delete conversation
     */
    private void deleteConversation(int position) {

        // Closes swiped-open rows before the list changes.
        mConversationAdapter.closeOpenedItems();
        EMConversation tobeDeleteCons = mConversationAdapter.getItem(position);
        if (tobeDeleteCons == null) {
            return;
        }
        // A failure in the SDK or the store is only logged; the refresh and the unread event below
        // still happen.
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), false);
            ConversationStore conversationStore = new ConversationStore(mContext);
            conversationStore.removeConversation(tobeDeleteCons.conversationId());


        } catch (Exception e) {
            e.printStackTrace();
        }
        // The row is not removed from the adapter directly; the list is rebuilt through the queued
        // refresh instead.
        refresh();
        // update unread count
        EventBus.getDefault().post(new UpdateUnreadLabelEvent());

    }

    @OnClick({R.id.ibtRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtRight:
                // The contacts screen needs a signed-in user; otherwise the login screen opens in
                // its place.
                if (!UserManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.startActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityNavigator.startActivity(getActivity(), ContactsActivity.class);
                break;

        }
    }

    public void getData() {
        // Cleared first so a failed request leaves no data from an earlier response in the field.
        myResponse = null;
        TravelApiClient.getMyInfo()
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<MyResponse>() {
                    @Override
                    public void onError(ErrorThrowable errorThrowable) {
                        Log.d("result", "" + errorThrowable.msg + "错误");
                        // Any request error shows the empty panel, even for a signed-in user who
                        // has conversations.
                        mLlEmpty.setVisibility(View.VISIBLE);
                        mRv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse) {
                        ChatFragment.this.myResponse = myResponse;
                        // Headers are removed before being added again, so repeated refreshes do
                        // not stack duplicate header rows.
                        mConversationAdapter.removeAllHeaderView();

                        // The list appears only for a signed-in user; otherwise the empty panel
                        // replaces it, even after a successful request.
                        if (UserManager.getInstance().isLoggedIn()) {
                            mConversationAdapter.setNewData(loadConversationList());
                            // The notification row is added first, above the "kefu" row, and only
                            // when the response carries a newNotify.
                            if (ChatFragment.this.myResponse != null && ChatFragment.this.myResponse.newNotify != null) {
                                mConversationAdapter.addHeaderView(getHeaderView());
                            }
                            mConversationAdapter.addHeaderView(getCustomerServiceHeaderView());
                            mLlEmpty.setVisibility(View.GONE);
                            mRv.setVisibility(View.VISIBLE);
                        } else {
                            mLlEmpty.setVisibility(View.VISIBLE);
                            mRv.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onPrepare() {
                    }
                });
    }


    private View getHeaderView() {
        // Callers must already have checked that myResponse and its newNotify are non-null,
        // because this method dereferences both.
        com.drabevo.tourism.model.Message message = myResponse.newNotify;
        // Inflated with no parent, so it gets no layout params from the layout file; they are set
        // explicitly before returning.
        View view = ((BaseActivity) mContext).getLayoutInflater().inflate(R.layout.item_conversation, null);
        TextView tv_name = ButterKnife.findById(view, R.id.name);
        tv_name.setText("通知");

        TextView tv_message = ButterKnife.findById(view, R.id.message);
        tv_message.setText(message.content);

        TextView tv_time = ButterKnife.findById(view, R.id.time);
        tv_time.setText(message.timeStr);

        ImageView avatar = ButterKnife.findById(view, R.id.avatar);
        avatar.setImageResource(R.drawable.notice_head);
        ButterKnife.findById(view, R.id.avatar).setVisibility(View.VISIBLE);
        TextView tvUnreadMsgNumber = ButterKnife.findById(view, R.id.tvUnreadMsgNumber);

        // Badge examples: a count of 0 or less hides it but keeps its space (INVISIBLE), 5 shows
        // "5", and 99 or more shows "99+".
        if (myResponse.messageCount > 0) {
            tvUnreadMsgNumber.setVisibility(View.VISIBLE);
            tvUnreadMsgNumber.setText(myResponse.messageCount >= 99 ? "99+" : "" + myResponse.messageCount);
        } else {
            tvUnreadMsgNumber.setVisibility(View.INVISIBLE);
        }
        //禁止滑动
        SwipeItemLayout swipeItemLayout = ButterKnife.findById(view, R.id.sil_item_root);
        // The header row cannot be swiped open the way list rows can.
        swipeItemLayout.setSwipeAble(false);
        view.setOnClickListener(v -> {
            ActivityNavigator.startActivity(mContext, MessageActivity.class);
        });

        // A MATCH_PARENT width makes the header span the list; these params are used here only for
        // their width and height.
        view.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }


    /**
     * 获取客服自定义header view
     */
    private View getCustomerServiceHeaderView() {
        // The null check below covers a missing conversation; the row then shows only the fixed
        // name and the avatar.
        EMConversation customerServiceConversation = EMClient.getInstance().chatManager().getConversation("kefu");
        View view = ((BaseActivity) mContext).getLayoutInflater().inflate(R.layout.item_conversation, null);
        TextView tv_name = ButterKnife.findById(view, R.id.name);
        tv_name.setText("客服小与");

        TextView tv_message = ButterKnife.findById(view, R.id.message);
        TextView tvUnreadMsgNumber = ButterKnife.findById(view, R.id.tvUnreadMsgNumber);
        ImageView msgState = ButterKnife.findById(view, R.id.msg_state);

        ImageView avatar = ButterKnife.findById(view, R.id.avatar);
        avatar.setImageResource(R.drawable.default_customer_service_head);
        ButterKnife.findById(view, R.id.avatar).setVisibility(View.VISIBLE);
        //禁止滑动
        SwipeItemLayout swipeItemLayout = ButterKnife.findById(view, R.id.sil_item_root);
        swipeItemLayout.setSwipeAble(false);
        // Opening the "kefu" chat requires a signed-in user, and it always opens as a single chat.
        view.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLoggedIn()) {
                ActivityNavigator.startActivity(mContext, LoginActivity.class);
                return;
            }
            ActivityNavigator.startActivityWithExtras(getActivity(), ChatActivity.class, ChatActivity.buildBundle("kefu", ChatActivity.CHAT_TYPE_SINGLE));
        });

        if (customerServiceConversation != null) {
            // Uses the same 99+ cap as the notification badge, taken from this conversation's
            // unread count.
            if (customerServiceConversation.getUnreadMsgCount() > 0) {
                tvUnreadMsgNumber.setVisibility(View.VISIBLE);
                tvUnreadMsgNumber.setText(customerServiceConversation.getUnreadMsgCount() >= 99 ? "99+" : "" + customerServiceConversation.getUnreadMsgCount());
            } else {
                tvUnreadMsgNumber.setVisibility(View.INVISIBLE);
            }

            // With no messages, the message and time views keep their inflated content.
            if (customerServiceConversation.getAllMsgCount() != 0) {
                // 把最后一条消息的内容作为item的message内容
                EMMessage lastMessage = customerServiceConversation.getLastMessage();

                tv_message.setText(EmojiUtils.toSpannable(mContext, ChatMessageUtils.getMessageDigest(lastMessage, mContext)),
                        TextView.BufferType.SPANNABLE);
                TextView tv_time = ButterKnife.findById(view, R.id.time);
                tv_time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
                // The failure icon shows only for an outgoing message whose send failed.
                if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                    msgState.setVisibility(View.VISIBLE);
                } else {
                    msgState.setVisibility(View.GONE);
                }
            }

        }

        return view;
    }
}
