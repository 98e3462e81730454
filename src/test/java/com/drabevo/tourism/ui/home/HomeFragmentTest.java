/*
 * Drives the home tab of the main screen against the server. It covers the tour list and its
 * category filter, the banner page label, and the card pager built from the tours. It also covers
 * paged loading and refresh of shared notes, following a joined user, and the screens that each
 * list and the ad banner open. The test first adds six copies of note 601 so there are more notes
 * than the first page shows.
 */
package com.drabevo.tourism.ui.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.JoinUser;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.MainActivity;
import com.drabevo.tourism.ui.WebActivity;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.ui.journey.ShareWebActivity;
import com.drabevo.tourism.view.adapter.HomeShareAdapter;
import com.drabevo.tourism.view.adapter.HomeUserAdapter;
import com.drabevo.tourism.view.adapter.NewTourAdapter;
import com.drabevo.tourism.view.adapter.TourCardPagerAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.CoreRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends HomeTestBase {

    @Test
    public void homeShowsItsListsPagesAndOpensTheirPages() {
        User me = login("13900000801");
        for (int i = 0; i < 6; i++) {
            // Each copy drops its id so the database gives it a new one; a new title tells the
            // copies apart.
            JsonObject note = server().db.copy(server().db.byId("sharings", 601));
            note.remove("id");
            note.addProperty("title", "第" + i + "篇");
            server().db.add("sharings", note);
        }
        // The total counts every note, seed ones included, so the load-more check holds whatever
        // the seed holds.
        int total = server().db.where("sharings", s -> true).size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.rlHome);

        RecyclerView tours = home.findViewById(R.id.rvTour);
        assertEquals(2, ((NewTourAdapter) tours.getAdapter()).getData().size());
        // Tapping the second category reloads the tours; later() lets that reload finish before
        // tour 103 is expected first.
        tapRow(home.findViewById(R.id.rvClassification), 1, 0);
        later();
        assertEquals(103, ((NewTourAdapter) tours.getAdapter()).getData().get(0).id);
        // With a single banner page the label reads "1 / 1".
        assertEquals("1 / 1", ((TextView) home.findViewById(R.id.tvBannerPage)).getText().toString());
        // the tours as cards: each page built keeps its card for the pager's transformer
        TourCardPagerAdapter cards = new TourCardPagerAdapter(((NewTourAdapter) tours.getAdapter()).getData(), main);
        // instantiateItem builds page 0 into a throwaway FrameLayout. getCardView(0) must then
        // return that same cv view, not a new one.
        View card = (View) cards.instantiateItem(new FrameLayout(main), 0);
        assertSame(card.findViewById(R.id.cv), cards.getCardView(0));

        RecyclerView shares = home.findViewById(R.id.rvShare);
        HomeShareAdapter shareAdapter = (HomeShareAdapter) shares.getAdapter();
        // The first page shows five notes.
        assertEquals(5, shareAdapter.getData().size());
        SwipeToLoadLayout swipe = home.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        // Loading more raises the count to 10, or to the total when fewer notes exist.
        assertEquals(Math.min(10, total), shareAdapter.getData().size());
        swipe.setRefreshing(true);
        // Refreshing drops the extra pages and goes back to the first five.
        assertEquals(5, shareAdapter.getData().size());

        // follow the first joined user that is not me
        RecyclerView users = home.findViewById(R.id.rvUser);
        HomeUserAdapter userAdapter = (HomeUserAdapter) users.getAdapter();
        JoinUser other = userAdapter.getData().get(0);
        tapRow(users, 0, R.id.tvFollow);
        // The follow is checked in the follows table, by my id and the row user's id.
        assertTrue(CoreRoutes.isFollowing(server().db, me.id, other.id));
        assertTrue(userAdapter.getData().get(0).isFollow);

        tapRow(users, 0, R.id.llTour);
        // The llTour area opens a screen carrying that user's travelId.
        assertEquals(other.travelId, next(main).getIntExtra("travelId", 0));

        // The banner view holds a ViewPager as its first child, and the pager's first child is the
        // page that gets clicked.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        click(banner.getChildAt(0));
        Intent ad = next(main);
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        // The WebActivity url must equal the url of the first ad in the server's home object.
        assertEquals(CoreRoutes.str(server().db.obj("home").getAsJsonArray("ads").get(0).getAsJsonObject(), "url"),
                ad.getStringExtra("url"));

        tapRow(shares, 0, 0);
        assertEquals(ShareWebActivity.class.getName(), next(main).getComponent().getClassName());
        tapRow(tours, 0, 0);
        assertEquals(NewTourDetailsActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
