/*
 * Request body sending one tag string for a userId, stamped with the stored access token.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class AddImpressionLabelRequest extends BaseRequest{

    @SerializedName("userId")
    public int userId;
    @SerializedName("tag")
    public String tag;


    public AddImpressionLabelRequest(int userId, String tag) {
        this.tag = tag;
        this.userId = userId;
        this.head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        // The token is written only when info is non-null and its accessToken is non-empty;
        // otherwise the shared head keeps its current token.
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            head.token = info.accessToken;            
        }
    }
}
