package com.drabevo.tourism.ui.home;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.drabevo.tourism.ui.journey.JourneyTestBase;
import com.google.gson.JsonObject;

/** What the home, tour details and booking tests share. */
public abstract class HomeTestBase extends JourneyTestBase {

    /** The view with this id in the dialog shown under this tag. */
    protected static View inDialog(FragmentActivity activity, String tag, int id) {
        later();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().findViewById(id);
    }

    /** The stand-in's order with this id. */
    protected static JsonObject order(int id) {
        return server().db.byId("orders", id);
    }
}
