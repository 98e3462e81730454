/*
 * Exercises the instalment screens and the wish card screen against server-held data. A user
 * without a bound card is sent to add one. A card holder who verifies gets the instalment page in
 * place of the not-opened page. The this-month and all lists open details, tours and periods, and
 * repayment first fails, then succeeds once MyRoutes.debitPays is set. Three private helpers find
 * a fragment (one level of children deep), count top-level fragments of a type, and fetch a page's
 * list. The Config qualifier fixes the screen at 360x720 dp.
 */
package com.drabevo.tourism.ui.my;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.model.Staging;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.model.event.AddOrChangeBankEvent;
import com.drabevo.tourism.ui.home.tourdetails.NewTourDetailsActivity;
import com.drabevo.tourism.ui.my.bankcard.AddBankCardActivity;
import com.drabevo.tourism.ui.my.staging.AllStagingFragment;
import com.drabevo.tourism.ui.my.staging.MyStagingActivity;
import com.drabevo.tourism.ui.my.staging.MyStagingFragment;
import com.drabevo.tourism.ui.my.staging.NotOpenedStagingFragment;
import com.drabevo.tourism.ui.my.staging.RepaymentRecordActivity;
import com.drabevo.tourism.ui.my.staging.StagingDetailsActivity;
import com.drabevo.tourism.ui.my.staging.ThisMonthStagingFragment;
import com.drabevo.tourism.ui.my.staging.TransactionDetailsActivity;
import com.drabevo.tourism.ui.my.wishcard.TravelWishCardActivity;
import com.drabevo.tourism.ui.my.wishcard.TravelWishCardFragment;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.MyRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 分期 and 旅行心愿卡: not opened, this month, all, details, repaying, records; the wish card. */
@Config(qualifiers = "w360dp-h720dp")
public class StagingTest extends MyTestBase {

    /**
     * Returns the first fragment of the given type, or null. It checks each top-level fragment in
     * manager order and then that fragment's direct children; deeper nesting is not searched.
     * later() runs before the lookup, as it does in count.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        later();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return (T) child;
            }
        }
        return null;
    }

    /**
     * Counts only top-level fragments, not children. The tests use it to see that a page was
     * replaced or refreshed without a second copy being added (expecting 0 or 1).
     */
    private static long count(FragmentActivity screen, Class<? extends Fragment> type) {
        later();
        return screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    /**
     * The page fragment must exist and already have a view. fragment returns null when none
     * matches, and then this call fails.
     */
    private static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> page) {
        return fragment(screen, page).getView().findViewById(R.id.rv);
    }

    @Test
    public void notOpenedInstalmentsLeadToACardOrToTheVerification() throws Exception {
        login("13900000660");
        MyStagingActivity none = open(MyStagingActivity.class, new Bundle());
        // Without a bound card the top-right action is hidden, and verifying leads to adding a
        // bank card instead.
        assertEquals(View.GONE, none.findViewById(R.id.tvRight).getVisibility());
        click(none, R.id.btnVerified);
        assertEquals(AddBankCardActivity.class.getName(), screen(next(none)));

        cardHolder("13900000661", false);
        MyStagingActivity bound = open(MyStagingActivity.class, new Bundle());
        click(bound, R.id.btnVerified);
        // Idles the main looper for three simulated seconds so that delayed work after
        // verification has run before the user's flag is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(UserManager.getInstance().getUser().isPeriodEnabled);
        // After verification the instalment page is present and the not-opened page is gone from
        // the top level. The right action now reads repayment records.
        assertNotNull(fragment(bound, MyStagingFragment.class));
        assertEquals(0, count(bound, NotOpenedStagingFragment.class));
        assertEquals("还款记录", text(bound, R.id.tvRight));
    }

