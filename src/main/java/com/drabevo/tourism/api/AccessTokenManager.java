/*
 * Keeps one app-wide appId and access token, read once from local storage through App.getHelper()
 * when the singleton is built and written back on every change. getValidToken serves the stored
 * token while its lifetime lasts. Otherwise it gets an appId, asking the server only when none is
 * stored, then requests a token with it, saving each result along the way. Every token it emits is
 * also copied into AppConfig.head. refreshToken and refreshLogin only clear the stored token or
 * user, so the next subscription, such as a retry, fetches again.
 */
package com.drabevo.tourism.api;

import android.text.TextUtils;

import com.drabevo.tourism.app.App;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.dao.ErrorCodes;
import com.drabevo.tourism.dao.retrofit.ErrorThrowable;
import com.drabevo.tourism.model.AccessTokenInfo;
import com.drabevo.tourism.model.Response;
import com.drabevo.tourism.model.TokenApplyRequest;

import io.reactivex.Observable;

/**
 * accessToken 管理（单例）：appId 与 accessToken 保存在本地，token 过期前一直使用，
 * 过期或失效时重新申请
 */
public class AccessTokenManager {

    private static final String KEY_APP_ID = "key_app_id";
    private static final String KEY_ACCESS_TOKEN = "key_access_token";

    private static volatile AccessTokenManager instance;
    private String appId;
    private AccessTokenInfo accessTokenInfo;

    private AccessTokenManager() {
        appId = App.getHelper().getString(KEY_APP_ID);
        accessTokenInfo = (AccessTokenInfo) App.getHelper().getAsObject(KEY_ACCESS_TOKEN);
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock once the
     * instance exists.
     */
    public static AccessTokenManager getInstance() {
        if (instance == null) {
            synchronized (AccessTokenManager.class) {
                if (instance == null) {
                    instance = new AccessTokenManager();
                }
            }
        }
        return instance;
    }

    public AccessTokenInfo getAccessTokenInfo() {
        return accessTokenInfo;
    }

    /**
     * 有效的 accessToken：未过期时直接使用，否则先申请（没有 appId 时先申请 appId）；
     * 同时写入请求头 AppConfig.head
     */
    public Observable<String> getValidToken() {
        // defer runs the validity check at subscribe time, so a retry after refreshToken sees the
        // cleared token and applies again; doOnNext covers both the cached and the fresh path.
        return Observable.defer(() -> isTokenValid() ? Observable.just(accessTokenInfo.accessToken) : applyToken())
                .doOnNext(token -> AppConfig.head.token = token);
    }

    /**
     * token 失效（107）：丢弃本地 token，重试时重新申请
     */
    public synchronized void refreshToken() {
        saveToken(null);
    }

    /**
     * 登录信息失效（108）：清除本地登录用户，重试时以未登录身份请求
     */
    public void refreshLogin() {
        UserManager.getInstance().setUser(null);
    }

    /**
     * getAccessTokenTime is in milliseconds and expireTime in seconds, hence the factor 1000: a
     * token got at 1,000,000 with expireTime 7200 is valid until 8,200,000. A null info or an
     * empty token counts as invalid.
     */
    private synchronized boolean isTokenValid() {
        return accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)
                && System.currentTimeMillis() < accessTokenInfo.getAccessTokenTime + accessTokenInfo.expireTime * 1000;
    }

    private Observable<String> applyToken() {
        // A stored appId is reused as is; otherwise the getAppInfo reply is checked and saved
        // before its appId feeds the token request.
        Observable<String> appIdSource = !TextUtils.isEmpty(appId) ? Observable.just(appId)
                : TravelApiClient.getAppInfo().map(response -> {
                    checkResponse(response);
                    saveAppId(response.data.appId);
                    return response.data.appId;
                });
        return appIdSource
                .flatMap(id -> TravelApiClient.applyToken(new TokenApplyRequest(id)))
                .map(response -> {
                    // This runs before checkResponse because checkResponse throws, and after the
                    // throw nothing later in this map would run.
                    if (response.mResponseInfo.code != ErrorCodes.SUCCESS) {
                        // appId 不再有效：下次重新申请
                        saveAppId(null);
                    }
                    checkResponse(response);
                    saveToken(response.data);
                    return response.data.accessToken;
                });
    }

    /**
     * Any non-SUCCESS code becomes an ErrorThrowable with the server's code and message; thrown
     * inside map, it ends the stream with that error.
     */
    private static void checkResponse(Response<?> response) throws ErrorThrowable {
        if (response.mResponseInfo.code != ErrorCodes.SUCCESS) {
            throw new ErrorThrowable(response.mResponseInfo.code, response.mResponseInfo.msg);
        }
    }

    private synchronized void saveAppId(String id) {
        appId = id;
        App.getHelper().putString(KEY_APP_ID, id);
    }

    private synchronized void saveToken(AccessTokenInfo info) {
        accessTokenInfo = info;
        App.getHelper().put(KEY_ACCESS_TOKEN, info);
    }
}
