package com.drabevo.tourism.base.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.drabevo.tourism.R;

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
}
