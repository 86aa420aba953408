package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement, tab-workbench's part: what the main screen's workbench tab and the screens it
 * opens ask for.
 * - consultation/order-count: the mentor's orders in "service_orders" (OrderRoutes: mentorId, status 0
 *   wait pay, 1 wait confirm, 2 wait service, 7 refunding, 4 wait feedback) counted per status;
 * - mentor/consult-data: per user in "consult_data", all "0" at first;
 * - index-notice (the newest), mentor-notice-category, mentor-notice (by category, newest first):
 *   the platform notices in "notices", by id;
 * - mentor/mentor-service-time/v2: per user in "service_time"; code -1 while none is set;
 * - mentor/v3/my-client: the mentor's clients in "clients" (mentorId and the client's fields), paged;
 * - mentor/update-service-set-up: writes the switches sent into the record mentor/service-set-up reads;
 *   recommendation is refused (code 80004) while the mentor's application ("mentor_reg") is not approved;
 * - activity/rocket-detail, activity/v2/rocket-mentor-rank (and the older list's activity/rocket-mentor-rank):
 *   the mentors with recommend on, most rockets launched first, with the mentor's clients, long-range cases,
 *   average time and renewal rate, rankChange 1 when one went up within a day; rocket-detail's indexPopup
 *   (the workbench's rocket popup) while the user holds rockets and has not read it (activity/know-help);
 *   activity/launch-rocket spends one of the user's "rockets" (code 5002 with
 *   today's count "0" when none is left) and logs it; rocketLog/message: the rocket logs in
 *   "rocket_logs" (1..n: content, rocketNum, status 1 used, 2 acquired, 3 expired, time, updatedAt),
 *   newest first, by status and days, with the totals (the child list's request carries no token);
 * - mentor/ranking: "ranking" holds per mentor id a count per rank type 1 to 4, one for every period
 *   or a map of the period sent ("day": 30, 90, 180) to its count;
 * - comment/modal/list ("evaluate_labels"), mentor/my-evaluate ("evaluations" carrying every label id
 *   in "tag"; the app sends no token with these);
 * - the promotions: activity/detail (activity plan) and activity/menu-incentive-detail (grow-up plan)
 *   give the one of the type sent in "activities" that runs now (the treasure box is MainRoutes');
 * - member/get-reward-detail, member/get-reward-list: the users the mentor brought to VIP and the
 *   rewards by their order (see vipRewards);
 * - h5/ and app-h5/: the app's H5 pages, plain pages at the app's server setting; h5/<name>: the rule
 *   and help pages the app names by path (积分规则, 保证金协议, 接单频率, 课程帮助).
 */
public final class WorkbenchRoutes implements BackendServer.Routes {

    private static final String[] SWITCHES = {"consultationSwitch", "recommendSwitch", "pouroutSwitch", "heartSwitch"};

    @Override
    public void register() {
        BackendServer.route("consultation/order-count", r -> {
            Object id = user(r).get("id");
            int[] counts = new int[9];
            for (Object o : BackendServer.table("service_orders").values()) {
                @SuppressWarnings("unchecked") Map<?, ?> order = OrderRoutes.expire((Map<String, Object>) o);
                int status = ((Number) order.get("status")).intValue();
                if (String.valueOf(id).equals(String.valueOf(order.get("mentorId"))) && status >= 0 && status < 9) {
                    counts[status]++;
                }
            }
            Map<String, Object> num = new LinkedHashMap<>();
            num.put("waitPayCount", counts[0]);
            num.put("waitConfirmCount", counts[1]);
            num.put("waitServiceCount", counts[2]);
            num.put("waitRefundCount", counts[7]);
            num.put("waitFeedbackCount", counts[4]);
            return num;
        });
        BackendServer.route("mentor/consult-data", r -> consultData(user(r)));
        BackendServer.route("index-notice", r -> {
            user(r);
            List<Map<String, Object>> notices = notices();
            return notices.isEmpty() ? null : notices.get(notices.size() - 1);
        });
        BackendServer.route("mentor-notice-category", r -> {
            List<String> categories = new ArrayList<>();
            categories.add("全部");
            for (Map<String, Object> notice : notices()) {
                if (!categories.contains(String.valueOf(notice.get("category")))) categories.add(String.valueOf(notice.get("category")));
            }
            return categories;
        });
        BackendServer.route("mentor-notice", r -> {
            String category = r.param("category", "");
            int page = r.intParam("thisPage", 1);
            int limit = r.intParam("limit", 10);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> notice : notices()) {
                if (category.isEmpty() || category.equals(notice.get("category"))) found.add(0, notice);
            }
            int from = Math.min(found.size(), (page - 1) * limit);
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("records", new ArrayList<>(found.subList(from, Math.min(found.size(), from + limit))));
            return base;
        });
        BackendServer.route("mentor/mentor-service-time/v2", r -> {
            Object time = BackendServer.table("service_time").get(user(r).get("id"));
            if (time == null) throw new BackendServer.Failure(-1, "未设置服务时间");
            return time;
        });
        BackendServer.route("mentor/v3/my-client", r -> {
            Object id = user(r).get("id");
            int page = r.intParam("thisPage", 1);
            int limit = r.intParam("limit", 10);
            List<Object> mine = new ArrayList<>();
            String type = r.param("type", "");
            for (Object o : BackendServer.table("clients").values()) {
                // "type" (1 online, 2 recent, 3 history; message tab's client list) where the record has one
                Object t = castMap(o).get("type");
                if (t != null && !type.isEmpty() && !type.equals(String.valueOf(t))) continue;
                if (String.valueOf(id).equals(String.valueOf(castMap(o).get("mentorId")))) mine.add(o);
            }
            int from = Math.min(mine.size(), (page - 1) * limit);
            return new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + limit)));
        });
        BackendServer.route("mentor/update-service-set-up", r -> {
            Map<String, Object> user = user(r);
            Map<String, Object> set = MineRoutes.serviceSetUp(user);
            Object reg = BackendServer.table("mentor_reg").get(user.get("key"));
            if (r.intParam("recommendSwitch", 0) == 1 && reg != null && !Integer.valueOf(1).equals(castMap(reg).get("status"))) {
                throw new BackendServer.Failure(80004, "资料审核通过后才能开通推荐");
            }
            for (String k : SWITCHES) {
                if (r.param(k) != null) set.put(k, r.intParam(k, 0));
            }
            return null;
        });
        BackendServer.route("activity/rocket-detail", r -> {
            Map<String, Object> user = user(r);
            List<Map<String, Object>> rank = recommendRank();
            int place = 0;
            for (int i = 0; i < rank.size(); i++) {
                if (String.valueOf(user.get("id")).equals(rank.get(i).get("mentorUserId"))) place = i + 1;
            }
            int count = count("rockets", user.get("id"));
            Map<String, Object> rocket = new LinkedHashMap<>();
            rocket.put("rank", place);
            rocket.put("realName", user.get("nickname"));
            rocket.put("photoUrl", user.get("avatar"));
            rocket.put("recommendStrength", String.valueOf(count("rockets_launched", user.get("id"))));
            rocket.put("rankChange", place > 0 ? rank.get(place - 1).get("rankChange") : 0);
            rocket.put("rocketCount", count);
            rocket.put("rocketNum", count);
            rocket.put("launchRocket", count > 0);
            rocket.put("indexPopup", count > 0 && !BackendServer.table("rocket_help_known").containsKey(user.get("id")));
            rocket.put("listPopup", false);
            return rocket;
        });
        BackendServer.Handler rankPage = r -> {
            List<Map<String, Object>> rank = recommendRank();
            int page = r.intParam("thisPage", 1);
            int limit = r.intParam("limit", 20);
            int from = Math.min(rank.size(), (page - 1) * limit);
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("records", new ArrayList<>(rank.subList(from, Math.min(rank.size(), from + limit))));
            return base;
        };
        BackendServer.route("activity/v2/rocket-mentor-rank", rankPage);
        // the older rank list asks for the same ranking
        BackendServer.route("activity/rocket-mentor-rank", rankPage);
        // the workbench's rocket popup was read: it shows no more (the app sends the token in the form)
        BackendServer.route("activity/know-help", r -> {
            BackendServer.table("rocket_help_known").put(user(r).get("id"), true);
            return null;
        });
        BackendServer.route("activity/launch-rocket", r -> {
            Object id = user(r).get("id");
            int left = count("rockets", id);
            if (left <= 0) throw new BackendServer.Failure(5002, "0");
            BackendServer.table("rockets").put(id, left - 1);
            BackendServer.table("rockets_launched").put(id, count("rockets_launched", id) + 1);
            BackendServer.table("rocket_launched_at").put(id, System.currentTimeMillis());
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("content", "发射火箭");
            log.put("rocketNum", "-1");
            log.put("status", 1);
            log.put("time", System.currentTimeMillis());
            log.put("updatedAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date()));
            Map<Object, Object> logs = BackendServer.table("rocket_logs");
            synchronized (logs) {
                logs.put(logs.size() + 1, log);
            }
            return null;
        });
        BackendServer.route("rocketLog/message", r -> {
            String status = r.param("status", "");
            long since = System.currentTimeMillis() - r.intParam("days", 30) * 86_400_000L;
            long week = System.currentTimeMillis() - 7 * 86_400_000L;
            int[] counts = new int[4];
            int seven = 0;
            List<Object> found = new ArrayList<>();
            Map<Object, Object> logs = BackendServer.table("rocket_logs");
            for (int i = logs.size(); i >= 1; i--) {
                Map<String, Object> log = castMap(logs.get(i));
                int st = ((Number) log.get("status")).intValue();
                long time = ((Number) log.get("time")).longValue();
                int n = Math.abs(Integer.parseInt(String.valueOf(log.get("rocketNum"))));
                if (st > 0 && st < 4) counts[st] += n;
                if (st == 2 && time >= week) seven += n;
                if ((status.isEmpty() || status.equals(String.valueOf(st))) && time >= since) found.add(log);
            }
            int page = r.intParam("thisPage", 1);
            int limit = r.intParam("limit", 10);
            int from = Math.min(found.size(), (page - 1) * limit);
            Map<String, Object> records = new LinkedHashMap<>();
            records.put("records", new ArrayList<>(found.subList(from, Math.min(found.size(), from + limit))));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("sevenNum", seven);
            reply.put("maxNum", counts[2]);
            reply.put("usedNum", String.valueOf(counts[1]));
            reply.put("acquiredNum", String.valueOf(counts[2]));
            reply.put("overdueNum", String.valueOf(counts[3]));
            reply.put("rocketLogs", records);
            return reply;
        });
        BackendServer.route("mentor/ranking", r -> {
            String type = String.valueOf(r.intParam("type", 1));
            String day = r.param("day", "0");
            int page = r.intParam("thisPage", 1);
            int limit = r.intParam("limit", 20);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<Object, Object> e : BackendServer.table("ranking").entrySet()) {
                Object count = castMap(e.getValue()).get(type);
                if (count instanceof Map) count = ((Map<?, ?>) count).get(day);
                if (count == null) continue;
                Map<String, Object> mentor = null;
                for (Map<String, Object> u : LoginRoutes.users().values()) {
                    if (String.valueOf(u.get("id")).equals(String.valueOf(e.getKey()))) mentor = u;
                }
                if (mentor == null) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", String.valueOf(e.getKey()));
                row.put("realName", mentor.get("nickname"));
                row.put("photoUrl", mentor.get("avatar"));
                row.put("count", count);
                rows.add(row);
            }
            rows.sort((a, b) -> Double.compare(((Number) b.get("count")).doubleValue(), ((Number) a.get("count")).doubleValue()));
            int from = Math.min(rows.size(), (page - 1) * limit);
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("totalAmount", rows.size());
            base.put("records", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit))));
            return base;
        });
        BackendServer.route("comment/modal/list", r -> new ArrayList<>(BackendServer.table("evaluate_labels").values()));
        BackendServer.route("mentor/my-evaluate", r -> {
            List<String> tags = new ArrayList<>();
            for (String t : r.param("tag", "").split(",")) {
                if (!t.isEmpty()) tags.add(t);
            }
            int page = r.intParam("thisPage", 1);
            int limit = r.intParam("limit", 10);
            List<Object> found = new ArrayList<>();
            for (Object o : BackendServer.table("evaluations").values()) {
                Object labels = castMap(o).get("labelIds");
                if (tags.isEmpty() || (labels instanceof List && ((List<?>) labels).containsAll(tags))) found.add(o);
            }
            int from = Math.min(found.size(), (page - 1) * limit);
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("records", new ArrayList<>(found.subList(from, Math.min(found.size(), from + limit))));
            return base;
        });
        BackendServer.route("activity/menu-incentive-detail", r -> {
            Map<String, Object> plan = runningActivity(r.intParam("type", 0));
            if (plan == null) return null;
            Map<String, Object> shown = new LinkedHashMap<>(plan);
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.CHINA);
            shown.put("activityStartTime", day.format(new java.util.Date(((Number) plan.get("activityStartTime")).longValue())));
            shown.put("activityEndTime", day.format(new java.util.Date(((Number) plan.get("activityEndTime")).longValue())));
            return shown;
        });
        BackendServer.route("activity/detail", r -> runningActivity(r.intParam("type", 0)));
        BackendServer.route("member/get-reward-detail", r -> {
            List<Map<String, Object>> records = vipRewards(user(r));
            double[] levels = vipRewardLevels();
            double money = 0;
            for (Map<String, Object> record : records) money += ((Number) record.get("reward")).doubleValue();
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("count", records.size());
            detail.put("levelOne", levels[0]);
            detail.put("levelTwo", levels[1]);
            detail.put("levelThree", levels[2]);
            detail.put("money", String.valueOf(money));
            return detail;
        });
        BackendServer.route("member/get-reward-list", r -> {
            List<Map<String, Object>> records = new ArrayList<>(vipRewards(user(r)));
            java.util.Collections.reverse(records);
            int limit = r.intParam("limit", 10);
            int from = Math.min(records.size(), (r.intParam("thisPage", 1) - 1) * limit);
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("records", new ArrayList<>(records.subList(from, Math.min(records.size(), from + limit))));
            return base;
        });
        // the app's H5 pages (notice details; the phone brands' background-kill help), as plain pages
        BackendServer.Handler page = r -> ("<html><body><h3>" + (r.path.startsWith("h5") ? "公告详情" : "后台运行设置")
                + "</h3></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        BackendServer.route("h5/", page);
        BackendServer.route("app-h5/", page);
        String[][] named = {{"integral-rules", "积分规则"}, {"earnest-money", "保证金协议"}, {"receiving-frequency", "接单频率"}, {"course-help", "课程帮助"}};
        for (String[] p : named) {
            BackendServer.route("h5/" + p[0], r -> ("<html><body><h3>" + p[1] + "</h3></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** The user's consult statistics (made on first use). */
    public static Map<String, Object> consultData(Map<String, Object> user) {
        return BackendServer.<Object, Map<String, Object>>table("consult_data").computeIfAbsent(user.get("id"), id -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (String k : new String[]{"dropoutRate", "refundRate", "menuRate", "avgConsultationTime", "longRangeCase", "evaluateNum"}) {
                data.put(k, "0");
            }
            return data;
        });
    }

    /** The mentors with recommend on, most rockets launched first (then by id). */
    private static List<Map<String, Object>> recommendRank() {
        List<Map<String, Object>> rank = new ArrayList<>();
        for (Map<String, Object> u : LoginRoutes.users().values()) {
            Object set = BackendServer.table("service_set_up").get(u.get("id"));
            if (set == null || !Integer.valueOf(1).equals(castMap(set).get("recommendSwitch"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mentorUserId", String.valueOf(u.get("id")));
            row.put("mentorId", String.valueOf(u.get("id")));
            row.put("realName", u.get("nickname"));
            row.put("photoUrl", u.get("avatar"));
            row.put("recommendStrength", String.valueOf(count("rockets_launched", u.get("id"))));
            // 1: the strength rose (a rocket went up) within the last day
            Object launched = BackendServer.table("rocket_launched_at").get(u.get("id"));
            row.put("rankChange", launched != null && System.currentTimeMillis() - (Long) launched < 86_400_000L ? 1 : 0);
            row.put("lastDate", String.valueOf(u.get("id")));
            // the figures under the name: clients, long-range cases, average minutes, renewal rate
            Map<String, Object> data = consultData(u);
            int clients = 0;
            for (Object c : BackendServer.table("clients").values()) {
                if (String.valueOf(u.get("id")).equals(String.valueOf(castMap(c).get("mentorId")))) clients++;
            }
            Object renewal = BackendServer.table("ranking").get(u.get("id"));
            renewal = renewal == null ? null : castMap(renewal).get("1");
            row.put("serviceNum", String.valueOf(clients));
            row.put("longRangeCase", data.get("longRangeCase"));
            row.put("avgConsultationTime", Double.parseDouble(String.valueOf(data.get("avgConsultationTime"))));
            row.put("repurchaseRate", String.valueOf(renewal instanceof Number ? renewal : 0));
            rank.add(row);
        }
        rank.sort((a, b) -> {
            int byRockets = Integer.compare(Integer.parseInt((String) b.get("recommendStrength")), Integer.parseInt((String) a.get("recommendStrength")));
            return byRockets != 0 ? byRockets : Long.compare(Long.parseLong((String) a.get("mentorUserId")), Long.parseLong((String) b.get("mentorUserId")));
        });
        return rank;
    }

    /** The promotion of the type asked for ("activities": kind, activityStartTime, activityEndTime in ms, the plan's fields) running now, or null. */
    private static Map<String, Object> runningActivity(int kind) {
        long now = System.currentTimeMillis();
        for (Object o : BackendServer.table("activities").values()) {
            Map<String, Object> a = castMap(o);
            if (((Number) a.get("kind")).intValue() == kind && ((Number) a.get("activityStartTime")).longValue() <= now
                    && now <= ((Number) a.get("activityEndTime")).longValue()) return a;
        }
        return null;
    }

    /**
     * The users the mentor brought to VIP ("vip_recommends": mentor id -> userNickname, createdAt), oldest
     * first, each with its reward: the first one the first level's, the second the second's, the others the third's.
     */
    private static List<Map<String, Object>> vipRewards(Map<String, Object> mentor) {
        List<Map<String, Object>> records = new ArrayList<>();
        Object mine = BackendServer.table("vip_recommends").get(mentor.get("id"));
        double[] levels = vipRewardLevels();
        if (mine != null) {
            for (Object o : (List<?>) mine) {
                Map<String, Object> record = new LinkedHashMap<>(castMap(o));
                record.put("reward", levels[Math.min(records.size(), 2)]);
                records.add(record);
            }
        }
        return records;
    }

    /** The reward for a mentor's first, second and further VIP users ("vip_reward_levels", 10/20/30 yuan unless changed). */
    private static double[] vipRewardLevels() {
        Map<Object, Object> levels = BackendServer.table("vip_reward_levels");
        double[] yuan = new double[3];
        for (int i = 0; i < 3; i++) yuan[i] = ((Number) levels.computeIfAbsent(i + 1, k -> 10 * (Integer) k)).doubleValue();
        return yuan;
    }

    private static int count(String table, Object id) {
        Object n = BackendServer.table(table).get(id);
        return n == null ? 0 : ((Number) n).intValue();
    }

    /** The platform notices (id, title, description, category, createdAt, url), oldest first. */
    private static List<Map<String, Object>> notices() {
        Map<Object, Object> table = BackendServer.table("notices");
        List<Object> ids = new ArrayList<>(table.keySet());
        ids.sort((a, b) -> Long.compare(((Number) a).longValue(), ((Number) b).longValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> notice = new LinkedHashMap<>(castMap(table.get(id)));
            notice.put("id", id);
            list.add(notice);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }
}
