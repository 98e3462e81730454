package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Umeng analytics (com.umeng, not served by any registry): nothing is sent anywhere;
 * events are counted and time in the foreground summed in the app's own preferences file
 * "mobclick_agent" (keys "event.&lt;id&gt;" and "session_ms").
 */
public class MobclickAgent {

    private static final String PREFS = "mobclick_agent";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void onEvent(Context context, String eventId) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putLong("event." + eventId, prefs.getLong("event." + eventId, 0) + 1).apply();
    }

    /** A screen comes to the front: a session starts. */
    public static void onResume(Context context) {
        prefs(context).edit().putLong("session_start", System.currentTimeMillis()).apply();
    }

    /** A screen leaves the front: the open session's time is added up. */
    public static void onPause(Context context) {
        SharedPreferences prefs = prefs(context);
        long start = prefs.getLong("session_start", 0);
        if (start == 0) return;
        prefs.edit().putLong("session_ms", prefs.getLong("session_ms", 0) + System.currentTimeMillis() - start)
                .remove("session_start").commit();
    }

    /** The process is about to end: a session still open is closed and written out. */
    public static void onKillProcess(Context context) {
        onPause(context);
    }
}
