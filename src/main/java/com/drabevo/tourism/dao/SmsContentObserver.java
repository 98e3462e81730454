package com.drabevo.tourism.dao;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS provider: when a message arrives, reads the newest one in the inbox and hands
 * the verification code in it (the first run of 4 to 6 digits) to the callback on the handler's
 * thread.
 */
public class SmsContentObserver extends ContentObserver {

    private static final Uri INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Activity mActivity;
    private final Handler mHandler;
    private final Callback mCallback;

    public SmsContentObserver(Activity activity, Handler handler, Callback callback) {
        super(handler);
        mActivity = activity;
        mHandler = handler;
        mCallback = callback;
    }

    @Override
    public void onChange(boolean selfChange) {
        String code = null;
        Cursor cursor = null;
        try {
            cursor = mActivity.getContentResolver().query(INBOX, new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                Matcher matcher = CODE.matcher(cursor.getString(0));
                if (matcher.find()) code = matcher.group(1);
            }
        } catch (SecurityException e) {
            // READ_SMS not granted: the code is typed by hand
        } finally {
            if (cursor != null) cursor.close();
        }
        if (code != null) {
            final String value = code;
            mHandler.post(() -> mCallback.onCode(value));
        }
    }

    public interface Callback {
        void onCode(String code);
    }
}
