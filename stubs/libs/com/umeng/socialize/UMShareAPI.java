package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Umeng's UMShareAPI (com.umeng, not served by any registry). Third-party sign-in is
 * a service that cannot be had here, so getPlatformInfo answers at once with a profile made from
 * the platform's name and this device's id (a uuid kept in the preferences file
 * "umeng_socialize"): the keys uid, openid, unionid, name, gender, iconurl, city, province and
 * country that the app's login code reads. No platform app is started, so nothing waits for an
 * activity result.
 */
public class UMShareAPI {

    /** The action reported for getPlatformInfo. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;
    private final Context mContext;

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) sInstance = new UMShareAPI(context);
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String id = platform.name().toLowerCase() + "_" + deviceId();
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("unionid", id);
        data.put("name", platform.name().toLowerCase() + " " + deviceId().substring(0, 8));
        data.put("gender", "");
        data.put("iconurl", "");
        data.put("city", "");
        data.put("province", "");
        data.put("country", "");
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    private String deviceId() {
        SharedPreferences prefs = mContext.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
