/*
 * Turns a chat message into a one-line preview: the text of a text message, or a localized label
 * for image, voice, video, location and file messages.
 */
package com.drabevo.tourism.hx.utils;

import android.content.Context;

import com.drabevo.tourism.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 消息工具类
 */
public class ChatMessageUtils {

    /**
     * 消息的摘要：文字消息为其内容，其它类型为类型名（如 [图片]）
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                // A text-typed message whose body is not a text body gives "" rather than failing
                // on the cast.
                return message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            case IMAGE:
                return context.getString(R.string.chat_digest_picture);
            case VOICE:
                return context.getString(R.string.chat_digest_voice);
            case VIDEO:
                return context.getString(R.string.chat_digest_video);
            case LOCATION:
                return context.getString(R.string.chat_digest_location);
            case FILE:
                return context.getString(R.string.chat_digest_file);
            // Message types without a case here preview as an empty string.
            default:
                return "";
        }
    }
}
