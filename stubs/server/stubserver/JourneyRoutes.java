package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Journey area of the stand-in: the group journeys of a user's orders (seed key "journeys": one per
 * order, with its line items and travel tips), the itinerary list made from them, and the travel
 * notes (key "sharings": JourneyShare + userId, travelId, orderId) that users publish, view, edit
 * and delete.
 */
public class JourneyRoutes {

    public static void register(StubServer s) {
        // 当前团行程: one journey per page (the app appends one JourneyResponse per page); a visitor
        // or a user without journeys gets the recommended tours instead.
        s.post("app/travel/group_trave_line/current", c -> {
            JsonObject me = c.user();
            List<JsonObject> mine = me == null ? new ArrayList<>() : journeysOf(c, me.get("id").getAsInt());
            JsonObject out = new JsonObject();
            if (mine.isEmpty()) {
                out.addProperty("total", 0);
                out.addProperty("totalPages", 0);
                out.add("travels", c.db.list("tours").deepCopy());
                return out;
            }
            int index = c.pageNumber() - 1;
            if (index < mine.size()) {
                out = journeyResponse(c, mine.get(index));
            }
            out.addProperty("total", mine.size());
            out.addProperty("totalPages", mine.size());
            return out;
        });
        // 订单行程
        s.post("app/travel/group_trave_line/order", c -> {
            int me = c.needUser().get("id").getAsInt();
            int orderId = c.num("orderId");
            JsonObject journey = c.db.first("journeys", j -> j.get("orderId").getAsInt() == orderId
                    && j.get("userId").getAsInt() == me);
            if (journey == null) {
                throw Call.fail("行程不存在");
            }
            JsonObject out = journeyResponse(c, journey);
            out.addProperty("total", 1);
            out.addProperty("totalPages", 1);
            return out;
        });
        // 我的行程单
        s.post("app/v2/travel/group_trave_line/travel_itinerary", c -> {
            int me = c.needUser().get("id").getAsInt();
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject j : journeysOf(c, me)) {
                JsonObject tour = c.db.byId("tours", j.get("travelId").getAsInt());
                JsonObject it = new JsonObject();
                it.addProperty("id", j.get("orderId").getAsInt());
                it.addProperty("travelName", CoreRoutes.str(j, "travelName"));
                it.addProperty("beginDate", CoreRoutes.str(j, "beginDate"));
                it.addProperty("days", CoreRoutes.str(j, "days"));
                it.addProperty("status", CoreRoutes.str(j, "status"));
                it.addProperty("statusCh", CoreRoutes.str(j, "statusCh"));
                it.addProperty("detailUrl", CoreRoutes.str(j, "detailUrl"));
                it.addProperty("images", tour == null ? "" : CoreRoutes.str(tour, "coverImage"));
                list.add(it);
            }
            return c.page(list);
        });
        // 旅程提醒 (tips of the journey of this travel)
        s.post("app/travel/tips/index", c -> {
            int me = c.needUser().get("id").getAsInt();
            int travelId = c.num("id");
            JsonObject journey = c.db.first("journeys", j -> j.get("travelId").getAsInt() == travelId
                    && j.get("userId").getAsInt() == me);
            if (journey == null) {
                throw Call.fail("暂无旅程提醒");
            }
            JsonObject tour = c.db.byId("tours", travelId);
            JsonObject remind = journey.has("remind") ? journey.getAsJsonObject("remind").deepCopy() : new JsonObject();
            remind.addProperty("title", CoreRoutes.str(journey, "travelName"));
            remind.addProperty("date", CoreRoutes.str(journey, "beginDate"));
            remind.addProperty("image", tour == null ? "" : CoreRoutes.str(tour, "coverImage"));
            return remind;
        });
        // 可选订单: my bought trips (orders paid or complete), for tying a new note to one
        s.post("app/v2/user/sharing/select_order", c -> {
            int me = c.needUser().get("id").getAsInt();
            JsonArray orders = new JsonArray();
            for (JsonObject o : c.db.where("orders", o -> o.get("userId").getAsInt() == me
                    && ("paid".equals(CoreRoutes.str(o, "orderStatus")) || "complete".equals(CoreRoutes.str(o, "orderStatus"))))) {
                JsonObject order = o.deepCopy();
                order.remove("userId");
                orders.add(order);
            }
            JsonObject out = new JsonObject();
            out.add("orders", orders);
            return out;
        });
        // 发布 / 编辑游记 (multipart: appRequest + one "files" part per new or replaced photo)
        s.post("app/v2/user/sharing/saves", c -> {
            JsonObject me = c.needUser();
            synchronized (c.db) {
                JsonObject share;
                if (c.has("id")) {
                    share = mySharing(c, me, c.num("id"));
                } else {
                    share = new JsonObject();
                    share.addProperty("userId", me.get("id").getAsInt());
                    share.addProperty("createDateStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                    share.addProperty("hits", 0);
                    share.addProperty("thumbsUpCounts", 0);
                    share.addProperty("isThumbsUp", false);
                    int orderId = c.num("orderId");
                    if (orderId != 0) {
                        JsonObject order = c.db.byId("orders", orderId);
                        share.addProperty("orderId", orderId);
                        share.addProperty("travelId", order == null ? 0 : order.getAsJsonObject("travelInfo").get("id").getAsInt());
                        if (order != null) {
                            order.addProperty("commentable", false);
                        }
                    }
                }
                String title = c.need("title", "请先设置标题");
                JsonArray items = new JsonArray();
                for (JsonElement e : c.arr("travelSharingItems")) {
                    items.add(sharingItem(c, share, e.getAsJsonObject()));
                }
                if (items.size() == 0) {
                    throw Call.fail("至少保留一个图文哦");
                }
                JsonObject first = items.get(0).getAsJsonObject();
                share.addProperty("title", title);
                share.addProperty("content", CoreRoutes.str(first, "content"));
                share.addProperty("coverImage", CoreRoutes.str(first, "image"));
                share.addProperty("shareTitle", title);
                share.addProperty("shareContent", CoreRoutes.str(first, "content"));
                share.addProperty("shareImage", CoreRoutes.str(first, "image"));
                share.addProperty("userAvatar", CoreRoutes.str(me, "avatar"));
                share.addProperty("username", CoreRoutes.str(me, "mobile"));
                share.add("items", items);
                if (!share.has("id")) {
                    c.db.add("sharings", share);
                }
                share.addProperty("path", c.server.baseUrl() + "sharing/" + share.get("id").getAsInt() + ".html");
                share.addProperty("shareUrl", CoreRoutes.str(share, "path"));
                return travelSharing(share);
            }
        });
        // 游记详情
        s.post("app/user/sharing/view", c -> {
            JsonObject share = c.db.need("sharings", c.num("id"), "游记不存在");
            return travelSharing(share);
        });
        // 删除游记
        s.post("app/user/sharing/delete", c -> {
            JsonObject me = c.needUser();
            JsonObject share = mySharing(c, me, c.num("id"));
            c.db.remove("sharings", o -> o == share);
            return Call.ok();
        });
    }

