package com.drabevo.tourism.ui.my;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.app.App;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.user.UserTestBase;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.MyRoutes;

/** What the my-area tests share: rows of their own in the stand-in, taken out again afterwards. */
public abstract class MyTestBase extends UserTestBase {

    private final List<JsonObject> mine = new ArrayList<>();

    @After
    public void dropMyRows() {
        for (String key : new String[]{"orders", "coupons", "bankCards", "periods"}) {
            server().db.remove(key, o -> mine.stream().anyMatch(r -> r == o));
        }
        MyRoutes.debitPays = false;
    }

    /** A copy of the seed row of this key with this id, with these fields, for this test only. */
    protected JsonObject like(String key, int id, Object... fields) {
        JsonObject row = server().db.copy(server().db.first(key, o -> o.has("id") && o.get("id").getAsInt() == id));
        row.remove("id");
        for (int i = 0; i < fields.length; i += 2) {
            row.add((String) fields[i], server().db.json(fields[i + 1]));
        }
        mine.add(row);
        return server().db.add(key, row);
    }

    /** An order of this user like seed order 503 (unpaid, paid in full, payable for 30 minutes). */
    protected JsonObject order(User user, String status, Object... fields) {
        JsonObject order = like("orders", 503, fields);
        order.addProperty("userId", user.id);
        order.addProperty("sn", "T" + order.get("id").getAsInt());
        MyRoutes.setStatus(order, status);
        MyRoutes.setPayDeadline(order);
        return order;
    }

    /** A user whose card (seed card's bank and number) is bound and whose instalments are opened. */
    protected User cardHolder(String mobile, boolean periodEnabled) {
        User me = login(mobile);
        bindCard(me);
        me.isBindingBankCard = true;
        me.isPeriodEnabled = periodEnabled;
        com.drabevo.tourism.api.UserManager.getInstance().setUser(me);
        return me;
    }

    /** The seed card of user 2 (建设银行), bound on the server to this user. */
    protected void bindCard(User user) {
        JsonObject card = server().db.copy(server().db.first("bankCards", b -> b.get("userId").getAsInt() == 2));
        card.addProperty("userId", user.id);
        mine.add(server().db.add("bankCards", card));
    }

    /** An instalment order of this user like seed period 901 (one bill paid, two to pay). */
    protected JsonObject period(User user) {
        JsonObject period = like("periods", 901);
        period.addProperty("userId", user.id);
        return period;
    }

    /** The global params the main screen keeps for the screens that read them. */
    protected static void globalParams() {
        App.getHelper().put("globalParams", TravelApiClient.fetchGlobalParams().blockingFirst());
    }

    /** The screen this intent starts. */
    protected static String screen(android.content.Intent started) {
        return started.getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    protected static <T> List<T> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** Taps the view showing this text in the dialog on top (an alert's button, a picker's submit). */
    protected static void tapInDialog(String text) {
        later();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), text).performClick();
        later();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
