package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement, tab-mine's part: what the main screen's "mine" tab asks for. The logged-in
 * user's deposit account (deposit/getDeposit: arrearage, balance ... kept per user in
 * "mine_assets", all 0 for a new user; with the device's token alone, the device's, all 0), the
 * number of dynamics the user posted (dynamic/count,
 * counted in the "dynamics" table by author id), the user's service switches
 * (mentor/service-set-up, per user in "service_set_up", all off at first), the course token
 * (user/subject-token) and a mentor's public details (mentor/detail, by userId, as
 * ProfileRoutes.mentorDetail makes them; no login needed). The user's articles ("articles" table, article id -> article with its
 * teacherId): article/list-by-mentor pages them (thisPage, limit; last changed first), article/del removes one of the
 * user's own, article/detailByMentor gives one by articleId. Follows ("follows" table, "from>to"
 * user ids): follow/add and follow/cancel by qingshuoNos (the other user's id), follow/my-fans and
 * follow/my-follow page the users who follow me / whom I follow (thisPage, limit, nickname filter).
 * The voice introduction (mentor/upload-audio-intro: url, length) is kept on the user; the
 * balance (money/get-balance) is the deposit account's. Feedback (feedback) is kept in the "feedback"
 * table; the points page (mentor/point/detail) gives the user's point account ("mentor_points", 0
 * points, level 1 at first) and its records ("point_records" of the user), paged. Rewards ("rewards"
 * table, each with fromId and toId): v1/reward/send-reward lists the user's sent ones,
 * v1/reward/receive-reward the received ones with their count, givers and totals (money and
 * diamonds apart), both of the last "days" days; the points' records of the last "day" days.
 * The user's own figures (user/get-base-info: fans, follows, voice introduction); push on or off
 * (user/report-user-push: action 1 or 2, kept as the user's pushStatus); shares (report-share);
 * the help page (mentorHelp/goMentorHelpShow). The deposit (deposit/pay-deposit): what the balance
 * covers is paid at once, else an order for WeChat Pay / Alipay, which stays unpaid. Money records
 * ("cash_records": userId, title, subtitle, cash + or -, time): money/mentor-cash-list pages those
 * of the last "day" days with their income and expense totals. Working hours ("rest_hours", the
 * user's rest hours): mentor/mentor-time-list and mentor/set-rest-time.
 */
public final class MineRoutes implements BackendServer.Routes {

    private static final long DAY = 86_400_000L;
    private static final long HOUR = 3_600_000L;

    @Override
    public void register() {
        // the device's token alone (no user logged in) is a device with its own account, nothing owed or held
        BackendServer.route("deposit/getDeposit", r -> r.tokenKey() == null && r.tokenDeviceId() != null
                ? asset(java.util.Collections.singletonMap("id", "device " + r.tokenDeviceId())) : asset(user(r)));
        BackendServer.route("dynamic/count", r -> {
            Object id = user(r).get("id");
            double count = 0;
            for (Object dynamic : BackendServer.table("dynamics").values()) {
                if (dynamic instanceof Map && String.valueOf(id).equals(String.valueOf(((Map<?, ?>) dynamic).get("userId")))) {
                    count++;
                }
            }
            return count;
        });
        BackendServer.route("mentor/service-set-up", r -> serviceSetUp(user(r)));
        BackendServer.route("user/subject-token", r -> "course-" + user(r).get("key"));
        BackendServer.route("mentor/detail", r -> {
            String userId = r.require("userId");
            for (Map<String, Object> user : LoginRoutes.users().values()) {
                if (userId.equals(String.valueOf(user.get("id")))) return ProfileRoutes.mentorDetail(user);
            }
            throw new BackendServer.Failure(400, "咨询师不存在");
        });
        BackendServer.route("follow/add", r -> {
            follows().put(user(r).get("id") + ">" + r.require("qingshuoNos"), Boolean.TRUE);
            return null;
        });
        BackendServer.route("follow/cancel", r -> {
            if (follows().remove(user(r).get("id") + ">" + r.require("qingshuoNos")) == null) {
                throw new BackendServer.Failure(400, "未关注该用户");
            }
            return null;
        });
        BackendServer.route("follow/my-fans", r -> followPage(r, true));
        BackendServer.route("follow/my-follow", r -> followPage(r, false));
        BackendServer.route("mentor/upload-audio-intro", r -> {
            Map<String, Object> user = user(r);
            user.put("audioIntroduceUrl", r.require("url"));
            user.put("audioLength", r.param("length"));
            return null;
        });
        BackendServer.route("money/get-balance", r -> asset(user(r)));
        BackendServer.route("feedback", r -> {
            if (r.param("content", "").trim().isEmpty()) throw new BackendServer.Failure(400, "请输入反馈内容");
            Map<Object, Object> feedback = BackendServer.table("feedback");
            feedback.put(feedback.size() + 1, new LinkedHashMap<>(r.params));
            return null;
        });
        BackendServer.route("v1/reward/send-reward", r -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("array", rewards(r, "fromId"));
            return reply;
        });
        BackendServer.route("v1/reward/receive-reward", r -> {
            List<Map<String, Object>> received = rewards(r, "toId");
            java.util.Set<Object> people = new java.util.HashSet<>();
            double money = 0;
            double diamonds = 0;
            for (Map<String, Object> reward : received) {
                people.add(reward.get("fromId"));
                double cash = ((Number) reward.getOrDefault("cash", 0)).doubleValue();
                // money and diamonds are two totals; coins count in neither
                if ("元".equals(reward.get("unit"))) money += cash;
                if ("钻石".equals(reward.get("unit"))) diamonds += cash;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("array", received);
            reply.put("times", received.size());
            reply.put("people", people.size());
            reply.put("rewardMoney", money);
            reply.put("rewardDiamond", diamonds);
            return reply;
        });
        BackendServer.route("mentor/point/detail", r -> {
            Map<String, Object> user = user(r);
            Map<String, Object> point = BackendServer.<Object, Map<String, Object>>table("mentor_points").computeIfAbsent(user.get("id"), id -> {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("pointNum", "0");
                p.put("teacherLevel", 1);
                p.put("teacherOrder", 0);
                p.put("lastTeacherOrder", 0);
                return p;
            });
            List<Object> records = new ArrayList<>();
            for (Object record : BackendServer.table("point_records").values()) {
                if (record instanceof Map && String.valueOf(user.get("id")).equals(String.valueOf(((Map<?, ?>) record).get("teacherId")))
                        && inDays(r, "day", dayTime().parse(String.valueOf(((Map<?, ?>) record).get("createTm"))).getTime())) {
                    records.add(record);
                }
            }
            int limit = r.intParam("limit", 50);
            int from = Math.min(records.size(), (r.intParam("thisPage", 1) - 1) * limit);
            Map<String, Object> bill = new LinkedHashMap<>();
            bill.put("total", records.size());
            bill.put("records", records.subList(from, Math.min(records.size(), from + limit)));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("mentorPoint", point);
            reply.put("bill", bill);
            return reply;
        });
        BackendServer.route("article/list-by-mentor", r -> {
            String id = String.valueOf(user(r).get("id"));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> article : articles().values()) {
                if (id.equals(String.valueOf(article.get("teacherId")))) mine.add(article);
            }
            mine.sort(java.util.Comparator.comparing(a -> -((Number) a.getOrDefault("updatedAt", 0L)).longValue()));
            int limit = r.intParam("limit", 10);
            int from = Math.min(mine.size(), (r.intParam("thisPage", 1) - 1) * limit);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("records", mine.subList(from, Math.min(mine.size(), from + limit)));
            return page;
        });
        BackendServer.route("article/del", r -> {
            String id = String.valueOf(user(r).get("id"));
            Map<String, Object> article = articles().get(r.require("articleId"));
            if (article == null || !id.equals(String.valueOf(article.get("teacherId")))) {
                throw new BackendServer.Failure(400, "文章不存在");
            }
            articles().remove(r.require("articleId"));
            return null;
        });
        BackendServer.route("article/detailByMentor", r -> {
            Map<String, Object> article = articles().get(r.require("articleId"));
            if (article == null) throw new BackendServer.Failure(400, "文章不存在");
            Map<String, Object> detail = new LinkedHashMap<>(article);
            detail.put("cover_url", article.get("coverUrl"));
            return detail;
        });
        BackendServer.route("user/get-base-info", r -> {
            Map<String, Object> user = user(r);
            String id = String.valueOf(user.get("id"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("number", user.get("id"));
            for (String k : new String[]{"mobile", "nickname", "avatar", "isMentorAnchor"}) info.put(k, user.get(k));
            info.put("audioIntroUrl", user.get("audioIntroduceUrl"));
            info.put("audioIntroLength", user.get("audioLength"));
            info.put("fans", count(id, true));
            info.put("follow", count(id, false));
            return info;
        });
        // the app sends its token in the "action" header here
        BackendServer.route("user/report-user-push", r -> {
            String key = BackendServer.Request.tokenField(r.header("action"), "key");
            Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
            if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
            user.put("pushStatus", "1".equals(r.require("action")));
            return null;
        });
        BackendServer.route("report-share", r -> {
            Map<String, Object> share = new LinkedHashMap<>(r.params);
            share.put("userId", user(r).get("id"));
            Map<Object, Object> shares = BackendServer.table("shares");
            shares.put(shares.size() + 1, share);
            return null;
        });
        BackendServer.route("mentorHelp/goMentorHelpShow", r ->
                "<html><body><h3>使用帮助</h3><p>接单、通话、提现等常见问题请联系平台客服。</p></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // the deposit: the balance pays what it covers; the rest goes to WeChat Pay or Alipay, and
        // stays owed until paid there
        BackendServer.route("deposit/pay-deposit", r -> {
            Map<String, Object> user = user(r);
            Map<String, Object> asset = asset(user);
            double owed = ((Number) asset.get("arrearage")).doubleValue();
            double balance = ((Number) asset.get("balance")).doubleValue();
            if (owed <= 0) throw new BackendServer.Failure(400, "无需缴纳保证金");
            double fromBalance = Boolean.parseBoolean(r.param("useBalance")) ? Math.min(balance, owed) : 0;
            String channel = fromBalance >= owed ? "BALANCE" : r.require("payChannelEnum");
            Map<Object, Map<String, Object>> orders = BackendServer.table("deposit_orders");
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("number", "D" + user.get("id") + "-" + (orders.size() + 1));
            order.put("userId", user.get("id"));
            order.put("price", owed);
            order.put("actualPrice", owed - fromBalance);
            order.put("payChannelEnum", channel);
            if ("BALANCE".equals(channel)) {
                if (fromBalance < owed) throw new BackendServer.Failure(400, "余额不足");
                asset.put("balance", balance - owed);
                asset.put("arrearage", 0.0);
                asset.put("paid", ((Number) asset.get("paid")).doubleValue() + owed);
                cashRecord(user.get("id"), "缴纳保证金", "余额支付", -owed);
                order.put("status", 1);
            } else {
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("prepayId", "prepay-" + order.get("number"));
                pay.put("nonceStr", java.util.UUID.randomUUID().toString().replace("-", ""));
                pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("packageValue", "Sign=WXPay");
                pay.put("orderString", "out_trade_no=" + order.get("number") + "&total_amount=" + order.get("actualPrice"));
                order.put("data", pay);
                order.put("status", 0);
            }
            orders.put(order.get("number"), order);
            return order;
        });
        BackendServer.route("money/mentor-cash-list", r -> {
            Object id = user(r).get("id");
            List<Map<String, Object>> found = new ArrayList<>();
            double income = 0;
            double pay = 0;
            for (Map<String, Object> record : BackendServer.<Object, Map<String, Object>>table("cash_records").values()) {
                if (!String.valueOf(id).equals(String.valueOf(record.get("userId")))
                        || !inDays(r, "day", ((Number) record.get("time")).longValue())) continue;
                found.add(0, record);
                double cash = ((Number) record.get("cash")).doubleValue();
                if (cash > 0) income += cash; else pay -= cash;
            }
            int limit = r.intParam("limit", 20);
            int from = Math.min(found.size(), (r.intParam("thisPage", 1) - 1) * limit);
            Map<String, Object> cashList = new LinkedHashMap<>();
            cashList.put("records", new ArrayList<>(found.subList(from, Math.min(found.size(), from + limit))));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("income", income);
            reply.put("pay", pay);
            reply.put("cashList", cashList);
            return reply;
        });
        // working hours: 24 hours a day from startTime up to endTime (a day when none), a rest
        // hour with status 2; mentor/set-rest-time sets data[i].time to rest (type 2) or back to
        // work (type 1), on each day up to endTime when one is given
        BackendServer.route("mentor/mentor-time-list", r -> {
            java.util.Set<Long> rest = restHours(user(r));
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
            long start = day.parse(r.require("startTime")).getTime();
            long end = r.param("endTime") == null ? start + DAY : day.parse(r.param("endTime")).getTime();
            List<Map<String, Object>> hours = new ArrayList<>();
            for (long t = start; t < end; t += HOUR) {
                Map<String, Object> hour = new LinkedHashMap<>();
                hour.put("date", t);
                hour.put("mockTime", String.format(java.util.Locale.ROOT, "%02d:00", hours.size() % 24));
                hour.put("status", rest.contains(t) ? 2 : 0);
                hour.put("clickable", rest.contains(t) ? 0 : 1);
                hour.put("modifyFlag", -1);
                hours.add(hour);
            }
            return hours;
        });
        BackendServer.route("mentor/set-rest-time", r -> {
            java.util.Set<Long> rest = restHours(user(r));
            String endTime = r.param("endTime");
            long end = endTime == null ? 0 : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).parse(endTime).getTime() + DAY;
            if (r.param("data[0].time") == null) throw new BackendServer.Failure(400, "请选择时间");
            for (int i = 0; r.param("data[" + i + "].time") != null; i++) {
                long time = Long.parseLong(r.param("data[" + i + "].time"));
                boolean toRest = "2".equals(r.param("data[" + i + "].type"));
                for (long t = time; t == time || t < end; t += DAY) {
                    if (toRest) rest.add(t); else rest.remove(t);
                }
            }
            return null;
        });
    }

    /** Who follows whom: "followerId>followedId". */
    public static Map<String, Boolean> follows() {
        return BackendServer.table("follows");
    }

    /** A page of my fans (fans) or of the users I follow, as the fans/follow lists read it. */
    private static Map<String, Object> followPage(BackendServer.Request r, boolean fans) {
        String me = String.valueOf(user(r).get("id"));
        String nickname = r.param("nickname");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> other : LoginRoutes.users().values()) {
            String id = String.valueOf(other.get("id"));
            boolean linked = follows().containsKey(fans ? id + ">" + me : me + ">" + id);
            if (!linked || (nickname != null && !nickname.isEmpty() && !String.valueOf(other.get("nickname")).contains(nickname))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", other.get("id"));
            row.put("nickname", other.get("nickname"));
            row.put("photoUrl", other.get("avatar"));
            // the app's user types: 0 or 1 a mentor, 3 a client (as the feed answers them)
            row.put("isMentorAnchor", Integer.valueOf(1).equals(other.get("isMentorAnchor")) ? 1 : 3);
            row.put("hasFollow", follows().containsKey(me + ">" + id));
            row.put("fansCount", count(id, true));
            row.put("followCount", count(id, false));
            rows.add(row);
        }
        int limit = r.intParam("limit", 20);
        int from = Math.min(rows.size(), (r.intParam("thisPage", 1) - 1) * limit);
        List<Map<String, Object>> page = rows.subList(from, Math.min(rows.size(), from + limit));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("total", rows.size());
        reply.put("count", rows.size());
        reply.put("list", page);
        reply.put("records", page);
        return reply;
    }

    /** How many follow this user (fans) or whom it follows. */
    public static int count(String id, boolean fans) {
        int n = 0;
        for (String k : follows().keySet()) {
            if (fans ? k.endsWith(">" + id) : k.startsWith(id + ">")) n++;
        }
        return n;
    }

    /** The user's rewards of the last "days" days, sent (by "fromId") or received (by "toId"). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rewards(BackendServer.Request r, String side) {
        Map<String, Object> user = user(r);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Object reward : BackendServer.table("rewards").values()) {
            if (reward instanceof Map && String.valueOf(user.get("id")).equals(String.valueOf(((Map<?, ?>) reward).get(side)))
                    && inDays(r, "days", ((Number) ((Map<?, ?>) reward).get("createdAt")).longValue())) {
                mine.add((Map<String, Object>) reward);
            }
        }
        return mine;
    }

    /** How times are shown in the app's lists (point and money records). */
    private static java.text.SimpleDateFormat dayTime() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA);
    }

    /** Whether a time is in the last n days that the parameter asks for (no parameter: any time). */
    private static boolean inDays(BackendServer.Request r, String param, long time) {
        int days = r.intParam(param, -1);
        return days < 0 || time >= System.currentTimeMillis() - days * DAY;
    }

    /** A money record of the user's account ("cash_records"): cash is + income or - expense. */
    public static Map<String, Object> cashRecord(Object userId, String title, String subtitle, double cash) {
        Map<Object, Map<String, Object>> records = BackendServer.table("cash_records");
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("userId", userId);
        record.put("title", title);
        record.put("subtitle", subtitle);
        record.put("cash", cash);
        record.put("time", System.currentTimeMillis());
        record.put("createdAt", dayTime().format(new java.util.Date()));
        synchronized (records) {
            records.put(records.size() + 1, record);
        }
        return record;
    }

    /** The user's rest hours (hour start times) for the working-hours screens. */
    private static java.util.Set<Long> restHours(Map<String, Object> user) {
        return BackendServer.<Object, java.util.Set<Long>>table("rest_hours")
                .computeIfAbsent(user.get("id"), id -> java.util.concurrent.ConcurrentHashMap.newKeySet());
    }

    /** The articles, by id. */
    public static Map<String, Map<String, Object>> articles() {
        return BackendServer.table("articles");
    }

    /** The user's deposit account (made on first use). */
    public static Map<String, Object> asset(Map<String, Object> user) {
        return BackendServer.<Object, Map<String, Object>>table("mine_assets").computeIfAbsent(user.get("id"), id -> {
            Map<String, Object> asset = new LinkedHashMap<>();
            asset.put("arrearage", 0.0);
            asset.put("balance", 0.0);
            asset.put("diamond", 0.0);
            asset.put("gold", 0.0);
            asset.put("paid", 0.0);
            return asset;
        });
    }

    /** The user's service switches (made on first use, all off). */
    public static Map<String, Object> serviceSetUp(Map<String, Object> user) {
        return BackendServer.<Object, Map<String, Object>>table("service_set_up").computeIfAbsent(user.get("id"), id -> {
            Map<String, Object> set = new LinkedHashMap<>();
            for (String k : new String[]{"serviceCompany", "pouroutAutoService", "intentionService", "consultService",
                    "pouroutService", "pouroutSwitch", "consultationSwitch", "recommendSwitch", "recommend", "heartService"}) {
                set.put(k, 0);
            }
            return set;
        });
    }

    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }
}
