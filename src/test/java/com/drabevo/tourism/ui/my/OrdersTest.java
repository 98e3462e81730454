/*
 * Covers the order list and order details across statuses. Orders are copies of seed order 503
 * made by order(), each given a status and a pay deadline for the logged-in user. The server
 * changes these row objects in place, so the tests read results straight from them. Some tests
 * keep the list alive through an ActivityController to see it refresh after an action on another
 * screen. MyRoutes.debitPays decides whether an instalment debit succeeds, and MyTestBase resets
 * it after each test.
 */
package com.drabevo.tourism.ui.my;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabevo.tourism.R;
import com.drabevo.tourism.model.Order;
import com.drabevo.tourism.model.RechargeOrderInfo;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.model.event.RefreshOrdersStatus;
import com.drabevo.tourism.ui.home.tourdetails.PaySuccessActivity;
import com.drabevo.tourism.ui.journey.ReleaseShareActivity;
import com.drabevo.tourism.ui.my.order.AddCommentActivity;
import com.drabevo.tourism.ui.my.order.MyOrderActivity;
import com.drabevo.tourism.ui.my.order.MyOrderFragment;
import com.drabevo.tourism.ui.my.order.OrderDetailsActivity;
import com.drabevo.tourism.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;

import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;
import stubserver.MyRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 订单: the tabs, the details by status and the payment deadline, cancel, refund, pay, note and comment. */
public class OrdersTest extends MyTestBase {

    /**
     * Opens the details screen by the row's numeric id, so it loads the order from the server.
     */
    private OrderDetailsActivity details(JsonObject order) {
        return open(OrderDetailsActivity.class, OrderDetailsActivity.buildBundle(order.get("id").getAsInt()));
    }

