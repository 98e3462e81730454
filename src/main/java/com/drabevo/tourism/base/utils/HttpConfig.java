/*
 * Static holder for the server base URL and the HTTP cache directory and size. Until the setters
 * run, it reads as null, null and 0.
 */
package com.drabevo.tourism.base.utils;

import java.io.File;

/**
 * 网络配置：服务器地址与缓存，ApiClient 据此创建 Retrofit
 */
public class HttpConfig {

    private static String baseUrl;
    private static File cacheDir;
    private static long cacheSize;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The directory and size are set together, so they always describe the same cache.
     */
    public static void setCache(File dir, long maxSize) {
        cacheDir = dir;
        cacheSize = maxSize;
    }

    public static File getCacheDir() {
        return cacheDir;
    }

    public static long getCacheSize() {
        return cacheSize;
    }
}
