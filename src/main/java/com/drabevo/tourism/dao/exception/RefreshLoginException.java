/*
 * A checked exception for a login session that cannot be restored.
 */
package com.drabevo.tourism.dao.exception;

/**
 * 登录过期：登录信息失效后无法恢复会话
 */
public class RefreshLoginException extends Exception {

    public RefreshLoginException(String message) {
        super(message);
    }
}
