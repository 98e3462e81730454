package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: a chat group known on this device.
 */
public class EMGroup {

    private final String groupId;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
