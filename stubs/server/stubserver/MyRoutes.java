package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static stubserver.CoreRoutes.str;

/**
 * My area of the stand-in: the my-tab summary, coupons and their exchange, the bound bank card,
 * orders (list, details, cancel, refund, comments), instalments (seed key "periods": one per
 * instalment order, with its bills in "items"), the wish card and the debit payment.
 * Seed keys: "coupons" [Coupon + userId (absent: not yet redeemed), travelIds], "bankCards"
 * [{userId, bankCode, bankCardNo, mobile, realname, idCard, address}], "orders" [Order +
 * userId + the OrderDetails fields; unpaid ones get "payDeadline" (epoch ms) from "payMinutes"],
 * "periods" [{id, userId, orderSn, travelId, travelName, goDate, amount, agreement, items:
 * [{billId, idx, repayment, repaymentDate, status, statusCh, interest, paidDate, paymentMethod,
 * paymentDate, sn, introduces}]}], "wishCards" [{userId, cardNo}], "orderComments".
 */
public class MyRoutes {

    /** Billing answers unpaid; only test code sets this to let a debit go through. */
    public static volatile boolean debitPays = false;

    static final String DEBIT_METHOD = "银行卡代扣";

    public static void register(StubServer s) {
        for (JsonObject o : s.db.where("orders", o -> "unPayment".equals(str(o, "orderStatus")) && !o.has("payDeadline"))) {
            setPayDeadline(o);
        }

        // 我的: header counts, coupon badge, instalment summary, album
        s.post("app/user/index", c -> {
            JsonObject me = c.needUser();
            int id = me.get("id").getAsInt();
            JsonObject out = new JsonObject();
            out.addProperty("avatar", str(me, "avatar"));
            out.addProperty("nickName", str(me, "nickName"));
            out.addProperty("emChatId", str(me, "emChatId"));
            out.addProperty("followCount", c.db.where("follows", f -> f.get("userId").getAsInt() == id).size());
            out.addProperty("followerCount", c.db.where("follows", f -> f.get("followId").getAsInt() == id).size());
            out.addProperty("couponCount", c.db.where("coupons", o -> isMine(o, id) && "usable".equals(str(o, "status"))).size());
            ChatRoutes.addNotices(c.db, id, out);
            JsonObject counts = new JsonObject();
            counts.addProperty("unPaidCount", ordersOf(c, id, "unPayment").size());
            counts.addProperty("unTripCount", ordersOf(c, id, "paid").size());
            counts.addProperty("unCommentCount", c.db.where("orders", o -> isMine(o, id) && o.has("commentable") && o.get("commentable").getAsBoolean()).size());
            counts.addProperty("refundCancelCount", ordersOf(c, id, "cancel").size());
            out.add("orderCount", counts);
            JsonObject staging = staging(c, id);
            JsonObject periodInfo = new JsonObject();
            if (!c.db.where("periods", p -> isMine(p, id)).isEmpty()) {
                periodInfo.addProperty("periodRepaymentSum", str(staging, "periodRepaymentSum"));
                periodInfo.addProperty("count", staging.get("count").getAsInt());
                periodInfo.addProperty("overdueDays", staging.get("overdueDays").getAsInt());
                periodInfo.addProperty("remainDays", staging.has("remainDays") ? staging.get("remainDays").getAsInt() : 0);
            }
            out.add("periodInfo", periodInfo);
            JsonArray sharings = new JsonArray();
            for (JsonObject sh : c.db.where("sharings", sh -> isMine(sh, id))) {
                sharings.add(sh.deepCopy());
            }
            out.add("sharings", sharings);
            return out;
        });

        // 专属礼券
        s.post("app/user/coupon/code_list", c -> {
            int id = c.needUser().get("id").getAsInt();
            return c.page(copies(c.db.where("coupons", o -> isMine(o, id))));
        });
        s.post("app/user/coupon/code_select", c -> {
            int id = c.needUser().get("id").getAsInt();
            int travelId = c.num("travelId");
            return c.page(copies(c.db.where("coupons", o -> isMine(o, id) && "usable".equals(str(o, "status"))
                    && (!o.has("travelIds") || o.getAsJsonArray("travelIds").contains(new com.google.gson.JsonPrimitive(travelId))))));
        });
        s.post("app/user/coupon/exchange", c -> {
            int id = c.needUser().get("id").getAsInt();
            String code = c.need("password", "请输入兑换码");
            synchronized (c.db) {
                JsonObject coupon = c.db.first("coupons", o -> code.equalsIgnoreCase(str(o, "code")));
                if (coupon == null) throw Call.fail("兑换码无效");
                if (coupon.has("userId")) throw Call.fail("兑换码已被使用");
                coupon.addProperty("userId", id);
            }
            return Call.ok();
        });

        // 银行卡 (the SMS code comes from app/common/sms, type "bingCard")
        s.post("app/user/approve/card_list", c -> {
            int id = c.needUser().get("id").getAsInt();
            JsonObject card = c.db.first("bankCards", b -> isMine(b, id));
            JsonObject out = new JsonObject();
            if (card != null) {
                JsonObject bank = bank(c, str(card, "bankCode"));
                String no = str(card, "bankCardNo");
                out.addProperty("bankName", str(bank, "name"));
                out.addProperty("bankLogo", str(bank, "logo"));
                out.addProperty("bankCardType", "储蓄卡");
                out.addProperty("bankCardNo", "**** **** **** " + no.substring(Math.max(0, no.length() - 4)));
                out.addProperty("realname", str(card, "realname"));
                out.addProperty("idCard", str(card, "idCard"));
                out.addProperty("address", str(card, "address"));
            }
            return out;
        });
        s.post("app/user/approve/bind_card", c -> {
            JsonObject me = c.needUser();
            int id = me.get("id").getAsInt();
            String name = c.need("name", "请输入姓名");
            String idCard = c.need("idCard", "请输入身份证号");
            JsonObject card = cardFromRequest(c, s);
            synchronized (c.db) {
                if (c.db.first("bankCards", b -> isMine(b, id)) != null) throw Call.fail("已绑定银行卡");
                card.addProperty("userId", id);
                card.addProperty("realname", name);
                card.addProperty("idCard", idCard);
                c.db.add("bankCards", card);
                me.addProperty("isBindingBankCard", true);
            }
            return Call.ok();
        });
        s.post("app/user/approve/change_bind_card", c -> {
            int id = c.needUser().get("id").getAsInt();
            JsonObject update = cardFromRequest(c, s);
            synchronized (c.db) {
                JsonObject card = c.db.first("bankCards", b -> isMine(b, id));
                if (card == null) throw Call.fail("尚未绑定银行卡");
                for (String k : update.keySet()) card.add(k, update.get(k));
            }
            return Call.ok();
        });
        // 实名验证结果: identity from the bound card, risk from overdue bills, travel restriction
        s.post("app/user/approve/check", c -> {
            JsonObject me = c.needUser();
            int id = me.get("id").getAsInt();
            JsonObject card = c.db.first("bankCards", b -> isMine(b, id));
            JsonObject out = new JsonObject();
            out.addProperty("info", card != null && String.valueOf(str(card, "idCard")).matches("\\d{17}[\\dXx]"));
            out.addProperty("risk", staging(c, id).get("overdueDays").getAsInt() == 0);
            out.addProperty("fright", !(me.has("travelRestricted") && me.get("travelRestricted").getAsBoolean()));
            if (out.get("info").getAsBoolean() && out.get("risk").getAsBoolean() && out.get("fright").getAsBoolean()) {
                me.addProperty("isPeriodEnabled", true);
            }
            return out;
        });

        // 订单
        s.post("app/user/order/list", c -> {
            int id = c.needUser().get("id").getAsInt();
            String status = c.str("status");
            List<JsonElement> views = new ArrayList<>();
            for (JsonObject o : ordersOf(c, id, status == null || status.equals("all") ? null : status)) {
                views.add(orderView(o));
            }
            return c.page(views);
        });
        s.post("app/user/order/detail", c -> {
            JsonObject o = myOrder(c, c.db.first("orders", x -> x.get("id").getAsInt() == c.num("orderId")));
            JsonObject out = new JsonObject();
            for (String k : new String[]{"amount", "amountPayable", "company", "couponDiscount", "debitNotice", "discount", "mobile",
                    "paymentMethod", "refundStatus", "orderTravellers"}) {
                if (o.has(k)) out.add(k, o.get(k).deepCopy());
            }
            long left = o.has("payDeadline") ? (o.get("payDeadline").getAsLong() - System.currentTimeMillis()) / 1000 : 0;
            out.addProperty("expireSecond", "unPayment".equals(str(o, "orderStatus")) ? Math.max(0, left) : 0);
            out.add("order", orderView(o));
            return out;
        });
        s.post("app/order/cancel", c -> {
            JsonObject o = myOrder(c, bySn(c));
            synchronized (c.db) {
                if (!"unPayment".equals(str(o, "orderStatus"))) throw Call.fail("订单不可取消");
                setStatus(o, "cancel");
            }
            return Call.ok();
        });
        s.post("app/refund/apply", c -> {
            JsonObject o = myOrder(c, bySn(c));
            synchronized (c.db) {
                if (!"refundable".equals(str(o, "refundStatus"))) throw Call.fail("订单不可退款");
                o.addProperty("refundStatus", "applying");
            }
            return Call.ok();
        });
        // 评价 (multipart: appRequest {content, orderId} + "files" parts)
        s.post("app/travel/comment/saves", c -> {
            JsonObject me = c.needUser();
            JsonObject o = myOrder(c, c.db.first("orders", x -> x.get("id").getAsInt() == c.num("orderId")));
            String content = c.need("content", "请输入评论内容");
            synchronized (c.db) {
                if (!"complete".equals(str(o, "orderStatus")) || !o.get("commentable").getAsBoolean()) throw Call.fail("订单不可评价");
                JsonObject comment = new JsonObject();
                comment.addProperty("userId", me.get("id").getAsInt());
                comment.addProperty("orderId", o.get("id").getAsInt());
                comment.addProperty("travelId", o.getAsJsonObject("travelInfo").get("id").getAsInt());
                comment.addProperty("content", content);
                JsonArray images = new JsonArray();
                for (Call.Upload f : c.files) {
                    JsonObject image = new JsonObject();
                    image.addProperty("url", c.server.saveFile(f));
                    image.addProperty("fullUrl", image.get("url").getAsString());
                    images.add(image);
                }
                comment.add("images", images);
                c.db.add("orderComments", comment);
                o.addProperty("commentable", false);
            }
            return Call.ok();
        });

        // 支付: the debit answers unpaid (billing stand-in)
        s.post("app/payment/debit", c -> {
            int id = c.needUser().get("id").getAsInt();
            String sn = c.need("sn", "订单号为空");
            boolean repayment = "repayment".equals(c.str("type"));
            JsonObject order = repayment ? null : c.db.first("orders", o -> isMine(o, id) && sn.equals(str(o, "sn")));
            if (repayment ? !sn.equals(billSn(id)) : order == null || !"unPayment".equals(str(order, "orderStatus"))) {
                throw Call.fail("订单不可支付");
            }
            if (!debitPays) throw Call.fail("扣款未成功，订单未支付");
            synchronized (c.db) {
                if (repayment) {
                    for (JsonObject bill : billsNow(c, id)) {
                        bill.addProperty("status", "paid");
                        bill.addProperty("statusCh", "已还款");
                        bill.addProperty("paidDate", LocalDate.now().toString());
                        bill.addProperty("paymentDate", LocalDate.now().toString());
                        bill.addProperty("paymentMethod", DEBIT_METHOD);
                    }
                } else {
                    setStatus(order, "paid");
                    order.addProperty("paymentMethod", DEBIT_METHOD);
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("orderId", order == null ? 0 : order.get("id").getAsInt());
            info.addProperty("orderSn", sn);
            info.addProperty("money", order == null ? 0 : order.get("amountPayable").getAsDouble());
            info.addProperty("businessName", order == null ? "分期还款" : order.getAsJsonObject("travelInfo").get("name").getAsString());
            return info;
        });

        // 分期
        s.post("app/user/period/period_list", c -> staging(c, c.needUser().get("id").getAsInt()));
        s.post("app/user/period/period_detail", c -> {
            int id = c.needUser().get("id").getAsInt();
            JsonObject p = c.db.first("periods", x -> isMine(x, id) && x.get("id").getAsInt() == c.num("id"));
            if (p == null) throw Call.fail("分期不存在");
            JsonObject out = new JsonObject();
            for (String k : new String[]{"orderSn", "travelName", "goDate", "travelId"}) out.add(k, p.get(k).deepCopy());
            JsonArray items = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (!item.has("paidDate")) item.addProperty("paidDate", str(item, "repaymentDate"));
                items.add(item);
            }
            out.add("periodItemList", items);
            return out;
        });
        s.post("app/user/period/rePayment_list", c -> {
            int id = c.needUser().get("id").getAsInt();
            JsonArray records = new JsonArray();
            for (JsonObject bill : bills(c, id)) {
                if (!"paid".equals(str(bill, "status"))) continue;
                JsonObject r = new JsonObject();
                r.addProperty("billId", bill.get("billId").getAsInt());
                r.addProperty("amount", str(bill, "repayment"));
                r.addProperty("paymentDate", str(bill, "paymentDate"));
                r.addProperty("method", str(bill, "paymentMethod"));
                records.add(r);
            }
            JsonObject out = new JsonObject();
            out.add("rePaymentInfo", records);
            return out;
        });
        s.post("app/user/period/repayment_detail", c -> {
            int id = c.needUser().get("id").getAsInt();
            for (JsonObject bill : bills(c, id)) {
                if (bill.get("billId").getAsInt() == c.num("id") && "paid".equals(str(bill, "status"))) {
                    JsonObject out = new JsonObject();
                    out.addProperty("amount", str(bill, "repayment"));
                    out.addProperty("statusCh", str(bill, "statusCh"));
                    out.addProperty("paymentMethod", str(bill, "paymentMethod"));
                    out.addProperty("paymentDate", str(bill, "paymentDate"));
                    out.addProperty("sn", str(bill, "sn"));
                    out.add("introduces", bill.has("introduces") ? bill.get("introduces").deepCopy() : new JsonArray());
                    return out;
                }
            }
            throw Call.fail("还款记录不存在");
        });

        // 旅行心愿卡: the card number is given on the first visit; the tours are the ones sold in instalments
        s.post("app/user/wish_card/index", c -> {
            int id = c.needUser().get("id").getAsInt();
            JsonObject card;
            synchronized (c.db) {
                card = c.db.first("wishCards", w -> isMine(w, id));
                if (card == null) {
                    card = new JsonObject();
                    card.addProperty("userId", id);
                    card.addProperty("cardNo", String.format("6688 %04d %04d", id / 10000, id % 10000));
                    c.db.add("wishCards", card);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("cardNo", str(card, "cardNo"));
            JsonArray travels = new JsonArray();
            copies(c.db.where("tours", t -> t.has("isPeriod") && t.get("isPeriod").getAsBoolean())).forEach(travels::add);
            out.add("travels", travels);
            return out;
        });
    }

    // ---- orders ----

    static boolean isMine(JsonObject o, int userId) {
        return o.has("userId") && o.get("userId").getAsInt() == userId;
    }

    static List<JsonObject> ordersOf(Call c, int userId, String status) {
        return c.db.where("orders", o -> isMine(o, userId) && (status == null || status.equals(str(o, "orderStatus"))));
    }

    static JsonObject myOrder(Call c, JsonObject order) {
        if (order == null || !isMine(order, c.needUser().get("id").getAsInt())) throw Call.fail("订单不存在");
        return order;
    }

    static JsonObject bySn(Call c) {
        String sn = c.need("sn", "订单号为空");
        return c.db.first("orders", o -> sn.equals(str(o, "sn")));
    }

    /** An unpaid order can be paid within payMinutes (default 30) of now. */
    public static void setPayDeadline(JsonObject order) {
        int minutes = order.has("payMinutes") ? order.get("payMinutes").getAsInt() : 30;
        order.addProperty("payDeadline", System.currentTimeMillis() + minutes * 60_000L);
    }

    public static void setStatus(JsonObject order, String status) {
        order.addProperty("orderStatus", status);
        order.addProperty("orderStatusCh", switch (status) {
            case "unPayment" -> "待支付";
            case "paid" -> "已支付";
            case "complete" -> "已完成";
            default -> "已取消";
        });
        if (status.equals("paid")) order.addProperty("refundStatus", "refundable");
    }

    /** The Order JSON the app reads, with "expired" for an unpaid order past its deadline. */
    static JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("expired", "unPayment".equals(str(o, "orderStatus")) && o.has("payDeadline")
                && o.get("payDeadline").getAsLong() < System.currentTimeMillis());
        return v;
    }

    static List<JsonElement> copies(List<JsonObject> list) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }

    // ---- bank card ----

    static JsonObject bank(Call c, String code) {
        for (JsonElement e : c.db.obj("globalParams").getAsJsonArray("banks")) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        }
        throw Call.fail("不支持该银行");
    }

