package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: groups. There is no chat server, so the groups known are
 * those with a group conversation on this device.
 */
public class EMGroupManager {

    private final EMChatManager chatManager;

    EMGroupManager(EMChatManager chatManager) {
        this.chatManager = chatManager;
    }

    /** The group from the local store, or null when it is not known here. */
    public EMGroup getGroup(String groupId) {
        EMConversation conversation = chatManager.getConversation(groupId);
        if (conversation == null || conversation.getType() != EMConversation.EMConversationType.GroupChat) {
            return null;
        }
        return new EMGroup(groupId);
    }
}
