package backend;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Backend replacement, the main screen's part:
 * - activity/mentor-menu-reward: the treasure boxes waiting for the user of the token sent (the
 *   count per user id in "treasure_boxes") and, while one waits, the three rewards to pick from
 *   (drawn at random, 0.50 to 8.88 yuan, kept per user in "treasure_draws" until one is picked),
 *   as a JSON array of amounts, Base64 twice as the app reads it; a request without a token is
 *   nobody's and has none;
 * - activity/receive-reward: picks the reward at the position sent: it goes to the user's balance
 *   (MineRoutes' account) as the money record "咨询奖励", and one box less waits;
 * - pourout/pourout-reward: the reward a client gave in the user's pour-out call ("pourout_rewards":
 *   pour-out id -> mentorId, userId of the client, price), with the client's name and photo;
 * - mentor/my-visitor: the users who visited a mentor's page ("profile_visits": userId, mentorId,
 *   time), the last visit of each, newest first, by nickname, paged (thisPage, limit); the app
 *   sends no token with it, so the visits of every mentor count.
 */
public final class MainRoutes implements BackendServer.Routes {

    @Override
    public void register() {
        BackendServer.route("activity/mentor-menu-reward", r -> {
            Map<String, Object> user = user(r);
            if (user == null) return null;
            int count = boxes().getOrDefault(user.get("id"), 0);
            Map<String, Object> box = new LinkedHashMap<>();
            box.put("count", count);
            if (count > 0) {
                String json = new Gson().toJson(draw(user));
                box.put("reward", base64(base64(json)));
            }
            return box;
        });
        BackendServer.route("activity/receive-reward", r -> {
            Map<String, Object> user = user(r);
            if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
            Object id = user.get("id");
            int position = r.intParam("position", -1);
            synchronized (boxes()) {
                if (boxes().getOrDefault(id, 0) <= 0) throw new BackendServer.Failure(400, "没有待领取的咨询奖励");
                if (position < 0 || position > 2) throw new BackendServer.Failure(400, "请选择一个宝箱");
                double money = Double.parseDouble(draw(user).get(position));
                Map<String, Object> asset = MineRoutes.asset(user);
                synchronized (asset) {
                    asset.put("balance", ((Number) asset.get("balance")).doubleValue() + money);
                }
                MineRoutes.cashRecord(id, "咨询奖励", "开启宝箱", money);
                boxes().put(id, boxes().get(id) - 1);
                draws().remove(id);
            }
            return null;
        });
        BackendServer.route("pourout/pourout-reward", r -> {
            Map<String, Object> user = user(r);
            if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
            Map<String, Object> reward = BackendServer.<String, Map<String, Object>>table("pourout_rewards").get(r.param("pouroutId", ""));
            if (reward == null || !String.valueOf(user.get("id")).equals(String.valueOf(reward.get("mentorId")))) return null;
            Map<String, Object> client = userById(reward.get("userId"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", r.param("pouroutId"));
            bean.put("consultationId", r.param("pouroutId"));
            bean.put("mentorUserId", String.valueOf(user.get("id")));
            bean.put("userId", String.valueOf(reward.get("userId")));
            bean.put("userNickname", client == null ? null : client.get("nickname"));
            bean.put("photoUrl", client == null ? null : client.get("avatar"));
            bean.put("price", String.valueOf(reward.get("price")));
            bean.put("status", 1);
            return bean;
        });
        BackendServer.route("mentor/my-visitor", r -> {
            String nickname = r.param("nickname", "");
            Map<Object, Map<String, Object>> last = new LinkedHashMap<>();
            for (Map<String, Object> visit : BackendServer.<Object, Map<String, Object>>table("profile_visits").values()) {
                Map<String, Object> seen = last.get(visit.get("userId"));
                if (seen == null || ((Number) seen.get("time")).longValue() < ((Number) visit.get("time")).longValue()) {
                    last.put(visit.get("userId"), visit);
                }
            }
            List<Map<String, Object>> visits = new ArrayList<>(last.values());
            visits.sort((a, b) -> Long.compare(((Number) b.get("time")).longValue(), ((Number) a.get("time")).longValue()));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> visit : visits) {
                Map<String, Object> visitor = userById(visit.get("userId"));
                if (visitor == null || !String.valueOf(visitor.get("nickname")).contains(nickname)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", visitor.get("id"));
                row.put("imAccount", visitor.get("imAccount"));
                row.put("nickname", visitor.get("nickname"));
                row.put("photoUrl", visitor.get("avatar"));
                row.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA)
                        .format(new java.util.Date(((Number) visit.get("time")).longValue())));
                rows.add(row);
            }
            int limit = r.intParam("limit", 20);
            int from = Math.min(rows.size(), (r.intParam("thisPage", 1) - 1) * limit);
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("records", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit))));
            return base;
        });
    }

    /** Treasure boxes waiting, by user id. */
    public static Map<Object, Integer> boxes() {
        return BackendServer.table("treasure_boxes");
    }

    private static Map<Object, List<String>> draws() {
        return BackendServer.table("treasure_draws");
    }

    /** The three rewards of the user's next box (drawn on first use). */
    private static List<String> draw(Map<String, Object> user) {
        return draws().computeIfAbsent(user.get("id"), id -> {
            List<String> amounts = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                amounts.add(String.format(java.util.Locale.ROOT, "%.2f", ThreadLocalRandom.current().nextInt(50, 889) / 100.0));
            }
            return amounts;
        });
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> userById(Object id) {
        for (Map<String, Object> u : LoginRoutes.users().values()) {
            if (String.valueOf(u.get("id")).equals(String.valueOf(id))) return u;
        }
        return null;
    }

    /** The user of the token sent (header or parameter), or null. */
    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        return key == null ? null : RegisterRoutes.findUser(key);
    }
}
