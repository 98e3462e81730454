/*
 * One shared instance holds the signed-in user and that user's store, and any non-empty user name
 * signs in whatever the password. Init, login and logout each sign out first, closing the old
 * store and emptying the chat manager. The last user name is kept in shared preferences so that
 * auto-login can use it.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate chat SDK: the chat client. There is no chat server: signing in
 * opens the user's conversation store on the device (any account is accepted), and the user is
 * remembered so that, with auto-login, the next start is signed in again.
 */
public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager(chatManager);
    private Context context;
    private String currentUser;
    private ChatStore store;

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        signOut();
        String lastUser = prefs().getString("user", null);
        if (options.getAutoLogin() && lastUser != null) {
            signIn(lastUser);
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            if (context == null || TextUtils.isEmpty(username)) {
                callback.onError(1, "client not initialised or user name empty");
                return;
            }
            signOut();
            signIn(username);
            prefs().edit().putString("user", username).apply();
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            signOut();
            if (context != null) {
                prefs().edit().remove("user").apply();
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    private void signIn(String user) {
        currentUser = user;
        store = new ChatStore(context, user);
        chatManager.load(store);
    }

    private void signOut() {
        chatManager.load(null);
        if (store != null) {
            store.close();
            store = null;
        }
        currentUser = null;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("hyphenate_client", Context.MODE_PRIVATE);
    }
}
