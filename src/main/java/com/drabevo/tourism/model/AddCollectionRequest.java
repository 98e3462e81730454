/*
 * Request body carrying a single int id, with head taken from the shared AppConfig.head and
 * stamped with the current access token.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class AddCollectionRequest extends BaseRequest {

    @SerializedName("id")
    public int id;

    public AddCollectionRequest(int id) {
        this.id = id;
        this.head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            // This writes into the shared AppConfig.head object itself, so the token stays on it
            // for later requests; with no stored token, head keeps whatever token it already had.
            head.token = info.accessToken;
        }
    }
}
