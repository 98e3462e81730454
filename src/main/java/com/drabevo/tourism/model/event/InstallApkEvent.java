/*
 * Carries one long package id for the APK install, and extends BaseInfo.
 */
package com.drabevo.tourism.model.event;

import com.drabevo.tourism.model.BaseInfo;

/**
 * 安装Apk的事件
 */

public class InstallApkEvent extends BaseInfo{

    public long apkPackageID;

    public InstallApkEvent(long apkPackageID) {
        this.apkPackageID = apkPackageID;
    }
}
