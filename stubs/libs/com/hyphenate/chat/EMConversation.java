package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate chat SDK: a conversation with a user or group and its messages, kept
 * in the signed-in user's store on the device, oldest first.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    private final ChatStore store;
    private final List<EMMessage> messages;

    EMConversation(String conversationId, EMConversationType type, ChatStore store) {
        this.conversationId = conversationId;
        this.type = type;
        this.store = store;
        this.messages = store.loadMessages(conversationId);
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
        store.markRead(conversationId);
    }

    /** Deletes every message of the conversation, also from the store. */
    public synchronized void clearAllMessages() {
        messages.clear();
        store.deleteMessages(conversationId);
    }

    synchronized void addMessage(EMMessage message) {
        store.saveMessage(message, conversationId);
        messages.add(message);
    }
}
