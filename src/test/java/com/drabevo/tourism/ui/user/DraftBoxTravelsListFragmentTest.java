/*
 * Checks the personal center's draft box tab against drafts saved in the local database. It covers
 * listing them, opening a draft for editing by its id, deleting several in edit mode, and leaving
 * everything in place when delete is pressed with nothing selected. draftBox finds the tab's
 * fragment among the activity's top-level fragments and fails the test when it is absent.
 */
package com.drabevo.tourism.ui.user;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabevo.tourism.R;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.journey.EditDraftBoxShareActivity;
import com.drabevo.tourism.ui.journey.JourneyTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DraftBoxTravelsListFragmentTest extends JourneyTestBase {

    /**
     * Only top-level fragments are searched. The first match's view is returned, and no match
     * throws an AssertionError rather than returning null.
     */
    private static View draftBox(PersonalCenterActivity center) {
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof DraftBoxTravelsListFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no draft box tab");
    }

    @Test
    public void draftsAreListedOpenedAndSeveralDeleted() throws Exception {
        User me = login("13900000201");
        // draft saves a draft with the given title and the strings after it, and returns its id.
        // The first id is kept to check which draft row 0 opens.
        long first = draft("草稿甲", "a1");
        draft("草稿乙", "b1", "b2");
        PersonalCenterActivity center = open(PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(me.id));
        View box = draftBox(center);
        RecyclerView rv = box.findViewById(R.id.rv);
        // Two drafts are saved, so two rows are expected, one per draft whatever its image count.
        assertEquals(2, rv.getAdapter().getItemCount());

        tapRow(rv, 0, R.id.cv);
        Intent edit = next(center);
        assertEquals(EditDraftBoxShareActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the draft's database id under "id"; row 0 is the first-saved
        // draft.
        assertEquals(first, edit.getLongExtra("id", 0));

        // Edit mode is what lets the select boxes mark rows; both rows are selected before delete.
        box.findViewById(R.id.btnEdit).performClick();
        tapRow(rv, 0, R.id.cbSelect);
        tapRow(rv, 1, R.id.cbSelect);
        box.findViewById(R.id.btnDelete).performClick();

        // Deleting both selected rows empties the table, and loading the first id then gives null.
        assertEquals(0, AppConfig.dbManager.loadAllTravels().size());
        assertNull(AppConfig.dbManager.loadTravel(first));
    }

    @Test
    public void deletingWithNothingSelectedKeepsTheDrafts() throws Exception {
        User me = login("13900000202");
        draft("留着", "k1");
        PersonalCenterActivity center = open(PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(me.id));
        View box = draftBox(center);

        box.findViewById(R.id.btnEdit).performClick();
        // Delete straight after entering edit mode, with no row selected, must remove nothing.
        box.findViewById(R.id.btnDelete).performClick();

        assertEquals(1, AppConfig.dbManager.loadAllTravels().size());
    }
}
