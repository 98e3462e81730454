/*
 * Request body with a string id, the same type as GroupsBean.id, stamped with the stored access
 * token when one exists.
 */
package com.drabevo.tourism.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.api.AccessTokenManager;
import com.drabevo.tourism.app.AppConfig;

public class GroupMembersListRequest extends BaseRequest{

    @SerializedName("id")
    public String id;

    public GroupMembersListRequest(String id) {
        this.id = id;
        head = AppConfig.head;
        AccessTokenInfo info = AccessTokenManager.getInstance().getAccessTokenInfo();
        if (info != null && !TextUtils.isEmpty(info.accessToken)) {
            // Writes into the shared AppConfig.head object, so the token also stays there for
            // later requests.
            head.token = info.accessToken;
        }
    }
}
