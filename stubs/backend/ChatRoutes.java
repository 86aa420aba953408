package backend;

import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend replacement, client chat's part: what the chat with a client asks for.
 * - mentor/consult-menu: a mentor's (userId) consultation menu: the per-minute prices by method in
 *   "consult_prices" (mentor id -> list of id, methodId, method, price, minMinutes, unitMinutes) and
 *   the packages in "consult_packages" (mentor id -> list of id, title, method, methodId, time (a
 *   session's seconds), minTime, unitPrice, marketPrice, status 0 when taken off: not offered);
 *   none until the mentor sets them (ServiceSetRoutes);
 * - consultation/create-order: the mentor's payment request to a client (userId): a package (type 1,
 *   menuId a package, times the sessions) or a single consultation (menuId a price, timeLength in
 *   seconds, times its units); the price is the menu's unless a changed one is sent. It is kept in
 *   "service_orders" waiting to be paid (status 0, OrderRoutes' states) and given back as the order
 *   card's data;
 * - coupon/receive-member-coupon: a VIP discount coupon of VIP_COUPON yuan for the client (userId),
 *   one per mentor and client, kept in "coupons";
 * - mentor/edit-user-remark (userId, remark, description; an empty remark takes it off) and member/get-user-info (imAccount:
 *   the remark and whether the user is a VIP member): the mentor's remarks on clients, "remarks";
 * - blackList/addBlackList, blackList/removeBlack (userId): the client goes on or off the mentor's
 *   IM black list (its messages are then refused), which the chat reads back from the IM;
 * - get-voice-channel: which RTC cloud a call to a client uses ("call_settings" "channel", 1 Agora,
 *   the default, or 0 TRTC);
 * - a client's free messages to a mentor (consultation/get-user-chat-count, MessageRoutes):
 *   FREE_MESSAGES a day, less what the client has sent the mentor today by IM.
 */
public final class ChatRoutes implements BackendServer.Routes {

    /** A VIP coupon's discount, in yuan. */
    public static final String VIP_COUPON = "30";

    /** The messages a client may send a mentor a day without an order. */
    public static final int FREE_MESSAGES = 10;

    @Override
    public void register() {
        BackendServer.route("mentor/consult-menu", r -> {
            user(r);
            Map<String, Object> mentor = userById(r.require("userId"));
            Map<String, Object> menu = new LinkedHashMap<>();
            menu.put("mentorUserId", mentor.get("id"));
            menu.put("teacherName", mentor.get("nickname"));
            menu.put("photoUrl", mentor.get("avatar"));
            menu.put("priceArray", prices(mentor.get("id")));
            List<Map<String, Object>> onSale = new ArrayList<>();
            for (Map<String, Object> p : packages(mentor.get("id"))) {
                if (!Integer.valueOf(0).equals(p.get("status"))) onSale.add(p);
            }
            menu.put("taocan", onSale);
            menu.put("orderTime", new ArrayList<>());
            return menu;
        });
        BackendServer.route("consultation/create-order", r -> {
            Map<String, Object> mentor = user(r);
            Map<String, Object> client = userById(r.require("userId"));
            int type = r.intParam("type", 0);
            String menuId = r.require("menuId");
            int times = r.intParam("times", 0);
            if (times <= 0) throw new BackendServer.Failure(400, "咨询次数不正确");
            Map<String, Object> menu = find(type == 1 ? packages(mentor.get("id")) : prices(mentor.get("id")), menuId);
            double price;
            int seconds;
            if (type == 1) {
                seconds = ((Number) menu.get("time")).intValue() * times;
                price = ((Number) menu.get("unitPrice")).doubleValue() * times;
            } else {
                seconds = r.intParam("timeLength", 0);
                if (seconds < ((Number) menu.get("minMinutes")).intValue() * 60) throw new BackendServer.Failure(400, "咨询时长不足");
                price = ((Number) menu.get("price")).doubleValue() * seconds / 60;
            }
            if (r.param("price") != null) price = Double.parseDouble(r.param("price"));
            if (price <= 0) throw new BackendServer.Failure(400, "金额不正确");
            Map<Object, Map<String, Object>> orders = BackendServer.table("service_orders");
            Map<String, Object> order = new LinkedHashMap<>();
            int id = orders.size() + 1;
            order.put("id", id);
            order.put("number", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + id);
            order.put("mentorId", mentor.get("id"));
            order.put("mentorName", mentor.get("nickname"));
            order.put("userId", client.get("id"));
            order.put("type", type);
            order.put("methodId", menu.get("methodId"));
            order.put("time", seconds);
            order.put("consultCount", times);
            order.put("remainCount", times);
            order.put("price", price);
            order.put("actualPrice", price);
            order.put("status", 0);
            order.put("source", r.intParam("createSource", 0));
            order.put("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            orders.put(id, order);
            return order;
        });
        BackendServer.route("coupon/receive-member-coupon", r -> {
            Object mentor = user(r).get("id");
            Object client = userById(r.require("userId")).get("id");
            return BackendServer.<String, Map<String, Object>>table("coupons").computeIfAbsent(mentor + ">" + client, k -> {
                Map<String, Object> coupon = new LinkedHashMap<>();
                coupon.put("couponId", String.valueOf(BackendServer.table("coupons").size() + 1));
                coupon.put("discountMoney", VIP_COUPON);
                coupon.put("url", BackendServer.baseUrl() + "vip/buy?coupon=" + k);
                coupon.put("userId", client);
                coupon.put("type", r.intParam("type", 0));
                return coupon;
            });
        });
        BackendServer.route("mentor/edit-user-remark", r -> {
            Object mentor = user(r).get("id");
            String key = mentor + ">" + userById(r.require("userId")).get("id");
            // an empty remark name takes the remark off (the orders' remark screen clears it so)
            if (r.param("remark", "").trim().isEmpty()) {
                remarks().remove(key);
                return null;
            }
            Map<String, Object> remark = new LinkedHashMap<>();
            remark.put("remark", r.param("remark").trim());
            remark.put("description", r.param("description", ""));
            remarks().put(key, remark);
            return null;
        });
        BackendServer.route("member/get-user-info", r -> {
            Object mentor = user(r).get("id");
            String imAccount = r.require("imAccount");
            for (Map<String, Object> u : LoginRoutes.users().values()) {
                if (!imAccount.equals(u.get("imAccount"))) continue;
                Map<String, Object> remark = remarks().get(mentor + ">" + u.get("id"));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("imAccount", imAccount);
                info.put("remark", remark == null ? null : remark.get("remark"));
                info.put("isMember", Integer.valueOf(1).equals(u.get("isMember")));
                return info;
            }
            throw new BackendServer.Failure(400, "用户不存在");
        });
        BackendServer.route("blackList/addBlackList", r -> {
            ImServer.get().addToBlackList((String) user(r).get("imAccount"), (String) userById(r.require("userId")).get("imAccount"));
            return true;
        });
        BackendServer.route("blackList/removeBlack", r -> {
            ImServer.get().removeFromBlackList((String) user(r).get("imAccount"), (String) userById(r.require("userId")).get("imAccount"));
            return true;
        });
        BackendServer.route("get-voice-channel", r -> {
            user(r);
            userById(r.require("toQingshuoNo"));
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("channel", BackendServer.table("call_settings").getOrDefault("channel", 1));
            return channel;
        });
    }

    /** How many free messages the client (its id) has left today with the mentor. */
    static int freeMessagesLeft(Map<String, Object> mentor, String clientId) {
        String client = (String) userById(clientId).get("imAccount");
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        int sent = 0;
        for (V2TIMMessage m : ImServer.get().messagesOf((String) mentor.get("imAccount"), "c2c_" + client)) {
            if (client.equals(m.getSender()) && m.getTimestamp() >= today) sent++;
        }
        return Math.max(0, FREE_MESSAGES - sent);
    }

    /** A mentor's per-minute prices by method (see the class comment). */
    public static List<Map<String, Object>> prices(Object mentorId) {
        return BackendServer.<Object, List<Map<String, Object>>>table("consult_prices").computeIfAbsent(mentorId, k -> new ArrayList<>());
    }

    /** A mentor's consultation packages (see the class comment). */
    public static List<Map<String, Object>> packages(Object mentorId) {
        return BackendServer.<Object, List<Map<String, Object>>>table("consult_packages").computeIfAbsent(mentorId, k -> new ArrayList<>());
    }

    /** The mentors' remarks on clients: "mentorId>clientId" -> remark, description. */
    public static Map<String, Map<String, Object>> remarks() {
        return BackendServer.table("remarks");
    }

    private static Map<String, Object> find(List<Map<String, Object>> menu, String id) {
        for (Map<String, Object> item : menu) {
            if (id.equals(String.valueOf(item.get("id")))) return item;
        }
        throw new BackendServer.Failure(400, "服务不存在");
    }

    private static Map<String, Object> userById(String id) {
        for (Map<String, Object> u : LoginRoutes.users().values()) {
            if (id.equals(String.valueOf(u.get("id")))) return u;
        }
        throw new BackendServer.Failure(400, "用户不存在");
    }

    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }
}
