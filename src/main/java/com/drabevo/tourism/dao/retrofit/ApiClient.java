/*
 * Holds one Retrofit TourismApi and rebuilds it whenever HttpConfig reports a different base url
 * or cache folder. Every call through it checks connectivity first, so a request made offline
 * fails at once with NoNetworkException instead of reaching the network.
 */
package com.drabevo.tourism.dao.retrofit;

import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.base.utils.HttpConfig;
import com.drabevo.tourism.dao.TourismApi;
import com.drabevo.tourism.dao.exception.NoNetworkException;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端（单例）：按 HttpConfig 的服务器地址和缓存创建 TourismApi，配置变化时重新创建
 */
public class ApiClient {

    /**
     * The field is volatile so the double-checked creation in getInstance never hands another
     * thread a half-built instance.
     */
    private static volatile ApiClient instance;
    private TourismApi apiService;
    private String baseUrl;
    private File cacheDir;

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public synchronized TourismApi getApiService() {
        // The url is compared by value but the cache folder by identity, so a new File object for
        // the same path still triggers a rebuild.
        if (apiService == null || !HttpConfig.getBaseUrl().equals(baseUrl) || HttpConfig.getCacheDir() != cacheDir) {
            baseUrl = HttpConfig.getBaseUrl();
            cacheDir = HttpConfig.getCacheDir();
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Throwing an IOException here fails the call before any request is sent,
                        // and it reaches subscribers as an error.
                        if (!AppConfig.isNetworkConnected()) {
                            throw new NoNetworkException();
                        }
                        return chain.proceed(chain.request());
                    });
            // With no cache folder the client runs without an HTTP cache.
            if (cacheDir != null) {
                builder.cache(new Cache(cacheDir, HttpConfig.getCacheSize()));
            }
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(TourismApi.class);
        }
        return apiService;
    }
}
