package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

/**
 * Core endpoints: device registration and tokens, SMS code and login, third-party login, global
 * params, last version, home page, tour details.
 */
public class CoreRoutes {

    public static void register(StubServer s) {
        s.open("app/access/applyAppId", c -> {
            String deviceId = c.need("deviceId", "deviceId为空");
            String appId = null;
            for (java.util.Map.Entry<String, String> e : s.apps.entrySet()) {
                if (e.getValue().equals(deviceId)) {
                    appId = e.getKey();
                }
            }
            if (appId == null) {
                appId = "app" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                s.apps.put(appId, deviceId);
            }
            JsonObject info = new JsonObject();
            info.addProperty("appId", appId);
            info.addProperty("appSecret", Integer.toHexString(appId.hashCode()));
            return info;
        });

        s.open("app/access/applyToken", c -> {
            String appId = c.str("appId");
            if (appId == null || !s.apps.containsKey(appId)) {
                throw Call.fail("appId无效");
            }
            JsonObject token = new JsonObject();
            token.addProperty("getAccessTokenTime", System.currentTimeMillis());
            token.addProperty("accessToken", s.issueToken(appId));
            token.addProperty("expireTime", StubServer.TOKEN_SECONDS);
            token.addProperty("sessionKey", UUID.randomUUID().toString());
            token.addProperty("sessionSecret", UUID.randomUUID().toString());
            return token;
        });

        s.post("app/common/sms", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw Call.fail("手机号格式不正确");
            }
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(mobile, code);
            s.sendSms(mobile, "【旅游】您的验证码是" + code + "，5分钟内有效。");
            return Call.bare();
        });

        s.post("app/login/submit_sms", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            String code = c.need("smsCode", "请输入验证码");
            if (!code.equals(s.smsCodes.get(mobile))) {
                throw Call.fail("验证码错误");
            }
            s.smsCodes.remove(mobile);
            JsonObject user;
            synchronized (c.db) {
                user = c.db.first("users", u -> mobile.equals(str(u, "mobile")));
                if (user == null) {
                    user = newUser("用户" + mobile.substring(7), "", "male");
                    user.addProperty("mobile", mobile);
                    c.db.add("users", user);
                }
            }
            c.login(user);
            return userResponse(c.db, user);
        });

        s.post("app/login/submit_trd", c -> {
            String type = c.need("type", "登录类型为空");
            String openId = c.need("openId", "openId为空");
            JsonObject user;
            synchronized (c.db) {
                user = c.db.first("users", u -> type.equals(str(u, "loginType")) && openId.equals(str(u, "openId")));
                if (user == null) {
                    user = newUser(c.str("nickname"), c.str("avatar"), "女".equals(c.str("gender")) || "female".equals(c.str("gender")) ? "female" : "male");
                    user.addProperty("loginType", type);
                    user.addProperty("openId", openId);
                    user.addProperty("isWxLogin", type.equals("weixin"));
                    user.addProperty("isQq", type.equals("qq"));
                    user.addProperty("isSina", type.equals("weibo"));
                    c.db.add("users", user);
                }
            }
            c.login(user);
            return userResponse(c.db, user);
        });

        s.post("app/common/global_params", c -> c.db.copy(c.db.obj("globalParams")));

        s.post("app/common/last_version", c -> c.db.copy(c.db.obj("lastVersion")));

        s.post("app/v2/index", c -> {
            int me = c.userId();
            JsonObject seed = c.db.obj("home");
            JsonObject home = new JsonObject();
            home.add("ads", seed.has("ads") ? seed.get("ads").deepCopy() : new JsonArray());
            JsonArray themes = new JsonArray();
            for (JsonElement e : seed.has("themes") ? seed.getAsJsonArray("themes") : new JsonArray()) {
                JsonObject t = e.getAsJsonObject();
                JsonObject theme = new JsonObject();
                theme.addProperty("name", str(t, "name"));
                theme.addProperty("imageUrl", str(t, "imageUrl"));
                JsonArray travels = new JsonArray();
                for (JsonElement id : t.getAsJsonArray("travelIds")) {
                    JsonObject tour = c.db.byId("tours", id.getAsInt());
                    if (tour != null) {
                        travels.add(tour.deepCopy());
                    }
                }
                theme.add("travels", travels);
                themes.add(theme);
            }
            home.add("travelThemeList", themes);
            JsonArray joinUser = new JsonArray();
            for (JsonObject j : c.db.where("joins", j -> true)) {
                JsonObject u = c.db.byId("users", j.get("userId").getAsInt());
                JsonObject tour = c.db.byId("tours", j.get("travelId").getAsInt());
                if (u == null || tour == null) {
                    continue;
                }
                JsonObject ju = new JsonObject();
                ju.addProperty("id", u.get("id").getAsInt());
                ju.addProperty("name", str(u, "nickName"));
                ju.addProperty("avatar", str(u, "avatar"));
                ju.addProperty("isFollow", isFollowing(c.db, me, u.get("id").getAsInt()));
                ju.addProperty("date", str(j, "date"));
                ju.addProperty("numbers", j.has("numbers") ? j.get("numbers").getAsInt() : 1);
                ju.addProperty("isPeriod", j.has("isPeriod") && j.get("isPeriod").getAsBoolean());
                ju.addProperty("travelId", tour.get("id").getAsInt());
                ju.addProperty("travelName", str(tour, "name"));
                ju.addProperty("travelImage", str(tour, "coverImage"));
                joinUser.add(ju);
            }
            home.add("joinUser", joinUser);
            List<JsonObject> sharings = c.db.where("sharings", sh -> true);
            JsonArray shown = new JsonArray();
            for (JsonObject sh : sharings.subList(0, Math.min(5, sharings.size()))) {
                shown.add(sh.deepCopy());
            }
            home.add("travelSharings", shown);
            home.addProperty("travelSharingsTotal", sharings.size());
            return home;
        });

        s.post("app/v2/travel/detail", c -> {
            int travelId = c.num("travelId");
            JsonObject tour = c.db.need("tours", travelId, "旅游产品不存在");
            JsonObject seed = c.db.first("tourDetails", d -> d.get("travelId").getAsInt() == travelId);
            JsonObject details = seed == null ? new JsonObject() : seed.deepCopy();
            details.remove("travelId");
            // the people who booked, as the fellow-travellers route lists them
            JsonObject travel = tour.deepCopy();
            JsonArray joinUsers = HomeRoutes.travelLines(c, travelId);
            int joined = 0;
            for (JsonElement joinUser : joinUsers) {
                joined += joinUser.getAsJsonObject().get("quantity").getAsInt();
            }
            travel.add("joinUsers", joinUsers);
            travel.addProperty("joinUsersCount", joined);
            travel.addProperty("joinUsersCh", joined + "人已报名");
            details.add("travel", travel);
            int me = c.userId();
            details.addProperty("isFavorite", c.db.first("favorites",
                    f -> f.get("userId").getAsInt() == me && f.get("travelId").getAsInt() == travelId) != null);
            JsonArray sharings = new JsonArray();
            for (JsonObject sh : c.db.where("sharings", sh -> sh.has("travelId") && sh.get("travelId").getAsInt() == travelId)) {
                sharings.add(sh.deepCopy());
            }
            details.add("travelSharings", sharings);
            return details;
        });
    }

    /** A new user record with the fields of model User. */
    public static JsonObject newUser(String nickName, String avatar, String gender) {
        JsonObject u = new JsonObject();
        u.addProperty("nickName", nickName);
        u.addProperty("avatar", avatar == null ? "" : avatar);
        u.addProperty("gender", gender);
        u.addProperty("signature", "");
        u.addProperty("emChatId", "em" + UUID.randomUUID().toString().substring(0, 8));
        u.addProperty("isPeriodEnabled", false);
        u.addProperty("isBindingBankCard", false);
        u.addProperty("isWxLogin", false);
        u.addProperty("isQq", false);
        u.addProperty("isSina", false);
        return u;
    }

    /** UserResponse {user}, without the server-side login fields. */
    public static JsonObject userResponse(Db db, JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("loginType");
        u.remove("openId");
        JsonObject out = new JsonObject();
        out.add("user", u);
        return out;
    }

    /** Whether user "me" follows user "other" ("follows": [{userId, followId}]). */
    public static boolean isFollowing(Db db, int me, int other) {
        return db.first("follows", f -> f.get("userId").getAsInt() == me && f.get("followId").getAsInt() == other) != null;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
