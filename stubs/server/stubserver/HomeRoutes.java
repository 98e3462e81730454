package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.CoreRoutes.str;
import static stubserver.MyRoutes.isMine;

/**
 * Home area of the stand-in: more travel notes for the home page, favourites, fellow travellers,
 * the user's travellers, and booking: order info, price, instalment plans, order creation and the
 * payment request (the payment itself happens in WeChat or the wallet app, absent here, so the
 * order stays unpaid).
 * Seed keys: "travellers" [Traveller + userId], "bookingFees" [Fees], "bookingAgreements"
 * [{name, url, period}] (period: shown with the instalment plans). Prices come from the
 * "tourDetails" calendars (initiateMonthPrice; the app sends the initiateId as
 * travelSpecificationId); orders are written in the shape MyRoutes reads.
 */
public class HomeRoutes {

    private static final int[] PERIODS = {3, 6, 12};
    private static final Pattern THRESHOLD = Pattern.compile("满(\\d+)");

    public static void register(StubServer s) {
        // 首页: more travel notes, by page
        s.post("app/v2/findTravelSharings", c -> c.page(MyRoutes.copies(c.db.where("sharings", sh -> true))));

        // 收藏
        s.post("app/user/favorite/add", c -> {
            int me = c.needUser().get("id").getAsInt();
            int travelId = c.num("id");
            c.db.need("tours", travelId, "旅游产品不存在");
            synchronized (c.db) {
                if (c.db.first("favorites", f -> isMine(f, me) && f.get("travelId").getAsInt() == travelId) == null) {
                    JsonObject f = new JsonObject();
                    f.addProperty("userId", me);
                    f.addProperty("travelId", travelId);
                    c.db.add("favorites", f);
                }
            }
            return Call.ok();
        });
        s.post("app/user/favorite/delete", c -> {
            int me = c.needUser().get("id").getAsInt();
            JsonArray ids = c.arr("ids");
            c.db.remove("favorites", f -> isMine(f, me) && ids.contains(new JsonPrimitive(f.get("travelId").getAsInt())));
            return Call.ok();
        });

        // 同行游友: who booked the tour, with the date and product to travel together
        s.post("app/travel/join_users", c -> {
            int travelId = c.num("travelId");
            c.db.need("tours", travelId, "旅游产品不存在");
            JsonObject out = new JsonObject();
            out.add("travelLines", travelLines(c, travelId));
            return out;
        });

        // 常用旅客
        s.post("app/user/traveller/list", c -> {
            int me = c.needUser().get("id").getAsInt();
            String idType = c.str("idType");
            JsonArray list = new JsonArray();
            for (JsonObject t : c.db.where("travellers", t -> isMine(t, me)
                    && (idType == null || idType.isEmpty() || idType.equals(str(t, "idType"))))) {
                list.add(t.deepCopy());
            }
            JsonObject out = new JsonObject();
            out.add("travellers", list);
            return out;
        });
        s.post("app/user/traveller/add", c -> {
            int me = c.needUser().get("id").getAsInt();
            JsonObject t = travellerFromRequest(c);
            synchronized (c.db) {
                t.addProperty("userId", me);
                keepOneDefault(c, me, t);
                c.db.add("travellers", t);
            }
            return Call.ok();
        });
        s.post("app/user/traveller/update", c -> {
            int me = c.needUser().get("id").getAsInt();
            JsonObject update = travellerFromRequest(c);
            synchronized (c.db) {
                JsonObject t = c.db.first("travellers", x -> isMine(x, me) && x.get("id").getAsInt() == c.num("id"));
                if (t == null) throw Call.fail("出行人不存在");
                for (String k : update.keySet()) t.add(k, update.get(k));
                keepOneDefault(c, me, t);
            }
            return Call.ok();
        });
        s.post("app/user/traveller/delete", c -> {
            int me = c.needUser().get("id").getAsInt();
            if (c.db.remove("travellers", t -> isMine(t, me) && t.get("id").getAsInt() == c.num("id")) == 0) {
                throw Call.fail("出行人不存在");
            }
            return Call.ok();
        });

        // 填写订单: the summary for one adult (the default traveller), fees and agreements
        s.post("app/order/info", c -> {
            int me = c.needUser().get("id").getAsInt();
            int travelId = c.num("travelId");
            JsonObject tour = c.db.need("tours", travelId, "旅游产品不存在");
            JsonObject item = priceItem(c, travelId, c.num("travelSpecificationId"), c.need("date", "请选择出发日期"));
            JsonObject out = price(item, 1, null, periodNum(c));
            out.addProperty("amountPayable", money(payable(out)));
            out.add("travel", tour.deepCopy());
            JsonObject def = c.db.first("travellers", t -> isMine(t, me) && t.has("isDefault") && t.get("isDefault").getAsBoolean());
            if (def != null) out.add("defaultTraveller", def.deepCopy());
            out.add("agreement", agreements(c, false));
            JsonArray fees = new JsonArray();
            MyRoutes.copies(c.db.where("bookingFees", f -> true)).forEach(fees::add);
            out.add("fees", fees);
            return out;
        });

        // 价格: unit price of the date x travellers, less the coupon; instalments split the rest
        s.post("app/order/calculate", c -> {
            int me = c.needUser().get("id").getAsInt();
            int travelId = c.num("travelId");
            c.db.need("tours", travelId, "旅游产品不存在");
            JsonObject item = priceItem(c, travelId, c.num("travelSpecificationId"), c.need("date", "请选择出发日期"));
            int adults = travellers(c, me).size();
            return price(item, adults, coupon(c, me, travelId, item.get("price").getAsInt() * adults), periodNum(c));
        });

        // 分期方案 of a date: full payment, then the instalment counts the tour allows
        s.post("app/v2/travel/periodType_list", c -> {
            int travelId = c.num("travelId");
            JsonObject tour = c.db.need("tours", travelId, "旅游产品不存在");
            if (!tour.get("isPeriod").getAsBoolean()) throw Call.fail("该线路不支持分期");
            String date = c.need("date", "请选择出发日期");
            JsonObject item = priceItem(c, travelId, c.num("travelSpecificationId"), date);
            JsonObject details = c.db.first("tourDetails", d -> d.get("travelId").getAsInt() == travelId);
            int max = details == null ? 0 : Integer.parseInt(str(details, "periodTypeNum"));
            int price = item.get("price").getAsInt();
            int first = item.get("firstPayPrice").getAsInt();
            JsonArray types = new JsonArray();
            types.add(periodType(1, "全款 ¥" + price));
            for (int n : PERIODS) {
                if (n <= max) types.add(periodType(n, "首付¥" + first + " + ¥" + money((price - first) / (double) n) + "×" + n + "期"));
            }
            JsonObject out = new JsonObject();
            out.add("periodTypeList", types);
            out.add("agreement", agreements(c, true));
            out.addProperty("travelSpecificationId", c.num("travelSpecificationId"));
            out.addProperty("travelId", travelId);
            out.addProperty("date", LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            return out;
        });

        // 提交订单: an unpaid order of the chosen travellers (the coupon is used up)
        s.post("app/order/create", c -> {
            JsonObject me = c.needUser();
            int id = me.get("id").getAsInt();
            int travelId = c.num("travelId");
            JsonObject tour = c.db.need("tours", travelId, "旅游产品不存在");
            String date = c.need("date", "请选择出发日期");
            JsonObject item = priceItem(c, travelId, c.num("travelSpecificationId"), date);
            List<JsonObject> travellers = travellers(c, id);
            if (travellers.isEmpty()) throw Call.fail("请选择出行人");
            String mobile = c.need("mobile", "请输入联系电话");
            int periodNum = periodNum(c);
            int total = item.get("price").getAsInt() * travellers.size();
            JsonObject details = c.db.first("tourDetails", d -> d.get("travelId").getAsInt() == travelId);
            JsonObject order = new JsonObject();
            synchronized (c.db) {
                JsonObject coupon = coupon(c, id, travelId, total);
                JsonObject p = price(item, travellers.size(), coupon, periodNum);
                double payable = payable(p);
                boolean period = periodNum > 1;
                order.addProperty("userId", id);
                order.addProperty("isPeriod", period);
                order.addProperty("periodNum", periodNum);
                order.addProperty("travelSpecificationId", c.num("travelSpecificationId"));
                order.addProperty("commentable", false);
                order.addProperty("dateFmt", date + " 出发");
                order.addProperty("quantity", travellers.size());
                order.addProperty("childQuantity", 0);
                order.addProperty("quantityInfo", "成人" + travellers.size());
                order.addProperty("amountInfo", "¥" + item.get("price").getAsInt() + "×" + travellers.size());
                order.addProperty("amountPayableStr", "¥" + money(payable));
                order.addProperty("totalPrice", (double) total);
                order.addProperty("paymentMethod", period ? MyRoutes.DEBIT_METHOD : "");
                order.addProperty("amount", p.get("amount").getAsDouble());
                order.addProperty("amountPayable", payable);
                order.addProperty("couponDiscount", money(coupon == null ? 0 : coupon.get("price").getAsInt()));
                order.addProperty("discount", "0.00");
                order.addProperty("company", details == null ? "" : str(details, "company"));
                order.addProperty("mobile", mobile);
                order.addProperty("debitNotice", period ? "确认后将从您绑定的银行卡扣除首付" + money(payable) + "元" : "");
                JsonObject info = new JsonObject();
                info.addProperty("id", travelId);
                info.addProperty("name", str(tour, "name"));
                info.addProperty("city", str(tour, "toCityCh"));
                info.addProperty("image", str(tour, "coverImage"));
                info.addProperty("price", "¥" + item.get("price").getAsInt());
                info.addProperty("firstPriceStr", period ? "首付¥" + money(payable) : "");
                info.addProperty("firstPriceOtherStr", "");
                info.addProperty("isPeriod", period);
                info.addProperty("time", str(tour, "dayCh"));
                order.add("travelInfo", info);
                JsonArray orderTravellers = new JsonArray();
                for (JsonObject t : travellers) {
                    JsonObject copy = t.deepCopy();
                    copy.remove("userId");
                    orderTravellers.add(copy);
                }
                order.add("orderTravellers", orderTravellers);
                c.db.add("orders", order);
                order.addProperty("sn", "O" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + order.get("id").getAsInt());
                MyRoutes.setStatus(order, "unPayment");
                MyRoutes.setPayDeadline(order);
                if (coupon != null) coupon.addProperty("status", "isUsed");
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", order.get("id").getAsInt());
            out.addProperty("sn", str(order, "sn"));
            out.addProperty("amount", money(order.get("amount").getAsDouble()));
            out.addProperty("amountPayable", money(order.get("amountPayable").getAsDouble()));
            out.addProperty("couponDiscount", str(order, "couponDiscount"));
            out.addProperty("travelName", str(tour, "name"));
            out.addProperty("date", date);
            out.addProperty("fromCity", str(tour, "fromCityCh"));
            out.addProperty("debitNotice", str(order, "debitNotice"));
            out.addProperty("paymentMethod", periodNum > 1 ? MyRoutes.DEBIT_METHOD : "微信支付");
            out.addProperty("paymentPluginId", "wxPayPlugin");
            out.add("travellers", order.get("orderTravellers").deepCopy());
            return out;
        });

        // 支付请求: the parameters for WeChat or the wallet app; nothing is paid here
        s.post("app/payment/submit", c -> {
            int id = c.needUser().get("id").getAsInt();
            String sn = c.need("sn", "订单号为空");
            String plugin = c.need("paymentPluginId", "请选择支付方式");
            JsonObject order = c.db.first("orders", o -> isMine(o, id) && sn.equals(str(o, "sn")));
            if (order == null || !"unPayment".equals(str(order, "orderStatus"))) throw Call.fail("订单不可支付");
            JsonObject info = new JsonObject();
            // The merchant ids here are fixed, and the sign is the Java hash of sn plus plugin id.
            // WeChat Pay expects a prepay id from its own order call and a sign made with the
            // merchant key over these fields, so the app cannot open a real payment with this
            // reply.
            info.addProperty("appid", "wxstubappid");
            info.addProperty("partnerid", "stubpartner");
            info.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            info.addProperty("package", "Sign=WXPay");
            info.addProperty("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            info.addProperty("timestamp", (int) (System.currentTimeMillis() / 1000));
            info.addProperty("sign", Integer.toHexString((sn + plugin).hashCode()));
            info.addProperty("businessID", sn);
            info.addProperty("businessName", order.getAsJsonObject("travelInfo").get("name").getAsString());
            info.addProperty("businessType", c.str("type"));
            info.addProperty("money", order.get("amountPayable").getAsDouble());
            info.addProperty("supportTcoin", "0");
            info.addProperty("orderId", order.get("id").getAsInt());
            info.addProperty("orderSn", sn);
            info.addProperty("emChatGroupId", "group" + order.getAsJsonObject("travelInfo").get("id").getAsInt());
            return info;
        });
    }

    // ---- booking ----

    static int periodNum(Call c) {
        return c.num("periodNum") == 0 ? 1 : c.num("periodNum");
    }

    /** The calendar entry of the product (initiateId; 0 = any) on the date. */
    static JsonObject priceItem(Call c, int travelId, int initiateId, String date) {
        JsonObject details = c.db.first("tourDetails", d -> d.get("travelId").getAsInt() == travelId);
        if (details != null) {
            for (JsonElement product : details.getAsJsonArray("initiateMonthPrice")) {
                if (initiateId != 0 && product.getAsJsonObject().get("initiateId").getAsInt() != initiateId) continue;
                for (JsonElement month : product.getAsJsonObject().getAsJsonArray("monthPrice")) {
                    for (JsonElement item : month.getAsJsonObject().getAsJsonArray("monthPrice")) {
                        if (date.equals(str(item.getAsJsonObject(), "date"))) return item.getAsJsonObject();
                    }
                }
            }
        }
        throw Call.fail("该日期无法出行");
    }

    static int initiateIdOf(Call c, int travelId, String date) {
        JsonObject details = c.db.first("tourDetails", d -> d.get("travelId").getAsInt() == travelId);
        if (details != null) {
            for (JsonElement product : details.getAsJsonArray("initiateMonthPrice")) {
                if (product.toString().contains("\"" + date + "\"")) return product.getAsJsonObject().get("initiateId").getAsInt();
            }
        }
        return 0;
    }

    /** Calculate: amount = unit price x adults - coupon; with instalments the first payment and each period. */
    static JsonObject price(JsonObject item, int adults, JsonObject coupon, int periodNum) {
        int unit = item.get("price").getAsInt();
        int couponOff = coupon == null ? 0 : coupon.get("price").getAsInt();
        double amount = Math.max(0, unit * adults - couponOff);
        JsonObject out = new JsonObject();
        out.addProperty("adultNum", String.valueOf(adults));
        out.addProperty("adultPrice", "¥" + unit);
        out.addProperty("amount", amount);
        out.addProperty("discount", "");
        out.addProperty("couponDiscount", coupon == null ? "" : "-¥" + couponOff);
        if (periodNum > 1) {
            double first = Math.min(amount, item.get("firstPayPrice").getAsInt() * adults);
            JsonArray details = new JsonArray();
            details.add(periodDetail("首付", first));
            for (int i = 1; i <= periodNum; i++) {
                details.add(periodDetail("第" + i + "期", (amount - first) / periodNum));
            }
            out.addProperty("firstRepayment", money(first));
            out.add("periodDetails", details);
        }
        return out;
    }

    /** What is paid now: the first payment with instalments, else the amount. */
    static double payable(JsonObject price) {
        return price.has("firstRepayment") ? Double.parseDouble(str(price, "firstRepayment")) : price.get("amount").getAsDouble();
    }

    /** The request's coupon (couponCode), if any: the user's, usable, for this tour, its threshold met. */
    static JsonObject coupon(Call c, int me, int travelId, int total) {
        String code = c.str("couponCode");
        if (code == null || code.isEmpty()) return null;
        JsonObject coupon = c.db.first("coupons", o -> isMine(o, me) && code.equalsIgnoreCase(str(o, "code")));
        if (coupon == null || !"usable".equals(str(coupon, "status"))
                || coupon.has("travelIds") && !coupon.getAsJsonArray("travelIds").contains(new JsonPrimitive(travelId))) {
            throw Call.fail("礼券不可用");
        }
        Matcher m = THRESHOLD.matcher(String.valueOf(str(coupon, "condition")));
        if (m.find() && total < Integer.parseInt(m.group(1))) throw Call.fail("未满足礼券使用条件");
        return coupon;
    }

    /** The request's travellers (ids), each one the user's. */
    static List<JsonObject> travellers(Call c, int me) {
        JsonArray ids = c.arr("travellers");
        List<JsonObject> list = c.db.where("travellers", t -> isMine(t, me) && ids.contains(new JsonPrimitive(t.get("id").getAsInt())));
        if (list.size() != ids.size()) throw Call.fail("出行人不存在");
        return list;
    }

    static JsonArray agreements(Call c, boolean period) {
        JsonArray out = new JsonArray();
        for (JsonObject a : c.db.where("bookingAgreements", a -> period == (a.has("period") && a.get("period").getAsBoolean()))) {
            JsonObject copy = new JsonObject();
            copy.addProperty("name", str(a, "name"));
            copy.addProperty("url", str(a, "url"));
            out.add(copy);
        }
        return out;
    }

    static JsonObject periodType(int periodNum, String price) {
        JsonObject t = new JsonObject();
        t.addProperty("periodNum", periodNum);
        t.addProperty("price", price);
        return t;
    }

    static JsonObject periodDetail(String period, double amount) {
        JsonObject d = new JsonObject();
        d.addProperty("period", period);
        d.addProperty("amount", money(amount));
        return d;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    // ---- travellers ----

    static JsonObject travellerFromRequest(Call c) {
        String idType = c.need("idType", "请选择证件类型");
        JsonObject t = new JsonObject();
        t.addProperty("idType", idType);
        if ("idCard".equals(idType)) {
            t.addProperty("realname", c.need("realname", "请输入姓名"));
            t.addProperty("idNumber", c.need("idNumber", "请输入身份证号码"));
        } else {
            t.addProperty("firstname", c.need("firstname", "请输入姓"));
            t.addProperty("lastname", c.need("lastname", "请输入名"));
            t.addProperty("passportNumber", c.need("passportNumber", "请输入护照号码"));
            for (String k : new String[]{"idNumber", "idPeriod", "gender", "birth"}) {
                if (c.has(k)) t.addProperty(k, c.str(k));
            }
        }
        // gender and birth date as the ID number gives them, unless sent
        String id = t.has("idNumber") ? t.get("idNumber").getAsString() : "";
        if (id.matches("\\d{17}[\\dXx]")) {
            if (!t.has("gender")) t.addProperty("gender", (id.charAt(16) - '0') % 2 == 1 ? "male" : "female");
            if (!t.has("birth")) t.addProperty("birth", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        }
        t.addProperty("isDefault", c.bool("isDefault"));
        return t;
    }

    /** A new default traveller takes the mark from the others. */
    static void keepOneDefault(Call c, int me, JsonObject t) {
        if (t.get("isDefault").getAsBoolean()) {
            for (JsonObject other : c.db.where("travellers", x -> isMine(x, me) && x != t)) {
                other.addProperty("isDefault", false);
            }
        }
    }

    /** The people who booked this tour (its joins), each with the date and product to travel together. */
    static JsonArray travelLines(Call c, int travelId) {
        JsonArray lines = new JsonArray();
        for (JsonObject j : c.db.where("joins", j -> j.get("travelId").getAsInt() == travelId)) {
            JsonObject u = c.db.byId("users", j.get("userId").getAsInt());
            if (u == null) continue;
            String date = str(j, "date");
            JsonObject t = new JsonObject();
            t.addProperty("id", u.get("id").getAsInt());
            t.addProperty("name", str(u, "nickName"));
            t.addProperty("avatar", str(u, "avatar"));
            t.addProperty("gender", str(u, "gender"));
            t.addProperty("age", age(c, u.get("id").getAsInt()));
            t.addProperty("date", date);
            t.addProperty("month", date.substring(0, 7));
            t.addProperty("quantity", j.has("numbers") ? j.get("numbers").getAsInt() : 1);
            t.addProperty("childQuantity", 0);
            t.addProperty("isPeriod", j.has("isPeriod") && j.get("isPeriod").getAsBoolean());
            t.addProperty("travelSpecificationId", initiateIdOf(c, travelId, date));
            lines.add(t);
        }
        return lines;
    }

    /** Age from the birth date in the user's first ID card traveller; "" when unknown. */
    static String age(Call c, int userId) {
        JsonObject t = c.db.first("travellers", x -> isMine(x, userId) && "idCard".equals(str(x, "idType"))
                && String.valueOf(str(x, "idNumber")).matches("\\d{17}[\\dXx]"));
        if (t == null) return "";
        LocalDate birth = LocalDate.parse(str(t, "idNumber").substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        return String.valueOf(birth.until(LocalDate.now()).getYears());
    }
}
