/*
 * Tests the frequent traveller screens against the server's travellers table. In plain mode it
 * lists, adds, edits and deletes travellers. In pick mode it filters by id type, pre-checks the
 * travellers already chosen and returns the checked ones. travellersOf reads one user's rows
 * straight from the database, so each step can be checked on both the server and the adapter.
 */
package com.drabevo.tourism.ui.home.tourdetails;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Traveller;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.home.HomeTestBase;
import com.drabevo.tourism.view.adapter.FrequentFlyerAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FrequentFlyerTest extends HomeTestBase {

    /**
     * Returns this user's rows in table order; the tests index them with get(0).
     */
    private static List<JsonObject> travellersOf(int userId) {
        return server().db.where("travellers", t -> t.get("userId").getAsInt() == userId);
    }

    @Test
    public void travellersAreListedAddedEditedAndDeleted() {
        User me = login("13900000821");
        // false opens the list for managing rather than picking, and a new user starts with no
        // travellers.
        FrequentFlyerActivity list = open(FrequentFlyerActivity.class, FrequentFlyerActivity.buildBundle(false));
        RecyclerView rv = list.findViewById(R.id.rv);
        FrequentFlyerAdapter adapter = (FrequentFlyerAdapter) rv.getAdapter();
        assertEquals(0, adapter.getData().size());

        click(list.findViewById(R.id.tvRight));
        Intent add = next(list);
        // The add form is opened by hand with the extras of the intent the list started.
        AddFrequentFlyerActivity form = open(AddFrequentFlyerActivity.class, add.getExtras());
        type(form, R.id.edtFirstName, "zhang");
        type(form, R.id.edtLastName, "san");
        type(form, R.id.edtPassport, "e7654321");
        type(form, R.id.edtPassportId, "110101199001011234");
        click(form.findViewById(R.id.tvRight));
        assertTrue(form.isFinishing());
        // The form stores the passport number upper-cased: "e7654321" becomes "E7654321".
        assertEquals("E7654321", travellersOf(me.id).get(0).get("passportNumber").getAsString());
        // Answering the add request makes the list reload. Names show upper-cased, so "zhang" and
        // "san" become ZHANG/SAN.
        answer(list, add, new Intent());
        assertEquals("ZHANG/SAN", adapter.getData().get(0).firstname + "/" + adapter.getData().get(0).lastname);

        tapRow(rv, 0, R.id.ibtUpdate);
        Intent edit = next(list);
        AddFrequentFlyerActivity change = open(AddFrequentFlyerActivity.class, edit.getExtras());
        // Only the last name is retyped; "si" is stored and shown as SI.
        type(change, R.id.edtLastName, "si");
        click(change.findViewById(R.id.tvRight));
        answer(list, edit, new Intent());
        assertEquals("SI", travellersOf(me.id).get(0).get("lastname").getAsString());
        assertEquals("SI", adapter.getData().get(0).lastname);

        // Delete removes the row on the server and in the list with no confirmation step.
        tapRow(rv, 0, R.id.ibtDelete);
        assertEquals(0, travellersOf(me.id).size());
        assertEquals(0, adapter.getData().size());
    }

    @Test
    public void forAnOrderTheCheckedTravellersOfTheIdTypeGoBack() {
        User me = login("13900000822");
        // Two idCard travellers and one passport traveller; the passport one must be filtered out
        // in idCard mode.
        for (String[] t : new String[][]{{"idCard", "甲"}, {"idCard", "乙"}, {"passport", "丙"}}) {
            JsonObject traveller = new JsonObject();
            traveller.addProperty("userId", me.id);
            traveller.addProperty("idType", t[0]);
            traveller.addProperty("realname", t[1]);
            traveller.addProperty("firstname", t[1]);
            traveller.addProperty("idNumber", "110101199001011234");
            traveller.addProperty("passportNumber", "E1");
            server().db.add("travellers", traveller);
        }
        // Only the id of the first traveller is set, and that is enough for its row to come up
        // checked.
        Traveller first = new Traveller();
        first.id = travellersOf(me.id).get(0).get("id").getAsInt();
        FrequentFlyerActivity pick = open(FrequentFlyerActivity.class,
                FrequentFlyerActivity.buildBundle(true, "idCard", Collections.singletonList(first)));
        RecyclerView rv = pick.findViewById(R.id.rv);
        FrequentFlyerAdapter adapter = (FrequentFlyerAdapter) rv.getAdapter();
        // Only the two idCard travellers are listed, and the first one is already checked.
        assertEquals(2, adapter.getData().size());
        assertTrue(adapter.getData().get(0).isSelect);
        // Checking row 1 adds the second traveller, so two go back, in list order.
        tapRow(rv, 1, R.id.cbSelect);

        click(pick.findViewById(R.id.btnSure));
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        ArrayList<Traveller> chosen = (ArrayList<Traveller>) shadowOf(pick).getResultIntent().getSerializableExtra("selectTravellerList");
        assertEquals(2, chosen.size());
        assertEquals("乙", chosen.get(1).realname);
    }
}
