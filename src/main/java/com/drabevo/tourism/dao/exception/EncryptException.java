/*
 * Signals that encrypting or signing a request body failed. It is an IOException.
 */
package com.drabevo.tourism.dao.exception;

import java.io.IOException;

/**
 * 加密失败：请求体加密或签名出错
 */
public class EncryptException extends IOException {

    public EncryptException(String message) {
        super(message);
    }
}
