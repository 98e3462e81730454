package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the Tencent X5 SDK entry (com.tencent.smtt, not served by any registry). There is
 * no X5 core here: pages show in the system WebView, so start-up reports the core as ready and the
 * X5 view as not loaded (the system core is used).
 */
public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** true when the X5 core loaded, false when the system core is used. */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) return;
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
