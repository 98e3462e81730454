/*
 * Keeps unsent message drafts, one per conversation id, in a preferences file named after the chat
 * account logged in when the store is created, so accounts on one device keep separate drafts.
 */
package com.drabevo.tourism.hx.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;

/**
 * 会话的本地记录：每个会话输入了还没发出的草稿，按当前聊天账号分开保存；删除会话时一并删除
 */
public class ConversationStore {

    private final SharedPreferences mPreferences;

    public ConversationStore(Context context) {
        mPreferences = context.getSharedPreferences("conversation_store_" + EMClient.getInstance().getCurrentUser(),
                Context.MODE_PRIVATE);
    }

    public String getDraft(String conversationId) {
        // Returns an empty string when there is no draft, so the value can go straight into an
        // EditText.
        return mPreferences.getString(conversationId, "");
    }

    /**
     * 空草稿即删除
     */
    public void saveDraft(String conversationId, String draft) {
        if (TextUtils.isEmpty(draft)) {
            removeConversation(conversationId);
        } else {
            mPreferences.edit().putString(conversationId, draft).apply();
        }
    }

    public void removeConversation(String conversationId) {
        mPreferences.edit().remove(conversationId).apply();
    }
}
