/*
 * Static helpers around the current app and the device. They install an APK file, read a package's
 * label, version name and version code through PackageManager, and fold EnvironmentChecker results
 * into one readiness flag. They also dial a number after a runtime permission, format sizes and
 * amounts, read the status bar height, and hand a payment to an external wallet app. Package
 * lookups that fail return null or -1 instead of throwing. Several helpers cast the Context to
 * Activity or BaseActivity, so they need an activity context.
 */
package com.drabevo.tourism.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.BasePayActivity;
import com.drabevo.tourism.model.RechargeOrderInfo;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * <pre>
 *     desc  : 应用相关工具类
 * </pre>
 */
public class AppUtils {

    /**
     * Throwing here blocks instantiation even through reflection, so the class is used only
     * through its static methods.
     */
    private AppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /* ------------------------------------- 安装 ------------------------------------- */

    /**
     * 根据路径安装应用
     *
     * @param context      上下文
     * @param filePathName 文件路径
     */
    public static void installApkByPath(Context context, String filePathName) {
        // The path is turned into a File and passed on, so the existence check in installApk
        // applies here too.
        installApk(context, FileUtils.getFileByPath(filePathName));
    }

        /**
         * 安装应用
         *
         * @param context 上下文
         * @param file    文件
         */
    public static void installApk(Context context, File file) {
        // A missing file returns silently; no intent is started and the caller is not told.
        if (!FileUtils.isFileExists(file)) return;
        context.startActivity(IntentUtils.getInstallIntent(file));
    }

    /**
     * 根据路径安装应用
     *
     * @param activity     应用activity
     * @param filePathName 文件路径
     * @param requestCode  请求码
     */
    public static void installApkForResultByPath(Activity activity, String filePathName, int requestCode) {
        installApkForResult(activity, FileUtils.getFileByPath(filePathName), requestCode);
    }

    /**
     * 安装应用
     *
     * @param activity    应用activity
     * @param file        文件
     * @param requestCode 请求码
     */
    public static void installApkForResult(Activity activity, File file, int requestCode) {
        if (!FileUtils.isFileExists(file)) return;
        activity.startActivityForResult(IntentUtils.getInstallIntent(file), requestCode);
    }
    /* ------------------------------------- 信息相关 ------------------------------------- */

    /**
     * 返回包名
     *
     * @param context 上下文
     * @return 包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 返回应用名
     *
     * @param context 上下文
     * @return 应用名
     */
    public static String getAppName(Context context) {
        return getAppNameByPackage(context, context.getPackageName());
    }

