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
 * user's own, article/detailByMentor gives one by articleId. Follows ("follows" table, "from>to"
 * user ids): follow/add and follow/cancel by qingshuoNos (the other user's id), follow/my-fans and
 * follow/my-follow page the users who follow me / whom I follow (thisPage, limit, nickname filter).
 * The voice introduction (mentor/upload-audio-intro: url, length) is kept on the user; the
 * balance (money/get-balance) is the deposit account's. Feedback (feedback) is kept in the "feedback"
 * table; the points page (mentor/point/detail) gives the user's point account ("mentor_points", 0
 * points, level 1 at first) and its records ("point_records" of the user), paged. Rewards ("rewards"
 * table, each with fromId and toId): v1/reward/send-reward lists the user's sent ones,
 * v1/reward/receive-reward the received ones with their count, givers and total.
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
            reply.put("array", rewards(user(r), "fromId"));
            return reply;
        });
        BackendServer.route("v1/reward/receive-reward", r -> {
            List<Map<String, Object>> received = rewards(user(r), "toId");
            java.util.Set<Object> people = new java.util.HashSet<>();
            double money = 0;
            for (Map<String, Object> reward : received) {
                people.add(reward.get("fromId"));
                money += ((Number) reward.getOrDefault("cash", 0)).doubleValue();
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("array", received);
            reply.put("times", received.size());
            reply.put("people", people.size());
            reply.put("rewardMoney", money);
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
                if (record instanceof Map && String.valueOf(user.get("id")).equals(String.valueOf(((Map<?, ?>) record).get("teacherId")))) {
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
            row.put("isMentorAnchor", other.get("isMentorAnchor"));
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

    /** The user's rewards, sent (by "fromId") or received (by "toId"). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rewards(Map<String, Object> user, String side) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Object reward : BackendServer.table("rewards").values()) {
            if (reward instanceof Map && String.valueOf(user.get("id")).equals(String.valueOf(((Map<?, ?>) reward).get(side)))) {
                mine.add((Map<String, Object>) reward);
            }
        }
        return mine;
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
