package com.drabevo.tourism.dao.cache;

import android.content.Context;

import java.io.File;

/**
 * 缓存管理: the folder of the app's data cache, made at start.
 */
public class CacheManager {
    private static File cacheDir;

    public static void init(Context context) {
        cacheDir = new File(context.getCacheDir(), "data");
        cacheDir.mkdirs();
    }
}
