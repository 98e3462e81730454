/*
 * Checks the user's list screens against records added on the server. Favourites list the
 * later-added tour first and open it. Follows can be cancelled and followers followed back. Joins
 * split into an upcoming tour chosen from the personal center and a travelled list. rows reads the
 * adapter's data list directly, so assertions see models rather than views.
 */
package com.drabevo.tourism.ui.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.SelectTour;
import com.drabevo.tourism.model.Tour;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.my.FollowActivity;
import com.drabevo.tourism.ui.my.SelectTourActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.CoreRoutes.isFollowing;

/** The user's lists: collections, follows and followers, joined and travelled tours. */
public class ListsTest extends UserTestBase {

    /**
     * The adapter must be a BaseQuickAdapter. T is inferred at the call site and not checked, so a
     * wrong element type only fails when a row is used.
     */
    private static <T> List<T> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void collectionsAreListedAndOpenTheirTour() throws Exception {
        User me = login("13900000531");
        add("favorites", "userId", me.id, "travelId", 101);
        add("favorites", "userId", me.id, "travelId", 103);
        MyCollectionActivity screen = open(MyCollectionActivity.class, new Bundle());
        RecyclerView rv = screen.findViewById(R.id.swipe_target);
        List<Tour> tours = rows(rv);
        assertEquals(2, tours.size());
        // Tour 103 was added second and is row 0, so the later favourite is listed first.
        assertEquals(103, tours.get(0).id);
        tapRow(rv, 0, 0);
        assertEquals(103, next(screen).getIntExtra("travelId", 0));
    }

    @Test
    public void followsAndFollowersAreListedAndFollowedOrNotThere() throws Exception {
        // Each login switches the current user, so the last one, me, is the one viewing the lists.
        User followed = login("13900000532");
        User follower = login("13900000533");
        User me = login("13900000534");
        add("follows", "userId", me.id, "followId", followed.id);
        // Two follow records: me follows followed, and follower follows me, which gives one row in
        // each list.
        add("follows", "userId", follower.id, "followId", me.id);

        FollowActivity follows = open(FollowActivity.class, FollowActivity.buildBundle(true, me.id));
        RecyclerView rv = follows.findViewById(R.id.swipe_target);
        assertEquals(followed.id, ((User) rows(rv).get(0)).id);
        tapRow(rv, 0, R.id.tvFollow);
        tapDialog(follows, "cancelFollowFragment", R.id.tvSure);
        assertFalse(isFollowing(server().db, me.id, followed.id));
        // Cancelling through the confirm dialog updates the server and removes the row at once.
        assertEquals(0, rows(rv).size());

        FollowActivity followers = open(FollowActivity.class, FollowActivity.buildBundle(false, me.id));
        RecyclerView fans = followers.findViewById(R.id.swipe_target);
        tapRow(fans, 0, R.id.tvFollow);
        // Following back is written to the server right after the tap. The button's 已关注 text is
        // checked only after later().
        assertTrue(isFollowing(server().db, me.id, follower.id));
        later();
        assertEquals("已关注", ((TextView) fans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvFollow)).getText().toString());
        tapRow(fans, 0, 0);
        // Tapping a follower row finishes the list and opens that user's personal page.
        assertTrue(followers.isFinishing());
        PersonalCenterActivity page = open(next(followers));
        assertEquals(follower.nickName, text(page, R.id.tvNickName));
    }

    @Test
    public void joinedAndTravelledToursAreChosenFromThePage() throws Exception {
        User me = login("13900000535");
        add("joins", "userId", me.id, "travelId", 103, "date", "2020-04-01");
        // One join is in the past and one far in the future, so each of the two lists has
        // something to show.
        add("joins", "userId", me.id, "travelId", 101, "date", "2099-05-10");
        PersonalCenterActivity center = open(PersonalCenterActivity.class, PersonalCenterActivity.buildBundle(me.id));
        // The journey count is 1 of the 2 joins, matching the single travelled row below.
        assertEquals("1", text(center, R.id.tvJourney));
        click(center, R.id.tvSelectTour);
        // Select tour opens 101, the tour joined for the future.
        assertEquals(101, next(center).getIntExtra("travelId", 0));

        click(center, R.id.llClickJourney);
        SelectTourActivity travelled = open(next(center));
        RecyclerView rv = travelled.findViewById(R.id.rv);
        assertEquals(1, rows(rv).size());
        tapRow(rv, 0, 0);
        assertEquals("2020-04-01-2020-04-07", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDate)).getText().toString());
        assertEquals(103, next(travelled).getIntExtra("travelId", 0));

        // Built with true, the list holds both joins, not only the travelled one.
        SelectTourActivity joined = open(SelectTourActivity.class, SelectTourActivity.buildBundle(me, true));
        List<SelectTour> tours = rows(joined.findViewById(R.id.rv));
        assertEquals(2, tours.size());
    }
}
