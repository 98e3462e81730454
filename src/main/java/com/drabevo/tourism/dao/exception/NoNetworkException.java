/*
 * Thrown by ApiClient's interceptor when no network is connected.
 */
package com.drabevo.tourism.dao.exception;

import java.io.IOException;

/**
 * 无网络：请求发出前检测到设备没有可用网络
 */
public class NoNetworkException extends IOException {

    public NoNetworkException() {
        super("no network");
    }
}
