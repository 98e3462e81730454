/*
 * Checks the itinerary tab of the main screen and the two itinerary screens. The first test copies
 * journey 501 eleven times for the logged-in user and expects the list to page ten at a time,
 * refresh back to the first page, and open a row's detail URL in WebActivity. The second test
 * opens the web and detail screens straight from their bundles.
 */
package com.drabevo.tourism.ui.itinerary;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.MainActivity;
import com.drabevo.tourism.ui.WebActivity;
import com.drabevo.tourism.ui.journey.JourneyTestBase;
import com.drabevo.tourism.view.adapter.ItineraryAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ItineraryFragmentTest extends JourneyTestBase {

    @Test
    public void tripsAreListedPagedRefreshedAndOpened() {
        User me = login("13900000601");
        // Each copy derives its ids from the day: day 1 gives order 7101, begin date 2031-01-01
        // and a URL ending 7101.html, up to day 11 giving 7111. Eleven rows is one more than the
        // first page of ten, so load-more must add exactly one.
        for (int day = 1; day <= 11; day++) {
            JsonObject journey = server().db.copy(server().db.first("journeys", j -> j.get("orderId").getAsInt() == 501));
            journey.addProperty("userId", me.id);
            journey.addProperty("orderId", 7100 + day);
            journey.addProperty("beginDate", String.format("2031-01-%02d", day));
            journey.addProperty("detailUrl", "https://tour.example/tour-app/itinerary/" + (7100 + day) + ".html");
            server().db.add("journeys", journey);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        later();
        View tab = main.findViewById(R.id.flItinerary);
        RecyclerView rv = tab.findViewById(R.id.swipe_target);
        ItineraryAdapter adapter = (ItineraryAdapter) rv.getAdapter();
        SwipeToLoadLayout swipe = tab.findViewById(R.id.swipeToLoadLayout);
        assertEquals(10, adapter.getData().size());

        // Load-more must append the eleventh row, and a refresh must bring the list back to the
        // first ten only.
        swipe.setLoadingMore(true);
        assertEquals(11, adapter.getData().size());
        swipe.setRefreshing(true);
        assertEquals(10, adapter.getData().size());

        // Row 0 must be order 7101, whose detail URL is handed to WebActivity as the "url" extra.
        tapRow(rv, 0, 0);
        Intent page = next(main);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://tour.example/tour-app/itinerary/7101.html", page.getStringExtra("url"));
    }

    @Test
    public void itineraryPagesShowWhenStarted() {
        String url = "https://tour.example/tour-app/itinerary/501.html";
        ItineraryWebActivity web = open(ItineraryWebActivity.class, ItineraryWebActivity.buildBundle(url, "大理行程"));
        assertEquals("大理行程", ((TextView) web.findViewById(R.id.tvToolbarTitle)).getText().toString());
        // The first child of the wv container is a platform WebView. Its last loaded URL must be
        // the one passed in the bundle, and the close button must finish the screen.
        View page = ((ViewGroup) web.findViewById(R.id.wv)).getChildAt(0);
        assertEquals(url, shadowOf((android.webkit.WebView) page).getLastLoadedUrl());
        web.findViewById(R.id.ibtClose).performClick();
        assertTrue(web.isFinishing());

        ItineraryDetailsActivity details = open(ItineraryDetailsActivity.class, ItineraryDetailsActivity.buildBundle(101));
        // Tour 101's itinerary must give 12 rows in both the date strip and the itinerary list.
        assertEquals(12, ((RecyclerView) details.findViewById(R.id.rvDate)).getAdapter().getItemCount());
        assertEquals(12, ((RecyclerView) details.findViewById(R.id.rvItinerary)).getAdapter().getItemCount());
    }
}
