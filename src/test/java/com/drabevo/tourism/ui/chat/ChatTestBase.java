package com.drabevo.tourism.ui.chat;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabevo.tourism.ServerTestBase;
import com.drabevo.tourism.model.event.LoginEvent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * What the chat tests share: a login that also signs the chat client in (as the login screen's
 * LoginEvent does), and messages sent earlier.
 */
public abstract class ChatTestBase extends ServerTestBase {

    /** Seed users: 1 (em_user1) and 2 (em_user2, "阿哲") are both in group group101. */
    protected static final String USER1 = "13800000001", USER2 = "13800000002";

    protected static void chatLogin(String mobile) {
        login(mobile);
        EventBus.getDefault().post(new LoginEvent());
    }

    /** A text the logged-in user sent to this chat user earlier. */
    protected static void sent(String to, String text) {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
    }

    protected static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }
}
