/*
 * Keeps one SQLite database per user, named from the user name with each character other than a
 * letter, digit, underscore or hyphen turned into an underscore. Enums are stored as their
 * ordinals, so reordering an enum changes what stored rows mean. Only a text body is kept, and any
 * other body is saved as null. Saving a row whose key already exists replaces it, and messages
 * load ordered by time, then by insertion.
 */
package com.hyphenate.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate chat SDK: the device store of one user's conversations and messages
 * (one SQLite database per user).
 */
class ChatStore extends SQLiteOpenHelper {

    ChatStore(Context context, String user) {
        super(context, "hyphenate_" + user.replaceAll("[^A-Za-z0-9_-]", "_") + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE conversation (id TEXT PRIMARY KEY, type INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE message (msg_id TEXT PRIMARY KEY, conversation_id TEXT NOT NULL,"
                + " chat_type INTEGER NOT NULL, from_user TEXT, to_user TEXT, time INTEGER NOT NULL,"
                + " direct INTEGER NOT NULL, status INTEGER NOT NULL, type INTEGER NOT NULL, body TEXT,"
                + " unread INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    Map<String, EMConversation.EMConversationType> loadConversations() {
        Map<String, EMConversation.EMConversationType> result = new LinkedHashMap<>();
        try (Cursor cursor = getReadableDatabase().query("conversation", new String[]{"id", "type"},
                null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                result.put(cursor.getString(0), EMConversation.EMConversationType.values()[cursor.getInt(1)]);
            }
        }
        return result;
    }

    void saveConversation(String id, EMConversation.EMConversationType type) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("type", type.ordinal());
        getWritableDatabase().insertWithOnConflict("conversation", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void deleteConversation(String id, boolean deleteMessages) {
        getWritableDatabase().delete("conversation", "id = ?", new String[]{id});
        if (deleteMessages) {
            deleteMessages(id);
        }
    }

    List<EMMessage> loadMessages(String conversationId) {
        List<EMMessage> result = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("message",
                new String[]{"msg_id", "chat_type", "from_user", "to_user", "time", "direct", "status", "type", "body", "unread"},
                "conversation_id = ?", new String[]{conversationId}, null, null, "time, rowid")) {
            while (cursor.moveToNext()) {
                EMMessage message = new EMMessage(EMMessage.Type.values()[cursor.getInt(7)],
                        EMMessage.Direct.values()[cursor.getInt(5)]);
                message.msgId = cursor.getString(0);
                message.chatType = EMMessage.ChatType.values()[cursor.getInt(1)];
                message.from = cursor.getString(2);
                message.to = cursor.getString(3);
                message.msgTime = cursor.getLong(4);
                message.status = EMMessage.Status.values()[cursor.getInt(6)];
                if (!cursor.isNull(8)) {
                    message.body = new EMTextMessageBody(cursor.getString(8));
                }
                message.unread = cursor.getInt(9) != 0;
                result.add(message);
            }
        }
        return result;
    }

    void saveMessage(EMMessage message, String conversationId) {
        ContentValues values = new ContentValues();
        values.put("msg_id", message.msgId);
        values.put("conversation_id", conversationId);
        values.put("chat_type", message.chatType.ordinal());
        values.put("from_user", message.from);
        values.put("to_user", message.to);
        values.put("time", message.msgTime);
        values.put("direct", message.direct.ordinal());
        values.put("status", message.status.ordinal());
        values.put("type", message.type.ordinal());
        values.put("body", message.body instanceof EMTextMessageBody ? ((EMTextMessageBody) message.body).getMessage() : null);
        values.put("unread", message.unread ? 1 : 0);
        getWritableDatabase().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void markRead(String conversationId) {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        getWritableDatabase().update("message", values, "conversation_id = ?", new String[]{conversationId});
    }

    void deleteMessages(String conversationId) {
        getWritableDatabase().delete("message", "conversation_id = ?", new String[]{conversationId});
    }
}
