package com.drabevo.tourism.startup;

import android.content.Context;
import android.util.Log;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Last step of the app start.
 */
public class AppInitializer {

    public static void init(Context context) {
        // A request whose screen has gone (its stream disposed) may still fail; RxJava hands such
        // errors here, where they are logged instead of ending the process.
        RxJavaPlugins.setErrorHandler(e -> Log.w("AppInitializer", "undeliverable error", e));
    }
}