    /** The page at a note's path: its title, then each item's image and text; null if no such note. */
    static String page(Db db, int id) {
        JsonObject share = db.byId("sharings", id);
        if (share == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(CoreRoutes.str(share, "title"))).append("</title></head><body><h1>")
                .append(escape(CoreRoutes.str(share, "title"))).append("</h1>");
        for (JsonElement e : share.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            html.append("<img src=\"").append(escape(CoreRoutes.str(item, "image"))).append("\"><p>")
                    .append(escape(CoreRoutes.str(item, "content"))).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The user's journeys, by begin date. */
    private static List<JsonObject> journeysOf(Call c, int userId) {
        List<JsonObject> mine = c.db.where("journeys", j -> j.get("userId").getAsInt() == userId);
        mine.sort(Comparator.comparing(j -> CoreRoutes.str(j, "beginDate")));
        return mine;
    }

    /** JourneyResponse of one journey; scenic stops carry the notes published for this travel. */
    private static JsonObject journeyResponse(Call c, JsonObject journey) {
        int travelId = journey.get("travelId").getAsInt();
        JsonArray notes = new JsonArray();
        for (JsonObject share : c.db.where("sharings", o -> o.has("travelId") && o.get("travelId").getAsInt() == travelId)) {
            notes.add(publicSharing(share));
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : journey.getAsJsonArray("travelLineItems")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if ("scenic".equals(CoreRoutes.str(item, "type"))) {
                item.add("travelSharings", notes);
            }
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderId", journey.get("orderId").getAsInt());
        out.addProperty("travelId", travelId);
        out.addProperty("travelName", CoreRoutes.str(journey, "travelName"));
        out.add("travelLineItems", items);
        return out;
    }

    /** One stored item of a note; its photo is the uploaded file named by imageUrl, or the old one. */
    private static JsonObject sharingItem(Call c, JsonObject share, JsonObject in) {
        String name = CoreRoutes.str(in, "imageUrl");
        Call.Upload upload = null;
        for (Call.Upload u : c.files) {
            if (u.filename.equals(name)) {
                upload = u;
            }
        }
        JsonObject old = null;
        if (in.has("id") && share.has("items")) {
            for (JsonElement e : share.getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("id").getAsInt() == in.get("id").getAsInt()) {
                    old = e.getAsJsonObject();
                }
            }
        }
        if (upload == null && old == null) {
            throw Call.fail("图片上传失败");
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", old != null ? old.get("id").getAsInt() : c.db.nextId());
        item.addProperty("type", "image");
        item.addProperty("content", CoreRoutes.str(in, "content"));
        item.addProperty("image", upload != null ? c.server.saveFile(upload) : CoreRoutes.str(old, "image"));
        return item;
    }

    private static JsonObject mySharing(Call c, JsonObject me, int id) {
        JsonObject share = c.db.need("sharings", id, "游记不存在");
        if (share.get("userId").getAsInt() != me.get("id").getAsInt()) {
            throw Call.fail("只能修改自己的游记");
        }
        return share;
    }

    /** JourneyShare as the app reads it (without the stand-in's own keys). */
    private static JsonObject publicSharing(JsonObject share) {
        JsonObject out = share.deepCopy();
        out.remove("userId");
        out.remove("travelId");
        out.remove("orderId");
        return out;
    }

    /** {travelSharing}: JourneyShareResponse / ShareInfoResponse. */
    private static JsonObject travelSharing(JsonObject share) {
        JsonObject out = new JsonObject();
        out.add("travelSharing", publicSharing(share));
        return out;
    }
}