    /** The card fields of a bind or change request, after checking the SMS code sent to its mobile. */
    static JsonObject cardFromRequest(Call c, StubServer s) {
        String cardNo = c.need("bankCardNo", "请输入银行卡号");
        String bankCode = c.need("bankCode", "请选择银行");
        String mobile = c.need("mobile", "请输入手机号");
        String code = c.need("smsCode", "请输入验证码");
        String address = c.need("address", "请输入地址");
        bank(c, bankCode);
        if (!cardNo.matches("\\d{12,19}")) throw Call.fail("银行卡号不正确");
        if (!code.equals(s.smsCodes.get(mobile))) throw Call.fail("验证码错误");
        s.smsCodes.remove(mobile);
        JsonObject card = new JsonObject();
        card.addProperty("bankCode", bankCode);
        card.addProperty("bankCardNo", cardNo);
        card.addProperty("mobile", mobile);
        card.addProperty("address", address);
        return card;
    }

    // ---- instalments ----

    static String billSn(int userId) {
        return "B" + userId;
    }

    static List<JsonObject> bills(Call c, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.db.where("periods", p -> isMine(p, userId))) {
            for (JsonElement e : p.getAsJsonArray("items")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The bill to pay now in each instalment order: its first one not yet paid. */
    static List<JsonObject> billsNow(Call c, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.db.where("periods", p -> isMine(p, userId))) {
            for (JsonElement e : p.getAsJsonArray("items")) {
                if (!"paid".equals(str(e.getAsJsonObject(), "status"))) {
                    out.add(e.getAsJsonObject());
                    break;
                }
            }
        }
        return out;
    }

    /** MyStaging: this month's bills, every instalment order, and the repayment summary. */
    static JsonObject staging(Call c, int userId) {
        JsonArray now = new JsonArray();
        JsonArray all = new JsonArray();
        double sum = 0;
        double totals = 0;
        int overdueDays = 0;
        LocalDate due = null;
        for (JsonObject p : c.db.where("periods", p -> isMine(p, userId))) {
            JsonArray items = p.getAsJsonArray("items");
            int paid = 0;
            JsonObject current = null;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if ("paid".equals(str(item, "status"))) paid++;
                else if (current == null) current = item;
            }
            totals += Double.parseDouble(str(p, "amount"));
            JsonObject row = new JsonObject();
            row.addProperty("periodId", p.get("id").getAsInt());
            row.addProperty("travelName", str(p, "travelName"));
            row.addProperty("amount", str(p, "amount"));
            row.addProperty("idx", String.format("已还%d期/共%d期", paid, items.size()));
            row.addProperty("status", current == null ? "paid" : "unpaid");
            row.addProperty("statusCh", current == null ? "已结清" : "还款中");
            row.add("agreement", p.has("agreement") ? p.get("agreement").deepCopy() : new JsonArray());
            all.add(row);
            if (current == null) continue;
            JsonObject bill = current.deepCopy();
            bill.addProperty("periodId", p.get("id").getAsInt());
            bill.addProperty("travelId", p.get("travelId").getAsInt());
            bill.addProperty("travelName", str(p, "travelName"));
            bill.addProperty("amount", str(p, "amount"));
            bill.addProperty("periodRepayment", str(current, "repayment"));
            now.add(bill);
            sum += Double.parseDouble(str(current, "repayment"));
            LocalDate date = LocalDate.parse(str(current, "repaymentDate"));
            if (due == null || date.isBefore(due)) due = date;
            overdueDays = Math.max(overdueDays, (int) Math.max(0, ChronoUnit.DAYS.between(date, LocalDate.now())));
        }
        JsonObject out = new JsonObject();
        out.addProperty("billName", "本期账单");
        out.addProperty("billSn", billSn(userId));
        out.addProperty("count", now.size());
        out.addProperty("orderTotals", String.format("%.2f", totals));
        out.addProperty("periodRepaymentSum", String.format("%.2f", sum));
        out.addProperty("paymentMethod", DEBIT_METHOD);
        out.addProperty("debitNotice", "确认后将从您绑定的银行卡扣款" + String.format("%.2f", sum) + "元");
        out.addProperty("overdueDays", overdueDays);
        if (due != null) {
            out.addProperty("repaymentDate", due.toString());
            out.addProperty("remainDays", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), due)));
        }
        String status = now.size() == 0 ? "paid" : overdueDays > 0 ? "overdue" : "unpaid";
        out.addProperty("status", status);
        out.addProperty("statusCh", status.equals("paid") ? "本期已还清" : status.equals("overdue") ? "已逾期" : "待还款");
        if (overdueDays > 0) {
            out.addProperty("overdueTitle", "您已逾期" + overdueDays + "天，请尽快还款");
            out.addProperty("interest", String.format("罚息%.2f元", sum * 0.0005 * overdueDays));
        }
        out.add("billInfoNow", now);
        out.add("periodInfoAll", all);
        return out;
    }
}
