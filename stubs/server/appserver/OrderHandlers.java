// Part of the stand-in for the app's server (see AppServer): beans and orders: the wallet and tasks, recharge and VIP orders (stored unpaid), goods, invitations, gifts, counselling.
// Billing is not rebuilt: an order is stored unpaid with the data a pay app would take, and nothing here marks it paid.
// Beans move only through what the server does itself: exchanges, gifts, tips and invitation rewards, each with a record.
package appserver;

import static appserver.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class OrderHandlers {
    /** Consultation states and the names the screens show for them. */
    private static final Map<String, String> STATUS = new HashMap<>();
    /** The states of each tab of my consultations (type 1 to 4; 0 is all). */
    private static final String[][] TYPES = {{}, {"new"}, {"pending", "approved", "approving"}, {"onestimate"},
            {"completed", "cancelled", "refunding", "refund", "refuse"}};
    /** States whose time slot is free again. */
    private static final List<String> FREED = Arrays.asList("cancelled", "refunding", "refund");
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    static {
        String[] names = {"new", "待付款", "pending", "待确认", "approved", "待咨询", "approving", "咨询中", "onestimate", "待评价",
                "completed", "已完成", "cancelled", "已取消", "refunding", "退款中", "refund", "退款完成", "refuse", "拒绝退款"};
        for (int i = 0; i < names.length; i += 2) STATUS.put(names[i], names[i + 1]);
    }

    private final AppServer s;

    OrderHandlers(AppServer server) {
        s = server;
        beans();
        recharge();
        vip();
        goods();
        invitations();
        gifts();
        counselling();
        consultations();
        workbench();
    }

    // ---- my beans ----

    private void beans() {
        s.on("/fxf_beans/viewMyBeans", req -> {
            JsonObject user = user(req.get("userBaseId", "userId"));
            if (user == null) return fail("3001", "用户不存在");
            // module: the beans earned today
            long today = 0;
            for (JsonObject r : s.where("beanRecords", "userId", str(user, "id"))) {
                if (num(r, "beans") > 0 && str(r, "createTime").startsWith(day(System.currentTimeMillis()))) today += num(r, "beans");
            }
            JsonObject answer = ok(String.valueOf(balance(user)));
            answer.addProperty("module", String.valueOf(today));
            return answer;
        });
        s.on("/fxf_beans/viewMyBeansList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : newestFirst(s.where("beanRecords", "userId", req.get("userBaseId", "userId")))) {
                out.add(record(str(r, "beans"), str(r, "source"), r));
            }
            return array(page(out, req));
        });
        // recharge history: only paid recharges added beans, and nothing marks one paid
        s.on("/fxf_beans/viewMyBeanCz", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(s.where("rechargeOrders", o -> "paid".equals(str(o, "payStatus"))
                    && str(o, "userId").equals(req.get("userBaseId", "userId"))))) {
                out.add(record(String.valueOf(num(o, "beans") + num(o, "extBeans")), "凡豆充值", o));
            }
            return array(page(out, req));
        });
        s.on("/FAdController/getMyRule", req -> {
            JsonObject user = user(req.get("userBaseId", "userId"));
            if (user == null) return fail("3001", "用户不存在");
            JsonArray tasks = new JsonArray();
            for (JsonObject t : s.where("beanTasks", t -> true)) tasks.add(task(t, user));
            return tasks;
        });
        // the "watch a video for beans" task of the VIP page
        s.on("/FAdController/selectAdBean", req -> {
            JsonObject user = user(req.get("userId"));
            JsonObject t = s.find("beanTasks", "state", "seeVideo");
            if (user == null || t == null) return fail("3001", "没有这个任务");
            return task(t, user);
        });
    }

    /** A task with value 1 when the user has done it (today, for the daily ones). */
    private JsonObject task(JsonObject t, JsonObject user) {
        String id = str(user, "id");
        String state = str(t, "state");
        boolean done;
        if ("register".equals(state) || "login".equals(state)) {
            done = true;
        } else if ("binding".equals(state)) {
            done = !str(user, "mobile").isEmpty();
        } else if ("perfect".equals(state)) {
            done = "1".equals(str(user, "profileRewarded"));
        } else if ("invite".equals(state)) {
            done = s.find("invitations", "userId", id) != null;
        } else {
            String today = day(System.currentTimeMillis());
            done = !s.where("beanRecords", r -> id.equals(str(r, "userId")) && state.equals(str(r, "task"))
                    && str(r, "createTime").startsWith(today)).isEmpty();
        }
        JsonObject out = copy(t);
        out.addProperty("value", done ? 1 : 0);
        return out;
    }

    /** One line of a bean history: amount (signed), what it was for, and when in milliseconds. */
    private static JsonObject record(String beans, String source, JsonObject r) {
        JsonObject out = new JsonObject();
        out.addProperty("beans", beans);
        out.addProperty("source", source);
        out.addProperty("createDate", String.valueOf(millis(str(r, "createTime"))));
        return out;
    }

    // ---- recharge ----

    private void recharge() {
        s.on("/fxf_recharge/getBeanCash", req -> array(s.where("rechargePackages", p -> true)));
        s.on("/fxf_recharge/create_order", req -> rechargeOrder(req, "app_wechat"));
        s.on("/fxf_recharge/create_ali_order", req -> rechargeOrder(req, "app_ali"));
    }

    private Object rechargeOrder(Request req, String channel) {
        JsonObject user = user(req.get("userId", "userBaseId"));
        JsonObject cash = s.byId("rechargePackages", req.get("cashId", "beanCashId", "rechargeId", "id"));
        if (user == null) return fail("3001", "用户不存在");
        if (cash == null) return fail("3002", "请选择充值金额");
        JsonObject order = new JsonObject();
        order.addProperty("userId", str(user, "id"));
        order.addProperty("cashId", str(cash, "id"));
        order.addProperty("beans", str(cash, "beans"));
        order.addProperty("extBeans", str(cash, "extBeans"));
        order.addProperty("totalAmount", str(cash, "price"));
        order.addProperty("payStatus", "unpaid");
        return payInfo(newOrder("rechargeOrders", "R", order), channel);
    }

    // ---- VIP ----

    private void vip() {
        s.on("/FVipController/selectUserVip", req -> {
            JsonObject user = user(req.get("userId"));
            if (user == null) return fail("3001", "用户不存在");
            return vipState(user);
        });
        s.on("/FVipController/selectVipCard", req -> {
            JsonObject user = user(req.get("userId"));
            if (user == null) return fail("3001", "用户不存在");
            JsonObject out = vipState(user);
            JsonArray cards = new JsonArray();
            for (JsonObject c : s.where("vipCards", c -> true)) {
                JsonObject card = copy(c);
                card.add("exclusiveList", array(s.where("vipExclusives", "vipCardId", str(c, "id"))));
                cards.add(card);
            }
            out.add("cardList", cards);
            return out;
        });
        s.on("/FVipController/create_wechat_order", req -> vipOrder(req, "app_wechat"));
        s.on("/FVipController/create_ali_order", req -> vipOrder(req, "app_ali"));
    }

    /** My VIP state: isExpirationDate "2" for a member whose card has not run out, "1" otherwise. */
    private JsonObject vipState(JsonObject user) {
        String id = str(user, "id");
        JsonObject member = null;
        for (JsonObject v : s.where("vipUsers", "userId", id)) {
            if (millis(str(v, "vipExpirationDate")) > System.currentTimeMillis()) member = v;
        }
        JsonObject out = new JsonObject();
        out.addProperty("userId", id);
        out.addProperty("nickName", str(user, "nickName"));
        out.addProperty("headImg", str(user, "headImg"));
        out.addProperty("isExpirationDate", member != null ? "2" : "1");
        out.addProperty("vipFirstCharge", s.find("vipOrders", "userId", id) == null ? "1" : "0");
        String cardId = "";
        if (member != null) {
            for (String field : new String[]{"vipType", "vipHeadframe", "vipMedal", "vipIdentity"}) out.addProperty(field, str(member, field));
            out.addProperty("vipExpirationDate", millis(str(member, "vipExpirationDate")));
            cardId = str(member, "vipCardId");
        } else {
            // a non-member sees what the card with the most benefits gives
            int most = -1;
            for (JsonObject c : s.where("vipCards", c -> true)) {
                int n = s.where("vipExclusives", "vipCardId", str(c, "id")).size();
                if (n > most) {
                    most = n;
                    cardId = str(c, "id");
                }
            }
        }
        List<JsonObject> exclusives = s.where("vipExclusives", "vipCardId", cardId);
        out.addProperty("exclusiveNum", String.valueOf(exclusives.size()));
        out.add("exclusiveList", array(exclusives));
        return out;
    }

    private Object vipOrder(Request req, String channel) {
        JsonObject user = user(req.get("userId"));
        JsonObject card = s.byId("vipCards", req.get("vipCardId"));
        if (user == null) return fail("3001", "用户不存在");
        if (card == null) return fail("3002", "请选择会员卡");
        JsonObject order = new JsonObject();
        order.addProperty("userId", str(user, "id"));
        order.addProperty("vipCardId", str(card, "id"));
        order.addProperty("totalAmount", str(card, "discountPrice"));
        order.addProperty("payStatus", "unpaid");
        return payInfo(newOrder("vipOrders", "V", order), channel);
    }

    // ---- goods ----

    private void goods() {
        s.on("/fxf_beans/viewBeansGoods", req -> {
            String exclusive = req.get("exclusive");
            return array(page(s.where("goods", g -> exclusive.isEmpty() ? !"1".equals(str(g, "exclusive"))
                    : exclusive.equals(str(g, "exclusive"))), req));
        });
        s.on("/fxf_beans/viewBeanGoodsDetail", req -> {
            JsonObject g = s.byId("goods", req.get("goodsId", "id"));
            return g == null ? fail("3002", "商品不存在") : g;
        });
        s.on("/fxf_beans/saveOrder", req -> exchange(req, true));
        // gifts claimed for free (sign-in and invitation rewards)
        s.on("/fxf_beans/exchangeGoods", req -> exchange(req, false));
        s.on("/fxf_beans/getMyExchangeGoods", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(s.where("exchangeOrders", "userId", req.get("userId", "userBaseId")))) {
                JsonObject e = copy(o);
                e.addProperty("createDate", String.valueOf(millis(str(o, "createTime"))));
                out.add(e);
            }
            return array(page(out, req));
        });
        s.on("/fxf_beans/getOrderById", req -> {
            JsonObject o = s.byId("exchangeOrders", req.get("id"));
            if (o == null) return fail("3002", "订单不存在");
            JsonObject out = copy(o);
            out.addProperty("createDate", String.valueOf(millis(str(o, "createTime"))));
            out.addProperty("sendDate", str(o, "sendTime").isEmpty() ? "" : String.valueOf(millis(str(o, "sendTime"))));
            return out;
        });
    }

    /** Goods ids and counts pair by position ("1,3" with "2,1"); paid exchanges cost beans × count. */
    private Object exchange(Request req, boolean paid) {
        JsonObject user = user(req.get("userBaseId", "userId"));
        if (user == null) return fail("3001", "用户不存在");
        if (req.get("addressId").isEmpty()) return fail("3003", "收货地址不能为空");
        String[] ids = req.get("goodsId").split(",");
        String[] counts = req.get("num").split(",");
        List<JsonObject> orders = new ArrayList<>();
        long total = 0;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            JsonObject g = s.byId("goods", ids[i].trim());
            if (g == null) return fail("3002", "请选择商品");
            long n = paid && i < counts.length ? Math.max(1, toLong(counts[i].trim(), 1)) : 1;
            JsonObject o = new JsonObject();
            o.addProperty("userId", str(user, "id"));
            o.addProperty("goodsId", str(g, "id"));
            for (String field : new String[]{"name", "imgs", "price"}) o.addProperty(field, str(g, field));
            o.addProperty("beans", paid ? String.valueOf(num(g, "beans") * n) : "0");
            o.addProperty("num", String.valueOf(n));
            o.addProperty("addressId", req.get("addressId"));
            o.addProperty("state", "submit");
            total += num(o, "beans");
            names.append(names.length() == 0 ? "" : "、").append(str(g, "name"));
            orders.add(o);
        }
        if (total > balance(user)) return fail("5001", "凡豆不足，还差" + (total - balance(user)) + "凡豆");
        if (total > 0) s.addBeans(user, -total, "兑换" + names, "exchange");
        List<String> made = new ArrayList<>();
        for (JsonObject o : orders) made.add(str(s.insert("exchangeOrders", o), "id"));
        return ok(String.join(",", made));
    }

    // ---- invitations ----

    private void invitations() {
        s.on("/fxf_invite/share_invite", req -> {
            JsonObject user = user(req.get("userId"));
            if (user == null) return fail("3001", "用户不存在");
            JsonObject data = new JsonObject();
            data.addProperty("code", inviteCode(str(user, "id")));
            data.addProperty("inviteNum", String.valueOf(s.where("invitations", "userId", str(user, "id")).size()));
            data.addProperty("bNum", String.valueOf(inviteBeans()));
            JsonObject answer = ok(data);
            // the picture on the invitation card
            answer.addProperty("module", str(user, "headImg"));
            return answer;
        });
        s.on("/fxf_invite/import_code", req -> {
            JsonObject user = user(req.get("userId"));
            if (user == null) return fail("3001", "用户不存在");
            JsonObject inviter = null;
            try {
                inviter = s.byId("users", String.valueOf(Long.parseLong(req.get("code"), 36)));
            } catch (NumberFormatException e) {
                // not a code of ours
            }
            if (inviter == null || !inviteCode(str(inviter, "id")).equalsIgnoreCase(req.get("code"))) return fail("3136", "邀请码不存在");
            if (inviter == user) return fail("3137", "不能填写自己的邀请码");
            if (s.find("invitations", "invitedUserId", str(user, "id")) != null) return fail("3139", "你已经领取过邀请奖励了");
            JsonObject invitation = new JsonObject();
            invitation.addProperty("userId", str(inviter, "id"));
            invitation.addProperty("invitedUserId", str(user, "id"));
            s.insert("invitations", invitation);
            long beans = inviteBeans();
            s.addBeans(inviter, beans, "邀请好友注册", "invite");
            s.addBeans(user, beans, "填写邀请码", "import");
            return ok("领取成功，获得" + beans + "凡豆");
        });
        s.on("/fxf_magic/getUserInvites", req -> ok(String.valueOf(s.where("invitations", "userId", req.get("userId")).size())));
    }

    /** The user's id in base 36, four places at least. */
    private static String inviteCode(String userId) {
        String code = Long.toString(toLong(userId, 0), 36).toUpperCase(Locale.ROOT);
        while (code.length() < 4) code = "0" + code;
        return code;
    }

    /** What an invitation gives each side: the beans of the invite task. */
    private long inviteBeans() {
        return num(s.find("beanTasks", "state", "invite"), "beans");
    }

    // ---- gifts and tips ----

    private void gifts() {
        s.on("/fxf_question/geGifts", req -> array(s.where("gifts", g -> true)));
        s.on("/fxf_own/sendGift", req -> {
            JsonObject from = user(req.get("userId"));
            JsonObject to = user(req.get("userGiftId"));
            if (from == null || to == null) return fail("3001", "用户不存在");
            if (from == to) return fail("3004", "不能给自己送礼物");
            long quantity = req.num(0, "quantity");
            if (quantity < 1) return fail("3005", "请选择礼物数量");
            JsonObject gift = s.find("gifts", "name", req.get("giftName"));
            long price = gift != null ? num(gift, "beans") : req.num(0, "beans");
            long total = price * quantity;
            if (total > balance(from)) return fail("5001", "凡豆不足，请先充值");
            String name = req.get("giftName");
            s.addBeans(from, -total, "赠送礼物：" + name, "gift");
            s.addBeans(to, total, "收到礼物：" + name, "gift");
            JsonObject r = new JsonObject();
            r.addProperty("userId", str(from, "id"));
            r.addProperty("userGiftId", str(to, "id"));
            r.addProperty("giftName", name);
            r.addProperty("beans", String.valueOf(price));
            r.addProperty("giftImg", gift != null ? str(gift, "img") : req.get("giftImg"));
            r.addProperty("quantity", String.valueOf(quantity));
            r.addProperty("type", req.get("type"));
            r.addProperty("answerId", req.get("answerId"));
            return ok(str(s.insert("giftRecords", r), "id"));
        });
        // the givers to a user (for one answer when answerId is sent), most beans first; "my" is the viewer's own line
        s.on("/fxf_own/getUserGiftOrderList", req -> {
            String answerId = req.get("answerId");
            Map<String, List<JsonObject>> byGiver = new LinkedHashMap<>();
            long num = 0;
            for (JsonObject r : s.where("giftRecords", r -> str(r, "userGiftId").equals(req.get("userId"))
                    && (answerId.isEmpty() || answerId.equals(str(r, "answerId"))))) {
                byGiver.computeIfAbsent(str(r, "userId"), k -> new ArrayList<>()).add(r);
                num += num(r, "quantity");
            }
            List<JsonObject> lines = new ArrayList<>();
            JsonArray my = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : byGiver.entrySet()) {
                JsonObject giver = user(e.getKey());
                Map<String, Long> counts = new LinkedHashMap<>();
                long beans = 0;
                for (JsonObject r : e.getValue()) {
                    counts.merge(str(r, "giftName"), num(r, "quantity"), Long::sum);
                    beans += num(r, "beans") * num(r, "quantity");
                }
                StringBuilder names = new StringBuilder();
                for (Map.Entry<String, Long> c : counts.entrySet()) {
                    names.append(names.length() == 0 ? "" : " ").append(c.getKey()).append("x").append(c.getValue());
                }
                JsonObject line = new JsonObject();
                line.addProperty("userId", e.getKey());
                line.addProperty("gName", str(giver, "nickName"));
                line.addProperty("gHeadImg", str(giver, "headImg"));
                line.addProperty("giftNames", names.toString());
                line.addProperty("beans", beans);
                lines.add(line);
                if (e.getKey().equals(req.get("ownId"))) my.add(line);
            }
            lines.sort((a, b) -> Long.compare(num(b, "beans"), num(a, "beans")));
            JsonObject data = new JsonObject();
            data.addProperty("num", String.valueOf(num));
            data.add("list", array(page(lines, req)));
            data.add("my", my);
            return data;
        });
        s.on("/fxf_own/getMyGift", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : newestFirst(s.where("giftRecords", "userId", req.get("userId")))) {
                JsonObject to = user(str(r, "userGiftId"));
                JsonObject line = giftLine(r);
                line.addProperty("userGiftId", str(r, "userGiftId"));
                line.addProperty("tName", str(to, "nickName"));
                line.addProperty("tHeadImg", str(to, "headImg"));
                line.addProperty("beans", String.valueOf(num(r, "beans") * num(r, "quantity")));
                out.add(line);
            }
            return array(page(out, req));
        });
        s.on("/fxf_own/getUserGiftList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : newestFirst(s.where("giftRecords", "userGiftId", req.get("userId")))) {
                JsonObject from = user(str(r, "userId"));
                JsonObject line = giftLine(r);
                line.addProperty("gName", str(from, "nickName"));
                line.addProperty("gHeadImg", str(from, "headImg"));
                out.add(line);
            }
            return array(page(out, req));
        });
        s.on("/FxfColumnController/selectSetBeansList", req -> array(s.where("tipAmounts", t -> true)));
        s.on("/FxfColumnController/insertSetBeansLog", req -> {
            JsonObject from = user(req.get("userId"));
            JsonObject to = user(req.get("getUserId"));
            long beans = req.num(0, "beans");
            if (from == null || to == null) return fail("3001", "用户不存在");
            if (beans < 1) return fail("3005", "请选择打赏的凡豆");
            if (from == to) return fail("3004", "不能打赏自己");
            if (beans > balance(from)) return fail("5001", "凡豆数量不足");
            s.addBeans(from, -beans, "打赏", "tip");
            s.addBeans(to, beans, "收到打赏", "tip");
            JsonObject tip = new JsonObject();
            for (String field : new String[]{"userId", "getUserId", "beans", "sourceId", "type", "style"}) tip.addProperty(field, req.get(field));
            return ok(str(s.insert("tips", tip), "id"));
        });
    }

    private static JsonObject giftLine(JsonObject r) {
        JsonObject line = new JsonObject();
        for (String field : new String[]{"id", "userId", "giftName", "giftImg", "quantity"}) line.addProperty(field, str(r, field));
        line.addProperty("createDate", String.valueOf(millis(str(r, "createTime"))));
        return line;
    }

    // ---- counselling ----

    private void counselling() {
        s.on("/fxf_counselor/getCounselorByWeeks", req -> {
            String week = req.get("weeks");
            String pro = req.get("proHelpId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : counselors()) {
                if ((week.isEmpty() || Arrays.asList(str(c, "weeks").split(",")).contains(week)) && (pro.isEmpty() || pro.equals(str(c, "proHelpId")))) {
                    out.add(counselor(c));
                }
            }
            return array(page(out, req));
        });
        s.on("/fxf_order/getCounselorSheetList", req -> {
            JsonObject c = s.byId("counselors", req.get("counselorId"));
            if (c == null) return fail("3006", "咨询师不存在");
            JsonArray out = new JsonArray();
            for (long day : week()) {
                if (!works(c, day)) continue;
                for (int hour : hours(c)) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("day", day(day));
                    slot.addProperty("dayName", WEEK[weekday(day)]);
                    slot.addProperty("time", String.valueOf(hour));
                    slot.addProperty("useable", free(c, day(day), hour) && !past(day, hour) ? "1" : "0");
                    out.add(slot);
                }
            }
            return out;
        });
        s.on("/fxf_order/getMyBeforeOrder", req -> {
            List<JsonObject> mine = newestFirst(s.where("consultOrders", "buyerUserId", req.get("userId")));
            return mine.isEmpty() ? ok(null) : order(mine.get(0));
        });
        s.on("/fxf_order/saveOrder", req -> {
            JsonObject c = s.byId("counselors", req.get("counselorId"));
            JsonObject service = c == null ? null : service(str(c, "id"), req.get("serviceType"));
            return book(req, c, service, req.get("buyerUserId"), req.get("startBespeakDayString"), req.get("startTime"), 1);
        });
        s.on("/fxf_order/getOrderById", req -> {
            JsonObject o = s.byId("consultOrders", req.get("id"));
            return o == null ? fail("3002", "订单不存在") : order(o);
        });
        s.on("/fxf_order/pay", req -> {
            JsonObject o = s.byId("consultOrders", req.get("id"));
            if (o == null) return fail("3002", "订单不存在");
            if (!"new".equals(str(o, "orderStatus"))) return fail("3007", "订单" + STATUS.get(str(o, "orderStatus")) + "，无需支付");
            return payInfo(o, req.get("payChannel"));
        });
        // what happened on an order's pay or call (trade_pay_cancel, trade_av_request, ...); a confirmed order whose call is answered is in consultation
        s.on("/api_order/video_record", req -> {
            JsonObject o = s.byId("consultOrders", req.get("orderId"));
            if (o == null) return fail("3002", "订单不存在");
            if ("trade_av_connect".equals(req.get("code")) && "approved".equals(str(o, "orderStatus"))) o.addProperty("orderStatus", "approving");
            return ok(str(log(o, req.get("code"), req.get("userId")), "id"));
        });

        // the older screens: the counsellor's page, schedule and booking form
        s.on("/api_counselor/detail", req -> {
            JsonObject c = s.byId("counselors", req.get("counselorId"));
            if (c == null) return fail("3006", "咨询师不存在");
            JsonObject out = counselor(c);
            JsonObject profile = new JsonObject();
            for (String field : new String[]{"mentalPosition", "personalExperience", "personalWord", "method", "style"}) profile.addProperty(field, str(c, field));
            out.add("profieListModel", profile);
            out.add("aServiceList", services(str(c, "id")));
            out.add("experienceList", new JsonArray());
            return out;
        });
        s.on("/api_counselor/all_schedule", req -> {
            JsonObject c = s.byId("counselors", req.get("counselorId"));
            if (c == null) return fail("3006", "咨询师不存在");
            JsonObject out = new JsonObject();
            String[] kinds = {"phone", "2", "video", "3", "line", "4"};
            for (int k = 0; k < kinds.length; k += 2) {
                JsonObject service = service(str(c, "id"), kinds[k + 1]);
                JsonArray days = new JsonArray();
                for (long day : week()) {
                    JsonObject d = new JsonObject();
                    JsonArray sets = new JsonArray();
                    boolean any = false;
                    for (int hour : works(c, day) ? hours(c) : new int[0]) {
                        boolean open = service != null && "true".equals(str(service, "visable")) && free(c, day(day), hour) && !past(day, hour);
                        any |= open;
                        JsonObject set = new JsonObject();
                        set.addProperty("left", String.format(Locale.ROOT, "%.1f%%", hour * 100 / 24.0));
                        set.addProperty("width", String.format(Locale.ROOT, "%.1f%%", 100 / 24.0));
                        set.addProperty("setting", open);
                        sets.add(set);
                    }
                    d.addProperty("dayName", WEEK[weekday(day)]);
                    d.addProperty("canBespeak", any);
                    d.add("daySetList", sets);
                    days.add(d);
                }
                out.add(kinds[k], days);
            }
            return out;
        });
        s.on("/api_counselor/type_schedule", req -> {
            JsonObject c = s.byId("counselors", req.get("counselorId"));
            if (c == null) return fail("3006", "咨询师不存在");
            JsonArray days = new JsonArray();
            for (long day : week()) {
                JsonArray times = new JsonArray();
                boolean any = false;
                for (int hour : works(c, day) ? hours(c) : new int[0]) {
                    JsonObject t = new JsonObject();
                    t.addProperty("name", hour + ":00");
                    t.addProperty("supply", true);
                    t.addProperty("used", !free(c, day(day), hour));
                    t.addProperty("overdue", past(day, hour));
                    any |= free(c, day(day), hour) && !past(day, hour);
                    times.add(t);
                }
                JsonObject d = new JsonObject();
                d.addProperty("day", day(day));
                d.addProperty("dayName", WEEK[weekday(day)]);
                d.addProperty("canBespeak", any);
                d.add("datTimeList", times);
                days.add(d);
            }
            JsonObject out = new JsonObject();
            out.add("dayShowList", days);
            return out;
        });
        // true when the span asked for is outside the counsellor's free hours
        s.on("/api_counselor/check_selected", req -> {
            JsonObject c = s.byId("counselors", req.get("counselorId"));
            if (c == null) return fail("3006", "咨询师不存在");
            return new JsonPrimitive(!bookable(c, req.get("day"), req.get("startTime"), req.num(60, "duration")));
        });
        s.on("/api_order/historical_name", req -> {
            JsonObject user = user(req.get("userId"));
            if (user == null) return fail("3001", "用户不存在");
            List<JsonObject> mine = newestFirst(s.where("consultOrders", "buyerUserId", str(user, "id")));
            JsonObject last = mine.isEmpty() ? null : mine.get(0);
            JsonObject out = new JsonObject();
            out.addProperty("name", last != null ? str(last, "realName") : str(user, "nickName"));
            out.addProperty("cellphone", last != null ? str(last, "cellphone") : str(user, "mobile"));
            // consultations are booked for a time, not started at once
            out.addProperty("immediate", false);
            out.addProperty("maxDuration", 0);
            out.addProperty("counselorParentId", req.get("counselorId"));
            out.addProperty("startDate", "");
            out.addProperty("startTime", "");
            return out;
        });
        s.on("/api_ali_pay/create_order", req -> createOrPay(req, "app_ali"));
        s.on("/api_wechat_pay/create_order", req -> createOrPay(req, "app_wechat"));
        s.on("/api_ali_pay/client_synchro_notify", this::payNotice);
        s.on("/api_wechat_pay/client_synchro_notify", this::payNotice);
        // the ratings of a counsellor (reply "0" not yet answered, "1" answered, "" all)
        s.on("/api_counselor/estimate_list", req -> {
            String reply = req.get("reply");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : newestFirst(s.where("ratings", "counselorId", req.get("counselorId")))) {
                boolean replied = !str(r, "reply").isEmpty();
                if (!reply.isEmpty() && replied != "1".equals(reply)) continue;
                JsonObject o = s.byId("consultOrders", str(r, "orderId"));
                JsonObject from = user(str(r, "userId"));
                JsonObject line = copy(r);
                line.addProperty("userName", str(from, "nickName"));
                line.addProperty("headUrl", str(from, "headImg"));
                line.addProperty("estimateDatetime", str(r, "createTime"));
                line.addProperty("reply", replied);
                line.addProperty("replyContent", str(r, "reply"));
                line.addProperty("orderNo", str(o, "orderNo"));
                line.addProperty("serviceName", str(s.byId("counselorServices", str(o, "serviceId")), "name"));
                for (String field : new String[]{"startBespeakDay", "startTime", "endTime"}) line.addProperty(field, str(o, field));
                out.add(line);
            }
            return pageOf(out, req);
        });
    }

    /** Counsellors: users marked isCounselor "1" that have a counsellor record. */
    private List<JsonObject> counselors() {
        return s.where("counselors", c -> "1".equals(str(user(str(c, "userId")), "isCounselor")));
    }

    /** A counsellor record with the user's name and picture, skills as a list, and counts from the orders and ratings. */
    private JsonObject counselor(JsonObject c) {
        JsonObject u = user(str(c, "userId"));
        JsonObject out = copy(c);
        out.addProperty("name", str(u, "nickName"));
        out.addProperty("headUrl", str(u, "headImg"));
        out.addProperty("parentId", str(u, "id"));
        out.addProperty("sex", str(u, "sex"));
        out.addProperty("cellphone", str(u, "mobile"));
        out.addProperty("skillName", str(c, "skillNames"));
        JsonArray skills = new JsonArray();
        for (String skill : str(c, "skillNames").split(",")) if (!skill.isEmpty()) skills.add(skill);
        out.add("skillNameList", skills);
        int consulted = s.where("consultOrders", o -> str(o, "counselorId").equals(str(c, "id")) && "paid".equals(str(o, "payStatus"))).size();
        out.addProperty("followNum", consulted);
        out.addProperty("consultCount", consulted);
        List<JsonObject> ratings = s.where("ratings", "counselorId", str(c, "id"));
        int good = 0;
        for (JsonObject r : ratings) if (num(r, "serviceLevel") >= 4) good++;
        out.addProperty("praiseCount", ratings.isEmpty() ? 100 : good * 100 / ratings.size());
        return out;
    }

    private JsonObject service(String counselorId, String type) {
        for (JsonObject v : s.where("counselorServices", "counselorId", counselorId)) if (type.equals(str(v, "type"))) return v;
        return null;
    }

    /** A counsellor's services in type order, price as a number and visable as a boolean. */
    private JsonArray services(String counselorId) {
        List<JsonObject> list = s.where("counselorServices", "counselorId", counselorId);
        list.sort((a, b) -> Long.compare(num(a, "type"), num(b, "type")));
        JsonArray out = new JsonArray();
        for (JsonObject v : list) {
            JsonObject o = copy(v);
            o.addProperty("price", Double.parseDouble(str(v, "price")));
            o.addProperty("visable", "true".equals(str(v, "visable")));
            out.add(o);
        }
        return out;
    }

    /** Books a service of a counsellor for a user on a day and hour, stored unpaid. */
    private Object book(Request req, JsonObject c, JsonObject service, String buyerId, String day, String startTime, long quantity) {
        JsonObject buyer = user(buyerId);
        if (buyer == null) return fail("3001", "用户不存在");
        if (c == null || service == null || !"true".equals(str(service, "visable"))) return fail("3006", "该咨询服务暂未开通");
        if (str(c, "userId").equals(buyerId)) return fail("3008", "自己不能预约自己");
        for (String field : new String[]{"realName", "cellphone"}) if (req.get(field).isEmpty()) return fail("3009", "请填写来访者信息");
        long duration = num(service, "unit") * quantity;
        if (!bookable(c, day, startTime, duration)) return fail("3010", "该时段已约满，请选择其他时间");
        JsonObject o = new JsonObject();
        o.addProperty("buyerUserId", buyerId);
        o.addProperty("counselorId", str(c, "id"));
        o.addProperty("serviceId", str(service, "id"));
        o.addProperty("serviceType", str(service, "type"));
        o.addProperty("quantity", String.valueOf(quantity));
        o.addProperty("duration", String.valueOf(duration));
        o.addProperty("startBespeakDay", day);
        o.addProperty("startTime", startTime);
        o.addProperty("endTime", (hour(startTime) + (duration + 59) / 60) + ":00");
        for (String field : new String[]{"cellphone", "realName", "age", "sex", "remark"}) o.addProperty(field, req.get(field));
        o.addProperty("totalAmount", amount(Double.parseDouble(str(service, "price")) * quantity));
        o.addProperty("orderStatus", "new");
        o.addProperty("payStatus", "unpaid");
        return ok(str(newOrder("consultOrders", "C", o), "id"));
    }

    /** The older booking form: creates the order (or takes the one whose id is sent) and answers what the pay app needs. */
    private Object createOrPay(Request req, String channel) {
        JsonObject o = s.byId("consultOrders", req.get("id"));
        if (o == null) {
            JsonObject service = s.byId("counselorServices", req.get("serviceId"));
            JsonObject c = service == null ? null : s.byId("counselors", str(service, "counselorId"));
            Object booked = book(req, c, service, req.get("userId"), req.get("startDate"), req.get("startTime"), Math.max(1, req.num(1, "quantity")));
            if (!"2000".equals(str((JsonObject) booked, "code"))) return booked;
            o = s.byId("consultOrders", str((JsonObject) booked, "data"));
        }
        if (!"new".equals(str(o, "orderStatus"))) return fail("3007", "订单" + STATUS.get(str(o, "orderStatus")) + "，无需支付");
        return payInfo(o, channel);
    }

    /** The pay app's own report of a payment: kept with the order, which stays as it was (nothing here marks it paid). */
    private Object payNotice(Request req) {
        JsonObject o = s.byId("consultOrders", req.get("orderId"));
        if (o == null) o = s.find("consultOrders", "orderNo", req.get("serialNumber"));
        if (o == null) return fail("3002", "订单不存在");
        log(o, "pay_notice " + req.get("resultStatus"), str(o, "buyerUserId"));
        JsonObject out = new JsonObject();
        out.addProperty("orderId", str(o, "id"));
        out.addProperty("payStatus", str(o, "payStatus"));
        return out;
    }

    private JsonObject log(JsonObject order, String code, String userId) {
        JsonObject r = new JsonObject();
        r.addProperty("orderId", str(order, "id"));
        r.addProperty("userId", userId);
        r.addProperty("code", code);
        return s.insert("orderRecords", r);
    }

    // ---- my consultations ----

    private void consultations() {
        s.on("/api_order/my_fxf_order", req -> {
            String[] states = TYPES[(int) Math.min(4, Math.max(0, req.num(0, "type")))];
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(s.where("consultOrders", o -> str(o, "buyerUserId").equals(req.get("userId"))
                    && !"1".equals(str(o, "del")) && (states.length == 0 || Arrays.asList(states).contains(str(o, "orderStatus")))))) {
                out.add(order(o));
            }
            return pageOf(out, req);
        });
        s.on("/fxf_order/getOrderStatusNum", req -> {
            JsonObject out = new JsonObject();
            String[] keys = {"news", "approved", "onestimate"};
            for (int t = 1; t <= 3; t++) {
                List<String> states = Arrays.asList(TYPES[t]);
                out.addProperty(keys[t - 1], s.where("consultOrders", o -> str(o, "buyerUserId").equals(req.get("userId"))
                        && !"1".equals(str(o, "del")) && states.contains(str(o, "orderStatus"))).size());
            }
            return out;
        });
        s.on("/fxf_order/order_cancelled", req -> {
            JsonObject o = s.byId("consultOrders", req.get("id"));
            if (o == null) return fail("3002", "订单不存在");
            if (!Arrays.asList("new", "pending", "approved").contains(str(o, "orderStatus"))) return fail("3011", "订单" + STATUS.get(str(o, "orderStatus")) + "，不能取消");
            o.addProperty("orderStatus", "cancelled");
            o.addProperty("cancelledReason", req.get("msg"));
            return ok(str(o, "id"));
        });
        // a refund request: only a paid order has something to give back
        s.on("/api_order/order_cancelled", req -> {
            JsonObject o = s.byId("consultOrders", req.get("id"));
            if (o == null) return fail("3002", "订单不存在");
            if (!"paid".equals(str(o, "payStatus"))) return fail("3012", "订单未支付，无需退款");
            if (req.get("msg").isEmpty()) return fail("3013", "请描述退款原因");
            if (s.find("refunds", "orderId", str(o, "id")) != null) return fail("3014", "已申请过退款");
            o.addProperty("orderStatus", "refunding");
            JsonObject refund = new JsonObject();
            refund.addProperty("orderId", str(o, "id"));
            refund.addProperty("status", "application");
            refund.addProperty("result", req.get("msg"));
            s.insert("refunds", refund);
            return ok(str(o, "id"));
        });
        s.on("/api_order/record_detail", req -> {
            JsonObject o = s.byId("consultOrders", req.get("orderId"));
            if (o == null) return fail("3002", "订单不存在");
            JsonArray logs = new JsonArray();
            String last = "";
            for (JsonObject r : s.where("refunds", "orderId", str(o, "id"))) {
                JsonObject line = copy(r);
                line.addProperty("applyDate", String.valueOf(millis(str(r, "createTime"))));
                logs.add(line);
                last = str(r, "status");
            }
            JsonObject out = new JsonObject();
            out.addProperty("payChannel", str(o, "payChannel"));
            out.add("logList", logs);
            out.addProperty("lastStatus", last);
            return out;
        });
        s.on("/fxf_order/delOrderById", req -> {
            JsonObject o = s.byId("consultOrders", req.get("id"));
            if (o == null) return fail("3002", "订单不存在");
            o.addProperty("del", "1");
            return ok(str(o, "id"));
        });
        // a reminder to the counsellor, once a day
        s.on("/fxf_order/sendMsgForOrder", req -> {
            JsonObject o = s.byId("consultOrders", req.get("orderId"));
            if (o == null) return fail("3002", "订单不存在");
            String today = day(System.currentTimeMillis());
            if (!s.where("orderRecords", r -> str(o, "id").equals(str(r, "orderId")) && "remind".equals(str(r, "code"))
                    && str(r, "createTime").startsWith(today)).isEmpty()) return fail("5000", "今天已经提醒过了");
            return ok(str(log(o, "remind", str(o, "buyerUserId")), "id"));
        });
        s.on("/fxf_order/getTags", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : s.where("ratingTags", t -> true)) {
                JsonObject tag = copy(t);
                tag.addProperty("chooses", String.valueOf(s.where("ratings", r -> Arrays.asList(str(r, "tagIds").split(",")).contains(str(t, "id"))).size()));
                out.add(tag);
            }
            return out;
        });
        s.on("/fxf_order/commentCounselor", req -> {
            long level = Math.round((req.num(5, "demandService") + req.num(5, "professiona") + req.num(5, "serviceAttitude")) / 3.0);
            return rate(req, level);
        });
        s.on("/api_order/estimate", req -> rate(req, req.num(5, "serviceLevel")));
        s.on("/api_order/detail", req -> {
            JsonObject o = s.byId("consultOrders", req.get("id"));
            return o == null ? fail("3002", "订单不存在") : order(o);
        });
        // a state change: the counsellor confirms (approved) or finishes (onestimate), the user cancels or deletes
        s.on("/api_order/update", req -> {
            JsonObject o = s.byId("consultOrders", req.get("id"));
            String to = req.get("orderStatus");
            if (o == null) return fail("3002", "订单不存在");
            String from = str(o, "orderStatus");
            if ("deleted".equals(to)) {
                o.addProperty("del", "1");
            } else if ("cancelled".equals(to) && Arrays.asList("new", "pending", "approved").contains(from)
                    || "approved".equals(to) && "pending".equals(from)
                    || "approving".equals(to) && "approved".equals(from)
                    || "onestimate".equals(to) && Arrays.asList("approved", "approving").contains(from)) {
                o.addProperty("orderStatus", to);
            } else {
                return fail("3011", "订单" + STATUS.get(from) + "，不能改为" + STATUS.getOrDefault(to, to));
            }
            return ok(str(o, "id"));
        });
    }

    /** Stores a rating of a finished consultation; the order becomes completed. */
    private Object rate(Request req, long level) {
        JsonObject o = s.byId("consultOrders", req.get("orderId"));
        if (o == null) return fail("3002", "订单不存在");
        if (!"onestimate".equals(str(o, "orderStatus"))) return fail("3015", "订单" + STATUS.get(str(o, "orderStatus")) + "，不能评价");
        if (req.get("content").isEmpty()) return fail("3016", "请填写评价内容");
        JsonObject r = new JsonObject();
        r.addProperty("orderId", str(o, "id"));
        r.addProperty("counselorId", str(o, "counselorId"));
        r.addProperty("userId", str(o, "buyerUserId"));
        for (String field : new String[]{"content", "tagIds", "demandService", "professiona", "serviceAttitude", "see"}) r.addProperty(field, req.get(field));
        r.addProperty("serviceLevel", String.valueOf(Math.max(1, Math.min(5, level))));
        r.addProperty("reply", "");
        o.addProperty("orderStatus", "completed");
        o.addProperty("commentContent", req.get("content"));
        return ok(str(s.insert("ratings", r), "id"));
    }

    /** An order as the order screens read it: times in milliseconds, state name, a cancel reason only when cancelled, the counsellor and the buyer. */
    private JsonObject order(JsonObject o) {
        JsonObject out = copy(o);
        out.addProperty("startBespeakDay", millis(str(o, "startBespeakDay")));
        out.addProperty("createDate", millis(str(o, "createTime")));
        out.addProperty("modifyDate", millis(str(o, "createTime")));
        if (!str(o, "payTime").isEmpty()) out.addProperty("payDatetime", millis(str(o, "payTime")));
        out.addProperty("statusName", STATUS.get(str(o, "orderStatus")));
        if (!"cancelled".equals(str(o, "orderStatus"))) out.addProperty("cancelledReason", "");
        out.addProperty("cardAmount", "0");
        out.addProperty("realConsultTime", str(o, "duration"));
        out.addProperty("serviceName", str(s.byId("counselorServices", str(o, "serviceId")), "name"));
        out.addProperty("estimateYet", s.find("ratings", "orderId", str(o, "id")) != null);
        JsonObject c = s.byId("counselors", str(o, "counselorId"));
        if (c != null) {
            JsonObject counselor = counselor(c);
            out.add("counselor", counselor);
            out.addProperty("counselorName", str(counselor, "name"));
        }
        JsonObject buyer = user(str(o, "buyerUserId"));
        out.addProperty("buyerUserName", str(buyer, "nickName"));
        out.addProperty("buyerUserHeadUrl", str(buyer, "headImg"));
        out.addProperty("buyerUserParentId", str(buyer, "id"));
        return out;
    }

    // ---- the counsellor's workbench ----

    private void workbench() {
        // the orders paid to the counsellor (type 5: all of them)
        s.on("/api_order/manage_service", req -> {
            long type = req.num(5, "type");
            List<String> states = type >= 1 && type <= 4 ? Arrays.asList(TYPES[(int) type]) : null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(s.where("consultOrders", o -> str(o, "counselorId").equals(req.get("counselorId"))
                    && "paid".equals(str(o, "payStatus")) && (states == null || states.contains(str(o, "orderStatus")))))) {
                out.add(order(o));
            }
            return pageOf(out, req);
        });
        s.on("/api_counselor/service_list", req -> {
            if (s.byId("counselors", req.get("counselorId")) == null) return fail("3006", "你还不是咨询师");
            return services(req.get("counselorId"));
        });
        s.on("/api_counselor/switch_service", req -> {
            JsonObject v = s.byId("counselorServices", req.get("id"));
            if (v == null || !str(v, "counselorId").equals(req.get("supplierId"))) return fail("3006", "没有这个咨询服务");
            for (String field : new String[]{"visable", "price", "name", "unit"}) if (!req.get(field).isEmpty()) v.addProperty(field, req.get(field));
            return ok(str(v, "id"));
        });
        // income: the paid orders by month, and this month's and all-time sums
        s.on("/api_counselor/wallet", req -> {
            if (s.byId("counselors", req.get("counselorId")) == null) return fail("3006", "你还不是咨询师");
            Map<String, JsonArray> months = new LinkedHashMap<>();
            double all = 0;
            double thisMonth = 0;
            long minutes = 0;
            String month = day(System.currentTimeMillis()).substring(0, 7);
            for (JsonObject o : newestFirst(s.where("consultOrders", o -> str(o, "counselorId").equals(req.get("counselorId"))
                    && "paid".equals(str(o, "payStatus")) && !FREED.contains(str(o, "orderStatus"))))) {
                String paid = str(o, "payTime").isEmpty() ? str(o, "createTime") : str(o, "payTime");
                JsonObject line = new JsonObject();
                line.addProperty("date", paid);
                line.addProperty("totalAmount", str(o, "totalAmount"));
                line.addProperty("serviceName", str(s.byId("counselorServices", str(o, "serviceId")), "name"));
                months.computeIfAbsent(paid.substring(0, 7), k -> new JsonArray()).add(line);
                double amount = Double.parseDouble(str(o, "totalAmount"));
                all += amount;
                if (paid.startsWith(month)) thisMonth += amount;
                minutes += num(o, "duration");
            }
            JsonObject out = new JsonObject();
            JsonObject sums = new JsonObject();
            sums.addProperty("serviceTime", String.valueOf(minutes));
            sums.addProperty("thisMonthAmount", amount(thisMonth));
            sums.addProperty("amountSum", amount(all));
            JsonArray totals = new JsonArray();
            totals.add(sums);
            out.add("totleDate", totals);
            for (Map.Entry<String, JsonArray> e : months.entrySet()) out.add(e.getKey(), e.getValue());
            return out;
        });
        s.on("/api_order/order_reply", req -> {
            JsonObject r = s.byId("ratings", req.get("estimateId"));
            if (r == null || !str(r, "counselorId").equals(req.get("counselorId"))) return fail("3018", "评价不存在");
            if (req.get("content").isEmpty()) return fail("3016", "请填写回复内容");
            r.addProperty("reply", req.get("content"));
            return ok(str(r, "id"));
        });
    }

    // ---- shared ----

    private JsonObject user(String id) {
        return id == null || id.isEmpty() ? null : s.byId("users", id);
    }

    private static long balance(JsonObject user) {
        return num(user, "beans");
    }

    /** Adds an order with its number (prefix, date and id). */
    private JsonObject newOrder(String table, String prefix, JsonObject order) {
        s.insert(table, order);
        order.addProperty("orderNo", prefix + str(order, "createTime").replaceAll("\\D", "").substring(0, 8) + String.format("%04d", num(order, "id")));
        return order;
    }

    /** What the pay apps take for an order; the order keeps the channel and stays unpaid. */
    private static JsonObject payInfo(JsonObject order, String channel) {
        order.addProperty("payChannel", channel);
        String no = str(order, "orderNo");
        JsonObject out = new JsonObject();
        out.addProperty("orderId", str(order, "id"));
        out.addProperty("orderNo", no);
        out.addProperty("orderStatus", str(order, "payStatus"));
        out.addProperty("serialNumber", no);
        out.addProperty("orderStr", "out_trade_no=" + no + "&total_amount=" + str(order, "totalAmount") + "&subject=" + no);
        out.addProperty("appId", "stand-in");
        out.addProperty("partnerId", "stand-in");
        out.addProperty("prepayId", "prepay-" + no);
        out.addProperty("nonceStr", no);
        out.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        out.addProperty("paySign", "unsigned");
        return out;
    }

    /** A page object as the order lists read it: dataList and the counts. */
    private static JsonObject pageOf(List<JsonObject> all, Request req) {
        List<JsonObject> page = page(all, req);
        long size = req.num(Math.max(1, all.size()), "pageSize");
        JsonObject out = new JsonObject();
        out.addProperty("pageNo", req.num(1, "pageNo"));
        out.addProperty("pageSize", size);
        out.addProperty("totalRecord", String.valueOf(all.size()));
        out.addProperty("totalPage", (all.size() + size - 1) / size);
        out.add("dataList", array(page));
        return out;
    }

    // -- time: slots are whole hours of the counsellor's "hours" on the days of its "weeks", for the coming 7 days

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(millis);
    }

    private static long[] week() {
        long today = millis(day(System.currentTimeMillis()));
        long[] days = new long[7];
        for (int i = 0; i < 7; i++) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(today);
            c.add(Calendar.DAY_OF_MONTH, i);
            days[i] = c.getTimeInMillis();
        }
        return days;
    }

    private static int weekday(long day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private static boolean works(JsonObject c, long day) {
        String[] names = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        return Arrays.asList(str(c, "weeks").split(",")).contains(names[weekday(day)]);
    }

    private static int[] hours(JsonObject c) {
        String[] parts = str(c, "hours").split(",");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) out[i] = (int) toLong(parts[i].trim(), 0);
        return out;
    }

    private static int hour(String time) {
        return (int) toLong(time.split(":")[0].trim(), -1);
    }

    private static boolean past(long day, int hour) {
        return day + hour * 3600000L < System.currentTimeMillis();
    }

    /** No order that still holds it takes this counsellor's hour on that day. */
    private boolean free(JsonObject c, String day, int hour) {
        return s.where("consultOrders", o -> str(o, "counselorId").equals(str(c, "id")) && day.equals(str(o, "startBespeakDay"))
                && !FREED.contains(str(o, "orderStatus"))
                && hour >= hour(str(o, "startTime")) && hour < hour(str(o, "startTime")) + Math.max(1, (num(o, "duration") + 59) / 60)).isEmpty();
    }

    /** Every hour from startTime for duration minutes is a free working hour of the counsellor, not yet past. */
    private boolean bookable(JsonObject c, String day, String startTime, long duration) {
        long date = millis(day);
        int start = hour(startTime);
        if (date == 0 || start < 0 || !works(c, date)) return false;
        List<Integer> hours = new ArrayList<>();
        for (int h : hours(c)) hours.add(h);
        for (int h = start; h < start + Math.max(1, (duration + 59) / 60); h++) {
            if (!hours.contains(h) || !free(c, day, h) || past(date, h)) return false;
        }
        return true;
    }

    private static String amount(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    private static long toLong(String text, long def) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
