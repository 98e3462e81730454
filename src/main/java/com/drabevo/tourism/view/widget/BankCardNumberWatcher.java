/*
 * Regroups the field's text after every edit and puts the cursor back. afterTextChanged strips all
 * spaces, rebuilds the text in groups of four, and returns early when nothing would change.
 * Otherwise it replaces the whole text and moves the cursor. mFormatting blocks the nested
 * afterTextChanged call that its own replace triggers.
 */
package com.drabevo.tourism.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits separated by spaces ("6222 0200 1234"); the
 * caller strips the spaces before submitting.
 */
public class BankCardNumberWatcher implements TextWatcher {

    private final EditText mEditText;
    /**
     * True only while afterTextChanged is rewriting the text itself.
     */
    private boolean mFormatting;

    public BankCardNumberWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) return;
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Puts a space before every index divisible by four except zero: "62220200" becomes
            // "6222 0200".
            if (i > 0 && i % 4 == 0) grouped.append(' ');
            grouped.append(digits.charAt(i));
        }
        // Text that is already grouped is left alone, which also ends the cycle after the rewrite.
        if (grouped.toString().equals(s.toString())) return;
        // keep the cursor behind the same number of digits
        int selection = mEditText.getSelectionEnd();
        int digitsBefore = s.subSequence(0, Math.max(0, Math.min(selection, s.length()))).toString().replace(" ", "").length();
        // A cursor after n digits lands after n + (n-1)/4 characters: 5 digits gives 5 + 1 = 6,
        // just after "6222 0", and 4 digits gives 4, before the space.
        int cursor = digitsBefore + (digitsBefore > 0 ? (digitsBefore - 1) / 4 : 0);
        mFormatting = true;
        s.replace(0, s.length(), grouped);
        mFormatting = false;
        // Clamped so a cursor computed past the end of the new text stays inside it.
        mEditText.setSelection(Math.min(cursor, s.length()));
    }
}
