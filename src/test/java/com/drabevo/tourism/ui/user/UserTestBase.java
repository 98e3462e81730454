package com.drabevo.tourism.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.journey.JourneyTestBase;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the user-area tests share: each starts logged out, screens it opens are destroyed after it
 * (so they stop listening for events), and rows it put into the stand-in are taken out again.
 */
public abstract class UserTestBase extends JourneyTestBase {

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<JsonObject> rows = new ArrayList<>();

    @Before
    public void loggedOut() {
        UserManager.getInstance().setUser(null);
    }

    @After
    public void closeScreensAndDropRows() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        for (String key : new String[]{"sharings", "joins", "favorites", "follows", "impressions"}) {
            server().db.remove(key, o -> rows.stream().anyMatch(r -> r == o));
        }
    }

    protected <T extends Activity> ActivityController<T> controller(Intent intent, Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    protected <T extends Activity> ActivityController<T> controller(Class<T> screen, Bundle extras) {
        return controller(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras), screen);
    }

    protected <T extends Activity> T open(Class<T> screen, Bundle extras) {
        return controller(screen, extras).get();
    }

    /** Opens the screen that this intent, as another screen started it, names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent started) throws ClassNotFoundException {
        return controller(started, (Class<T>) Class.forName(started.getComponent().getClassName())).get();
    }

    /** A row of the stand-in's data, taken out again after the test. */
    protected JsonObject add(String key, Object... fields) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            row.add((String) fields[i], server().db.json(fields[i + 1]));
        }
        rows.add(row);
        return server().db.add(key, row);
    }

    /** A published note of this user. */
    protected int note(User user, String title) {
        return add("sharings", "userId", user.id, "title", title, "coverImage", "", "createDateStr", "2030-01-01",
                "hits", 0, "thumbsUpCounts", 0, "isThumbsUp", false, "path", "https://tour.example/s.html").get("id").getAsInt();
    }

    /** A tap well after the last one (ActivityNavigator goes by the wall clock, which tests don't move). */
    protected void click(Activity screen, int id) throws Exception {
        later();
        screen.findViewById(id).performClick();
    }

    protected void tap(RecyclerView rv, int position, int id) throws Exception {
        later();
        tapRow(rv, position, id);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the view with this id in the dialog the screen shows under this tag. */
    protected static void tapDialog(FragmentActivity screen, String tag, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        later();
        dialog.getView().findViewById(id).performClick();
    }
}
