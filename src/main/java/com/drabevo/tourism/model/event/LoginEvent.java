/*
 * Has no fields; receivers learn only that a login happened, from the object's type.
 */
package com.drabevo.tourism.model.event;

/**
 * 登陆事件
 */

public class LoginEvent {
    public LoginEvent() {
        super();
    }
}
