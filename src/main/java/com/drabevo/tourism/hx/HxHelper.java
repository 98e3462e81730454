/*
 * Starts the Hyphenate chat SDK and keeps its login in step with the app's user. After init and
 * after every LoginEvent, syncChatUser logs the chat client in as the user's emChatId, or logs it
 * out when there is none. New messages and login changes are posted as UpdateUnreadLabelEvent on
 * EventBus so unread badges can redraw. init must run before anything else, since it also
 * registers for LoginEvent.
 */
package com.drabevo.tourism.hx;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.model.event.LoginEvent;
import com.drabevo.tourism.model.event.UpdateUnreadLabelEvent;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 环信帮助类：初始化环信sdk，聊天账号跟随应用的登录（登录时以用户的 emChatId 登录环信，退出时退出）
 */
public class HxHelper {

    private static HxHelper instance;

    /**
     * 收到新消息时更新未读消息label
     */
    private final EMMessageListener messageListener = messages -> EventBus.getDefault().post(new UpdateUnreadLabelEvent());

    public static synchronized HxHelper getInstance() {
        if (instance == null) {
            instance = new HxHelper();
        }
        return instance;
    }

    public void init(Context context) {
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        EMClient.getInstance().init(context, options);
        // Removing the listener before adding it keeps a repeated init from registering it twice.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Checked first because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        syncChatUser();
    }

    /**
     * 登录、退出登录和修改资料后都会发出 LoginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        syncChatUser();
    }

    private void syncChatUser() {
        User user = UserManager.getInstance().getUser();
        // For example, with current chat user "a" and emChatId "a" nothing happens; "b" logs in as
        // "b"; no user or an empty id logs out.
        String chatId = user != null ? user.emChatId : null;
        EMClient client = EMClient.getInstance();
        if (TextUtils.isEmpty(chatId)) {
            // Logs out only when the SDK had a session, then posts the event so badges redraw for
            // the logged-out state.
            if (client.isLoggedInBefore()) {
                client.logout(true, null);
                EventBus.getDefault().post(new UpdateUnreadLabelEvent());
            }
        } else if (!chatId.equals(client.getCurrentUser())) {
            // The app is given no chat password: the chat id stands for it.
            client.login(chatId, chatId, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Only a successful login prompts a badge refresh; a failed login is only
                    // logged.
                    EventBus.getDefault().post(new UpdateUnreadLabelEvent());
                }

                @Override
                public void onError(int code, String error) {
                    Log.e("HxHelper", "chat login failed: " + code + " " + error);
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }
}
