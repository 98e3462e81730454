/*
 * Checks the two small editors used by travel notes. The text editor returns its trimmed text as
 * the "text" extra with RESULT_OK. The image editor returns either a newly picked photo's path as
 * "path" or isDelete true, and it finishes after returning the text or after a delete.
 */
package com.drabevo.tourism.ui.journey;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.drabevo.tourism.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorsTest extends JourneyTestBase {

    @Test
    public void textEditorReturnsTheTrimmedText() {
        EditTextActivity screen = open(EditTextActivity.class, EditTextActivity.buildBundle("", true));
        ((EditText) screen.findViewById(R.id.edtText)).setText("  湖边的风  ");

        // The leading and trailing spaces typed above must be stripped from the returned text.
        screen.findViewById(R.id.tvRight).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("湖边的风", shadowOf(screen).getResultIntent().getStringExtra("text"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void imageEditorReplacesOrDeletesThePhoto() throws Exception {
        EditImageActivity screen = open(EditImageActivity.class, EditImageActivity.buildBundle(photo("before")));

        // The right button opens the picker. The file URI the picker returns must come back as the
        // editor's "path" result, equal to the absolute path photo() gave.
        screen.findViewById(R.id.tvRight).performClick();
        MediaActivity picker = Robolectric.buildActivity(MediaActivity.class, next(screen)).setup().get();
        String after = photo("after");
        answer(picker, next(picker), new Intent().setData(Uri.fromFile(new File(after))));
        assertEquals(after, shadowOf(screen).getResultIntent().getStringExtra("path"));

        later();
        // The left button deletes: the result carries isDelete true and the screen finishes.
        screen.findViewById(R.id.tvLeft).performClick();
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isDelete", false));
        assertTrue(screen.isFinishing());
    }
}
