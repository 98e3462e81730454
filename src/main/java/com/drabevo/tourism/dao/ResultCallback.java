/*
 * Callback contract delivering either the result data or an error code with its message.
 */
package com.drabevo.tourism.dao;

public interface ResultCallback<T> {

    void onSuccess(T data);

    void onError(int code, String msg);

}
