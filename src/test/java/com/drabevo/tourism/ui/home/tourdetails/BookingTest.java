/*
 * Tests the booking flow from tour details to a submitted order. It covers the date and instalment
 * dialog, the order screen's price as travellers and a coupon change, and the costs and
 * ordering-information dialogs. It also checks the order row the server stores. Helpers add
 * travellers to the server database, open the order screen from fetched tour details, and pick a
 * calendar day in the date dialog. One test swaps RxJava's computation scheduler for a
 * TestScheduler to control the dialog's one-second delay, and restores it in finally.
 */
package com.drabevo.tourism.ui.home.tourdetails;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.model.Coupon;
import com.drabevo.tourism.model.TourDetails;
import com.drabevo.tourism.model.Traveller;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.home.HomeTestBase;
import com.drabevo.tourism.ui.my.CouponActivity;
import com.drabevo.tourism.view.adapter.SelectMonthAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCountDownTimer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookingTest extends HomeTestBase {

    /**
     * Works only for TextViews; any other view throws ClassCastException.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Reads a declared field by reflection, private ones included. getDeclaredField looks only at
     * the owner's own class, not its superclasses. A missing field fails the test as an
     * AssertionError.
     */
    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A traveller of this user on the stand-in, as the app reads it. */
    static Traveller traveller(int userId, String name, boolean isDefault) {
        // The row goes into the server so the app's own reads find it. The id read below relies on
        // db.add filling it in on this same object.
        JsonObject t = new JsonObject();
        t.addProperty("userId", userId);
        t.addProperty("idType", "idCard");
        t.addProperty("realname", name);
        t.addProperty("idNumber", "110101199001011234");
        t.addProperty("isDefault", isDefault);
        server().db.add("travellers", t);
        // Only id, idType and realname are set on this app-side copy.
        Traveller traveller = new Traveller();
        traveller.id = t.get("id").getAsInt();
        traveller.idType = "idCard";
        traveller.realname = name;
        return traveller;
    }

    /**
     * Fetches the tour details through the API and uses the first product's initiateId. A
     * periodNum of 1 opens a full-payment order for the day. Any other count opens an instalment
     * order for the month, cut from the date's first seven characters, so "2030-05-10" gives
     * "2030-05".
     */
    static NewOrderActivity orderScreen(int travelId, String date, int periodNum) {
        TourDetails details = TravelApiClient.fetchTourDetails(travelId).blockingFirst();
        int product = details.initiateMonthPrice.get(0).initiateId;
        return open(NewOrderActivity.class, periodNum == 1 ? NewOrderActivity.buildBundle(details, date, product)
                : NewOrderActivity.buildBundle(details, date.substring(0, 7), date, periodNum, product));
    }

    /** Picks the day in the calendar of the date dialog, then taps its button. */
    static void pickDay(Dialog dialog, String date) {
        // later() lets the dialog's calendar load before its days are searched.
        later();
        ViewPager calendar = dialog.findViewById(R.id.vpCalendar);
        ViewGroup days = (ViewGroup) calendar.getChildAt(0);
        // Day views carry their date as their tag, and every match is clicked. With no match
        // nothing is chosen, and the price check below fails.
        for (int i = 0; i < days.getChildCount(); i++) {
            View day = days.getChildAt(i);
            if (date.equals(day.getTag())) {
                day.performClick();
            }
        }
        // The chosen day's price must show before the sure button is pressed.
        assertEquals("¥3280", text(dialog.findViewById(R.id.tvPrice)));
        click(dialog.findViewById(R.id.btnSure));
    }

    @Test
    public void theOrderIsPricedOnEachChangeAndSubmitted() {
        User me = login("13900000831");
        Traveller first = traveller(me.id, "赵一", true);
        Traveller second = traveller(me.id, "赵二", false);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("userId", me.id);
        coupon.addProperty("code", "HOME831");
        coupon.addProperty("status", "usable");
        coupon.addProperty("condition", "满1000元可用");
        coupon.addProperty("price", 100);
        server().db.add("coupons", coupon);

        // Tour 101 on 2030-05-10, paid in full: the default traveller alone gives one row and a
        // price of 3280.00.
        NewOrderActivity order = orderScreen(101, "2030-05-10", 1);
        assertEquals("3280.00", text(order.findViewById(R.id.tvPrice)));
        assertEquals(1, ((RecyclerView) order.findViewById(R.id.rvFf)).getAdapter().getItemCount());

        click(order.findViewById(R.id.llSelectFf));
        Intent pick = next(order);
        // The picker is asked only for travellers with an idCard.
        assertEquals("idCard", pick.getStringExtra("idType"));
        List<Traveller> both = new ArrayList<>();
        both.add(first);
        both.add(second);
        // answer hands back both travellers as the picker's result; two at 3280 give 6560.00.
        answer(order, pick, new Intent().putExtra("selectTravellerList", (ArrayList<Traveller>) both));
        assertEquals("6560.00", text(order.findViewById(R.id.tvPrice)));

        click(order.findViewById(R.id.llCoupon));
        Intent coupons = next(order);
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());
        Coupon chosen = new Coupon();
        chosen.code = "HOME831";
        // The Coupon sent back holds only its code, so the 100 off must come from the server's
        // coupon row: 6560 − 100 = 6460.00.
        answer(order, coupons, new Intent().putExtra("coupon", chosen));
        assertEquals("6460.00", text(order.findViewById(R.id.tvPrice)));
        assertEquals("-¥100", text(order.findViewById(R.id.tvCoupon)));

        click(order.findViewById(R.id.tvCosts));
        // Each info button shows its dialog under its own tag; inDialog waits with later() before
        // reading it.
        assertTrue(text(inDialog(order, "costsDialogFragment", R.id.tvInclude)).contains("交通"));
        click(order.findViewById(R.id.tvOrderingInformation));
        assertEquals("请携带身份证", text(inDialog(order, "orderingInformationDialogFragment", R.id.tvOf)));

        click(order.findViewById(R.id.tvSubmitOrder));
        // The first order of this user in the table is taken as the one just submitted.
        JsonObject created = server().db.first("orders", o -> o.get("userId").getAsInt() == me.id);
        assertEquals("unPayment", created.get("orderStatus").getAsString());
        assertEquals(6460.0, created.get("amountPayable").getAsDouble(), 0.001);
        assertEquals(2, created.getAsJsonArray("orderTravellers").size());
        // The coupon object is the one held by the server database, so submitting changes its
        // status in place to isUsed.
        assertEquals("isUsed", coupon.get("status").getAsString());
        // The pay button repeats the order's total of 6460.00.
        assertEquals("确认支付￥6460.00", text(inDialog(order, "submitOrderDialogFragment", R.id.btnPay)));
    }

    @Test
    public void aDateOrAnInstalmentPlanWithItsVerificationLeadsToTheOrder() {
        User me = login("13900000841");
        // A controller is used instead of open() so the test can later pause, stop, start and
        // resume the screen.
        ActivityController<NewTourDetailsActivity> screen = controller(NewTourDetailsActivity.class, NewTourDetailsActivity.buildBundle(101));
        NewTourDetailsActivity details = screen.get();
        click(details.findViewById(R.id.btnImGoing));
        later();
        Dialog dialog = ((DialogFragment) details.getSupportFragmentManager()
                .findFragmentByTag("selectStagingOrDateDialogFragment")).getDialog();
        pickDay(dialog, "2030-05-10");
        RecyclerView plans = dialog.findViewById(R.id.rvStaging);
        // The chosen day offers four payment plans; with no plan tapped, pressing sure gives a
        // full-payment order with periodNum 1.
        assertEquals(4, plans.getAdapter().getItemCount());
        click(dialog.findViewById(R.id.btnSure));
        Intent full = next(details);
        assertEquals(NewOrderActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("2030-05-10", full.getStringExtra("date"));
        assertEquals(1, full.getIntExtra("periodNum", 0));

        // 3 instalments: without a bank card the user is asked to add one
        click(details.findViewById(R.id.btnImGoing));
        later();
        dialog = ((DialogFragment) details.getSupportFragmentManager()
                .findFragmentByTag("selectStagingOrDateDialogFragment")).getDialog();
        pickDay(dialog, "2030-05-10");
        plans = dialog.findViewById(R.id.rvStaging);
        // Row 1 is the three-instalment plan, as selectPeriodNum confirms below.
        tapRow(plans, 1, 0);
        click(dialog.findViewById(R.id.btnSure));
        // Without a bound bank card an alert opens instead of the order screen; button1 is its
        // positive button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertEquals(3, details.selectPeriodNum);

        // with a bound card the verification passes and the order follows
        JsonObject card = new JsonObject();
        card.addProperty("userId", me.id);
        card.addProperty("idCard", "110101199001011234");
        server().db.add("bankCards", card);
        // The server row alone is not enough: the cached user must also have isBindingBankCard
        // set, so it is written back through UserManager.
        User user = UserManager.getInstance().getUser();
        user.isBindingBankCard = true;
        UserManager.getInstance().setUser(user);
        click(dialog.findViewById(R.id.btnSure));
        later();
        // This time the verification dialog opens; its timer is read from the dialog fragment's
        // private field "timer".
        assertNotNull(details.getSupportFragmentManager().findFragmentByTag("verificationInfoDialogFragment"));
        later();
        // sent to the background within the two seconds, the timer waits for the screen's return
        ShadowCountDownTimer timer = shadowOf((CountDownTimer) field(details.getSupportFragmentManager()
                .findFragmentByTag("verificationInfoDialogFragment"), "timer"));
        // While the screen is stopped the timer must not start, and it starts once the screen
        // resumes. invokeFinish then runs the timer's finish, which opens a three-instalment order
        // for month "2030-05".
        screen.pause().stop();
        assertFalse(timer.hasStarted());
        screen.start().resume();
        assertTrue(timer.hasStarted());
        timer.invokeFinish();
        Intent instalments = next(details);
        assertEquals(NewOrderActivity.class.getName(), instalments.getComponent().getClassName());
        assertEquals(3, instalments.getIntExtra("periodNum", 0));
        assertEquals("2030-05", instalments.getStringExtra("month"));
    }

    @Test
    public void theDateDialogShowsTheProductsOfTheTour() {
        User me = login("13900000842");
        traveller(me.id, "钱一", true);
        // a tour without calendars: nothing is chosen, and the button asks for a product
        NewTourDetailsActivity details = open(NewTourDetailsActivity.class, NewTourDetailsActivity.buildBundle(103));
        click(details.findViewById(R.id.btnImGoing));
        later();
        Dialog dialog = ((DialogFragment) details.getSupportFragmentManager()
                .findFragmentByTag("selectStagingOrDateDialogFragment")).getDialog();
        // Tour 103 has no calendars, so pressing sure with nothing chosen shows the toast instead
        // of moving on.
        click(dialog.findViewById(R.id.btnSure));
        assertEquals("还没有选择产品类型呢!", toast());

        // the order's product, not the tour's first, gives the months when the date is changed
        JsonObject product = server().db.copy(server().db.first("tourDetails", d -> d.get("travelId").getAsInt() == 101)
                .getAsJsonArray("initiateMonthPrice").get(0).getAsJsonObject());
        product.addProperty("initiateId", 3);
        JsonObject month = product.getAsJsonArray("monthPrice").get(0).getAsJsonObject();
        month.addProperty("month", "2030-07");
        month.getAsJsonArray("monthPrice").get(0).getAsJsonObject().addProperty("date", "2030-07-12");
        JsonArray products = server().db.first("tourDetails", d -> d.get("travelId").getAsInt() == 101).getAsJsonArray("initiateMonthPrice");
        products.add(product);
        TourDetails tour = TravelApiClient.fetchTourDetails(101).blockingFirst();
        // the dialog chooses the order's date a second after it opens
        TestScheduler clock = new TestScheduler();
        // Every lookup of the computation scheduler now returns the test clock, so the one-second
        // delay runs only on advanceTimeBy. The finally block restores the default handler for
        // later tests.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            // The last argument picks product 3: three instalments for 2030-07-12.
            NewOrderActivity order = open(NewOrderActivity.class, NewOrderActivity.buildBundle(tour, "2030-07", "2030-07-12", 3, 3));
            click(order.findViewById(R.id.tvDate));
            later();
            dialog = ((DialogFragment) order.getSupportFragmentManager()
                    .findFragmentByTag("selectStagingOrDateDialogFragment")).getDialog();
            // The added product is taken back out of the server row once the dialog is open, yet
            // the month list must still start with 2030-07.
            products.remove(product);
            assertEquals("2030-07", ((SelectMonthAdapter) ((RecyclerView) dialog.findViewById(R.id.rvMonth)).getAdapter()).getData().get(0).month);
            later();
            ViewGroup days = (ViewGroup) ((ViewPager) dialog.findViewById(R.id.vpCalendar)).getChildAt(0);
            // After later(), the calendar has a day view tagged with the order's date.
            assertNotNull(days.findViewWithTag("2030-07-12"));

            // closed within that second, it stays closed
            click(dialog.findViewById(R.id.ibtDateClose));
            later();
            // Moving the clock past the delay after closing must not bring the dialog back.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            assertNull(order.getSupportFragmentManager().findFragmentByTag("selectStagingOrDateDialogFragment"));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
