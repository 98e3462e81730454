package com.drabevo.tourism.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * Checks that the device is ready for the app (AppUtils.isAppAndFilesReady).
 */
public class EnvironmentChecker {

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isInternetAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean hasInstallPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * The running system is at least the app's minimum API level.
     */
    public static boolean isApiLevelSupported(Context context) {
        return Build.VERSION.SDK_INT >= context.getApplicationInfo().minSdkVersion;
    }

    /**
     * A file to be cleared is ready when it is absent or could be deleted.
     */
    public static boolean isFileReady(File file) {
        return !file.exists() || file.delete();
    }
}
