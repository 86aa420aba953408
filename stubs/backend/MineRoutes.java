package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement, tab-mine's part: what the main screen's "mine" tab asks for. The logged-in
 * user's deposit account (deposit/getDeposit: arrearage, balance ... kept per user in
 * "mine_assets", all 0 for a new user), the number of dynamics the user posted (dynamic/count,
 * counted in the "dynamics" table by author id), the user's service switches
 * (mentor/service-set-up, per user in "service_set_up", all off at first), the course token
 * (user/subject-token) and a mentor's public details (mentor/detail, by userId, from the users
 * table; no login needed). The user's articles ("articles" table, article id -> article with its
 * teacherId): article/list-by-mentor pages them (thisPage, limit), article/del removes one of the
 * user's own, article/detailByMentor gives one by articleId.
 */
public final class MineRoutes implements BackendServer.Routes {

    @Override
    public void register() {
        BackendServer.route("deposit/getDeposit", r -> asset(user(r)));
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
                if (userId.equals(String.valueOf(user.get("id")))) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("userId", user.get("id"));
                    detail.put("mentorId", String.valueOf(user.get("id")));
                    detail.put("realName", user.get("nickname"));
                    detail.put("imAccount", user.get("imAccount"));
                    detail.put("photoUrl", user.get("avatar"));
                    return detail;
                }
            }
            throw new BackendServer.Failure(400, "咨询师不存在");
        });
        BackendServer.route("article/list-by-mentor", r -> {
            String id = String.valueOf(user(r).get("id"));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> article : articles().values()) {
                if (id.equals(String.valueOf(article.get("teacherId")))) mine.add(article);
            }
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
            return article;
        });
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