    @Test
    public void instalmentsShowThisMonthAllAndDetailsAndARepaymentIsDebited() throws Exception {
        User me = cardHolder("13900000662", true);
        JsonObject period = period(me);
        MyStagingActivity screen = open(MyStagingActivity.class, new Bundle());
        assertEquals("1476.00", text(screen, R.id.tvMoney));

        RecyclerView thisMonth = list(screen, ThisMonthStagingFragment.class);
        assertEquals("02期/03期", ((Staging) rows(thisMonth).get(0)).idx);
        tapRow(thisMonth, 0, R.id.tvCheckStaging);
        StagingDetailsActivity details = open(next(screen));
        assertEquals("订单号: O2030051001", text(details, R.id.tvOrderNumber));
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.rvStaging)).getAdapter().getItemCount());
        // The same row opens a different screen depending on the view tapped: the check view opens
        // details, the tour name opens tour 101.
        tapRow(thisMonth, 0, R.id.tvTourName);
        assertEquals(101, next(screen).getIntExtra("travelId", 0));
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView all = list(screen, AllStagingFragment.class);
        tapRow(all, 0, R.id.tvPeriodDate);
        assertEquals(period.get("id").getAsInt(), next(screen).getIntExtra("id", 0));

        // The first attempt goes through the pay dialog and confirmation but is refused, so the
        // failure toast appears and nothing is paid.
        click(screen, R.id.btnRepayment);
        tapDialog(screen, "payDialogFragment", R.id.btnPay);
        tapInDialog("确定");
        assertEquals("扣款未成功，订单未支付", toast());
        // This static route switch is what lets the server accept the debit on the second attempt.
        MyRoutes.debitPays = true;
        click(screen, R.id.btnRepayment);
        tapDialog(screen, "payDialogFragment", R.id.btnPay);
        tapInDialog("确定");
        assertEquals("还款成功!", toast());
        // After a successful repayment exactly one instalment fragment remains at top level, so
        // the refresh does not stack a new copy.
        assertEquals(1, count(screen, MyStagingFragment.class));
        // The object returned by period is read again here and shows the change, so it is the
        // server's own record; item 1 is the one repaid.
        assertEquals("paid", period.getAsJsonArray("items").get(1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void repaymentRecordsOpenTheirTransaction() throws Exception {
        User me = cardHolder("13900000663", true);
        period(me);
        MyStagingActivity screen = open(MyStagingActivity.class, new Bundle());
        click(screen, R.id.tvRight);
        RepaymentRecordActivity records = open(next(screen));
        RecyclerView rv = records.findViewById(R.id.rv);
        assertEquals("328.00", ((Staging) rows(rv).get(0)).amount);
        // Child index 0 taps the row itself rather than a view inside it.
        tapRow(rv, 0, 0);
        TransactionDetailsActivity transaction = open(next(records));
        assertEquals("328.00", text(transaction, R.id.tvMoney));
        assertEquals("已还款", text(transaction, R.id.tvStatus));
        // The statement text ends with a newline after the bank line.
        assertEquals("首期款\n建设银行(5678)代扣\n", text(transaction, R.id.tvRepaymentStatement));
    }

    @Test
    public void wishCardShowsItsToursOrAsksForVerificationOnceACardIsBound() throws Exception {
        cardHolder("13900000664", true);
        // A controller is kept so the activity can be recreated later in the test.
        ActivityController<TravelWishCardActivity> wishCard = controller(TravelWishCardActivity.class, new Bundle());
        TravelWishCardActivity opened = wishCard.get();
        TravelWishCardFragment card = fragment(opened, TravelWishCardFragment.class);
        assertFalse(card.isHidden());
        assertTrue(text(card.getView(), R.id.tvCardNumber).startsWith("6688 "));
        RecyclerView tours = card.getView().findViewById(R.id.rvTour);
        assertEquals(2, tours.getAdapter().getItemCount());
        tapRow(tours, 0, 0);
        assertEquals(NewTourDetailsActivity.class.getName(), screen(next(opened)));
        // After recreation exactly one wish card fragment exists at top level, so restoring the
        // state does not add a duplicate.
        wishCard.recreate();
        assertEquals(1, count(wishCard.get(), TravelWishCardFragment.class));

        // A second user with no card gets the not-opened page, and the wish card stays hidden.
        User me = login("13900000665");
        ActivityController<TravelWishCardActivity> wish = controller(TravelWishCardActivity.class, new Bundle());
        NotOpenedStagingFragment notOpened = fragment(wish.get(), NotOpenedStagingFragment.class);
        assertFalse(notOpened.isHidden());
        assertTrue(fragment(wish.get(), TravelWishCardFragment.class).isHidden());
        bindCard(me);
        // Posting the bank event after binding a card is what makes the screen show the
        // verification dialog, found by its tag.
        EventBus.getDefault().post(new AddOrChangeBankEvent());
        later();
        assertNotNull(wish.get().getSupportFragmentManager().findFragmentByTag("verificationInfoDialogFragment"));
    }
}
