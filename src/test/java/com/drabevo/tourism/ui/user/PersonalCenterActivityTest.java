/*
 * Robolectric tests of the personal center page: rows are seeded into the server's db through
 * UserTestBase's add and note, the activity is opened for a user id with buildBundle, and each
 * test checks the views and then the db. Paging, likes and tags are checked on another user's
 * page, the tabs and empty-tag view on one's own page, and following, unfollowing and the
 * private-letter rule between two users.
 */
package com.drabevo.tourism.ui.user;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabevo.tourism.R;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.model.JourneyShare;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.journey.ShareWebActivity;
import com.heaven7.android.dragflowlayout.DragFlowLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.CoreRoutes.isFollowing;

public class PersonalCenterActivityTest extends UserTestBase {

    @Test
    public void anotherUsersPageShowsNotesWithMoreLikesAndLabels() throws Exception {
        // The notes are created under this first login, and the second login views the page, so it
        // is another user's page, which shows the bottom bar that one's own page hides.
        User other = login("13900000511");
        // Twelve notes are more than the ten the list first shows, so btnMore has two rows left to
        // load.
        for (int i = 1; i <= 12; i++) {
            note(other, "笔记" + i);
        }
        // One impression row gives exactly one tag, so the empty-tag view must be gone.
        add("impressions", "userId", other.id, "tag", "爱笑", "count", 3);
        login("13900000512");
        PersonalCenterActivity center = open(PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(other.id));
        assertEquals(other.nickName, text(center, R.id.tvNickName));
        assertEquals(View.VISIBLE, center.findViewById(R.id.llPersonalCenterBottom).getVisibility());
        DragFlowLayout tags = center.findViewById(R.id.drag_flowLayout);
        assertEquals("爱笑", ((TextView) tags.getChildAt(0).findViewById(R.id.tvTag)).getText().toString());
        assertEquals(View.GONE, center.findViewById(R.id.ilTagEmpty).getVisibility());

        RecyclerView rv = center.findViewById(R.id.rvJourney);
        // After btnMore all 12 rows are loaded, nothing is left to fetch and the button is hidden.
        assertEquals(10, rv.getAdapter().getItemCount());
        click(center, R.id.btnMore);
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, center.findViewById(R.id.btnMore).getVisibility());
        // Row 11, the last of the 12, opens "笔记1", so the list runs newest first and row 0 holds
        // "笔记12", which the like check below relies on.
        tapRow(rv, 11, 0);
        Intent web = next(center);
        assertEquals(ShareWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("笔记1", ((JourneyShare) web.getSerializableExtra("journeyShare")).title);

        // The server count is checked right after the tap, but the row's label only after later().
        tapRow(rv, 0, R.id.tvLike);
        assertEquals(1, server().db.first("sharings", s -> "笔记12".equals(s.get("title").getAsString())).get("thumbsUpCounts").getAsInt());
        later();
        assertEquals("1", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLike)).getText().toString());
    }

    @Test
    public void ownPageHasThePublishedAndDraftTabs() throws Exception {
        User me = login("13900000513");
        note(me, "我的第一篇");
        PersonalCenterActivity center = open(PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(me.id));
        assertEquals(View.VISIBLE, center.findViewById(R.id.llSelf).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.llPersonalCenterBottom).getVisibility());
        // The published tab's title carries the count of published notes, here the single one just
        // created.
        assertEquals("已发布游记1", ((TabLayout) center.findViewById(R.id.tlTab)).getTabAt(0).getText().toString());
        assertEquals(2, ((TabLayout) center.findViewById(R.id.tlTab)).getTabCount());
        assertEquals("暂无标签", text(center, R.id.tvEmptyContent));
        assertEquals(View.VISIBLE, center.findViewById(R.id.ilTagEmpty).getVisibility());
    }

    @Test
    public void followingFromThePageGoesBothWaysAndMutualFollowersMayMessage() throws Exception {
        User other = login("13900000514");
        User me = login("13900000515");
        PersonalCenterActivity center = open(PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(other.id));
        // No follow exists yet in either direction, so the private letter is refused with a toast.
        click(center, R.id.tvPrivateLetter);
        assertEquals("互相关注才能私信呢!", ShadowToast.getTextOfLatestToast());

        click(center, R.id.llFollow);
        assertTrue(isFollowing(server().db, me.id, other.id));
        assertEquals("已关注", text(center, R.id.tvAddOrCancelFollow));
        assertEquals("1", text(center, R.id.tvBeFollow));

        // The reverse follow goes straight into the db, so getData() reloads the page before the
        // second tap, which now opens the chat.
        add("follows", "userId", other.id, "followId", me.id);
        center.getData();
        click(center, R.id.tvPrivateLetter);
        assertEquals(ChatActivity.class.getName(), next(center).getComponent().getClassName());

        // Unfollowing takes a popup choice and then the confirm button of the
        // "cancelFollowFragment" dialog; the follow row is gone only after both.
        click(center, R.id.llFollow);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvCancelFollow).performClick();
        tapDialog(center, "cancelFollowFragment", R.id.tvSure);
        assertFalse(isFollowing(server().db, me.id, other.id));
        assertEquals("关注", text(center, R.id.tvAddOrCancelFollow));
        // The follower count that rose to 1 on follow drops back to 0.
        assertEquals("0", text(center, R.id.tvBeFollow));
    }
}
