package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: the content of a message.
 */
public abstract class EMMessageBody {
}
