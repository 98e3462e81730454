package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Stand-in for the Hyphenate chat SDK: told of messages that reach this device.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);
}
