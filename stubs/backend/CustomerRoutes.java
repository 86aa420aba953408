package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement, tab-customer's part: what the main screen's "customer" tab asks for.
 * The pour-out auto-accept settings (pourout/pourout-auto-config, per user in "pour_auto_config":
 * off, with price steps 1..5 per minute all unpicked at first; pourout/edit-pourout-config stores
 * the JSON body the app sends). The mentor's heart room ("heart_rooms", one per user):
 * heart/my-room gives it (null before one is made), heart/create-room makes it or, with the
 * room's id, edits it (theme, topic, tag, cover), heart/edit-room-status sets its status to the
 * action sent (1 open, 2 ended: the live session's summary, 3 closed), heart/get-heart-pourout-price is the per-minute price
 * (the lowest pour-out price the mentor accepts),
 * heart/room-cover-list the backgrounds to choose from, heart/report-room-user keeps a report on a
 * user met in a room ("heart_reports": reportedUserId, reason, description, by whom). Intentional orders ("intentions", id ->
 * order with its theme, appeal, prices, maxApplyCount, intentionStatus and the mentors signed up
 * in "mentorList"): intention/sign-list pages them as list rows (status, prices, points and whether
 * the mentor signed up; code 4012 with the next round while there is none), intention/makingSignUpPage gives
 * one by intentionId, intention/signUp puts the
 * user on its list (refused when full, ended or already on it). Newly active customers:
 * user/active-list pages the users who are not mentors, last active first ("activeAt", how long ago in
 * timeFormat); user/contact-active-user costs the mentor
 * CONTACT_COST points ("integral", per mentor, INITIAL_POINTS at first) the first time a customer
 * is contacted: without confirm it answers code 80003 with the cost to confirm, with confirm it
 * deducts (refused when the points are short); a customer contacted before costs nothing again.
 * The reply is whom to chat with (userId, imAccount, nickname).
 */
public final class CustomerRoutes implements BackendServer.Routes {

    /** Points a mentor pays to contact a new customer, and the points a mentor starts with. */
    public static final int CONTACT_COST = 5;
    public static final int INITIAL_POINTS = 10;

    private static final Gson GSON = new Gson();

    @Override
    public void register() {
        BackendServer.route("pourout/pourout-auto-config", r -> pourConfig(user(r)));
        BackendServer.route("pourout/edit-pourout-config", r -> {
            Map<String, Object> user = user(r);
            if (r.json == null) throw new BackendServer.Failure(400, "参数错误");
            Map<String, Object> config = GSON.fromJson(r.json, new TypeToken<Map<String, Object>>() {}.getType());
            BackendServer.<Object, Map<String, Object>>table("pour_auto_config").put(user.get("id"), config);
            return null;
        });
        BackendServer.route("heart/my-room", r -> rooms().get(user(r).get("id")));
        BackendServer.route("heart/create-room", r -> {
            Object owner = user(r).get("id");
            Map<String, Object> room = rooms().get(owner);
            String id = r.param("id");
            if (id != null && (room == null || !id.equals(String.valueOf(room.get("id"))))) {
                throw new BackendServer.Failure(400, "心窝不存在");
            }
            if (id == null && room != null) throw new BackendServer.Failure(400, "您已创建过心窝");
            if (room == null) {
                room = new LinkedHashMap<>();
                room.put("id", rooms().size() + 1);
                room.put("status", 0);
                rooms().put(owner, room);
            }
            room.put("theme", r.require("theme"));
            room.put("topic", r.require("topic"));
            room.put("tag", r.require("tag"));
            room.put("cover", r.require("cover"));
            return room;
        });
        BackendServer.route("heart/edit-room-status", r -> {
            Map<String, Object> user = user(r);
            Map<String, Object> room = rooms().get(user.get("id"));
            if (room == null || !r.require("roomId").equals(String.valueOf(room.get("id")))) {
                throw new BackendServer.Failure(400, "心窝不存在");
            }
            room.put("status", r.intParam("action", 0));
            // ending the room ends its live session: the summary (HeartRoutes)
            return r.intParam("action", 0) == 2 ? HeartRoutes.end(room, user) : null;
        });
        // a heart room's price per minute: the lowest of the pour-out prices the mentor accepts
        // (of all the steps while none is picked)
        BackendServer.route("heart/get-heart-pourout-price", r -> {
            double price = Double.MAX_VALUE;
            double lowest = Double.MAX_VALUE;
            for (Object o : (List<?>) pourConfig(user(r)).get("pouroutAutoConfigList")) {
                Map<?, ?> step = (Map<?, ?>) o;
                double p = ((Number) step.get("price")).doubleValue();
                lowest = Math.min(lowest, p);
                if (((Number) step.get("status")).intValue() == 1) price = Math.min(price, p);
            }
            return price == Double.MAX_VALUE ? lowest : price;
        });
        BackendServer.route("heart/room-cover-list", r -> {
            user(r);
            List<Map<String, Object>> covers = new ArrayList<>();
            for (int i = 1; i <= 6; i++) {
                Map<String, Object> cover = new LinkedHashMap<>();
                cover.put("id", i);
                cover.put("photoUrl", BackendServer.baseUrl() + "cos/object?name=heart-cover-" + i + ".png");
                covers.add(cover);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("records", covers.subList(0, Math.min(covers.size(), r.intParam("limit", 10))));
            return page;
        });
        BackendServer.route("heart/report-room-user", r -> {
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("by", user(r).get("id"));
            report.put("reportedUserId", r.require("reportedUserId"));
            report.put("reason", r.require("reason"));
            report.put("description", r.param("description", ""));
            Map<Object, Object> reports = BackendServer.table("heart_reports");
            reports.put(reports.size() + 1, report);
            return null;
        });
        BackendServer.route("user/active-list", r -> {
            user(r);
            List<Map<String, Object>> customers = new ArrayList<>();
            List<Map<String, Object>> users = new ArrayList<>(LoginRoutes.users().values());
            users.sort((a, b) -> Long.compare(((Number) b.get("activeAt")).longValue(), ((Number) a.get("activeAt")).longValue()));
            for (Map<String, Object> u : users) {
                if (!Integer.valueOf(0).equals(u.get("isMentorAnchor"))) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(u.get("id")));
                item.put("imAccount", u.get("imAccount"));
                item.put("nickname", u.get("nickname"));
                item.put("photoUrl", u.get("avatar"));
                item.put("timeFormat", activeAgo(((Number) u.get("activeAt")).longValue()));
                item.put("regFromApp", true);
                customers.add(item);
            }
            int limit = r.intParam("limit", 20);
            int from = Math.min(customers.size(), (r.intParam("thisPage", 1) - 1) * limit);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("records", customers.subList(from, Math.min(customers.size(), from + limit)));
            return page;
        });
        BackendServer.route("user/contact-active-user", r -> {
            Object mentor = user(r).get("id");
            String customer = r.require("userId");
            Map<Object, List<String>> contacted = BackendServer.table("contacted_customers");
            List<String> mine = contacted.computeIfAbsent(mentor, k -> new ArrayList<>());
            if (mine.contains(customer)) return contactSig(customer);
            if (!"true".equals(r.param("confirm"))) {
                throw new BackendServer.Failure(80003, "联系该用户需消耗" + CONTACT_COST + "积分，确定联系吗？");
            }
            Map<Object, Integer> points = BackendServer.table("integral");
            int left = points.getOrDefault(mentor, INITIAL_POINTS);
            if (left < CONTACT_COST) throw new BackendServer.Failure(400, "积分不足");
            points.put(mentor, left - CONTACT_COST);
            mine.add(customer);
            return contactSig(customer);
        });
        BackendServer.route("intention/sign-list", r -> {
            if (intentions().isEmpty()) {
                // no round open: code 4012 with the next round (one each 10 minutes) as the message,
                // a JSON object in a JSON string as the app reads it
                Map<String, Object> round = new LinkedHashMap<>();
                round.put("formateType", "每10分钟一轮");
                round.put("nextSecond", 600 - System.currentTimeMillis() / 1000 % 600);
                throw new BackendServer.Failure(4012, GSON.toJson(GSON.toJson(round)));
            }
            String me = String.valueOf(user(r).get("id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : intentions().entrySet()) {
                Map<String, Object> order = e.getValue();
                Map<String, Object> kind = new LinkedHashMap<>();
                kind.put("dicName", order.get("classification"));
                List<Map<String, Object>> kinds = new ArrayList<>();
                kinds.add(kind);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("intentionId", e.getKey());
                row.put("type", 1);
                row.put("classification", kinds);
                row.put("intentionAutobiography", order.get("intentionAutobiography"));
                row.put("serviceMethod", order.get("serviceMethod"));
                row.put("intentionServiceTime", order.get("serviceTime"));
                row.put("intentionFormalPrice", Double.parseDouble(String.valueOf(order.getOrDefault("formalPrice", "0"))));
                row.put("intentionFollowPrice", Double.parseDouble(String.valueOf(order.getOrDefault("followPrice", "0"))));
                row.put("pointNum", order.getOrDefault("pointNum", 0));
                // 1 open, 2 ended, 3 done, as the order's page reads them; signStatus: this mentor is on its list
                row.put("intentionStatus", order.getOrDefault("intentionStatus", 1));
                boolean signed = false;
                for (Map<String, Object> mentor : mentors(order)) signed |= me.equals(String.valueOf(mentor.get("qingshuoNo")));
                row.put("signStatus", signed ? 1 : 0);
                row.put("signup", signed);
                rows.add(row);
            }
            int limit = r.intParam("limit", 10);
            int from = Math.min(rows.size(), (r.intParam("thisPage", 1) - 1) * limit);
            return rows.subList(from, Math.min(rows.size(), from + limit));
        });
        BackendServer.route("intention/makingSignUpPage", r -> {
            user(r);
            return intention(r.require("intentionId"));
        });
        BackendServer.route("intention/signUp", r -> {
            Map<String, Object> user = user(r);
            Map<String, Object> order = intention(r.require("intentionId"));
            List<Map<String, Object>> mentors = mentors(order);
            for (Map<String, Object> mentor : mentors) {
                if (String.valueOf(user.get("id")).equals(String.valueOf(mentor.get("qingshuoNo")))) {
                    throw new BackendServer.Failure(400, "您已报名");
                }
            }
            if (mentors.size() >= ((Number) order.getOrDefault("maxApplyCount", 0)).intValue()) {
                throw new BackendServer.Failure(400, "报名已满");
            }
            if (((Number) order.getOrDefault("intentionStatus", 1)).intValue() != 1) {
                throw new BackendServer.Failure(400, "报名已结束");
            }
            Map<String, Object> mentor = new LinkedHashMap<>();
            mentor.put("mentorName", user.get("nickname"));
            mentor.put("createTm", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date()));
            mentor.put("qingshuoNo", String.valueOf(user.get("id")));
            mentor.put("userId", String.valueOf(user.get("id")));
            mentors.add(mentor);
            Map<String, Object> signed = new LinkedHashMap<>();
            signed.put("intentionId", r.require("intentionId"));
            signed.put("intentionAutobiography", order.get("intentionAutobiography"));
            signed.put("createTm", mentor.get("createTm"));
            return signed;
        });
    }

    /** How long ago a user was last active, as the new-customer list shows it. */
    static String activeAgo(long at) {
        long minutes = (System.currentTimeMillis() - at) / 60_000L;
        if (minutes < 1) return "刚刚活跃";
        if (minutes < 60) return minutes + "分钟前活跃";
        if (minutes < 24 * 60) return minutes / 60 + "小时前活跃";
        return minutes / (24 * 60) + "天前活跃";
    }

    /** The intentional orders, by id. */
    public static Map<String, Map<String, Object>> intentions() {
        return BackendServer.table("intentions");
    }

    private static Map<String, Object> intention(String id) {
        Map<String, Object> order = intentions().get(id);
        if (order == null) throw new BackendServer.Failure(400, "意向单不存在");
        return order;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> mentors(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.computeIfAbsent("mentorList", k -> new ArrayList<Map<String, Object>>());
    }

    /** The user's heart rooms, by owner id. */
    public static Map<Object, Map<String, Object>> rooms() {
        return BackendServer.table("heart_rooms");
    }

    /** The user's pour-out auto-accept settings (made on first use). */
    public static Map<String, Object> pourConfig(Map<String, Object> user) {
        return BackendServer.<Object, Map<String, Object>>table("pour_auto_config").computeIfAbsent(user.get("id"), id -> {
            List<Map<String, Object>> steps = new ArrayList<>();
            for (int price : ServiceSetRoutes.POUR_PRICES) {
                Map<String, Object> step = new LinkedHashMap<>();
                step.put("price", price);
                step.put("status", 0);
                steps.add(step);
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("pouroutAutoSwitch", 0);
            config.put("pouroutAutoConfigList", steps);
            return config;
        });
    }

    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }

    /** The contacted customer's chat details (UserSigBean). */
    private static Map<String, Object> contactSig(String customer) {
        Map<String, Object> sig = new LinkedHashMap<>();
        for (Map<String, Object> u : LoginRoutes.users().values()) {
            if (customer.equals(String.valueOf(u.get("id")))) {
                sig.put("userId", customer);
                sig.put("imAccount", u.get("imAccount"));
                sig.put("nickname", u.get("nickname"));
            }
        }
        return sig;
    }
}
