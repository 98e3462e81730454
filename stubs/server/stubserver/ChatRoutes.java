package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.CoreRoutes.str;

/**
 * Chat area of the stand-in: contacts (the chat groups the user is in, and the other members of
 * those groups as travel friends), a group's name, share texts, members and notices, a chat user's
 * profile by chat id, and the user's notices (list newest first, view marks one read, delete).
 * Following a contact or member is the user area's app/user/follow/update.
 * Seed keys: "chatGroups" [{id (the chat group id), name, memberIds, shareTitle, shareUrl,
 * shareImage, shareContent, notices: [Announcement]}], "notices" [Message + userId].
 */
public class ChatRoutes {

    public static void register(StubServer s) {
        s.post("app/user/emchat/contacts", c -> {
            int me = c.needUser().get("id").getAsInt();
            JsonArray groups = new JsonArray();
            List<Integer> friendIds = new ArrayList<>();
            for (JsonObject g : c.db.where("chatGroups", g -> isMember(g, me))) {
                JsonObject group = new JsonObject();
                group.addProperty("id", str(g, "id"));
                group.addProperty("name", str(g, "name"));
                JsonArray images = new JsonArray();
                for (JsonObject u : members(c.db, g)) {
                    int id = u.get("id").getAsInt();
                    images.add(str(u, "avatar") == null ? "" : str(u, "avatar"));
                    if (id != me && !friendIds.contains(id)) {
                        friendIds.add(id);
                    }
                }
                group.add("images", images);
                groups.add(group);
            }
            JsonArray contacts = new JsonArray();
            for (int id : friendIds) {
                contacts.add(user(c.db, me, c.db.byId("users", id)));
            }
            JsonObject out = new JsonObject();
            out.add("groups", groups);
            out.add("contacts", contacts);
            return out;
        });

        s.post("app/user/emchat/members", c -> {
            int me = c.needUser().get("id").getAsInt();
            String id = c.need("id", "群组不存在");
            JsonObject g = c.db.first("chatGroups", o -> id.equals(str(o, "id")));
            if (g == null) {
                throw Call.fail("群组不存在");
            }
            JsonObject out = new JsonObject();
            for (String key : new String[]{"name", "shareTitle", "shareUrl", "shareImage", "shareContent"}) {
                out.addProperty(key, str(g, key));
            }
            JsonArray members = new JsonArray();
            for (JsonObject u : members(c.db, g)) {
                members.add(user(c.db, me, u));
            }
            out.add("members", members);
            out.add("notices", g.has("notices") ? g.get("notices").deepCopy() : new JsonArray());
            return out;
        });

        s.post("app/user/emchat/user_info", c -> {
            int me = c.needUser().get("id").getAsInt();
            String id = c.need("id", "用户不存在");
            JsonObject u = c.db.first("users", o -> id.equals(str(o, "emChatId")));
            if (u == null) {
                throw Call.fail("用户不存在");
            }
            JsonObject out = new JsonObject();
            out.add("user", user(c.db, me, u));
            return out;
        });

        s.post("app/user/notify/list", c -> {
            int me = c.needUser().get("id").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notices(c.db, me)) {
                JsonObject copy = n.deepCopy();
                copy.remove("userId");
                list.add(copy);
            }
            return c.page(list);
        });

        s.post("app/user/notify/view", c -> {
            int me = c.needUser().get("id").getAsInt();
            int id = c.num("id");
            JsonObject n = c.db.first("notices", o -> o.get("userId").getAsInt() == me && o.get("id").getAsInt() == id);
            if (n == null) {
                throw Call.fail("通知不存在");
            }
            n.addProperty("isRead", true);
            return Call.ok();
        });

        s.post("app/user/notify/delete", c -> {
            int me = c.needUser().get("id").getAsInt();
            int id = c.num("id");
            if (c.db.remove("notices", o -> o.get("userId").getAsInt() == me && o.get("id").getAsInt() == id) == 0) {
                throw Call.fail("通知不存在");
            }
            return Call.ok();
        });
    }

    /** For the my-tab summary (app/user/index): the newest notice and the count of unread ones. */
    public static void addNotices(Db db, int userId, JsonObject out) {
        List<JsonObject> notices = notices(db, userId);
        if (!notices.isEmpty()) {
            JsonObject newest = notices.get(0).deepCopy();
            newest.remove("userId");
            out.add("newNotify", newest);
        }
        out.addProperty("messageCount", notices.stream().filter(n -> !n.has("isRead") || !n.get("isRead").getAsBoolean()).count());
    }

    private static List<JsonObject> notices(Db db, int userId) {
        List<JsonObject> list = db.where("notices", n -> n.get("userId").getAsInt() == userId);
        list.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong()).reversed());
        return list;
    }

    private static boolean isMember(JsonObject group, int userId) {
        for (JsonElement id : group.getAsJsonArray("memberIds")) {
            if (id.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> members(Db db, JsonObject group) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement id : group.getAsJsonArray("memberIds")) {
            JsonObject u = db.byId("users", id.getAsInt());
            if (u != null) {
                users.add(u);
            }
        }
        return users;
    }

    /** The user as the app's User, with isFollow for the viewer. */
    private static JsonObject user(Db db, int me, JsonObject u) {
        JsonObject copy = CoreRoutes.userResponse(db, u).getAsJsonObject("user");
        copy.addProperty("isFollow", CoreRoutes.isFollowing(db, me, u.get("id").getAsInt()));
        return copy;
    }
}
