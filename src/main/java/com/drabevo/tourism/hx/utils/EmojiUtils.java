/*
 * Wraps chat text in a SpannableString for text views; null text becomes an empty span.
 */
package com.drabevo.tourism.hx.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * 表情工具类：消息文字转为可显示的 Spannable（应用没有表情包，文字原样显示）
 */
public class EmojiUtils {

    public static Spannable toSpannable(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
