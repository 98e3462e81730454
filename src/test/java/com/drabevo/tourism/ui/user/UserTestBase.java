package com.drabevo.tourism.ui.user;

import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.journey.JourneyTestBase;
import com.google.gson.JsonObject;

import org.junit.After;

import java.util.ArrayList;
import java.util.List;

/** What the user-area tests share: rows a test put into the stand-in are taken out again. */
public abstract class UserTestBase extends JourneyTestBase {

    private final List<JsonObject> rows = new ArrayList<>();

    @After
    public void dropRows() {
        for (String key : new String[]{"sharings", "joins", "favorites", "follows", "impressions"}) {
            server().db.remove(key, o -> rows.stream().anyMatch(r -> r == o));
        }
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
}
