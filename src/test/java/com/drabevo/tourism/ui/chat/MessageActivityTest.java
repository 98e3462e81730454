/*
 * Checks the notices screen. It lists the logged-in user's notices newest first, and a tap marks a
 * notice read both in the list and in the server database. A row's delete button removes that
 * notice. These tests use plain login, without posting the LoginEvent.
 */
package com.drabevo.tourism.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Message;
import com.drabevo.tourism.ui.MessageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MessageActivityTest extends ChatTestBase {

    @Test
    public void listsTheNoticesNewestFirstAndReadsOneOnTap() {
        login(USER1);
        MessageActivity messages = open(MessageActivity.class, new Bundle());
        RecyclerView rv = messages.findViewById(R.id.swipe_target);
        // User 1's seed notices 902 and 901 must come back in that order.
        assertEquals(902, ((Message) adapter(rv).getData().get(0)).id);
        assertEquals(901, ((Message) adapter(rv).getData().get(1)).id);

        tapRow(rv, 0, 0);
        assertTrue(((Message) adapter(rv).getData().get(0)).isRead);
        assertTrue(server().db.first("notices", n -> n.get("id").getAsInt() == 902).get("isRead").getAsBoolean());
    }

    @Test
    public void deletesANotice() {
        login(USER2);
        JsonObject notice = new JsonObject();
        notice.addProperty("userId", 2);
        notice.addProperty("title", "系统通知");
        notice.addProperty("content", "新线路上线");
        notice.addProperty("type", "system");
        // The check on row 0 below requires this time to sort before every other notice of user 2.
        notice.addProperty("time", 1900000000000L);
        // The id comes from the object db.add returns, because the database assigns it.
        int id = server().db.add("notices", notice).get("id").getAsInt();
        MessageActivity messages = open(MessageActivity.class, new Bundle());
        RecyclerView rv = messages.findViewById(R.id.swipe_target);
        assertEquals(id, ((Message) adapter(rv).getData().get(0)).id);

        tapRow(rv, 0, R.id.tvItemDelete);
        assertNull(server().db.first("notices", n -> n.get("id").getAsInt() == id));
        // One row is left after the delete, so user 2 has exactly one other notice and only the
        // tapped row was removed.
        assertEquals(1, adapter(rv).getData().size());
    }
}
