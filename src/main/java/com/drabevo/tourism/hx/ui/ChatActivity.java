/*
 * Shows one single or group conversation from the Hyphenate SDK and sends typed text into it. On
 * open it registers with ChatHelper, loads the conversation into the message list, listens for new
 * messages, restores the saved draft and loads the title. On pause it saves the draft; on destroy
 * it stops listening and unregisters. For a group, the members fetched with the title are kept and
 * handed to the "more" dialog.
 */
package com.drabevo.tourism.hx.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.hx.db.ConversationStore;
import com.drabevo.tourism.hx.helper.ChatHelper;
import com.drabevo.tourism.hx.widget.ChatMessageList;
import com.drabevo.tourism.model.GroupMembersListResponse;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.view.dialog.GroupMoreDialogFragment;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * 聊天页：单聊（含客服 kefu）或群聊的消息，发送文字；群聊可从“更多”分享群、看群成员、清空聊天记录
 */
public class ChatActivity extends BaseActivity {

    public static final int CHAT_TYPE_SINGLE = 1;
    public static final int CHAT_TYPE_GROUP = 2;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvMore)
    TextView mTvMore;
    @BindView(R.id.etMessage)
    EditText mEtMessage;
    @BindView(R.id.messageList)
    public ChatMessageList mMessageList;

    private String mChatId;
    private int mChatType;
    private GroupMembersListResponse mGroupMembersListResponse;
    private ConversationStore mConversationStore;

    /**
     * runOnUiThread moves the list refresh onto the main thread, whatever thread delivers the new
     * messages.
     */
    private final EMMessageListener mMessageListener = messages -> runOnUiThread(() -> mMessageList.refresh());

    /**
     * @param id       对方的聊天id、kefu 或群id
     * @param chatType 1 单聊，2 群聊
     */
    public static Bundle buildBundle(String id, int chatType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("chatType", chatType);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mChatId = extras.getString("id");
        // A missing chat type counts as single chat.
        mChatType = extras.getInt("chatType", CHAT_TYPE_SINGLE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The kefu support chat gets a fixed title; other chats stay blank until loadChatInfo
        // fills the title in.
        getSupportActionBar().setTitle("kefu".equals(mChatId) ? getString(R.string.support_nickname) : "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers first so ChatHelper.refresh can reach this page straight away.
        ChatHelper.setCurrentChat(this);
        // The last argument creates the conversation when none exists yet, so a first chat still
        // has a list to show.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mChatId,
                mChatType == CHAT_TYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        mMessageList.init(conversation);
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
        mConversationStore = new ConversationStore(mContext);
        // Puts back the text left unsent last time, or nothing when there is no draft.
        mEtMessage.setText(mConversationStore.getDraft(mChatId));
        loadChatInfo();
    }

    /**
     * 标题：群聊为群名（并取群成员给“更多”用），单聊为对方昵称
     */
    public void loadChatInfo() {
        if (mChatType == CHAT_TYPE_GROUP) {
            // bindToLifecycle ties the request to this page's lifecycle, so a late response does
            // not update a closed screen.
            TravelApiClient.fetchGroupMembers(mChatId)
                    .compose(bindToLifecycle())
                    .subscribe(getNotProSubscribe((GroupMembersListResponse response) -> {
                        mGroupMembersListResponse = response;
                        getSupportActionBar().setTitle(response.name);
                        // The "more" button is shown only after the members are stored, so the
                        // dialog receives the fetched response.
                        mTvMore.setVisibility(View.VISIBLE);
                    }));
        } else if (!"kefu".equals(mChatId)) {
            TravelApiClient.fetchChatUserInfo(mChatId)
                    .compose(bindToLifecycle())
                    .subscribe(getNotProSubscribe(response -> {
                        User user = response.user;
                        // A user without a nickname is titled by mobile number.
                        getSupportActionBar().setTitle(TextUtils.isEmpty(user.nickName) ? user.mobile : user.nickName);
                    }));
        }
    }

    @OnClick({R.id.btnSend, R.id.tvMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSend:
                String content = mEtMessage.getText().toString();
                // Whitespace-only input is not sent, but other text is sent untrimmed, as typed.
                if (TextUtils.isEmpty(content.trim())) {
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, mChatId);
                // Messages default to single chat, so group conversations set the type to have the
                // id treated as a group.
                if (mChatType == CHAT_TYPE_GROUP) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                EMClient.getInstance().chatManager().sendMessage(message);
                // Clearing the field also means the next onPause saves an empty draft, which
                // deletes the stored one.
                mEtMessage.setText("");
                mMessageList.refresh();
                break;
            case R.id.tvMore:
                GroupMoreDialogFragment.newInstance(mGroupMembersListResponse, mChatId)
                        .show(getSupportFragmentManager(), "groupMoreDialogFragment");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause so a draft survives leaving the page; empty text deletes the saved
        // draft.
        mConversationStore.saveDraft(mChatId, mEtMessage.getText().toString());
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        // Clears the reference only when it still points here, since a newer chat page may already
        // have registered itself.
        if (ChatHelper.getCurrentChat() == this) {
            ChatHelper.setCurrentChat(null);
        }
        super.onDestroy();
    }
}
