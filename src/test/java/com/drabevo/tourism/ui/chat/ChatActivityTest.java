/*
 * Drives the chat screen against the stub server and the chat client, using chatLogin, sent and
 * adapter from ChatTestBase. groupChat is the shared start of the group tests. It opens group101,
 * checks that tvMore is visible and taps it, which leaves the dialog tagged
 * groupMoreDialogFragment for the test to use.
 */
package com.drabevo.tourism.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabevo.tourism.R;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.user.PersonalCenterActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChatActivityTest extends ChatTestBase {

    @Test
    public void showsTheMessagesAndKeepsATextSent() {
        chatLogin(USER1);
        // One message is in the conversation before the screen opens, so the list starts with one
        // item.
        sent("em_user2", "你好");
        ChatActivity chat = open(ChatActivity.class, ChatActivity.buildBundle("em_user2", ChatActivity.CHAT_TYPE_SINGLE));
        assertEquals("阿哲", chat.getSupportActionBar().getTitle().toString());
        assertEquals(1, adapter(chat.mMessageList).getData().size());

        type(chat, R.id.etMessage, "明天见");
        // click waits out the debounce first, so the send counts.
        click(chat, R.id.btnSend);
        assertEquals(2, adapter(chat.mMessageList).getData().size());
        assertEquals("", text(chat, R.id.etMessage));

        // A second screen for the same id reads the conversation from the chat client, so both
        // messages are still there.
        ChatActivity again = open(ChatActivity.class, ChatActivity.buildBundle("em_user2", ChatActivity.CHAT_TYPE_SINGLE));
        assertEquals(2, adapter(again.mMessageList).getData().size());
        assertEquals(2, EMClient.getInstance().chatManager().getConversation("em_user2").getAllMsgCount());
    }

    private ChatActivity groupChat() {
        chatLogin(USER1);
        ChatActivity chat = open(ChatActivity.class, ChatActivity.buildBundle("group101", ChatActivity.CHAT_TYPE_GROUP));
        assertEquals("云南大理丽江6日游同行群", chat.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tvMore).getVisibility());
        click(chat, R.id.tvMore);
        return chat;
    }

    @Test
    public void groupMoreClearsTheHistory() {
        ChatActivity chat = groupChat();
        tapDialog(chat, "groupMoreDialogFragment", R.id.tvGroupClearChatHistory);
        assertEquals("聊天记录已清空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, adapter(chat.mMessageList).getData().size());
    }

    @Test
    public void groupMoreShowsTheMembersAndAMembersProfile() throws Exception {
        ChatActivity chat = groupChat();
        tapDialog(chat, "groupMoreDialogFragment", R.id.tvGroupMembers);
        // The members screen is opened from the intent that the dialog started through the chat
        // screen.
        GroupMembersActivity members = open(next(chat));
        RecyclerView rv = members.findViewById(R.id.rvMembers);
        assertEquals(2, adapter(rv).getData().size());

        // Row position 1 is the second member, and its avatar opens that member's profile with the
        // member's id as userId.
        tapRow(rv, 1, R.id.ivAvatar);
        Intent profile = next(members);
        assertEquals(PersonalCenterActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(((User) adapter(rv).getData().get(1)).id, profile.getIntExtra("userId", 0));

        // a follow changed on the profile: the open chat reloads its group
        JsonObject group = server().db.first("chatGroups", g -> "group101".equals(g.get("id").getAsString()));
        // Renaming the group on the server makes the reload visible as a new title. finally puts
        // the old name back because later tests share the server's data.
        group.addProperty("name", "大理丽江同行群");
        try {
            shadowOf(members).receiveResult(profile, Activity.RESULT_OK, null);
            assertEquals("大理丽江同行群", chat.getSupportActionBar().getTitle().toString());
        } finally {
            group.addProperty("name", "云南大理丽江6日游同行群");
        }
    }
}
