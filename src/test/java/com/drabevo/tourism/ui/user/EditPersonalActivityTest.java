/*
 * Edits nickname, introduction, gender and avatar from the personal center, saves, and checks the
 * server's user record. It also checks the current user and the personal center page that stayed
 * open underneath. The center is paused and stopped before the edit screen opens. The last
 * assertion then shows the page updates its nickname without being reopened.
 */
package com.drabevo.tourism.ui.user;

import android.content.Intent;
import android.net.Uri;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.model.User;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.CoreRoutes.str;

public class EditPersonalActivityTest extends UserTestBase {

    @Test
    public void theEditedProfileIsSavedAndShownOnThePageBelow() throws Exception {
        User me = login("13900000516");
        ActivityController<PersonalCenterActivity> page = controller(PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(me.id));
        PersonalCenterActivity center = page.get();
        click(center, R.id.rlHead);
        Intent started = next(center);
        // Pausing and stopping the center puts it in the state of a page covered by the edit
        // screen.
        page.pause().stop();

        EditPersonalActivity edit = open(started);
        type(edit, R.id.edtNickName, "新名字");
        type(edit, R.id.edtIntroduction, "随遇而安");
        click(edit, R.id.llGender);
        tapDialog(edit, "selectGenderDialogFragment", R.id.tvWoman);
        assertEquals("女", text(edit, R.id.tvGender));
        click(edit, R.id.llAvatar);
        // The gallery picker is built from the intent the avatar row started, and its own next
        // request is answered with a local photo file uri.
        MediaActivity picker = Robolectric.buildActivity(MediaActivity.class, next(edit)).setup().get();
        answer(picker, next(picker), new Intent().setData(Uri.fromFile(new File(photo("face")))));
        click(edit, R.id.tvRight);
        assertTrue(edit.isFinishing());

        JsonObject stored = server().db.byId("users", me.id);
        assertEquals("新名字", str(stored, "nickName"));
        // The chosen 女 is stored on the server as "female"; the introduction is stored as
        // signature.
        assertEquals("female", str(stored, "gender"));
        assertEquals("随遇而安", str(stored, "signature"));
        // The avatar is uploaded, so the stored value is a file address under the server's base
        // url, not the local path.
        assertTrue(str(stored, "avatar").startsWith(server().baseUrl() + "files/"));
        assertEquals("新名字", UserManager.getInstance().getUser().nickName);
        assertEquals("新名字", text(center, R.id.tvNickName));
    }
}
