/*
 * Tracks the chat page opened most recently, so other screens can ask it to reload its title and
 * group members.
 */
package com.drabevo.tourism.hx.helper;

import com.drabevo.tourism.hx.ui.ChatActivity;

import java.lang.ref.WeakReference;

/**
 * 聊天帮助类：记住打开着的聊天页，资料或关注有变时（如从群成员进了个人主页回来）让它重新加载群名和成员
 */
public class ChatHelper {

    /**
     * Held weakly so a closed page that is still registered can be garbage collected.
     */
    private static WeakReference<ChatActivity> sCurrentChat = new WeakReference<>(null);

    /**
     * 聊天页打开时登记自己，关闭时传 null
     */
    public static void setCurrentChat(ChatActivity chat) {
        sCurrentChat = new WeakReference<>(chat);
    }

    public static ChatActivity getCurrentChat() {
        return sCurrentChat.get();
    }

    /**
     * 刷新打开着的聊天页的资料（没有打开的聊天页时什么也不做）
     */
    public static void refresh() {
        ChatActivity chat = sCurrentChat.get();
        if (chat != null && !chat.isFinishing()) {
            chat.loadChatInfo();
        }
    }
}
