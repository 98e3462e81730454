/*
 * Checks the step that picks an order before a note is released. The screen is opened with the
 * logged-in user's orders, fetched through the API, and the tests follow the intent it starts.
 * Choosing an order passes its id to the release screen as orderId. Skipping passes none, so that
 * extra reads as its default of 0.
 */
package com.drabevo.tourism.ui.journey;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.model.Order;
import com.drabevo.tourism.view.adapter.SelectOrderAdapter;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SelectOrderActivityTest extends JourneyTestBase {

    private SelectOrderActivity openWithMyOrders() throws Exception {
        login("13800000002");
        // blockingFirst waits for the server's reply, so the screen gets exactly the orders the
        // server holds for this user.
        List<Order> orders = TravelApiClient.fetchSelectOrders().blockingFirst().orders;
        return open(SelectOrderActivity.class, SelectOrderActivity.buildBundle(picked("o1"), orders));
    }

    @Test
    public void noteIsTiedToTheChosenOrder() throws Exception {
        SelectOrderActivity screen = openWithMyOrders();
        RecyclerView rv = screen.findViewById(R.id.rv);
        List<Order> shown = ((SelectOrderAdapter) rv.getAdapter()).getData();
        int row = 0;
        // The row is searched for rather than fixed, because the adapter decides the order of
        // rows. If no row holds order 502, the loop runs past the end and get throws.
        while (shown.get(row).id != 502) {
            row++;
        }

        // With nothing checked, next must start nothing and leave the screen open. Only after the
        // row's checkbox is tapped does next start the release screen and finish.
        screen.findViewById(R.id.tvNext).performClick();
        assertNull(next(screen));
        assertFalse(screen.isFinishing());
        tapRow(rv, row, R.id.cbSelect);
        later();
        screen.findViewById(R.id.tvNext).performClick();

        Intent release = next(screen);
        assertEquals(ReleaseShareActivity.class.getName(), release.getComponent().getClassName());
        assertEquals(502, release.getIntExtra("orderId", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void skippedNoteHasNoOrder() throws Exception {
        SelectOrderActivity screen = openWithMyOrders();

        screen.findViewById(R.id.tvRight).performClick();

        Intent release = next(screen);
        assertEquals(ReleaseShareActivity.class.getName(), release.getComponent().getClassName());
        assertEquals(0, release.getIntExtra("orderId", 0));
    }
}
