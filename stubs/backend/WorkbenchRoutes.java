package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement, tab-workbench's part: what the main screen's workbench tab and the screens it
 * opens ask for.
 * - consultation/order-count: the mentor's orders in "service_orders" (mentorId, status 1 wait pay,
 *   2 wait confirm, 3 wait service, 4 refunding, 5 feedback) counted per status;
 * - mentor/consult-data: per user in "consult_data", all "0" at first;
 * - index-notice (the newest), mentor-notice-category, mentor-notice (by category, newest first):
 *   the platform notices in "notices", by id;
 * - mentor/mentor-service-time/v2: per user in "service_time"; code -1 while none is set;
 * - mentor/v3/my-client: the mentor's clients in "clients" (mentorId and the client's fields), paged;
 * - mentor/update-service-set-up: writes the switches sent into the record mentor/service-set-up reads;
 * - activity/rocket-detail, activity/v2/rocket-mentor-rank: the mentors with recommend on, most
 *   rockets launched first; activity/launch-rocket spends one of the user's "rockets" (code 5002 with
 *   today's count "0" when none is left) and logs it; rocketLog/message: the rocket logs in
 *   "rocket_logs" (1..n: content, rocketNum, status 1 used, 2 acquired, 3 expired, time, updatedAt),
 *   newest first, by status and days, with the totals (the child list's request carries no token);
 * - mentor/ranking: "ranking" holds per mentor id a count per rank type 1 to 4 (the period sent is
 *   not told apart);
 * - comment/modal/list ("evaluate_labels"), mentor/my-evaluate ("evaluations" carrying every label id
 *   in "tag"; the app sends no token with these);
 * - the promotions (grow-up plan): none running (the treasure box is MainRoutes').
 */
public final class WorkbenchRoutes implements BackendServer.Routes {

    private static final String[] SWITCHES = {"consultationSwitch", "recommendSwitch", "pouroutSwitch", "heartSwitch"};

    @Override
    public void register() {
        BackendServer.route("consultation/order-count", r -> {
            Object id = user(r).get("id");
            int[] counts = new int[6];
            for (Object o : BackendServer.table("service_orders").values()) {
                Map<?, ?> order = (Map<?, ?>) o;
                int status = ((Number) order.get("status")).intValue();
                if (String.valueOf(id).equals(String.valueOf(order.get("mentorId"))) && status > 0 && status < 6) {
                    counts[status]++;
                }
            }
            Map<String, Object> num = new LinkedHashMap<>();
            num.put("waitPayCount", counts[1]);
            num.put("waitConfirmCount", counts[2]);
            num.put("waitServiceCount", counts[3]);
            num.put("waitRefundCount", counts[4]);
            num.put("waitFeedbackCount", counts[5]);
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
            Map<String, Object> set = MineRoutes.serviceSetUp(user(r));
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
            rocket.put("rocketCount", count);
            rocket.put("rocketNum", count);
            rocket.put("launchRocket", count > 0);
            rocket.put("indexPopup", false);
            rocket.put("listPopup", false);
            return rocket;
        });
        BackendServer.route("activity/v2/rocket-mentor-rank", r -> {
            List<Map<String, Object>> rank = recommendRank();
            int page = r.intParam("thisPage", 1);
            int limit = r.intParam("limit", 20);
            int from = Math.min(rank.size(), (page - 1) * limit);
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("records", new ArrayList<>(rank.subList(from, Math.min(rank.size(), from + limit))));
            return base;
        });
        BackendServer.route("activity/launch-rocket", r -> {
            Object id = user(r).get("id");
            int left = count("rockets", id);
            if (left <= 0) throw new BackendServer.Failure(5002, "0");
            BackendServer.table("rockets").put(id, left - 1);
            BackendServer.table("rockets_launched").put(id, count("rockets_launched", id) + 1);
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
            int page = r.intParam("thisPage", 1);
            int limit = r.intParam("limit", 20);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<Object, Object> e : BackendServer.table("ranking").entrySet()) {
                Object count = castMap(e.getValue()).get(type);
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
        BackendServer.route("activity/menu-incentive-detail", r -> null);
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
            row.put("lastDate", String.valueOf(u.get("id")));
            rank.add(row);
        }
        rank.sort((a, b) -> {
            int byRockets = Integer.compare(Integer.parseInt((String) b.get("recommendStrength")), Integer.parseInt((String) a.get("recommendStrength")));
            return byRockets != 0 ? byRockets : Long.compare(Long.parseLong((String) a.get("mentorUserId")), Long.parseLong((String) b.get("mentorUserId")));
        });
        return rank;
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
        for (Object id : ids) list.add(castMap(table.get(id)));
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
