package com.umeng.socialize.utils;

/**
 * Stand-in for Umeng's log helper (com.umeng, not served by any registry): writes to the
 * platform log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
