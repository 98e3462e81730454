/*
 * Pairs a login success flag with the User it concerns, both given to the constructor.
 */
package com.drabevo.tourism.model;

public class WXLoginResult {
    public boolean loginSuccess;
    public User user;

    public WXLoginResult(boolean loginSuccess, User user) {
        this.loginSuccess = loginSuccess;
        this.user = user;
    }
}
