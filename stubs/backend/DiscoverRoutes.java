package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement, tab-discover's part: the course service under "course/" (the app sends the
 * course token from user/subject-token as "Authorization: Bearer course-&lt;key&gt;", or its login
 * token). The catalogue lives in the "courses" table (id -> course, made on first use) and the
 * "course_categories" table. course/index groups it into the home page's sections (quality list:
 * every course; free row: the courses whose price is 0) with the banners; course/subject-category/list
 * gives the categories, course/subject-category/package-list pages a category's courses (thisPage,
 * limit).
 */
public final class DiscoverRoutes implements BackendServer.Routes {

    @Override
    public void register() {
        BackendServer.route("course/index", r -> {
            user(r);
            List<Map<String, Object>> all = new ArrayList<>(courses().values());
            List<Map<String, Object>> free = new ArrayList<>();
            for (Map<String, Object> course : all) {
                if (((Number) course.get("price")).doubleValue() == 0) free.add(course);
            }
            List<Map<String, Object>> sections = new ArrayList<>();
            sections.add(section("1", "精品课程", 2, -1, all));
            sections.add(section("2", "免费好课", 1, 4, free));
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("banners", banners());
            index.put("indexPositions", sections);
            return index;
        });
        BackendServer.route("course/subject-category/list", r -> {
            user(r);
            return new ArrayList<>(categories().values());
        });
        BackendServer.route("course/subject-category/package-list", r -> {
            user(r);
            String category = r.param("categoryId", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> course : courses().values()) {
                if (category.isEmpty() || category.equals(String.valueOf(course.get("categoryId")))) {
                    found.add(course);
                }
            }
            return page(found, r);
        });
    }

    /** The course catalogue by id (three courses in two categories are made on first use). */
    public static synchronized Map<Long, Map<String, Object>> courses() {
        Map<Long, Map<String, Object>> courses = BackendServer.table("courses");
        if (courses.isEmpty()) {
            courses.put(1L, course(1, "情绪管理入门", "认识情绪，学会与情绪相处", 1, 0, 128));
            courses.put(2L, course(2, "亲密关系的沟通", "十节课读懂伴侣的需要", 2, 99, 56));
            courses.put(3L, course(3, "倾听的力量", "咨询师的倾听技巧", 1, 0, 302));
        }
        return courses;
    }

    /** The course categories by id. */
    public static synchronized Map<Integer, Map<String, Object>> categories() {
        Map<Integer, Map<String, Object>> categories = BackendServer.table("course_categories");
        if (categories.isEmpty()) {
            categories.put(1, category(1, "情绪管理"));
            categories.put(2, category(2, "亲密关系"));
        }
        return categories;
    }

    private static List<Map<String, Object>> banners() {
        List<Map<String, Object>> banners = new ArrayList<>();
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("id", 1);
        banner.put("type", 1);
        banner.put("imgUrl", "");
        banner.put("actionUrl", "");
        banners.add(banner);
        return banners;
    }

    private static Map<String, Object> section(String id, String name, int rollType, int max,
                                               List<Map<String, Object>> subjects) {
        Map<String, Object> position = new LinkedHashMap<>();
        position.put("id", id);
        position.put("showName", name);
        position.put("rollType", rollType);
        position.put("maxDisplayCount", max);
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("indexPosition", position);
        section.put("subjects", subjects);
        return section;
    }

    private static Map<String, Object> course(long id, String name, String des, int categoryId,
                                              double price, int playCount) {
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("id", id);
        course.put("name", name);
        course.put("title", name);
        course.put("des", des);
        course.put("categoryId", categoryId);
        course.put("price", price);
        course.put("discountPrice", price);
        course.put("playCount", playCount);
        course.put("cover", "");
        course.put("tags", price == 0 ? "免费" : "精品");
        return course;
    }

    private static Map<String, Object> category(int id, String name) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("id", id);
        category.put("name", name);
        return category;
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> all, BackendServer.Request r) {
        int limit = r.intParam("limit", 10);
        int from = Math.min(all.size(), (r.intParam("thisPage", 1) - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** The user of the login token, or of the course token (Bearer course-&lt;key&gt;). */
    static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        String auth = r.header("Authorization");
        if (key == null && auth != null && auth.startsWith("Bearer course-")) {
            key = auth.substring("Bearer course-".length());
        }
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }
}
