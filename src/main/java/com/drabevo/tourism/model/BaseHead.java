/*
 * Base for requests that need the token: its constructor points head at the shared AppConfig.head
 * and, when a non-empty access token is stored, writes it into that shared object.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class BaseHead extends BaseRequest{
    
    public BaseHead() {
        head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            head.token = info.accessToken;
        }
    }
}
