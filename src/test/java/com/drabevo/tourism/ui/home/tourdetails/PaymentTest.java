/*
 * Tests paying for a submitted order by each route: the WX pay entry screen, a wallet app
 * answering for a result, and a bank card debit for instalment orders. pay submits an order and
 * presses pay in the pay dialog, switching to the wallet if asked. after checks that the order
 * screen closed and which screen it started. A debit goes through only while MyRoutes.debitPays is
 * set, and a wallet payment only when the wallet answers RESULT_OK; in both cases
 * PaySuccessActivity follows.
 */
package com.drabevo.tourism.ui.home.tourdetails;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.drabevo.tourism.R;
import com.drabevo.tourism.model.RechargeOrderInfo;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.home.HomeTestBase;
import com.drabevo.tourism.ui.my.order.OrderDetailsActivity;
import com.drabevo.tourism.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MyRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends HomeTestBase {

    /** An order submitted on the order screen and paid from the pay dialog (with the wallet if asked). */
    private static NewOrderActivity pay(User me, int travelId, String date, int periodNum, boolean wallet) {
        // Each call adds a traveller, so the order screen has one to book.
        BookingTest.traveller(me.id, "钱一", true);
        NewOrderActivity order = BookingTest.orderScreen(travelId, date, periodNum);
        click(order.findViewById(R.id.tvSubmitOrder));
        click(inDialog(order, "submitOrderDialogFragment", R.id.btnPay));
        if (wallet) {
            // llClickSelectPay opens the method choice and tvTPay picks the wallet. Otherwise the
            // dialog's own route is used: the WX entry for full payment and the debit notice for
            // instalments, as the tests show.
            click(inDialog(order, "payDialogFragment", R.id.llClickSelectPay));
            click(inDialog(order, "payDialogFragment", R.id.tvTPay));
        }
        click(inDialog(order, "payDialogFragment", R.id.btnPay));
        return order;
    }

    /** The screen the order screen went on to as it closed. */
    private static Intent after(NewOrderActivity order, Class<?> screen) {
        // The order screen must be finishing when it hands over to the next screen.
        assertTrue(order.isFinishing());
        Intent next = next(order);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The wallet app, present here, takes the payment request and answers with this result. */
    private static void walletAnswers(NewOrderActivity order, int result) {
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        // The request must carry code 528 and target the wallet package that installWallet
        // registers.
        assertEquals(528, request.requestCode);
        assertEquals("com.drabevo.wallet", request.intent.getComponent().getPackageName());
        later();
        // Delivers the result with no data, so only the result code decides the outcome.
        shadowOf(order).receiveResult(request.intent, result, null);
    }

    /** Confirms the debit notice of the open pay dialog. */
    private static void confirmDebit() {
        // button1 is the positive button of the debit notice; later() lets the debit call and its
        // reply run.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        later();
    }

    private static void installWallet() {
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "com.drabevo.wallet";
        wallet.versionCode = 10;
        wallet.applicationInfo = new ApplicationInfo();
        wallet.applicationInfo.packageName = wallet.packageName;
        // The shadow package manager registers this PackageInfo, so a lookup of the wallet package
        // finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wallet);
    }

    @Test
    public void everyPaymentRouteAnswersUnpaidAndTheOrderStaysUnpaid() {
        User me = login("13900000851");
        // WeChat: the SDK finds no WeChat app
        NewOrderActivity order = pay(me, 102, "2030-06-08", 1, false);
        // With no WX app the payment goes to WXPayEntryActivity. Setting that screen up with the
        // same intent answers unpaid, and the order screen moves on to the order details.
        Intent wx = next(order);
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        later();
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        // The order id used to read the server row comes from the details screen's extra.
        int orderId = after(order, OrderDetailsActivity.class).getIntExtra("orderId", 0);
        assertEquals("unPayment", order(orderId).get("orderStatus").getAsString());

        // the wallet app comes back without paying
        installWallet();
        NewOrderActivity walletOrder = pay(me, 102, "2030-06-08", 1, true);
        walletAnswers(walletOrder, Activity.RESULT_CANCELED);
        after(walletOrder, OrderDetailsActivity.class);

        // the bank card debit of an instalment order
        NewOrderActivity instalment = pay(me, 101, "2030-05-10", 3, false);
        confirmDebit();
        // A failed debit shows a toast and leaves the order screen open.
        assertEquals("扣款未成功，订单未支付", toast());
        assertFalse(instalment.isFinishing());
    }

    @Test
    public void onlyTestCodeMakesAPaymentGoThroughAndThenPaySuccessShows() {
        User me = login("13900000852");
        NewOrderActivity instalment = pay(me, 101, "2030-05-10", 3, false);
        // debitPays is a static flag, so it is reset in finally and a failure cannot leave debits
        // paying in other tests.
        MyRoutes.debitPays = true;
        later();
        try {
            confirmDebit();
        } finally {
            MyRoutes.debitPays = false;
        }
        Intent success = after(instalment, PaySuccessActivity.class);
        // The success screen gets a RechargeOrderInfo whose orderId is the order now marked paid.
        RechargeOrderInfo paid = (RechargeOrderInfo) success.getSerializableExtra("rechargeOrderInfo");
        assertEquals("paid", order(paid.orderId).get("orderStatus").getAsString());
        PaySuccessActivity done = open(PaySuccessActivity.class, success.getExtras());
        click(done.findViewById(R.id.btnOrderDetails));
        // The order details button passes that same orderId on.
        assertEquals(paid.orderId, next(done).getIntExtra("orderId", 0));

        installWallet();
        NewOrderActivity walletOrder = pay(me, 102, "2030-06-08", 1, true);
        // RESULT_OK from the wallet leads to PaySuccessActivity instead of the order details.
        walletAnswers(walletOrder, Activity.RESULT_OK);
        after(walletOrder, PaySuccessActivity.class);
    }
}
