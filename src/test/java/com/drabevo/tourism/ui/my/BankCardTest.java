/*
 * Exercises the bank-card screens. The card screen shows either an empty state or the bound card,
 * masked to its last four digits. The add screen binds or changes a card from a name, id, address,
 * card number, a bank from the picker, a phone number and an SMS code. Inbox is a content provider
 * registered under the sms authority that serves the messages the server has sent, so the add
 * screen can fill in the code itself; the second test types the code instead. Results are checked
 * on the server's bankCards row, the user held by UserManager and the card screen.
 */
package com.drabevo.tourism.ui.my;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.ui.my.bankcard.AddBankCardActivity;
import com.drabevo.tourism.ui.my.bankcard.MyBankCardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 银行卡: the bound card or none; binding and changing a card with the SMS code and the bank picker. */
public class BankCardTest extends MyTestBase {

    /** The phone's SMS inbox, newest first, as the SMS provider answers. */
    public static class Inbox extends ContentProvider {
        /**
         * The test sets this before registering the provider; query serves the messages sent to
         * this number.
         */
        static String mobile;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // There is a single column, body, which is the only value each row carries.
            MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
            List<String> texts = server().sms(mobile);
            // Rows are added from the last element of the server's list to the first, reversing
            // its order in the cursor.
            for (int i = texts.size() - 1; i >= 0; i--) cursor.addRow(new Object[]{texts.get(i)});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static JsonObject card(User user) {
        // Returns the first bankCards row whose userId matches. Each test binds once per user, so
        // this is that user's card.
        return server().db.first("bankCards", b -> b.get("userId").getAsInt() == user.id);
    }

    @Test
    public void aCardIsBoundWithTheCodeReadFromTheInboxAndShown() throws Exception {
        String mobile = "13900000640";
        User me = login(mobile);
        globalParams();
        // A controller is kept for the card screen so it can be paused and stopped while the add
        // screen is in front, then started and resumed; that is when it must show the new card.
        ActivityController<MyBankCardActivity> bankScreen = controller(MyBankCardActivity.class, new Bundle());
        MyBankCardActivity bank = bankScreen.get();
        assertEquals(View.VISIBLE, bank.findViewById(R.id.tvEmptyContent).getVisibility());
        click(bank, R.id.btnAddOrChangeBank);
        AddBankCardActivity add = open(next(bank));
        bankScreen.pause().stop();
        assertEquals("实名验证", add.getTitle().toString());

        type(add, R.id.edtName, "林晓");
        type(add, R.id.edtId, "310101199202021234");
        type(add, R.id.edtAddress, "上海市黄浦区");
        type(add, R.id.edtBankCardNumber, "6222020012345678");
        // The number field groups the 16 digits into fours as they are typed.
        assertEquals("6222 0200 1234 5678", text(add, R.id.edtBankCardNumber));
        click(add, R.id.llBank);
        // Confirming the picker's default choice fills the bank field; the assertion pins which
        // bank that default is.
        tapInDialog("确定");
        assertEquals("建设银行", text(add, R.id.tvBank));
        type(add, R.id.edtPhone, mobile);
        click(add, R.id.btnSendCode);
        later();
        // The send button is disabled right after the code is requested.
        assertFalse(add.findViewById(R.id.btnSendCode).isEnabled());

        Inbox.mobile = mobile;
        Robolectric.setupContentProvider(Inbox.class, "sms");
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        later();
        assertEquals(server().lastSmsCode(mobile), text(add, R.id.edtVerificationCode));
        click(add, R.id.btnNextStep);

        assertTrue(add.isFinishing());
        assertEquals("6222020012345678", card(me).get("bankCardNo").getAsString());
        assertTrue(UserManager.getInstance().getUser().isBindingBankCard);
        bankScreen.start().resume();
        assertEquals(View.VISIBLE, bank.findViewById(R.id.llBank).getVisibility());
        // Only the last four digits 5678 are shown; the first twelve become asterisks in groups of
        // four.
        assertEquals("**** **** **** 5678", text(bank, R.id.tvBankCardNo));
        assertEquals("更换银行卡", text(bank, R.id.btnAddOrChangeBank));
    }

    @Test
    public void theBoundCardIsChangedKeepingNameAndId() throws Exception {
        String mobile = "13900000641";
        // cardHolder binds a copy of user 2's seed card to this user and stores the user in
        // UserManager as bound, with instalments off because of false.
        User me = cardHolder(mobile, false);
        globalParams();
        MyBankCardActivity bank = open(MyBankCardActivity.class, new Bundle());
        assertEquals("建设银行", text(bank, R.id.tvBankName));
        click(bank, R.id.btnAddOrChangeBank);
        AddBankCardActivity change = open(next(bank));
        assertEquals("更换银行卡", change.getTitle().toString());
        // Changing a card keeps the bound holder's name and shows it disabled, so the test types
        // only the other fields.
        assertEquals("王哲", text(change, R.id.edtName));
        assertFalse(change.findViewById(R.id.edtName).isEnabled());

        type(change, R.id.edtAddress, "北京市海淀区");
        type(change, R.id.edtBankCardNumber, "6217000099998888");
        click(change, R.id.llBank);
        tapInDialog("确定");
        type(change, R.id.edtPhone, mobile);
        click(change, R.id.btnSendCode);
        // Here the code is copied from the server's last SMS and typed in, with no inbox provider
        // involved.
        type(change, R.id.edtVerificationCode, server().lastSmsCode(mobile));
        click(change, R.id.btnNextStep);

        assertEquals("更换成功", toast());
        assertEquals("6217000099998888", card(me).get("bankCardNo").getAsString());
        // The card screen opened earlier already shows the new number ending in 8888, without the
        // test resuming it.
        assertEquals("**** **** **** 8888", text(bank, R.id.tvBankCardNo));
    }
}
