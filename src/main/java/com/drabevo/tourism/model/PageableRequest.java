/*
 * Request body holding only paging values: the constructor wraps pageNo and pageSize in a
 * Pageable, fills the head from the shared AppConfig.head, and adds the stored access token when
 * one is present.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class PageableRequest extends BaseRequest {
    @SerializedName("pageable")
    public Pageable pageable;

    public PageableRequest(int pageNo, int pageSize) {
        this.pageable = new Pageable(pageNo, pageSize);

        head = AppConfig.head;
        //填充toke
        AccessTokenInfo tInfo = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (tInfo != null && !TextUtils.isEmpty(tInfo.accessToken)) {
            head.token = tInfo.accessToken;
        }
    }
}
