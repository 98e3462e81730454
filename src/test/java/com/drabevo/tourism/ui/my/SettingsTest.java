/*
 * Drives the settings and about screens and checks what they change. In the settings screen, about
 * opens the about screen. Logging out clears the session, finishes the settings screen and
 * switches the main screen's already-open tab to its not-logged-in layout. The about screen shows
 * and dials a phone number and opens the licence page in a web screen. It also runs the update
 * check twice: once against the server's stored lastVersion record as it is, and once with that
 * record's verCode raised, which is put back in a finally block.
 */
package com.drabevo.tourism.ui.my;

import android.Manifest;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.ui.MainActivity;
import com.drabevo.tourism.ui.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and about. */
public class SettingsTest extends MyTestBase {

    @Test
    public void settingsLeadToAboutAndLoggingOutRefreshesTheMyTab() throws Exception {
        login("13900000620");
        MainActivity main = open(MainActivity.class, new Bundle());
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        later();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ilLogin).getVisibility());

        SettingsActivity settings = open(SettingsActivity.class, new Bundle());
        click(settings, R.id.tvAbout);
        assertEquals(AboutActivity.class.getName(), screen(next(settings)));
        click(settings, R.id.btnLogout);
        // Logout ends the session at once, finishes the settings screen, and changes the main
        // screen's tab without reopening it.
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ilNotLogin).getVisibility());
    }

    @Test
    public void aboutCallsOpensTheLicenceAndDownloadsAnUpdate() throws Exception {
        globalParams();
        // Granted up front so that tapping the call row leads straight to an ACTION_CALL intent,
        // which is the next started intent the test reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AboutActivity about = open(AboutActivity.class, new Bundle());
        assertEquals("4000000000", text(about, R.id.tvPhone));
        click(about, R.id.llCallPhone);
        Intent call = next(about);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial intent carries the shown number with a tel: scheme.
        assertEquals("tel:4000000000", call.getDataString());
        click(about, R.id.tvLicense);
        Intent licence = next(about);
        assertEquals(WebActivity.class.getName(), screen(licence));
        assertEquals("https://tour.example/tour-app/license.html", licence.getStringExtra("url"));

        click(about, R.id.tvCheckUpdates);
        // With the stored version left as it is, the check offers no update and only shows a
        // toast.
        assertEquals("没有更新", toast());
        JsonObject version = server().db.obj("lastVersion");
        int verCode = version.get("verCode").getAsInt();
        // Raising verCode to 999 is what makes the second check offer an update and show a dialog
        // with an update button.
        version.addProperty("verCode", 999);
        try {
            click(about, R.id.tvCheckUpdates);
            tapInDialog("更新");
        } finally {
            // Restoring here keeps the stored record unchanged for other tests even if the click
            // or dialog tap throws.
            version.addProperty("verCode", verCode);
        }
        // The latest dialog after tapping update is taken as the download progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        DownloadManager manager = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(1, downloads.getRequestCount());
        // The test does not fix the download id, so ids 0 and 1 are probed. A completion broadcast
        // is sent for whichever one holds the single request.
        for (long id = 0; id <= 1; id++) {
            if (downloads.getRequest(id) != null) {
                about.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }
        }
        later();
        // The completion broadcast for the enqueued id is what closes the progress dialog.
        assertFalse(progress.isShowing());
    }
}
