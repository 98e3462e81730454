/*
 * Exercises the journey tab of the main screen for users with and without a group journey. A user
 * with none sees recommended tours. A traveller with order 501 sees that journey, and photos
 * picked from there lead to ReleaseShareActivity with that order id; if the journey request fails,
 * the order id is 0. Paging and the single-order JourneyActivity are also checked. The stub server
 * is shared by the tests, so a test that replaces a route restores the routes in a finally block.
 */
package com.drabevo.tourism.ui.journey;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.JourneyResponse;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.MainActivity;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.view.adapter.JourneyAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;
import stubserver.ApiError;
import stubserver.JourneyRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

public class JourneyFragmentTest extends JourneyTestBase {

    /**
     * Selects tab index 2 and lets queued work run, then returns the journey panel so the tests
     * look up views inside it.
     */
    private static View journeyTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        later();
        return main.findViewById(R.id.llJourney);
    }

    @Test
    public void userWithoutJourneysSeesRecommendedTours() {
        login("13900000401");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = journeyTab(main);

        // Without journeys, the recommendation list must show every row of the tours table and the
        // right button stays hidden. Row 0 must open tour 101.
        RecyclerView tours = tab.findViewById(R.id.rvRecommendJourney);
        assertEquals(View.VISIBLE, tours.getVisibility());
        assertEquals(server().db.list("tours").size(), tours.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.ibtRight).getVisibility());
        tapRow(tours, 0, 0);
        Intent details = next(main);
        assertEquals(NewTourDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(101, details.getIntExtra("travelId", 0));
    }

    @Test
    public void travellerSeesGroupJourneyAndPhotosStartANoteForTheOrder() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = journeyTab(main);
        JourneyResponse journey = ((JourneyAdapter) ((RecyclerView) tab.findViewById(R.id.rvJourney)).getAdapter()).getData().get(0);
        assertEquals("云南大理丽江6日游", journey.travelName);

        // The right button starts the picker. Its result here is a ClipData with two file URIs,
        // and it must reach the release screen as a two-photo event tied to order 501.
        tab.findViewById(R.id.ibtRight).performClick();
        MediaActivity picker = Robolectric.buildActivity(MediaActivity.class, next(main)).setup().get();
        ClipData photos = ClipData.newRawUri("", Uri.fromFile(new File(photo("j1"))));
        photos.addItem(new ClipData.Item(Uri.fromFile(new File(photo("j2")))));
        Intent chosen = new Intent();
        chosen.setClipData(photos);
        answer(picker, next(picker), chosen);

        Intent release = next(main);
        assertEquals(ReleaseShareActivity.class.getName(), release.getComponent().getClassName());
        assertEquals(501, release.getIntExtra("orderId", 0));
        ImageMultipleResultEvent event = (ImageMultipleResultEvent) release.getSerializableExtra("imageMultipleResultEvent");
        assertEquals(2, event.getResult().size());
    }

    @Test
    public void photosStartANoteWithoutOrderWhenTheJourneysDidNotLoad() throws Exception {
        login("13800000001");
        // The current-journey route is replaced by one that throws, so the tab loads with no
        // journey. JourneyRoutes.register restores the normal routes even if startup throws, so
        // later tests see the usual server.
        server().post("app/travel/group_trave_line/current", c -> {
            throw new ApiError(StubServer.FAILED, "网络繁忙");
        });
        MainActivity main;
        View tab;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tab = journeyTab(main);
        } finally {
            JourneyRoutes.register(server());
        }

        tab.findViewById(R.id.ibtRight).performClick();
        MediaActivity picker = Robolectric.buildActivity(MediaActivity.class, next(main)).setup().get();
        // This single photo comes back as the result's data URI rather than as ClipData.
        answer(picker, next(picker), new Intent().setData(Uri.fromFile(new File(photo("j3")))));

        Intent release = next(main);
        assertEquals(ReleaseShareActivity.class.getName(), release.getComponent().getClassName());
        // A default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, release.getIntExtra("orderId", -1));
    }

    @Test
    public void moreBringsTheNextJourney() {
        User me = login("13900000402");
        // Two copies of journey 501 are made for this user, with begin dates built as "2031-0" +
        // (orderId - 7000) + "-01", that is 2031-01-01 and 2031-02-01. The first page must hold
        // one journey, and load-more must place order 7002 at index 1.
        for (int orderId : new int[]{7001, 7002}) {
            JsonObject journey = server().db.copy(server().db.first("journeys", j -> j.get("orderId").getAsInt() == 501));
            journey.addProperty("userId", me.id);
            journey.addProperty("orderId", orderId);
            journey.addProperty("beginDate", "2031-0" + (orderId - 7000) + "-01");
            server().db.add("journeys", journey);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = journeyTab(main);
        JourneyAdapter adapter = (JourneyAdapter) ((RecyclerView) tab.findViewById(R.id.rvJourney)).getAdapter();
        assertEquals(1, adapter.getData().size());

        ((SwipeToLoadLayout) tab.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);

        assertEquals(7002, adapter.getData().get(1).orderId);
    }

    @Test
    public void journeyOfOneOrderIsShown() {
        login("13800000001");
        // Opening the screen for order 501 must title it with that tour's name and list one item.
        JourneyActivity screen = open(JourneyActivity.class, JourneyActivity.buildBundle(501));

        assertEquals("云南大理丽江6日游", screen.getTitle().toString());
        RecyclerView rv = screen.findViewById(R.id.swipe_target);
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
