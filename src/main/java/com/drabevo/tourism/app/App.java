/*
 * Application entry point that sets up shared services once per process and then starts X5 web
 * engine setup with a callback that logs whether the X5 core loaded. onCreate stores the instance
 * first so getInstance works for the code it calls next. It also builds the preference helper
 * before AppConfig.init, because AppConfig reads the stored uuid through getHelper. AppConfig.init
 * also prepares DirContext, which the HTTP cache setup uses straight after. exitApp and
 * onLowMemory both end the process.
 */
package com.drabevo.tourism.app;

import android.os.Process;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.drabevo.tourism.base.AppManager;
import com.drabevo.tourism.base.utils.HttpConfig;
import com.drabevo.tourism.base.utils.PreferenceHelper;
import com.drabevo.tourism.dao.EnvConfig;
import com.drabevo.tourism.dao.cache.CacheManager;
import com.drabevo.tourism.hx.HxHelper;
import com.drabevo.tourism.startup.AppInitializer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class App extends MultiDexApplication {

    private static App instance;
    private PreferenceHelper helper;

public static synchronized App getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //初始化基本工具
        helper =PreferenceHelper.getInstance(this);
        //初始化缓存管理器
        AppConfig.getInstance().init(this);
        CacheManager.init(this);
        //设置服务器地址
        HttpConfig.setBaseUrl(System.getProperty("tourism.baseUrl", "https://tour.example/tour-app/"));
        //打开网络缓存管理
        HttpConfig.setCache(DirContext.getInstance().getDir(DirContext.DirEnum.CACHE), 100 * 1024 * 1024L);
        EnvConfig.getInstance().setEnvironment(0, 1004);
        //初始化环信sdk
        HxHelper.getInstance().init(this);

        AppInitializer.init(this);
        //初始化友盟分享
        UMShareAPI.get(this);


//X5内核初始化

        com.tencent.smtt.sdk.QbSdk.PreInitCallback cb = new com.tencent.smtt.sdk.QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。

                Log.e("app", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

//x5内核初始化接口

        com.tencent.smtt.sdk.QbSdk.initX5Environment(instance, cb);
    }


    @Override
    public void onLowMemory() {
        Process.killProcess(Process.myPid());
        super.onLowMemory();
    }

    public void exitApp() {
        // Lets the analytics SDK record the exit before every tracked activity is finished and the
        // process is killed.
        MobclickAgent.onKillProcess(this);
        AppManager.getInstance().finishAllActivities();
        System.gc();
        Process.killProcess(Process.myPid());
    }

    public static PreferenceHelper getHelper() {
        // Throws if called before onCreate has set the instance.
        return getInstance().helper;
    }
}
