package com.drabevo.tourism.base.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.drabevo.tourism.R;
import com.drabevo.tourism.dao.ResponseObserver;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;

import rx.functions.Action1;

/**
 * 加载框: a modal progress dialog with an optional message. The dialog is built on the first show,
 * so a helper made before its context is ready costs nothing.
 */
public class LoadingHelper {
    private final Context mContext;
    private ProgressDialog mDialog;

    public LoadingHelper(Context context) {
        mContext = context;
    }

    public void show() {
        show(R.string.loading);
    }

    public void show(int stringRes) {
        show(mContext.getString(stringRes));
    }

    public void show(String message) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(message);
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    /**
     * Shows the dialog with the message while the request runs, toasts the error message on
     * failure and hands the result to callback on success; no dialog when it is null.
     */
    public static <T> ResponseObserver<T> observer(LoadingHelper dialog, int loadingMsg, Action1<T> callback) {
        return new ResponseObserver<T>() {
            @Override
            public void onPrepare() {
                if (dialog != null) dialog.show(loadingMsg);
            }

            @Override
            public void onError(ErrorThrowable e) {
                if (dialog != null) dialog.dismiss();
                ToastUtils.show(e.msg);
            }

            @Override
            public void onSuccess(T t) {
                if (dialog != null) dialog.dismiss();
                callback.call(t);
            }
        };
    }
}
