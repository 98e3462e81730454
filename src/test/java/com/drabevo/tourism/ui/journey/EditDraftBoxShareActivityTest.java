/*
 * Tests editing, saving and publishing travel-note drafts kept in the app's local database through
 * AppConfig.dbManager. Each draft is made with draft(), opened by its id, and changed through
 * drag, delete, the title editor and the save or release buttons. Results are read back from the
 * database or from the intent that shows the published share.
 */
package com.drabevo.tourism.ui.journey;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.drabevo.tourism.R;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.model.JourneyShare;
import com.drabevo.tourism.model.User;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.bean.ShareTravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditDraftBoxShareActivityTest extends JourneyTestBase {

    @Test
    @Config(qualifiers = "h1600dp")
    public void draftIsEditedAndSavedInItsNewOrder() throws Exception {
        long id = draft("旧标题", "p1", "p2", "p3");
        EditDraftBoxShareActivity screen = open(EditDraftBoxShareActivity.class, EditDraftBoxShareActivity.buildBundle(id));
        RecyclerView rv = screen.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());

        // Dragging row 0 (p1) down one row gives the order p2, p1, p3. Deleting row 2 then removes
        // p3, and that delete must reach the database at once, before save is pressed.
        dragDown(rv, 0, 1);
        tapRow(rv, 2, R.id.ibtDelete);
        assertEquals(2, AppConfig.dbManager.loadTravel(id).getMediaBeanList().size());
        later();
        // The title changes through the text editor's result, which carries the "text" extra.
        screen.findViewById(R.id.tvTitle).performClick();
        answer(screen, next(screen), new Intent().putExtra("text", "新标题"));
        later();
        screen.findViewById(R.id.btnSave).performClick();

        // The saved draft must keep the new title and the dragged order p2, p1, and the screen
        // must report RESULT_OK.
        ShareTravels saved = AppConfig.dbManager.loadTravel(id);
        assertEquals("新标题", saved.title);
        List<MediaBean> photos = saved.getMediaBeanList();
        assertEquals(2, photos.size());
        assertTrue(photos.get(0).getOriginalPath().endsWith("p2.jpg"));
        assertTrue(photos.get(1).getOriginalPath().endsWith("p1.jpg"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void draftIsPublished() throws Exception {
        User me = login("13900000301");
        long id = draft("草稿发布", "d1", "d2");
        EditDraftBoxShareActivity screen = open(EditDraftBoxShareActivity.class, EditDraftBoxShareActivity.buildBundle(id));

        // Release must store a sharing row owned by the logged-in user and start ShareWebActivity
        // with the JourneyShare, which holds both photos.
        screen.findViewById(R.id.btnRelease).performClick();

        Intent shown = next(screen);
        assertEquals(ShareWebActivity.class.getName(), shown.getComponent().getClassName());
        JourneyShare share = (JourneyShare) shown.getSerializableExtra("journeyShare");
        assertEquals("草稿发布", share.title);
        assertEquals(2, share.items.size());
        assertEquals(me.id, server().db.byId("sharings", share.id).get("userId").getAsInt());
    }

    @Test
    public void publishingWaitsForEveryPhotoAndNeedsOne() throws Exception {
        login("13900000302");
        // Both media rows point at the same dup.jpg file, yet publishing must still yield two
        // items.
        EditDraftBoxShareActivity screen = open(EditDraftBoxShareActivity.class, EditDraftBoxShareActivity.buildBundle(draft("两次", "dup", "dup")));
        click(screen, R.id.btnRelease);
        JourneyShare share = (JourneyShare) next(screen).getSerializableExtra("journeyShare");
        assertEquals(2, share.items.size());

        long gone = draft("丢了", "gone1");
        // Deleting the only photo's file makes its upload fail. The test then expects the failure
        // toast and the progress dialog no longer showing.
        new File(AppConfig.dbManager.loadTravel(gone).getMediaBeanList().get(0).getOriginalPath()).delete();
        screen = open(EditDraftBoxShareActivity.class, EditDraftBoxShareActivity.buildBundle(gone));
        click(screen, R.id.btnRelease);
        assertEquals("图片上传失败,请稍后再试!", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Once the last photo is removed, release must refuse with keepOneImageText and leave no
        // dialog showing.
        tapRow(screen.findViewById(R.id.rv), 0, R.id.ibtDelete);
        click(screen, R.id.btnRelease);
        assertEquals(screen.getString(R.string.keepOneImageText), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
