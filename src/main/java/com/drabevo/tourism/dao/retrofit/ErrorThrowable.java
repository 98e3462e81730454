/*
 * A request failure carrying an error code and a message. The message also becomes the exception's
 * own message.
 */
package com.drabevo.tourism.dao.retrofit;

/**
 * 请求错误：服务器返回的错误码或本地错误码（ErrorCodes）及提示信息
 */
public class ErrorThrowable extends Exception {

    public int code;
    public String msg;

    public ErrorThrowable(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
