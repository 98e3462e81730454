/*
 * Holds process-wide app and device data in static fields: the context, a DatabaseManager,
 * version, device model, timestamp, OS release, uuid, screen size and a request Head. init must
 * run first, as App.onCreate does. It fills the device fields, resets the user session and
 * prepares DirContext, then builds the Head from the timestamp loaded just before. Other code
 * reads the static fields after that.
 */
package com.drabevo.tourism.app;

import android.content.Context;
import android.text.TextUtils;

import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.utils.AppUtils;
import com.drabevo.tourism.base.utils.CryptUtils;
import com.drabevo.tourism.base.utils.DensityUtil;
import com.drabevo.tourism.base.utils.DeviceUtils;
import com.drabevo.tourism.base.utils.NetworkUtils;
import com.drabevo.tourism.model.Head;

public class AppConfig {
    private static volatile AppConfig instance;
    private AppConfig() {}

    private static Context appContext;
    public static DatabaseManager dbManager;

    /**
     * 获取系统的的Context
     *
     * @return
     */
    public static Context getContext() {
        return appContext;
    }

    public static synchronized AppConfig getInstance(){
        if (instance == null)
            synchronized (AppConfig.class){
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        return instance;
    }

    //客商认证
    private static int getCdState(){
        return UserManager.getInstance().getCdState();
    }

    public synchronized void init(Context context){
        appContext  = context;
        loadDeviceInfo(context);
        resetSession();
        DirContext.getInstance().init(context);
        initHead();
    }
    /**
     * 重置session
     */
    public void resetSession(){
        UserManager.getInstance().resetSession();
    }


    public static int screenWidth;
    public static int screenHeight;

    /**
     * 读取设备信息
     *
     * @param context
     */
    public static void loadDeviceInfo(Context context) {
        // A new DatabaseManager on each call, separate from the one DatabaseManager.getInstance
        // hands out.
        dbManager = new DatabaseManager(context);
        versionCode = (AppUtils.getAppVersionCode(context)+"");
        versionName = AppUtils.getAppVersionName(context);
        model = android.os.Build.MODEL;
        // Spaces are removed, so a model of "A B 1" is stored as "AB1".
        model = model.replace(" ", "");
        // Seconds since the epoch, taken once here: 12345678 ms gives "12345".
        timestamp = String.valueOf((System.currentTimeMillis() / 1000));
        osVersion = android.os.Build.VERSION.RELEASE;
        try {
            // A stored key_uuid wins; the device id is encrypted instead only when that value is
            // empty or null. Any exception leaves uuid unchanged, so it stays null if this fails
            // on first use.
            String s = App.getHelper().getString("key_uuid");
            if (TextUtils.isEmpty(s))
                uuid = CryptUtils.encrypt(DeviceUtils.getDeviceId(context));
            else
                uuid =s;
        } catch (Exception e) {
            e.printStackTrace();
        }

        screenWidth = DensityUtil.getScreenWidth(context);
        screenHeight =DensityUtil.getScreenHeight(context);
    }

    public static String versionCode;//版本号
    public static String versionName;//版本名
    public static String model;//设备型号
    public static String timestamp;//时间戳
    public static String osVersion;//安卓系统
    public static String uuid;//应用程序唯一ID
    public static Head head;


    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static boolean isNetworkConnected() {
        return NetworkUtils.isConnected(appContext);
    }
    /**
     * 刷新Head
     */
    public void initHead() {
        // Uses the timestamp from the last loadDeviceInfo call, so it must run after it; the sign
        // and token are fixed values.
        head = new Head();
        head.timestamp =timestamp;
        head.sign ="string";
        head.token ="";
    }
}
