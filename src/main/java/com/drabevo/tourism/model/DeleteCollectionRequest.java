/*
 * Request body sending a list of integer ids to delete, stamped with the stored access token.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

import java.util.List;

public class DeleteCollectionRequest extends BaseRequest{

    @SerializedName("ids")
    public List<Integer> ids;

    /**
     * The ids list is kept by reference rather than copied, so a caller's later changes reach the
     * JSON; an empty list is sent as is.
     */
    public DeleteCollectionRequest(List<Integer> ids) {
        this.ids = ids;
        head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            head.token = info.accessToken;
        }
    }
}
