/*
 * Checks the coupon list: paging, redeeming a code, and choosing a coupon for an order. Coupons
 * are copies of seed coupons 702 or 701 made through like(), which registers them so MyTestBase
 * removes them after each test. With a tour id in the bundle, the screen lists only the user's
 * usable coupons for that tour and returns the tapped one as its result.
 */
package com.drabevo.tourism.ui.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Coupon;
import com.drabevo.tourism.model.User;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 专属礼券: the list, redeeming a code, choosing one for an order. */
public class CouponActivityTest extends MyTestBase {

    @Test
    public void listLoadsMoreAndACodeIsRedeemedButNotAnEmptyOne() throws Exception {
        User me = login("13900000630");
        // Twelve coupons give a first page of 10 and, once loading more is triggered, 2 more.
        for (int i = 0; i < 12; i++) {
            like("coupons", 702, "userId", me.id, "code", "C630" + i);
        }
        CouponActivity screen = open(CouponActivity.class, new Bundle());
        RecyclerView rv = screen.findViewById(R.id.swipe_target);
        assertEquals(10, rows(rv).size());
        ((SwipeToLoadLayout) screen.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        assertEquals(12, rows(rv).size());

        click(screen, R.id.btnExchange);
        // An empty code is refused with a toast.
        assertEquals("请输入兑换码", toast());
        // The gift copies seed coupon 701 under a new code. After redeeming, this same row object
        // holds the user's id, because the server updates the row in place.
        JsonObject gift = like("coupons", 701, "code", "GIFT630");
        type(screen, R.id.etExchangeCode, "GIFT630");
        click(screen, R.id.btnExchange);
        assertEquals("兑换成功", toast());
        assertEquals(me.id, gift.get("userId").getAsInt());
        // After redeeming, the list is back to its first page of 10, even though the user now has
        // 13 coupons.
        assertEquals(10, rows(rv).size());
    }

    @Test
    public void aCouponOfTheTourIsChosenForTheOrder() throws Exception {
        User me = login("13900000631");
        // Of the three coupons only T6311 qualifies: T6312 is for tour 102, and T6313 is marked
        // used.
        like("coupons", 702, "userId", me.id, "code", "T6311", "travelIds", new int[]{101});
        like("coupons", 702, "userId", me.id, "code", "T6312", "travelIds", new int[]{102});
        like("coupons", 702, "userId", me.id, "code", "T6313", "status", "isUsed");
        CouponActivity screen = open(CouponActivity.class, CouponActivity.buildBundle(101));
        RecyclerView rv = screen.findViewById(R.id.swipe_target);
        assertEquals(1, rows(rv).size());
        tapRow(rv, 0, 0);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("T6311", ((Coupon) shadowOf(screen).getResultIntent().getSerializableExtra("coupon")).code);
        assertFalse(rows(rv).isEmpty());
    }
}
