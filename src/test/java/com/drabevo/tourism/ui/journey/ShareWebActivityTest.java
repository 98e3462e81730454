/*
 * Drives the screen that shows a published note as a web page, along with the owner's delete, edit
 * and share actions. Each test first publishes a note as the logged-in user, then opens the screen
 * with a bundle built from that share. The owner tests pass true as the second flag to
 * buildBundle, and the long-image test passes false. The tests check the sharings rows in the
 * server's db, the activity's result and finishing state, and the intents the screen starts.
 */
package com.drabevo.tourism.ui.journey;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.app.DirContext;
import com.drabevo.tourism.model.JourneyShare;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareWebActivityTest extends JourneyTestBase {

    /** A note of the logged-in user, published as the release screen publishes one. */
    private static JourneyShare publish(String title, String... photos) throws IOException {
        // The photos picked by name give the image list. blockingFirst waits for the server, so
        // the returned share already carries its id, path, cover image and items.
        return TravelApiClient.shareJourney(0, 0, title, picked(photos).getResult()).blockingFirst().journeyShare;
    }

    @Test
    public void ownNoteIsShownAndDeleted() throws Exception {
        login("13900000701");
        JourneyShare share = publish("要删的", "s1");
        ShareWebActivity screen = open(ShareWebActivity.class, ShareWebActivity.buildBundle(false, true, share));
        // The web view is the first child of the R.id.wv container, so the loaded URL is read from
        // that child and not from the container.
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) screen.findViewById(R.id.wv)).getChildAt(0);
        assertEquals(share.path, shadowOf(page).getLastLoadedUrl());
        // The page is fetched directly with OkHttp to check what the server renders at share.path:
        // the title as a heading, followed by the cover image.
        String html = new OkHttpClient().newCall(new Request.Builder().url(share.path).build()).execute().body().string();
        assertTrue(html.contains("<h1>要删的</h1><img src=\"" + share.coverImage + "\">"));

        shadowOf(screen).clickMenuItem(R.id.action_delete);

        // Deleting through the menu must remove the row from sharings, and the screen must then
        // finish with RESULT_OK.
        assertNull(server().db.byId("sharings", share.id));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noteIsSharedAsALongImage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DirContext.getInstance().init(RuntimeEnvironment.getApplication());
        login("13900000703");
        JourneyShare share = publish("长图", "l1");
        ShareWebActivity screen = open(ShareWebActivity.class, ShareWebActivity.buildBundle(false, false, share));
        // a page of content: the test's web view has no engine that lays one out
        View page = screen.findViewById(R.id.wv);
        page.setMinimumWidth(480);
        page.setMinimumHeight(2000);

        shadowOf(screen).clickMenuItem(R.id.action_share);
        // The main looper is idled so the work posted by the share click runs; only then is the
        // fragment tagged shareDialogFragment present.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("shareDialogFragment"));
    }

    @Test
    public void ownNoteIsEditedWithoutTheTappedPhoto() throws Exception {
        login("13900000702");
        JourneyShare share = publish("改之前", "e1", "e2");
        ShareWebActivity web = open(ShareWebActivity.class, ShareWebActivity.buildBundle(false, true, share));
        shadowOf(web).clickMenuItem(R.id.action_edit);
        // The edit screen is built from the intent the web screen started, so it gets the bundle
        // the edit action prepared. The note has two rows, one for each photo.
        EditShareActivity screen = Robolectric.buildActivity(EditShareActivity.class, next(web)).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());

        // Deleting row 0 drops the first photo, so the server should keep only share.items.get(1).
        tapRow(rv, 0, R.id.ibtDelete);
        later();
        screen.findViewById(R.id.tvRight).performClick();
        // the kept photo is fetched first, however long that takes; the note goes after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The loop polls up to 250 times at 20 ms, about 5 seconds. It idles the looper on each
        // pass so callbacks from background threads reach the main thread, and it stops once the
        // screen finishes.
        for (int i = 0; i < 250 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        JsonArray items = server().db.byId("sharings", share.id).getAsJsonArray("items");
        assertEquals(1, items.size());
        assertEquals(share.items.get(1).id, items.get(0).getAsJsonObject().get("id").getAsInt());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editedNoteWhosePhotoCannotBeFetchedIsNotSent() throws Exception {
        login("13900000704");
        JourneyShare share = publish("取不到", "f1");
        // The stored item's image is pointed at files/none.jpg on the server, the photo this test
        // expects the edit screen to fail to fetch.
        server().db.byId("sharings", share.id).getAsJsonArray("items").get(0).getAsJsonObject()
                .addProperty("image", server().baseUrl() + "files/none.jpg");
        // The edit screen is opened from the share id alone, so it loads the altered item from the
        // server.
        EditShareActivity screen = open(EditShareActivity.class, EditShareActivity.buildBundle(share.id));

        screen.findViewById(R.id.tvRight).performClick();
        // The loop waits up to about 5 seconds for the latest dialog to close. After that the
        // dialog must be closed and the screen still open, which shows that the note was not sent
        // after the failed fetch.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }
}
