package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend replacement, service setup and articles' part.
 * - Consultation prices: the mentor's per-minute price and least minutes by method (METHODS), kept in
 *   ChatRoutes.prices (the client chat's menu reads them): mentor/price/detail gives one row a method
 *   (price "0" until set, with the call's 30-minute price), mentor/price/update sets them
 *   (consultMethodList[i].methodId / price / minMinutes; at least 0.5 a minute).
 * - The pour-out price per minute ("pour_prices", per user; 0 until picked): pourout/get-pourout-price,
 *   pourout/getMentorPourPrice (the prices to pick from, POUR_PRICES), pourout/edit-pourout-price.
 * - A price (type 1 consultation, 2 pour-out) may change once in PRICE_DAYS days ("price_changes",
 *   user and type -> time of the last change): mentor/updatePriceDays answers PRICE_DAYS with
 *   isUpdate 1 when it may change, 0 within them; a change within them is refused.
 * - Service menus (discounted plans), kept in ChatRoutes.packages in their sort order:
 *   mentor/mentor-menu-list by status (1 on sale, 0 taken off), mentor/edit-menu makes one (on sale)
 *   or, with menuId, changes it, and answers it (a session of "time" minutes at the method's price,
 *   "marketPrice" the discount in hundredths, 100 none), mentor/update-mentor-menu-status,
 *   mentor/delete-mentor-menu, mentor/editMenuSort (sorts[i].id / sortOrder).
 * - Articles: article/allCategory (ARTICLE_CATEGORIES with their labels), article/edit-article makes
 *   one of the user's articles in MineRoutes.articles (waiting for review, status 0) or, with id,
 *   changes the user's own and sends it for review again.
 */
public final class ServiceSetRoutes implements BackendServer.Routes {

    public static final String[][] METHODS = {{"1", "视频"}, {"2", "通话"}, {"3", "文字"}};
    public static final int DEFAULT_MIN_MINUTES = 10;
    public static final int[] POUR_PRICES = {1, 2, 3, 4, 5};
    public static final int PRICE_DAYS = 7;
    private static final long DAY = 86_400_000L;
    /** Article categories: id, title, then its labels as id, title pairs. */
    public static final String[][] ARTICLE_CATEGORIES = {
            {"1", "情感", "11", "恋爱", "12", "婚姻"},
            {"2", "成长", "21", "职场", "22", "学业"},
            {"3", "家庭", "31", "亲子", "32", "家人"}};
    private static final AtomicLong IDS = new AtomicLong(5000);

    @Override
    public void register() {
        BackendServer.route("mentor/price/detail", r -> {
            Object id = user(r).get("id");
            List<Map<String, Object>> rows = new ArrayList<>();
            String callPrice = "0";
            for (String[] m : METHODS) {
                Map<String, Object> price = price(id, Integer.parseInt(m[0]));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("methodId", Integer.parseInt(m[0]));
                row.put("methodName", m[1]);
                row.put("price", price == null ? "0" : plain(price.get("price")));
                row.put("minMinutes", String.valueOf(price == null ? DEFAULT_MIN_MINUTES : price.get("minMinutes")));
                if ("通话".equals(m[1])) callPrice = String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble((String) row.get("price")) * 30);
                rows.add(row);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("price", callPrice);
            info.put("priceList", rows);
            return info;
        });
        BackendServer.route("mentor/price/update", r -> {
            Map<String, Object> user = user(r);
            unlocked(user, 1);
            List<Map<String, Object>> prices = ChatRoutes.prices(user.get("id"));
            for (int i = 0; r.param("consultMethodList[" + i + "].methodId") != null; i++) {
                int methodId = r.intParam("consultMethodList[" + i + "].methodId", 0);
                double price = number(r.require("consultMethodList[" + i + "].price"));
                if (price < 0.5) throw new BackendServer.Failure(400, "咨询单价不得低于0.5元/分钟");
                Map<String, Object> row = price(user.get("id"), methodId);
                if (row == null) {
                    row = new LinkedHashMap<>();
                    row.put("id", IDS.incrementAndGet());
                    row.put("methodId", methodId);
                    row.put("method", methodName(methodId));
                    row.put("unitMinutes", 1);
                    prices.add(row);
                }
                row.put("price", price);
                row.put("minMinutes", r.intParam("consultMethodList[" + i + "].minMinutes", DEFAULT_MIN_MINUTES));
            }
            changed(user, 1);
            return null;
        });
        BackendServer.route("mentor/updatePriceDays", r -> {
            boolean locked = locked(user(r), r.intParam("type", 1));
            Map<String, Object> days = new LinkedHashMap<>();
            days.put("days", PRICE_DAYS);
            days.put("isUpdate", locked ? 0 : 1);
            return days;
        });
        BackendServer.route("pourout/get-pourout-price", r -> pourPrices().getOrDefault(user(r).get("id"), 0.0));
        BackendServer.route("pourout/getMentorPourPrice", r -> {
            user(r);
            List<Integer> list = new ArrayList<>();
            for (int p : POUR_PRICES) list.add(p);
            return list;
        });
        BackendServer.route("pourout/edit-pourout-price", r -> {
            Map<String, Object> user = user(r);
            double price = number(r.param("price", "0"));
            boolean allowed = false;
            for (int p : POUR_PRICES) allowed |= p == price;
            if (!allowed) throw new BackendServer.Failure(400, "请选择倾诉价格");
            unlocked(user, 2);
            pourPrices().put(user.get("id"), price);
            changed(user, 2);
            return null;
        });
        BackendServer.route("mentor/mentor-menu-list", r -> {
            int status = r.intParam("status", 1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> menu : ChatRoutes.packages(user(r).get("id"))) {
                if (((Number) menu.get("status")).intValue() == status) list.add(menu);
            }
            return list;
        });
        BackendServer.route("mentor/edit-menu", r -> {
            Map<String, Object> user = user(r);
            String title = r.require("title");
            if (title.length() > 15) throw new BackendServer.Failure(400, "方案名不得超过15个字");
            int methodId = r.intParam("method", 0);
            Map<String, Object> price = price(user.get("id"), methodId);
            if (price == null) throw new BackendServer.Failure(400, "请先设置" + methodName(methodId) + "服务的价格");
            String category = null;
            for (String[] c : RegisterRoutes.CATEGORIES) {
                if (c[0].equals(r.param("categoryId"))) category = c[1];
            }
            if (category == null) throw new BackendServer.Failure(400, "请选择服务类型");
            int minutes = r.intParam("time", 30);
            int discount = r.intParam("marketPrice", 100);
            int minTime = r.intParam("minTime", 0);
            if (minTime <= 0) throw new BackendServer.Failure(400, "请设置最少购买次数");
            List<Map<String, Object>> menus = ChatRoutes.packages(user.get("id"));
            Map<String, Object> menu = r.param("menuId") == null ? null : menu(menus, r.param("menuId"));
            if (menu == null) {
                menu = new LinkedHashMap<>();
                menu.put("id", IDS.incrementAndGet());
                menu.put("status", 1);
                menu.put("apply", 0);
                menu.put("salesVolume", 0);
                menus.add(menu);
            }
            double market = ((Number) price.get("price")).doubleValue() * minutes;
            menu.put("title", title);
            menu.put("methodId", methodId);
            menu.put("method", methodName(methodId));
            menu.put("time", minutes * 60);
            menu.put("marketPrice", market);
            menu.put("unitPrice", Math.floor(market * discount) / 100);
            menu.put("minTime", minTime);
            menu.put("maxTime", r.intParam("maxTime", minTime));
            menu.put("mentalCategoryId", Integer.parseInt(r.param("categoryId")));
            menu.put("category", category);
            menu.put("updatedAt", System.currentTimeMillis());
            return menu;
        });
        BackendServer.route("mentor/update-mentor-menu-status", r -> {
            Map<String, Object> menu = menu(ChatRoutes.packages(user(r).get("id")), r.require("menuId"));
            menu.put("status", r.intParam("status", 0));
            menu.put("updatedAt", System.currentTimeMillis());
            return null;
        });
        BackendServer.route("mentor/delete-mentor-menu", r -> {
            List<Map<String, Object>> menus = ChatRoutes.packages(user(r).get("id"));
            menus.remove(menu(menus, r.require("menuId")));
            return null;
        });
        BackendServer.route("mentor/editMenuSort", r -> {
            List<Map<String, Object>> menus = ChatRoutes.packages(user(r).get("id"));
            Map<Integer, Map<String, Object>> sorted = new java.util.TreeMap<>();
            for (int i = 0; r.param("sorts[" + i + "].id") != null; i++) {
                sorted.put(r.intParam("sorts[" + i + "].sortOrder", i), menu(menus, r.param("sorts[" + i + "].id")));
            }
            // the sorted ones first, in their order; the others (taken off) after them
            List<Map<String, Object>> order = new ArrayList<>(sorted.values());
            for (Map<String, Object> m : menus) {
                if (!order.contains(m)) order.add(m);
            }
            synchronized (menus) {
                menus.clear();
                menus.addAll(order);
            }
            return null;
        });
        BackendServer.route("article/allCategory", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] c : ARTICLE_CATEGORIES) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (int i = 2; i < c.length; i += 2) children.add(label(c[i], c[i + 1], null));
                list.add(label(c[0], c[1], children));
            }
            return list;
        });
        BackendServer.route("article/edit-article", r -> {
            Map<String, Object> user = user(r);
            Map<String, Object> article;
            if (r.param("id") == null) {
                article = new LinkedHashMap<>();
                article.put("id", IDS.incrementAndGet());
                article.put("teacherId", user.get("id"));
                article.put("browseNumber", 0);
                article.put("createdAt", System.currentTimeMillis());
            } else {
                article = MineRoutes.articles().get(r.param("id"));
                if (article == null || !String.valueOf(user.get("id")).equals(String.valueOf(article.get("teacherId")))) {
                    throw new BackendServer.Failure(400, "文章不存在");
                }
            }
            article.put("title", r.require("title"));
            article.put("content", r.require("content"));
            article.put("coverUrl", r.require("coverUrl"));
            article.put("categories", r.require("categories"));
            article.put("keyword", r.require("keyword"));
            article.put("status", 0);
            article.put("updatedAt", System.currentTimeMillis());
            MineRoutes.articles().put(String.valueOf(article.get("id")), article);
            return null;
        });
    }

    /** The mentor's price row of a method, or null before it is set. */
    private static Map<String, Object> price(Object mentorId, int methodId) {
        for (Map<String, Object> row : ChatRoutes.prices(mentorId)) {
            if (((Number) row.get("methodId")).intValue() == methodId) return row;
        }
        return null;
    }

    private static String methodName(int methodId) {
        for (String[] m : METHODS) {
            if (m[0].equals(String.valueOf(methodId))) return m[1];
        }
        throw new BackendServer.Failure(400, "服务形式不存在");
    }

    private static Map<String, Object> menu(List<Map<String, Object>> menus, String id) {
        for (Map<String, Object> m : menus) {
            if (id.equals(String.valueOf(m.get("id")))) return m;
        }
        throw new BackendServer.Failure(400, "服务不存在");
    }

    private static Map<String, Object> label(String id, String title, List<Map<String, Object>> children) {
        Map<String, Object> label = new LinkedHashMap<>();
        label.put("id", Long.parseLong(id));
        label.put("title", title);
        if (children != null) label.put("childList", children);
        return label;
    }

    /** The mentors' pour-out prices per minute, by user id. */
    public static Map<Object, Double> pourPrices() {
        return BackendServer.table("pour_prices");
    }

    private static boolean locked(Map<String, Object> user, int type) {
        Long last = BackendServer.<String, Long>table("price_changes").get(user.get("id") + ":" + type);
        return last != null && System.currentTimeMillis() - last < PRICE_DAYS * DAY;
    }

    private static void unlocked(Map<String, Object> user, int type) {
        if (locked(user, type)) throw new BackendServer.Failure(400, "价格调整频率不能小于" + PRICE_DAYS + "天");
    }

    private static void changed(Map<String, Object> user, int type) {
        BackendServer.<String, Long>table("price_changes").put(user.get("id") + ":" + type, System.currentTimeMillis());
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(400, "价格格式不正确");
        }
    }

    /** A price as the app shows it: 2.0 as "2", 2.5 as "2.5". */
    private static String plain(Object price) {
        return java.math.BigDecimal.valueOf(((Number) price).doubleValue()).stripTrailingZeros().toPlainString();
    }

    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }
}
