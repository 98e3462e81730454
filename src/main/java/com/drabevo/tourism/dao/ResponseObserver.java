/*
 * Adapts the RxJava Observer callbacks to three abstract hooks: subscription calls onPrepare, each
 * item calls onSuccess, and every error reaches onError as an ErrorThrowable; completion does
 * nothing.
 */
package com.drabevo.tourism.dao;

import com.drabevo.tourism.dao.retrofit.ErrorThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 响应观察者
 */

public abstract class ResponseObserver<T> implements Observer<T> {

    /**
     * 准备就绪
     */
    public abstract void onPrepare();

    @Override
    public void onSubscribe(Disposable d) {
        onPrepare();
    }

    /**
     * 请求成功
     */
    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * 请求失败
     *
     * @param t 错误信息
     */
    public abstract void onError(ErrorThrowable t);

    @Override
    public void onError(Throwable e) {
        if (e == null) {
            onError(new ErrorThrowable(ErrorCodes.ERROR_UNKNOWN, ""));
        } else if (e instanceof ErrorThrowable) {
            onError((ErrorThrowable) e);
        } else {
            // A throwable of any other type becomes ERROR_OTHER with its own message, which may be
            // null.
            onError(new ErrorThrowable(ErrorCodes.ERROR_OTHER, e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }
}
