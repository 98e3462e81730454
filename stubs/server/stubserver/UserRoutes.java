package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.CoreRoutes.isFollowing;
import static stubserver.CoreRoutes.str;

/**
 * User area of the stand-in: a user's page (profile, counts, follow state both ways, the first
 * notes, impression labels, the current tour), a user's notes by page, likes, following and the
 * two follow lists, impression labels (a visitor adds one, the owner keeps, orders and drops
 * them), favourites, the profile update (multipart, avatar optional), joined and travelled tours.
 * Seed keys: "impressions" [{userId, tag, count}] in the owner's order, "thumbs" [{userId,
 * sharingId}]; read: "users", "follows", "sharings", "favorites", "tours", "joins" (a join dated
 * before today is a travelled tour; the nearest one from today on is the current tour).
 */
public class UserRoutes {

    public static void register(StubServer s) {
        s.post("app/home_page/user", c -> {
            int id = c.num("id");
            JsonObject user = c.db.need("users", id, "用户不存在");
            int me = c.userId();
            JsonObject personalCenter = new JsonObject();
            personalCenter.add("user", CoreRoutes.userResponse(c.db, user).get("user"));
            personalCenter.addProperty("followerCount", c.db.where("follows", f -> f.get("followId").getAsInt() == id).size());
            personalCenter.addProperty("followCount", c.db.where("follows", f -> f.get("userId").getAsInt() == id).size());
            String today = LocalDate.now().toString();
            List<JsonObject> joins = joinsOf(c.db, id);
            personalCenter.addProperty("travelCount", joins.stream().filter(j -> str(j, "date").compareTo(today) < 0).count());
            joins.stream().filter(j -> str(j, "date").compareTo(today) >= 0).findFirst().ifPresent(j -> {
                JsonObject current = new JsonObject();
                current.addProperty("id", j.get("travelId").getAsInt());
                current.addProperty("date", str(j, "date"));
                current.addProperty("isPeriod", j.has("isPeriod") && j.get("isPeriod").getAsBoolean());
                personalCenter.add("currentTravel", current);
            });
            personalCenter.addProperty("isFollow", isFollowing(c.db, me, id));
            personalCenter.addProperty("isFollowed", isFollowing(c.db, id, me));
            JsonArray sharings = sharingsOf(c.db, id, me);
            personalCenter.addProperty("publishTravels", sharings.size());
            JsonArray first = new JsonArray();
            for (int i = 0; i < Math.min(10, sharings.size()); i++) {
                first.add(sharings.get(i));
            }
            personalCenter.add("sharings", first);
            JsonArray impressions = new JsonArray();
            for (JsonObject o : c.db.where("impressions", o -> o.get("userId").getAsInt() == id)) {
                JsonObject tag = new JsonObject();
                tag.addProperty("tag", str(o, "tag"));
                tag.addProperty("count", o.get("count").getAsInt());
                impressions.add(tag);
            }
            personalCenter.add("impressions", impressions);
            return personalCenter;
        });

        // one user's notes, by page (FollowListRequest: userId + pageable)
        s.post("app/home_page/sharings", c -> c.page(sharingsOf(c.db, c.num("userId"), c.userId())));

        s.post("app/user/sharing/thumbs", c -> {
            int me = c.needUser().get("id").getAsInt();
            int id = c.num("id");
            synchronized (c.db) {
                JsonObject sharing = c.db.need("sharings", id, "游记不存在");
                if (thumbed(c.db, me, id)) {
                    throw Call.fail("您已点赞!");
                }
                JsonObject thumb = new JsonObject();
                thumb.addProperty("userId", me);
                thumb.addProperty("sharingId", id);
                c.db.add("thumbs", thumb);
                int count = sharing.has("thumbsUpCounts") ? sharing.get("thumbsUpCounts").getAsInt() : 0;
                sharing.addProperty("thumbsUpCounts", count + 1);
            }
            return Call.bare();
        });

        // follow when not following, else stop following
        s.post("app/user/follow/update", c -> {
            int me = c.needUser().get("id").getAsInt();
            int id = c.num("id");
            c.db.need("users", id, "用户不存在");
            if (id == me) {
                throw Call.fail("不能关注自己");
            }
            synchronized (c.db) {
                if (c.db.remove("follows", f -> f.get("userId").getAsInt() == me && f.get("followId").getAsInt() == id) == 0) {
                    JsonObject follow = new JsonObject();
                    follow.addProperty("userId", me);
                    follow.addProperty("followId", id);
                    c.db.add("follows", follow);
                }
            }
            return Call.ok();
        });

        s.post("app/user/follow/follows_list", c -> followList(c, true));
        s.post("app/user/follow/followers_list", c -> followList(c, false));

        s.post("app/user/impression/save", c -> {
            c.needUser();
            int id = c.num("userId");
            String tag = c.need("tag", "请输入印象标签");
            c.db.need("users", id, "用户不存在");
            synchronized (c.db) {
                JsonObject same = c.db.first("impressions", o -> o.get("userId").getAsInt() == id && tag.equals(str(o, "tag")));
                if (same != null) {
                    same.addProperty("count", same.get("count").getAsInt() + 1);
                } else {
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", id);
                    o.addProperty("tag", tag);
                    o.addProperty("count", 1);
                    c.db.add("impressions", o);
                }
            }
            return Call.ok();
        });

        // the owner's labels as sent, in that order; the ones left out are dropped
        s.post("app/user/impression/updates", c -> {
            int me = c.needUser().get("id").getAsInt();
            synchronized (c.db) {
                List<JsonObject> old = c.db.where("impressions", o -> o.get("userId").getAsInt() == me);
                c.db.remove("impressions", o -> o.get("userId").getAsInt() == me);
                for (JsonElement e : c.arr("tags")) {
                    old.stream().filter(o -> e.getAsString().equals(str(o, "tag"))).findFirst()
                            .ifPresent(o -> c.db.add("impressions", o));
                }
            }
            return Call.ok();
        });

        s.post("app/user/favorite/list", c -> {
            int me = c.needUser().get("id").getAsInt();
            List<JsonObject> tours = new ArrayList<>();
            for (JsonObject f : c.db.where("favorites", f -> f.get("userId").getAsInt() == me)) {
                JsonObject tour = c.db.byId("tours", f.get("travelId").getAsInt());
                if (tour != null) {
                    tours.add(0, tour.deepCopy());
                }
            }
            return c.page(tours);
        });

        s.post("app/user/update", c -> {
            JsonObject me = c.needUser();
            synchronized (c.db) {
                for (String key : new String[]{"nickName", "gender", "signature"}) {
                    if (c.has(key)) {
                        me.addProperty(key, c.str(key));
                    }
                }
                for (Call.Upload file : c.files) {
                    me.addProperty("avatar", c.server.saveFile(file));
                }
            }
            return CoreRoutes.userResponse(c.db, me).get("user");
        });

        s.post("app/home_page/joins", c -> tours(c, false));
        s.post("app/home_page/travelled", c -> tours(c, true));
    }

