/*
 * Tests the chat list tab of MainActivity. chatTab opens MainActivity, selects the fourth tab and
 * finds the ChatFragment, then stores both in fields for later assertions and returns the
 * fragment's list. The list has one header item at adapter position 0 holding the notice and
 * customer service rows. Conversation rows therefore start at position 1, while adapter data index
 * 0 is the first conversation.
 */
package com.drabevo.tourism.ui.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drabevo.tourism.R;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.ui.MainActivity;
import com.drabevo.tourism.ui.MessageActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatFragmentTest extends ChatTestBase {

    private MainActivity main;
    private ChatFragment chat;

    private RecyclerView chatTab() {
        main = open(MainActivity.class, new Bundle());
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Lets the selected tab's fragment create and lay out its list before the fragments are
        // searched.
        later();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) {
                chat = (ChatFragment) fragment;
                return fragment.getView().findViewById(R.id.rv);
            }
        }
        // Reached when no ChatFragment is attached after the tab switch.
        throw new AssertionError("no chat tab");
    }

    @Test
    public void listsTheChatsUnderTheNoticesAndCustomerServiceRows() {
        chatLogin(USER1);
        sent("em_user2", "明天见");
        RecyclerView rv = chatTab();

        // One conversation is in the data, and it is shown at position 1 below the header.
        assertEquals(1, adapter(rv).getData().size());
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("阿哲", text(row, R.id.name));
        assertEquals("明天见", text(row, R.id.message));

        // The message is imported straight into the chat client without any screen sending it, so
        // the tab badge and the row have to follow the client's own change.
        EMMessage incoming = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        incoming.setFrom("em_user2");
        incoming.addBody(new EMTextMessageBody("到了吗"));
        EMClient.getInstance().chatManager().importMessages(Collections.singletonList(incoming));
        later();
        assertEquals("消息(1)", ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).getText());
        assertEquals("到了吗", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.message));

        ViewGroup headers = (ViewGroup) rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("通知", text(headers.getChildAt(0), R.id.name));
        assertEquals("您的订单已支付成功", text(headers.getChildAt(0), R.id.message));
        assertEquals("客服小与", text(headers.getChildAt(1), R.id.name));

        // later runs before each tap, so the navigator's debounce does not drop the second start.
        later();
        headers.getChildAt(0).performClick();
        assertEquals(MessageActivity.class.getName(), next(main).getComponent().getClassName());
        later();
        headers.getChildAt(1).performClick();
        Intent chat = next(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu", chat.getStringExtra("id"));
    }

    @Test
    public void showsTheEmptyViewWhenLoggedOut() {
        // Nothing logs in here, so the user cleared in @Before stays null and the list is replaced
        // by the empty view.
        RecyclerView rv = chatTab();
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void deletesAConversation() {
        chatLogin(USER1);
        sent("em_user2", "明天见");
        RecyclerView rv = chatTab();

        // The delete button sits inside the first conversation row, at adapter position 1.
        tapRow(rv, 1, R.id.tvItemDelete);
        later();
        assertNull(EMClient.getInstance().chatManager().getConversation("em_user2"));
        assertEquals(0, adapter(rv).getData().size());
    }

    @Test
    public void emptyingAllConversationsRemovesThemFromTheChatClient() {
        chatLogin(USER1);
        sent("em_user2", "明天见");
        RecyclerView rv = chatTab();

        // The menu item brings up a confirmation dialog, and its positive button does the
        // clearing; refresh and later then reload the list from the chat client.
        chat.onOptionsItemSelected(new RoboMenuItem(R.id.action_empty_history));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        chat.refresh();
        later();
        assertNull(EMClient.getInstance().chatManager().getConversation("em_user2"));
        assertEquals(0, adapter(rv).getData().size());
    }

    @Test
    public void drawsTheGroupAvatarWhenAMemberHasNone() {
        chatLogin(USER1);
        // A group message makes group101 a conversation in the list.
        EMMessage message = EMMessage.createTxtSendMessage("集合了", "group101");
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(message);
        // User 2's avatar is removed on the server, so one member has no picture and the avatar
        // view still has to draw circles. finally gives the user an empty avatar again for later
        // tests.
        JsonObject member = server().db.byId("users", 2);
        member.remove("avatar");
        try {
            View row = chatTab().findViewHolderForAdapterPosition(1).itemView;
            assertEquals("云南大理丽江6日游同行群", text(row, R.id.name));
            // A canvas without a bitmap is enough, because the shadow canvas records the circles
            // drawn, and hasDrawnCircle reads that record.
            Canvas canvas = new Canvas();
            row.findViewById(R.id.civ).draw(canvas);
            assertTrue(shadowOf(canvas).hasDrawnCircle());
        } finally {
            member.addProperty("avatar", "");
        }
    }
}
