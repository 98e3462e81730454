/*
 * Checks the contacts screen after a chat login. It loads groups and friends into two lists, and a
 * tap on a row starts the chat screen with the contact's id and a chat type. The follow button on
 * a friend row toggles a follow row in the server's database. Each test signs user 1 in through
 * chatLogin, so the chat client is signed in before the screen opens.
 */
package com.drabevo.tourism.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.drabevo.tourism.R;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.model.ContactsListResponse;
import com.drabevo.tourism.model.User;

import org.junit.Test;

import stubserver.CoreRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ContactsActivityTest extends ChatTestBase {

    @Test
    public void listsGroupsAndFriendsAndOpensTheirChats() {
        chatLogin(USER1);
        ContactsActivity contacts = open(ContactsActivity.class, new Bundle());
        RecyclerView groups = contacts.findViewById(R.id.rvGroup);
        RecyclerView friends = contacts.findViewById(R.id.rvFriend);
        // The first group row is group101 and the first friend row is user 2, since both seed
        // users share that group.
        assertEquals("group101", ((ContactsListResponse.GroupsBean) adapter(groups).getData().get(0)).id);
        assertEquals("阿哲", ((User) adapter(friends).getData().get(0)).nickName);

        tapRow(groups, 0, 0);
        Intent chat = next(contacts);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("group101", chat.getStringExtra("id"));
        // Group chats carry chatType 2 and single chats 1; the default of 0 makes a missing extra
        // fail the check.
        assertEquals(2, chat.getIntExtra("chatType", 0));

        tapRow(friends, 0, 0);
        chat = next(contacts);
        assertEquals("em_user2", chat.getStringExtra("id"));
        assertEquals(1, chat.getIntExtra("chatType", 0));
    }

    @Test
    public void followsAFriendAndUnfollowsAfterConfirming() {
        chatLogin(USER1);
        // Removing any follow of user 2 by user 1 first makes the first tap a follow rather than
        // an unfollow, whatever the seed data holds.
        server().db.remove("follows", f -> f.get("userId").getAsInt() == 1 && f.get("followId").getAsInt() == 2);
        ContactsActivity contacts = open(ContactsActivity.class, new Bundle());
        RecyclerView friends = contacts.findViewById(R.id.rvFriend);

        tapRow(friends, 0, R.id.tvFollow);
        assertTrue(CoreRoutes.isFollowing(server().db, 1, 2));
        assertTrue(((User) adapter(friends).getData().get(0)).isFollow);

        tapRow(friends, 0, R.id.tvFollow);
        // The unfollow only happens after the sure button in the confirm dialog is tapped.
        tapDialog(contacts, "cancelFollowFragment", R.id.tvSure);
        assertFalse(CoreRoutes.isFollowing(server().db, 1, 2));
    }
}
