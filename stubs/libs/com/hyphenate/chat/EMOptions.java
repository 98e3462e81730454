package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: client options.
 */
public class EMOptions {

    private boolean autoLogin = true;

    /** Whether the last signed-in user is signed in again when the client starts. */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }
}
