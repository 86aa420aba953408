package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement, tab-workbench's part: what the main screen's workbench tab asks for.
 * Order counts per status (consultation/order-count, counted in "service_orders": mentorId and
 * status 1 wait pay, 2 wait confirm, 3 wait service, 4 refunding, 5 feedback), the consult
 * statistics (mentor/consult-data, per user in "consult_data", all "0" at first), the newest
 * platform notice (index-notice) and the notices by category, newest first (mentor-notice-category,
 * mentor-notice; all from "notices", by id), the service time (mentor/mentor-service-time/v2,
 * per user in "service_time"; code -1 while none is set), the mentor's clients
 * (mentor/v3/my-client, "clients": mentorId and the client's user fields, paged),
 * the service switches (mentor/update-service-set-up writes the switches sent into the same record
 * mentor/service-set-up reads), the rocket card (activity/rocket-detail: the mentor's place among
 * the mentors with recommend on, rockets in "rockets"), the popularity ranking (mentor/ranking:
 * "ranking" holds per mentor id a count per rank type 1 to 4; the period sent is not told apart),
 * the evaluation labels and evaluations (comment/modal/list from "evaluate_labels", mentor/my-evaluate
 * from "evaluations", kept to those carrying every label id in "tag"; the app sends no token
 * with these), and the promotions (grow-up plan, treasure
 * box: none running).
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
            int rank = 1;
            for (Map<String, Object> other : LoginRoutes.users().values()) {
                Object set = BackendServer.table("service_set_up").get(other.get("id"));
                boolean on = set != null && Integer.valueOf(1).equals(castMap(set).get("recommendSwitch"));
                if (on && String.valueOf(other.get("id")).compareTo(String.valueOf(user.get("id"))) < 0) rank++;
            }
            Object rockets = BackendServer.table("rockets").get(user.get("id"));
            int count = rockets == null ? 0 : ((Number) rockets).intValue();
            Map<String, Object> rocket = new LinkedHashMap<>();
            rocket.put("rank", rank);
            rocket.put("realName", user.get("nickname"));
            rocket.put("photoUrl", user.get("avatar"));
            rocket.put("rocketCount", count);
            rocket.put("rocketNum", count);
            rocket.put("launchRocket", count > 0);
            rocket.put("indexPopup", false);
            rocket.put("listPopup", false);
            return rocket;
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
        BackendServer.route("activity/mentor-menu-reward", r -> null);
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