    /**
     * 根据包名返回应用名
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 应用名
     */
    public static String getAppNameByPackage(Context context, String packageName) {
        // An empty package name returns null before PackageManager is queried; an unknown package
        // is logged and also yields null.
        if (StringUtils.isEmpty(packageName)) return null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // The label comes from the application info, loaded through the same PackageManager,
            // rather than from the package name.
            return packageInfo == null ? null : packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回应用版本名
     *
     * @param context 上下文
     * @return 应用版本名
     */
    public static String getAppVersionName(Context context) {
        return getAppVersionNameByPackage(context, context.getPackageName());
    }

    /**
     * 根据包名返回应用的版本名
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 应用的版本名
     */
    public static String getAppVersionNameByPackage(Context context, String packageName) {
        if (StringUtils.isEmpty(packageName)) return null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo == null ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回应用的版本号
     *
     * @param context 上下文
     * @return 应用的版本号
     */
    public static int getAppVersionCode(Context context) {
        return getAppVersionCodeByPackage(context, context.getPackageName());
    }

    /**
     * 根据包名返回应用的版本号
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 应用的版本号
     */
    public static int getAppVersionCodeByPackage(Context context, String packageName) {
        // -1 stands for "unknown" both for an empty package name and for a package that is not
        // installed.
        if (StringUtils.isEmpty(packageName)) return -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo == null ? -1 : Integer.parseInt(packageInfo.versionCode + "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 判断app环境是否准备好
     *
     * @param context        上下文
     * @param filePathsToDel 删除缓存文件的路径
     * @return 环境是否准备好
     */
    public static boolean isAppAndPathsReady(Context context, String... filePathsToDel) {
        // Each path becomes a File in the same order. With no paths, the array is empty and only
        // the environment checks decide the result.
        File[] files = new File[filePathsToDel.length];
        int i = 0;
        for (String path : filePathsToDel) {
            files[i++] = new File(path);
        }
        return isAppAndFilesReady(context, files);
    }

    /**
     * 判断app环境是否准备好
     *
     * @param context     上下文
     * @param filesToDels 删除缓存文件列表
     * @return 环境是否准备好
     */
    public static boolean isAppAndFilesReady(Context context, File... filesToDels) {
        // The checks are combined with the non-short-circuit &, so every check runs even after an
        // earlier one has failed.
        boolean result = EnvironmentChecker.hasStoragePermission(context); // 存储权限
        result = result & EnvironmentChecker.isInternetAvailable(context); // 网络可用
        result = result & EnvironmentChecker.isLocationEnabled(context); // GPS可用
        result = result & EnvironmentChecker.hasInstallPermission(context); // 安装权限
        result = result & EnvironmentChecker.isApiLevelSupported(context);

        // Each file must also pass isFileReady; a single failing file makes the whole result
        // false.
        for (File file : filesToDels) {
            result = result & EnvironmentChecker.isFileReady(file);
        }

        return result;
    }

    /**
     * 获取屏幕像素密度
     *
     * @return 获取屏幕像素密度 1 0.75 1.5 2 3
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * The permission request needs context to be a BaseActivity, because it is cast for
     * RxPermissions.
     */
    public static void callPhone(final Context context, final String phoneNumber) {
        RxPermissions rxPermission = new RxPermissions((BaseActivity)context);
        rxPermission.request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) {
                        // 拨打电话
                        if(TextUtils.isEmpty(phoneNumber)){
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        context.startActivity(intent);
                    }
                });
    }

    //转化文件大小
    public static String formatFileSize(long size){
        // Picks the largest unit whose value reaches 1, stepping by 1024: GB, then MB, then whole
        // KB.
        BigDecimal bytes = new BigDecimal(size);
        String fileSize = null;
        // Scale 2 with ROUND_UP rounds away from zero. For example, 1610612736
        // bytes gives 1.5GB, and 1073741825 bytes gives 1.01GB.
        float gb = bytes.divide(new BigDecimal(1024*1024*1024),2
                ,BigDecimal.ROUND_UP).floatValue();
        // Because of ROUND_UP, a size just under 1 GB still reads as GB. For example, 1073741823
        // bytes gives 0.9999… rounded up to 1.00, so the result is "1.0GB".
        if (gb>=1){
            fileSize=gb+"GB";
        }else {
            float mb = bytes.divide(new BigDecimal(1024*1024),2
                    ,BigDecimal.ROUND_UP).floatValue();
            if (mb >= 1){
                fileSize=mb+"MB";
            }else {
                // An exact divide by 1024 always terminates. intValue then truncates and the float
                // prints with ".0", so 1536 bytes gives "1.0KB" and 524288 bytes gives "512.0KB".
                float kb = bytes.divide(new BigDecimal(1024)).intValue();
                fileSize=kb+"KB";

            }
        }
        return fileSize;
    }

    /**
     * A wallet that is not installed sends the user to the market page. An installed but older
     * wallet only gets a toast.
     */
    public static void payWithWallet(Context context, RechargeOrderInfo order){
        if(isPackageInstalled(context, "com.drabevo.wallet")){
            try {
                PackageInfo pinfo = context.getPackageManager().getPackageInfo("com.drabevo.wallet", 0);
                // Only wallet version codes of 10 or higher are launched; lower versions fall
                // through to the toast.
                if(pinfo.versionCode >= 10){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // An explicit component is set, so the intent reaches that payment activity
                    // directly. Its result comes back to the calling activity with
                    // REQUEST_CODE_WALLET_PAY.
                    intent.setClassName("com.drabevo.wallet", "com.drabevo.wallet.ui.module.TicketPaymentActivity");
                    intent.putExtra("prepayId", order.businessID);
                    intent.putExtra("orderDesc", order.businessName);
                    intent.putExtra("businessType", order.businessType);
                    intent.putExtra("money", order.money);
                    intent.putExtra("supportTcoin", order.supportTcoin);
                    ((Activity)context).startActivityForResult(intent, BasePayActivity.REQUEST_CODE_WALLET_PAY);
                }else{
                    ToastUtils.showToast("安装最新的T钱包,才可以T钱包支付哦!");
                }
            } catch (PackageManager.NameNotFoundException e) {
                ToastUtils.showToast("安装最新的T钱包,才可以T钱包支付哦!");
            }
        }else{
            gotoMarket(context, "com.drabevo.wallet");
        }
    }

    /**
     * Presence is probed by catching NameNotFoundException, not by looking the package up in a
     * list.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void gotoMarket(Context context, String packageName){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        // resolveActivity checks that some app handles market links before starting. Without it,
        // startActivity would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showToast("您的系统中没有安装应用市场");
        }
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID  
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the system resource was not found, and the height stays 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值  
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static String formatDouble(double d){
        DecimalFormat formatter = new DecimalFormat(".00");
        String result = formatter.format(d);
        // DecimalFormat ".00" drops the leading zero for values below 1, so 0.5 gives ".50", which
        // becomes "0.50", while 3 gives "3.00".
        return result.startsWith(".") ? "0"+result : result;
    }

}
