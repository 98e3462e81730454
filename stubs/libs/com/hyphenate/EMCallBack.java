package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK: result of a client or send operation.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