    /**
     * Setting the pager's page does not return the fragment shown, so this picks the
     * MyOrderFragment whose user-visible hint is true. It returns null if none is visible.
     */
    private static RecyclerView tab(MyOrderActivity screen, int position) {
        ((ViewPager) screen.findViewById(R.id.vp)).setCurrentItem(position);
        later();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyOrderFragment && page.getUserVisibleHint()) {
                return page.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    private static void assertShown(Activity screen, int visibility, int... ids) {
        for (int id : ids) {
            // The id's entry name is used as the assertion message, so a failure names the view.
            assertEquals(screen.getResources().getResourceEntryName(id), visibility, screen.findViewById(id).getVisibility());
        }
    }

    /** The picker answers with these photos. */
    private static void pick(Activity opener, String... names) throws Exception {
        // The picker is built from the intent the opener started. Its own next started intent is
        // then answered with a ClipData of the photos, which acts as the picker's result. names
        // must hold at least one entry, since names[0] starts the ClipData.
        MediaActivity picker = Robolectric.buildActivity(MediaActivity.class, next(opener)).setup().get();
        ClipData photos = ClipData.newRawUri("", Uri.fromFile(new File(photo(names[0]))));
        for (int i = 1; i < names.length; i++) {
            photos.addItem(new ClipData.Item(Uri.fromFile(new File(photo(names[i])))));
        }
        Intent picked = new Intent();
        picked.setClipData(photos);
        answer(picker, next(picker), picked);
    }

    @Test
    public void tabsListTheOrdersOfTheirStatus() throws Exception {
        User me = login("13900000650");
        // There is one order per status, so tab 0 lists all four and tab 1 lists only the unpaid
        // one.
        JsonObject unpaid = order(me, "unPayment");
        order(me, "paid");
        order(me, "complete", "commentable", true);
        order(me, "cancel");
        MyOrderActivity screen = open(MyOrderActivity.class, MyOrderActivity.buildBundle(0));
        assertEquals(4, rows(tab(screen, 0)).size());

        RecyclerView unpaidTab = tab(screen, 1);
        assertEquals(unpaid.get("id").getAsInt(), ((Order) rows(unpaidTab).get(0)).id);
        // On the unpaid tab the row's button reads as pay, and tapping it starts payment for that
        // order's id.
        View pay = unpaidTab.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPay);
        assertEquals("支付", ((android.widget.TextView) pay).getText().toString());
        tapRow(unpaidTab, 0, R.id.btnPay);
        assertEquals(unpaid.get("id").getAsInt(), next(screen).getIntExtra("orderId", 0));

        RecyclerView completeTab = tab(screen, 3);
        // A completed, commentable order's button offers to release a note, and a cancelled
        // order's button is hidden.
        assertEquals("发布游记", text(completeTab.findViewHolderForAdapterPosition(0).itemView, R.id.btnPay));
        RecyclerView cancelTab = tab(screen, 4);
        assertNotEquals(View.VISIBLE, cancelTab.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPay).getVisibility());
    }

    @Test
    public void aRecreatedOrderListShowsItsOrdersAndRefreshesThem() {
        User me = login("13900000657");
        order(me, "paid");
        ActivityController<MyOrderActivity> list = controller(MyOrderActivity.class, MyOrderActivity.buildBundle(0));
        // recreate takes the activity through a configuration change; the list must still load its
        // one order afterwards.
        list.recreate();
        assertEquals(1, rows(tab(list.get(), 0)).size());
        order(me, "unPayment");
        // Posting RefreshOrdersStatus on the default bus makes the list reload, which picks up the
        // order added after it was created.
        EventBus.getDefault().post(new RefreshOrdersStatus("cancel"));
        assertEquals(2, rows(tab(list.get(), 0)).size());
    }

    @Test
    public void theStatusDecidesWhatTheDetailsOffer() {
        User me = login("13900000651");
        OrderDetailsActivity unpaid = details(order(me, "unPayment"));
        // An unpaid order offers pay, cancel, a countdown, a choice of pay method and the
        // timeline. The status text, the paid method, the status button and comments stay hidden.
        assertShown(unpaid, View.VISIBLE, R.id.llPay, R.id.llCancelOrder, R.id.llCountdown, R.id.llPaySelect, R.id.llTimeLine);
        assertShown(unpaid, View.GONE, R.id.tvStatus, R.id.llPayMethod, R.id.btnStatus, R.id.llComments);

        // An unpaid instalment order shows a down payment in place of the pay-method choice.
        OrderDetailsActivity instalment = details(order(me, "unPayment", "isPeriod", true));
        assertShown(instalment, View.VISIBLE, R.id.llPay, R.id.llDownPayment);
        assertShown(instalment, View.GONE, R.id.llPaySelect);

        OrderDetailsActivity paid = details(order(me, "paid"));
        assertShown(paid, View.VISIBLE, R.id.llPayMethod, R.id.btnStatus);
        assertShown(paid, View.GONE, R.id.llPay, R.id.llCancelOrder, R.id.llCountdown);
        // A paid order's status button offers a refund and is enabled.
        assertEquals("申请退款", text(paid, R.id.btnStatus));
        assertTrue(paid.findViewById(R.id.btnStatus).isEnabled());

        OrderDetailsActivity complete = details(order(me, "complete", "commentable", true));
        assertEquals("订单已完成", text(complete, R.id.tvStatus));
        assertShown(complete, View.VISIBLE, R.id.llComments);
        assertShown(complete, View.GONE, R.id.llMoney, R.id.llPay);

        OrderDetailsActivity cancelled = details(order(me, "cancel"));
        assertEquals("订单已取消", text(cancelled, R.id.tvStatus));
        assertShown(cancelled, View.GONE, R.id.llPay, R.id.llCancelOrder, R.id.llComments);
    }

    @Test
    public void anUnpaidOrderCountsDownItsPaymentDeadlineAndThenIsCancelled() {
        User me = login("13900000652");
        OrderDetailsActivity screen = details(order(me, "unPayment"));
        later();
        String left = text(screen, R.id.tvCountdown);
        // The first two characters of the countdown are read as minutes, and must be 20 or more
        // right after opening.
        assertTrue(left, Integer.parseInt(left.substring(0, 2)) >= 20);
        assertShown(screen, View.VISIBLE, R.id.llPay);
        // Advancing the main looper by 30 minutes runs past the deadline. The screen then shows
        // the cancelled status, with pay and countdown hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("订单已取消", text(screen, R.id.tvStatus));
        assertShown(screen, View.GONE, R.id.llPay, R.id.llCountdown);

        JsonObject late = order(me, "unPayment");
        // A deadline one second in the past makes the screen show cancelled as soon as it opens.
        late.addProperty("payDeadline", System.currentTimeMillis() - 1000);
        OrderDetailsActivity expired = details(late);
        assertEquals("订单已取消", text(expired, R.id.tvStatus));
        assertShown(expired, View.GONE, R.id.llPay);
    }

    @Test
    public void cancelAndRefundReachTheServerAndTheOrderListBehind() throws Exception {
        User me = login("13900000653");
        JsonObject unpaid = order(me, "unPayment");
        JsonObject paid = order(me, "paid");
        ActivityController<MyOrderActivity> list = controller(MyOrderActivity.class, MyOrderActivity.buildBundle(0));
        RecyclerView all = tab(list.get(), 0);
        OrderDetailsActivity cancel = details(unpaid);
        // The list is stopped while the details screen cancels, then resumed. Its rows are read
        // from the same RecyclerView found earlier and must include the cancelled status.
        list.pause().stop();
        click(cancel, R.id.btnCancelOrder);
        assertEquals("cancel", unpaid.get("orderStatus").getAsString());
        assertEquals("订单已取消", text(cancel, R.id.tvStatus));
        list.start().resume();
        List<Order> orders = rows(all);
        assertTrue(orders.stream().anyMatch(o -> o.id == unpaid.get("id").getAsInt() && o.orderStatus.equals("cancel")));

        OrderDetailsActivity refund = details(paid);
        click(refund, R.id.btnStatus);
        // Confirming in the fragment tagged confirmRefundDialogFragment sets refundStatus on the
        // server row to applying and disables the button.
        tapDialog(refund, "confirmRefundDialogFragment", R.id.btnConfirm);
        assertEquals("applying", paid.get("refundStatus").getAsString());
        assertEquals("申请中", text(refund, R.id.btnStatus));
        assertFalse(refund.findViewById(R.id.btnStatus).isEnabled());
    }

    @Test
    public void payingAnswersUnpaidUnlessTheDebitGoesThrough() throws Exception {
        User me = login("13900000654");
        OrderDetailsActivity wechat = details(order(me, "unPayment"));
        click(wechat, R.id.cbWeiPay);
        click(wechat, R.id.tvPay);
        // The WX pay option starts WXPayEntryActivity. Set up here without that app, it shows a
        // toast saying payment did not complete, and the details screen stays open.
        Intent weixin = next(wechat);
        assertEquals(WXPayEntryActivity.class.getName(), screen(weixin));
        Robolectric.buildActivity(WXPayEntryActivity.class, weixin).setup();
        assertEquals("未安装微信,支付未完成", toast());
        assertFalse(wechat.isFinishing());

        JsonObject instalment = order(me, "unPayment", "isPeriod", true);
        OrderDetailsActivity debit = details(instalment);
        click(debit, R.id.tvPay);
        tapInDialog("确定");
        // With MyRoutes.debitPays off, a confirmed debit leaves the order unpaid. Once it is on,
        // the same steps finish the screen and start PaySuccessActivity with this order's id.
        assertEquals("扣款未成功，订单未支付", toast());
        assertEquals("unPayment", instalment.get("orderStatus").getAsString());

        MyRoutes.debitPays = true;
        click(debit, R.id.tvPay);
        tapInDialog("确定");
        assertTrue(debit.isFinishing());
        Intent success = next(debit);
        assertEquals(PaySuccessActivity.class.getName(), screen(success));
        assertEquals(instalment.get("id").getAsInt(), ((RechargeOrderInfo) success.getSerializableExtra("rechargeOrderInfo")).orderId);
    }

    @Test
    public void aCompletedOrderGetsANoteFromPhotos() throws Exception {
        User me = login("13900000655");
        JsonObject complete = order(me, "complete", "commentable", true);
        OrderDetailsActivity screen = details(complete);
        click(screen, R.id.llComments);
        pick(screen, "n1");
        // Picking a photo starts the release screen for a result, with
        // REQUEST_CODE_COMMENTTS_SUCCESS and the order id.
        ShadowActivity.IntentForResult release = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ReleaseShareActivity.class.getName(), screen(release.intent));
        assertEquals(OrderDetailsActivity.REQUEST_CODE_COMMENTTS_SUCCESS, release.requestCode);
        assertEquals(complete.get("id").getAsInt(), release.intent.getIntExtra("orderId", 0));
        ReleaseShareActivity releaseScreen = open(release.intent);
        type(releaseScreen, R.id.tvTitle, "完成的旅行");
        click(releaseScreen, R.id.btnRelease);
        // Releasing the note sets the order to no longer commentable on the server. Answering the
        // details screen's request then hides the comment entry.
        assertFalse(complete.get("commentable").getAsBoolean());
        answer(screen, release.intent, new Intent());
        assertShown(screen, View.GONE, R.id.llComments);
    }

    @Test
    public void aCommentWithPhotosIsAdded() throws Exception {
        User me = login("13900000656");
        JsonObject complete = order(me, "complete", "commentable", true);
        AddCommentActivity screen = open(AddCommentActivity.class, AddCommentActivity.buildBundle(complete.get("id").getAsInt()));
        RecyclerView rv = screen.findViewById(R.id.rv);
        tapRow(rv, 0, R.id.llAdd);
        pick(screen, "c1", "c2");
        later();
        // After two photos there are three rows, and row 2 shows the count 2/5.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("2/5", text(rv.findViewHolderForAdapterPosition(2).itemView, R.id.tvPicNumber));

        click(screen, R.id.tvRight);
        // Sending without text is refused with a toast. With text, one orderComments row for this
        // order holds the text and both images, the order stops being commentable, and the screen
        // finishes with RESULT_OK.
        assertEquals("请输入评论内容", toast());
        type(screen, R.id.etComment, "洱海边的日落");
        click(screen, R.id.tvRight);
        JsonObject comment = server().db.first("orderComments", c -> c.get("orderId").getAsInt() == complete.get("id").getAsInt());
        assertEquals("洱海边的日落", comment.get("content").getAsString());
        assertEquals(2, comment.getAsJsonArray("images").size());
        assertFalse(complete.get("commentable").getAsBoolean());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
