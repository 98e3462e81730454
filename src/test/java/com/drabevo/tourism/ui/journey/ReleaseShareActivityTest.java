/*
 * Tests the screen that turns picked photos into a travel note: editing the title and captions,
 * deleting photos, publishing through the stub server, and saving a draft to the local database.
 * Each test builds the screen from picked() photos, with an order id where one is needed. Results
 * are checked in the sharings table, in the intent that starts ShareWebActivity, or in drafts read
 * back from AppConfig.dbManager.
 */
package com.drabevo.tourism.ui.journey;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drabevo.tourism.R;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.model.JourneyShare;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.bean.ShareTravels;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReleaseShareActivityTest extends JourneyTestBase {

    @Test
    public void editedNoteIsPublishedForItsOrderAndShown() throws Exception {
        login("13800000001");
        // Passing order 501 ties the published sharing to that order.
        ReleaseShareActivity screen = open(ReleaseShareActivity.class, ReleaseShareActivity.buildBundle(picked("lake", "boat", "town"), 501));
        RecyclerView rv = screen.findViewById(R.id.rv);

        later();
        // The title, and then row 0's caption, are set through the text editor's "text" result.
        screen.findViewById(R.id.tvTitle).performClick();
        answer(screen, next(screen), new Intent().putExtra("text", "洱海骑行"));
        tapRow(rv, 0, R.id.tvText);
        answer(screen, next(screen), new Intent().putExtra("text", "湖边"));
        // The rows start as lake, boat, town. Deleting row 1 removes boat, and row 1 is then town,
        // whose image editor answers isDelete. That leaves only lake, with its caption set above.
        tapRow(rv, 1, R.id.ibtDelete);
        tapRow(rv, 1, R.id.iv);
        Intent editImage = next(screen);
        assertEquals(EditImageActivity.class.getName(), editImage.getComponent().getClassName());
        answer(screen, editImage, new Intent().putExtra("isDelete", true));
        assertEquals(1, rv.getAdapter().getItemCount());

        later();
        screen.findViewById(R.id.btnRelease).performClick();

        // The stored sharing must carry order 501, the edited title and one item. The shown intent
        // must mark a first release, and the screen must finish.
        Intent shown = next(screen);
        assertEquals(ShareWebActivity.class.getName(), shown.getComponent().getClassName());
        JourneyShare share = (JourneyShare) shown.getSerializableExtra("journeyShare");
        JsonObject stored = server().db.byId("sharings", share.id);
        assertEquals(501, stored.get("orderId").getAsInt());
        assertEquals("洱海骑行", stored.get("title").getAsString());
        assertEquals(1, stored.getAsJsonArray("items").size());
        assertEquals("湖边", share.items.get(0).content);
        assertTrue(shown.getBooleanExtra("isFirstRelease", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lastPhotoIsKept() throws Exception {
        // With a single photo, neither a swipe nor a delete from the image editor may remove it.
        ReleaseShareActivity one = open(ReleaseShareActivity.class, ReleaseShareActivity.buildBundle(picked("only")));
        RecyclerView rv = one.findViewById(R.id.rv);
        swipe(rv, 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        tapRow(rv, 0, R.id.iv);
        answer(one, next(one), new Intent().putExtra("isDelete", true));
        assertEquals(1, rv.getAdapter().getItemCount());

        // After swiping, deleting and swiping again across three photos, one photo must remain,
        // and save must still finish the screen.
        ReleaseShareActivity three = open(ReleaseShareActivity.class, ReleaseShareActivity.buildBundle(picked("a", "b", "c")));
        rv = three.findViewById(R.id.rv);
        swipe(rv, 2);
        tapRow(rv, 1, R.id.ibtDelete);
        swipe(rv, 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        click(three, R.id.btnSave);
        assertTrue(three.isFinishing());
    }

    @Test
    public void releaseWaitsForEveryPhotoAndStopsOnOneThatCannotBeRead() throws Exception {
        login("13800000001");
        ImageMultipleResultEvent gone = picked("gone");
        // The file is deleted before the screen opens, so its upload fails. The test expects the
        // failure toast and the progress dialog closed.
        new File(gone.getResult().get(0).getOriginalPath()).delete();
        ReleaseShareActivity failed = open(ReleaseShareActivity.class, ReleaseShareActivity.buildBundle(gone));
        type(failed, R.id.tvTitle, "丢了");
        click(failed, R.id.btnRelease);
        assertEquals("图片上传失败,请稍后再试!", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ReleaseShareActivity screen = open(ReleaseShareActivity.class, ReleaseShareActivity.buildBundle(picked("twice")));
        // Picking "twice" again rewrites the same file, so the note holds that path twice. Both
        // copies must be uploaded as two stored items.
        click(screen, R.id.tvRight);
        MediaActivity picker = Robolectric.buildActivity(MediaActivity.class, next(screen)).setup().get();
        answer(picker, next(picker), new Intent().setData(Uri.fromFile(new File(photo("twice")))));
        type(screen, R.id.tvTitle, "两次");
        click(screen, R.id.btnRelease);

        JourneyShare share = (JourneyShare) next(screen).getSerializableExtra("journeyShare");
        assertEquals(2, server().db.byId("sharings", share.id).getAsJsonArray("items").size());
    }

    @Test
    public void noteWithoutTitleIsNotPublished() throws Exception {
        login("13800000001");
        ReleaseShareActivity screen = open(ReleaseShareActivity.class, ReleaseShareActivity.buildBundle(picked("hill")));
        int before = server().db.list("sharings").size();

        // With no title, release must add no sharing row and leave the screen open.
        screen.findViewById(R.id.btnRelease).performClick();

        assertEquals(before, server().db.list("sharings").size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void savedDraftKeepsTitleAndPhotosInOrder() throws Exception {
        ReleaseShareActivity screen = open(ReleaseShareActivity.class, ReleaseShareActivity.buildBundle(picked("first", "second")));
        ((TextView) screen.findViewById(R.id.tvTitle)).setText("草稿一");

        screen.findViewById(R.id.btnSave).performClick();

        // The newest draft is taken as the last one loadAllTravels returns. It must keep the
        // title, the pick order first then second, and a cover equal to the first photo's path.
        List<ShareTravels> drafts = AppConfig.dbManager.loadAllTravels();
        ShareTravels draft = AppConfig.dbManager.loadTravel(drafts.get(drafts.size() - 1).getId());
        assertEquals("草稿一", draft.title);
        List<MediaBean> photos = draft.getMediaBeanList();
        assertEquals(2, photos.size());
        assertTrue(photos.get(0).getOriginalPath().endsWith("first.jpg"));
        assertTrue(photos.get(1).getOriginalPath().endsWith("second.jpg"));
        assertEquals(draft.coverImage, photos.get(0).getOriginalPath());
        assertTrue(screen.isFinishing());
    }
}
