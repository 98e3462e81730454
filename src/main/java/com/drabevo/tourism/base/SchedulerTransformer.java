/*
 * Gives network observables the app's threading: work on the io scheduler, results on the main
 * thread, transport errors mapped by ResponseHandle.
 */
package com.drabevo.tourism.base;

import com.drabevo.tourism.dao.ResponseHandle;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：请求在 io 线程执行，结果回到主线程；传输错误转换为 ErrorThrowable
 */
public class SchedulerTransformer {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // The error mapping sits before observeOn, so mapped errors reach the subscriber on the
        // main thread like normal results.
        return upstream -> upstream
                .onErrorResumeNext(ResponseHandle.<T>errorResumeFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
