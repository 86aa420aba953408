package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend replacement, my profile and my mentor page. A user's profile is kept on the
 * user (LoginRoutes' "users" table): nickname, avatar, gender (1 man, 2 woman), height,
 * mobileRegion, relationshipStatus (0 secret ... 5 married) and the album "photos" (urls in
 * order).
 * - user/user-info/v2: the profile of userId (a client's page), else of the logged-in user, with
 *   the follows and fans counts (MineRoutes' "follows"), the warms its posts received
 *   (FeedRoutes' "dynamics") and whether I follow it; user/user-info: userId's page with "online";
 * - user/update-info: the profile's fields as the edit screen sends them; user/update-user-photo:
 *   the whole album, "url1,url2," (the edit screen sends it after each add or delete);
 * - the mentor page: mentor/detail (MineRoutes serves it, from {@link #mentorDetail}: the
 *   application's facts kept by RegisterRoutes' "mentor_reg", the album, the voice introduction,
 *   the reviews (DiscoverRoutes' "evaluates"), its paid orders and hours of calls (OrderRoutes) and the pour-out service), mentor/menu (the
 *   mentor's discounted plans on sale, ChatRoutes' packages) and mentor/evaluate (the mentor's
 *   reviews, paged: thisPage, limit).
 */
public final class ProfileRoutes implements BackendServer.Routes {

    @Override
    public void register() {
        BackendServer.route("user/user-info/v2", r -> {
            Map<String, Object> me = user(r);
            Map<String, Object> who = r.param("userId") == null ? me : userById(r.param("userId"));
            String id = String.valueOf(who.get("id"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", id);
            info.put("nickName", who.get("nickname"));
            info.put("headImage", who.getOrDefault("avatar", ""));
            info.put("sex", who.getOrDefault("gender", 0));
            info.put("height", who.getOrDefault("height", ""));
            info.put("mobileRegion", who.getOrDefault("mobileRegion", ""));
            info.put("relationshipStatus", who.getOrDefault("relationshipStatus", 0));
            info.put("attention", String.valueOf(MineRoutes.count(id, false)));
            info.put("beAttention", String.valueOf(MineRoutes.count(id, true)));
            int warms = 0;
            for (Map<String, Object> post : FeedRoutes.dynamics().values()) {
                if (id.equals(String.valueOf(post.get("userId"))) && post.get("warms") instanceof List) {
                    warms += ((List<?>) post.get("warms")).size();
                }
            }
            info.put("warmNum", String.valueOf(warms));
            info.put("photoList", album(who));
            info.put("followed", MineRoutes.follows().containsKey(me.get("id") + ">" + id) ? 1 : 0);
            return info;
        });
        // a user's page (as mentor/detail) with whether the user is online: 2 while logged in (LoginRoutes), else 1
        BackendServer.route("user/user-info", r -> {
            user(r);
            Map<String, Object> who = userById(r.require("userId"));
            Map<String, Object> info = mentorDetail(who);
            info.put("online", who.getOrDefault("online", 1));
            return info;
        });
        BackendServer.route("user/update-info", r -> {
            Map<String, Object> me = user(r);
            String nickname = r.require("nickname").trim();
            if (nickname.isEmpty()) throw new BackendServer.Failure(400, "昵称不能为空");
            me.put("nickname", nickname);
            me.put("gender", r.intParam("gender", 0));
            me.put("height", r.param("height", ""));
            me.put("mobileRegion", r.param("mobileRegion", ""));
            me.put("relationshipStatus", r.intParam("relationshipStatus", 0));
            if (!r.param("photoUrl", "").isEmpty()) me.put("avatar", r.param("photoUrl"));
            return null;
        });
        BackendServer.route("user/update-user-photo", r -> {
            List<String> photos = new ArrayList<>();
            for (String url : r.param("photos", "").split(",")) {
                if (!url.trim().isEmpty()) photos.add(url.trim());
            }
            user(r).put("photos", photos);
            return null;
        });
        BackendServer.route("mentor/menu", r -> {
            Map<String, Object> mentor = userById(r.require("userId"));
            List<Map<String, Object>> onSale = new ArrayList<>();
            for (Map<String, Object> plan : ChatRoutes.packages(mentor.get("id"))) {
                if (!Integer.valueOf(0).equals(plan.get("status"))) onSale.add(plan);
            }
            return onSale;
        });
        BackendServer.route("mentor/evaluate", r -> {
            List<Map<String, Object>> reviews = reviews(r.require("mentorId"));
            int limit = r.intParam("limit", 10);
            int from = Math.min(reviews.size(), (r.intParam("thisPage", 1) - 1) * limit);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("records", new ArrayList<>(reviews.subList(from, Math.min(reviews.size(), from + limit))));
            return page;
        });
    }

    /** A mentor's public page (MentorDetailsInfoBean), as mentor/detail answers it. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> mentorDetail(Map<String, Object> user) {
        String id = String.valueOf(user.get("id"));
        Map<String, Object> reg = BackendServer.<String, Map<String, Object>>table("mentor_reg")
                .getOrDefault(String.valueOf(user.get("key")), new LinkedHashMap<>());
        Map<String, Object> one = (Map<String, Object>) reg.getOrDefault("stepOne", new LinkedHashMap<>());
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("userId", user.get("id"));
        detail.put("mentorId", id);
        detail.put("realName", one.getOrDefault("realName", user.get("nickname")));
        detail.put("imAccount", user.get("imAccount"));
        detail.put("photoUrl", user.get("avatar"));
        detail.put("gender", user.getOrDefault("gender", one.getOrDefault("gender", 0)));
        detail.put("addr", one.get("city"));
        detail.put("motto", one.get("motto"));
        detail.put("jobResume", one.getOrDefault("jobResume", ""));
        if (reg.get("jobTime") != null) {
            detail.put("jobTime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date((Long) reg.get("jobTime"))));
        }
        List<String> categories = new ArrayList<>();
        for (Object categoryId : (List<Object>) reg.getOrDefault("mentalCategorys", new ArrayList<>())) {
            for (String[] c : RegisterRoutes.CATEGORIES) if (c[0].equals(categoryId)) categories.add(c[1]);
        }
        detail.put("cname", String.join(",", categories));
        detail.put("audioIntroduceUrl", user.get("audioIntroduceUrl"));
        detail.put("audioLength", user.get("audioLength"));
        detail.put("photoList", album(user));
        List<Map<String, Object>> qualifications = new ArrayList<>();
        List<Map<String, Object>> photos = new ArrayList<>();
        for (Map<String, Object> q : RegisterRoutes.items(reg, "qualifications")) {
            qualifications.add(Map.of("name", q.get("name")));
            if (!"".equals(q.get("photo"))) photos.add(Map.of("url", q.get("photo")));
        }
        detail.put("qualifications", qualifications);
        detail.put("mentorAptitudePhotos", photos);
        List<Map<String, Object>> backgrounds = new ArrayList<>();
        for (Map<String, Object> b : RegisterRoutes.items(reg, "backgrounds")) {
            backgrounds.add(Map.of("type", b.get("type"), "hours", ((String) b.get("hours")).isEmpty() ? 0 : Integer.parseInt((String) b.get("hours"))));
        }
        detail.put("backgroundList", backgrounds);
        detail.put("workExperiences", RegisterRoutes.items(reg, "work-experience"));
        detail.put("mentorPublicationsList", RegisterRoutes.items(reg, "publications"));
        List<Map<String, Object>> reviews = reviews(id);
        detail.put("mentorEvaluateList", reviews);
        detail.put("goodNumber", reviews.size());
        // received: the mentor's paid orders; consulted: the hours of their calls
        int received = 0;
        for (Map<String, Object> order : OrderRoutes.all().values()) {
            if (id.equals(String.valueOf(order.get("mentorId"))) && order.get("number") != null && ((Number) order.get("status")).intValue() > 0) received++;
        }
        double seconds = 0;
        for (Map<String, Object> call : BackendServer.<Object, Map<String, Object>>table("order_calls").values()) {
            if (id.equals(String.valueOf(call.get("mentorId")))) seconds += ((Number) call.get("second")).doubleValue();
        }
        detail.put("receptionCount", received);
        detail.put("consultationTime", seconds / 3600);
        Map<String, Object> figures = WorkbenchRoutes.consultData(user);
        detail.put("avgConsultationTime", figures.get("avgConsultationTime"));
        detail.put("longRangeCase", figures.get("longRangeCase"));
        detail.put("pouroutService", MineRoutes.serviceSetUp(user).get("pouroutService"));
        detail.put("pouroutPrice", BackendServer.table("pour_prices").getOrDefault(user.get("id"), 0.0));
        return detail;
    }

    /** The user's album as the app's MentorsAlbumV2Bean list. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> album(Map<String, Object> user) {
        List<Map<String, Object>> album = new ArrayList<>();
        for (String url : (List<String>) user.getOrDefault("photos", new ArrayList<String>())) {
            album.add(Map.of("url", url, "sortOrder", album.size()));
        }
        return album;
    }

    /** A mentor's reviews, in the order they are kept. */
    private static List<Map<String, Object>> reviews(String mentorId) {
        List<Map<String, Object>> reviews = new ArrayList<>();
        for (Map<String, Object> review : DiscoverRoutes.evaluates()) {
            if (mentorId.equals(review.get("mentorId"))) reviews.add(review);
        }
        return reviews;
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
