package com.drabevo.tourism.base.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class IntentUtils {

    /**
     * Intent that hands the apk file to the package installer.
     */
    public static Intent getInstallIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
