/*
 * Holds the logged-in user in memory, mirrored to local storage under one key. The constructor
 * loads it through resetSession, and setUser writes both copies, with null for logged out. The
 * derived getters read only the in-memory copy: user id 0 when logged out, and verification state
 * 1 only for a logged-in user with a bound bank card.
 */
package com.drabevo.tourism.api;

import com.drabevo.tourism.app.App;
import com.drabevo.tourism.model.User;

/**
 * 登录用户管理（单例）：当前登录用户保存在本地，应用重启后仍保持登录
 */
public class UserManager {

    private static final String KEY_USER = "key_user";

    private static volatile UserManager instance;
    private User user;

    private UserManager() {
        resetSession();
    }

    /**
     * Double-checked locking on the volatile instance, as in AccessTokenManager.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重置session：从本地重新读取登录用户（应用启动时调用）
     */
    public synchronized void resetSession() {
        user = (User) App.getHelper().getAsObject(KEY_USER);
    }

    /**
     * 保存登录用户，null 表示退出登录
     */
    public synchronized void setUser(User user) {
        this.user = user;
        App.getHelper().put(KEY_USER, user);
    }

    /**
     * 当前登录用户，未登录时为 null
     */
    public User getUser() {
        return user;
    }

    public int getUserId() {
        // 0 stands for "no user", so callers cannot tell a real id of 0 from logged out.
        return user == null ? 0 : user.id;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    /**
     * 客商认证状态：已绑卡实名认证为 1，否则为 0
     */
    public int getCdState() {
        return user != null && user.isBindingBankCard ? 1 : 0;
    }
}
