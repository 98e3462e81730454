/*
 * Builds a reminder request for the given trip id, reusing the app-wide head and adding the stored
 * access token when one exists.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

/**
 * 行程提醒
 */

public class JourneyRemindRequest extends BaseRequest {


    @SerializedName("id")
    public int id;

    public JourneyRemindRequest(int id) {
        this.id = id;
        // head now refers to the same object as AppConfig.head, so the token written below is seen
        // by every holder of it; with no stored token the head keeps whatever token it already
        // had.
        head = AppConfig.head;
        AccessTokenInfo accessTokenInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            head.token = accessTokenInfo.accessToken;
        }
    }
}
