/*
 * Enqueues an APK download with the system DownloadManager and returns its id. A receiver on the
 * application context waits for the matching completion broadcast. It unregisters itself, posts an
 * InstallApkEvent, and starts the package installer when a downloaded file is available.
 */
package com.drabevo.tourism.base.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.drabevo.tourism.model.event.InstallApkEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads the new version's APK through the system DownloadManager (progress in the
 * notification). When the download ends an {@link InstallApkEvent} is posted with its id, and a
 * finished APK is handed to the package installer.
 */
public class DownloadUtils {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    private DownloadUtils() {
    }

    public static long download(Context context, String url) {
        // The application context keeps the receiver and the install start independent of the
        // calling screen's lifetime.
        final Context appContext = context.getApplicationContext();
        final DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType(APK_MIME)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, "tourism.apk");
        final long downloadId = manager.enqueue(request);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The broadcast fires for every download in the system; the default -1 never
                // matches a real id, so other downloads are ignored.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
                // Unregistering first makes the receiver handle only this one completion.
                appContext.unregisterReceiver(this);
                EventBus.getDefault().post(new InstallApkEvent(downloadId));
                // The completion broadcast also arrives for failed downloads; then there is no
                // file URI, and only the event is posted.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(apk, APK_MIME)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    appContext.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        return downloadId;
    }
}
