package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat SDK: the signed-in user's conversations, kept on the device.
 * There is no chat server: a sent message is stored as sent (SUCCESS); messages from others reach
 * the device only through {@link #importMessages(List)}, which also tells the message listeners
 * of the received ones. Signed out, there are no conversations.
 */
public class EMChatManager {

    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private ChatStore store;

    /** Loads the conversations of the user's store; null when signed out. */
    void load(ChatStore store) {
        synchronized (conversations) {
            this.store = store;
            conversations.clear();
            if (store != null) {
                for (Map.Entry<String, EMConversation.EMConversationType> entry : store.loadConversations().entrySet()) {
                    conversations.put(entry.getKey(), new EMConversation(entry.getKey(), entry.getValue(), store));
                }
            }
        }
    }

    /** All conversations, by id; synchronize on the map while walking it. */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    /** The conversation, made (and stored) when it does not exist yet and createIfNotExists is set. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists && store != null && id != null) {
                store.saveConversation(id, type);
                conversation = new EMConversation(id, type, store);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    /** Removes the conversation; its messages stay stored unless deleteMessages is set. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (conversations) {
            if (store == null || conversations.remove(id) == null) {
                return false;
            }
            store.deleteConversation(id, deleteMessages);
            return true;
        }
    }

    /** Stores the message as sent by the signed-in user; it fails when nobody is signed in. */
    public void sendMessage(EMMessage message) {
        EMConversation conversation = null;
        if (store != null) {
            message.from = EMClient.getInstance().getCurrentUser();
            message.direct = EMMessage.Direct.SEND;
            conversation = getConversation(message.conversationId(), conversationType(message), true);
        }
        if (conversation == null) {
            message.status = EMMessage.Status.FAIL;
            if (message.messageStatusCallback != null) {
                message.messageStatusCallback.onError(1, "not logged in");
            }
            return;
        }
        message.status = EMMessage.Status.SUCCESS;
        conversation.addMessage(message);
        if (message.messageStatusCallback != null) {
            message.messageStatusCallback.onSuccess();
        }
    }

    /** Stores messages in their conversations; the received ones then go to the listeners. */
    public void importMessages(List<EMMessage> messages) {
        List<EMMessage> received = new ArrayList<>();
        for (EMMessage message : messages) {
            EMConversation conversation = getConversation(message.conversationId(), conversationType(message), true);
            if (conversation == null) {
                continue;
            }
            conversation.addMessage(message);
            if (message.direct == EMMessage.Direct.RECEIVE) {
                received.add(message);
            }
        }
        if (!received.isEmpty()) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(received);
            }
        }
    }

    public int getUnreadMessageCount() {
        int count = 0;
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private static EMConversation.EMConversationType conversationType(EMMessage message) {
        return EMConversation.EMConversationType.values()[message.chatType.ordinal()];
    }
}