    /** The user's joins, by date. */
    private static List<JsonObject> joinsOf(Db db, int userId) {
        List<JsonObject> joins = db.where("joins", j -> j.get("userId").getAsInt() == userId);
        joins.sort(Comparator.comparing(j -> str(j, "date")));
        return joins;
    }

    /** The user's notes, newest first, each with isThumbsUp for the viewer. */
    private static JsonArray sharingsOf(Db db, int userId, int viewer) {
        List<JsonObject> mine = db.where("sharings", sh -> sh.has("userId") && sh.get("userId").getAsInt() == userId);
        mine.sort(Comparator.comparing((JsonObject sh) -> sh.get("id").getAsInt()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject sh : mine) {
            JsonObject copy = sh.deepCopy();
            copy.addProperty("isThumbsUp", thumbed(db, viewer, sh.get("id").getAsInt()));
            out.add(copy);
        }
        return out;
    }

    private static boolean thumbed(Db db, int userId, int sharingId) {
        return db.first("thumbs", t -> t.get("userId").getAsInt() == userId && t.get("sharingId").getAsInt() == sharingId) != null;
    }

    /** The users one user follows (follows) or that follow that user, with isFollow for the viewer. */
    private static JsonObject followList(Call c, boolean follows) {
        int me = c.needUser().get("id").getAsInt();
        int id = c.num("userId") == 0 ? me : c.num("userId");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject f : c.db.where("follows", f -> f.get(follows ? "userId" : "followId").getAsInt() == id)) {
            JsonObject u = c.db.byId("users", f.get(follows ? "followId" : "userId").getAsInt());
            if (u != null) {
                JsonObject copy = CoreRoutes.userResponse(c.db, u).getAsJsonObject("user");
                copy.addProperty("isFollow", isFollowing(c.db, me, u.get("id").getAsInt()));
                users.add(0, copy);
            }
        }
        return c.page(users);
    }

    /** SelectTourResponse {travels} of the user's joins: all of them, or the travelled ones. */
    private static JsonObject tours(Call c, boolean travelled) {
        int id = c.num("id");
        String today = LocalDate.now().toString();
        JsonArray travels = new JsonArray();
        for (JsonObject j : joinsOf(c.db, id)) {
            JsonObject tour = c.db.byId("tours", j.get("travelId").getAsInt());
            if (tour == null || (travelled && str(j, "date").compareTo(today) >= 0)) {
                continue;
            }
            LocalDate begin = LocalDate.parse(str(j, "date"));
            JsonObject t = new JsonObject();
            t.addProperty("travelId", tour.get("id").getAsInt());
            t.addProperty("travelName", str(tour, "name"));
            t.addProperty("url", str(tour, "coverImage"));
            t.addProperty("toCity", str(tour, "toCityCh"));
            t.addProperty("isPeriod", j.has("isPeriod") && j.get("isPeriod").getAsBoolean());
            t.addProperty("date", begin.toString());
            t.addProperty("beginDate", begin.toString());
            t.addProperty("endDate", begin.plusDays(Math.max(1, tour.get("days").getAsInt()) - 1).toString());
            travels.add(t);
        }
        JsonObject out = new JsonObject();
        out.add("travels", travels);
        return out;
    }
}
