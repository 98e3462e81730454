/*
 * Shows short toasts through the application context from App, so callers need no activity and a
 * toast can outlive the screen that raised it.
 */
package com.drabevo.tourism.base.utils;

import android.widget.Toast;

import com.drabevo.tourism.app.App;

/**
 * 吐司工具类: short toasts on the application context.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The showToast overloads forward to show unchanged.
     */
    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }
}
