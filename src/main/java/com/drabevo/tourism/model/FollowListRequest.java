/*
 * Request body asking for a page of entries for a userId, stamped with the stored access token.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class FollowListRequest extends BaseRequest{

    @SerializedName("pageable")
    public Pageable pageable;
    @SerializedName("userId")
    public int userId;

    public FollowListRequest(int pageNum, int pageSize, int userId) {
        this.userId = userId;
        // Wraps the page number and size into a Pageable, sent under the key pageable.
        this.pageable = new Pageable(pageNum, pageSize);
        head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            head.token = info.accessToken;
        }
    }
}
