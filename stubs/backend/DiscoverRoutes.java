/*
 * Each path is wired in register to a handler lambda in BackendServer, and the handlers keep their
 * state in BackendServer tables reached through the synchronized accessors journals, evaluates,
 * courses and categories, which fill a table with fixed sample rows on first use. Every handler
 * except the one for mentor/evaluates starts with user(r), which takes the login key, or else the
 * key after "Bearer course-", and fails with 401 when no user matches. Paged routes go through
 * page, where thisPage counts from 1 and limit defaults to 10: thisPage=2, limit=2 over three rows
 * gives only the third, and a page past the end gives an empty list.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend replacement, tab-discover's part: the discover tab's articles page and the course service.
 * Articles ("journals" table, id -> journal, made on first use): mentor-article/list pages them
 * (thisPage, limit; top first), mentor-article/v2/detail gives one by articleId and counts the view,
 * mentor-article/comment-list pages its comments (newest first), mentor-article/comment adds the
 * user's comment (commentId: the comment it answers), comment-like / comment-unlike keep who likes a
 * comment. Banners (banner/list): those of the "banners" table with the menu sent and isShow 1; clients' reviews of mentors (mentor/evaluates, "evaluates"
 * table) filtered by status (1 deep consultations, 2 male, 3 female clients), newest first.
 * The course service under "course/" (the app sends the
 * course token from user/subject-token as "Authorization: Bearer course-&lt;key&gt;", or its login
 * token). The catalogue lives in the "courses" table (id -> course, made on first use) and the
 * "course_categories" table. course/index groups it into the home page's sections (quality list:
 * every course; free row: the courses whose price is 0) with the banners; course/subject-category/list
 * gives the categories, course/subject-category/package-list pages a category's courses (thisPage,
 * limit); course/package/detail gives a course as a package (its lessons counted) and
 * course/package-subject/list its lessons (three a course); course/note/note-list pages the study notes
 * ("course_notes": targetId, targetType 1 a lesson, 2 a package, note, userNickname ...) of the id and
 * type sent, newest first, as the asking user sees them (CourseRoutes: writer, likes).
 */
public final class DiscoverRoutes implements BackendServer.Routes {

    @Override
    public void register() {
        BackendServer.route("banner/list", r -> {
            user(r);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> banner : BackendServer.<Object, Map<String, Object>>table("banners").values()) {
                if (String.valueOf(banner.get("menu")).equals(r.param("menu")) && Integer.valueOf(1).equals(banner.get("isShow"))) {
                    shown.add(banner);
                }
            }
            return shown;
        });
        BackendServer.route("mentor/evaluates", r -> {
            int status = r.intParam("status", 0);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> evaluate : evaluates()) {
                if (status == 0 || (status == 1 && Boolean.TRUE.equals(evaluate.get("deep")))
                        || (status > 1 && Integer.valueOf(status - 1).equals(evaluate.get("gender")))) {
                    found.add(evaluate);
                }
            }
            return records(page(found, r));
        });
        BackendServer.route("mentor-article/list", r -> {
            user(r);
            List<Map<String, Object>> all = new ArrayList<>(journals().values());
            all.sort((a, b) -> Integer.compare((Integer) b.get("top"), (Integer) a.get("top")));
            return records(page(all, r));
        });
        BackendServer.route("mentor-article/v2/detail", r -> {
            user(r);
            Map<String, Object> journal = journal(r.require("articleId"));
            journal.put("browseNumber", (Integer) journal.get("browseNumber") + 1);
            journal.put("viewCount", String.valueOf(journal.get("browseNumber")));
            Map<String, Object> detail = new LinkedHashMap<>(journal);
            detail.put("commentCount", comments(journal).size());
            return detail;
        });
        BackendServer.route("mentor-article/comment-list", r -> {
            Map<String, Object> user = user(r);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> comment : comments(journal(r.require("articleId")))) {
                Map<String, Object> copy = new LinkedHashMap<>(comment);
                Set<?> likes = (Set<?>) copy.remove("likes");
                copy.put("likeCount", likes.size());
                copy.put("hasLike", likes.contains(user.get("id")));
                shown.add(0, copy);
            }
            return records(page(shown, r));
        });
        BackendServer.route("mentor-article/comment", r -> {
            Map<String, Object> user = user(r);
            Map<String, Object> journal = journal(r.require("articleId"));
            String content = r.require("content");
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("id", COMMENT_IDS.incrementAndGet());
            comment.put("userId", user.get("id"));
            comment.put("nickname", user.get("nickname"));
            comment.put("photoUrl", user.get("avatar"));
            comment.put("createdAtStr", "刚刚");
            comment.put("content", content);
            comment.put("likes", ConcurrentHashMap.newKeySet());
            String quoted = r.param("commentId");
            if (quoted != null) {
                Map<String, Object> answered = comment(journal, quoted);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("nickname", answered.get("nickname"));
                reply.put("content", answered.get("content"));
                comment.put("comment", reply);
            }
            comments(journal).add(comment);
            return null;
        });
        BackendServer.Handler like = r -> {
            Map<String, Object> user = user(r);
            String id = r.require("articleCommentId");
            for (Map<String, Object> journal : journals().values()) {
                for (Map<String, Object> comment : comments(journal)) {
                    if (id.equals(String.valueOf(comment.get("id")))) {
                        @SuppressWarnings("unchecked")
                        Set<Object> likes = (Set<Object>) comment.get("likes");
                        if (r.path.endsWith("unlike")) likes.remove(user.get("id"));
                        else likes.add(user.get("id"));
                        return null;
                    }
                }
            }
            throw new BackendServer.Failure(400, "评论不存在");
        };
        BackendServer.route("mentor-article/comment-like", like);
        BackendServer.route("mentor-article/comment-unlike", like);
        BackendServer.route("course/index/banner", r -> {
            user(r);
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("banners", banners());
            return index;
        });
        BackendServer.route("course/recommend", r -> {
            user(r);
            return page(new ArrayList<>(courses().values()), r);
        });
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
        BackendServer.route("course/package/detail", r -> {
            user(r);
            Map<String, Object> course = course(r.require("packageId"));
            Map<String, Object> info = new LinkedHashMap<>(course);
            info.put("subjectCount", lessons(course).size());
            info.put("introduce", "<p>" + course.get("des") + "</p>");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("packageId", course.get("id"));
            detail.put("noteCount", CourseRoutes.count(2, course.get("id")));
            detail.put("buy", false);
            detail.put("data", info);
            return detail;
        });
        BackendServer.route("course/package-subject/list", r -> {
            user(r);
            return lessons(course(r.require("packageId")));
        });
        BackendServer.route("course/note/note-list", r -> {
            Map<String, Object> asker = user(r);
            String id = r.require("id");
            String type = r.param("type", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map.Entry<Object, Map<String, Object>> note : CourseRoutes.notesNewestFirst()) {
                if (id.equals(String.valueOf(note.getValue().get("targetId"))) && type.equals(String.valueOf(note.getValue().get("targetType")))) {
                    found.add(CourseRoutes.shown(note.getKey(), note.getValue(), asker));
                }
            }
            Map<String, Object> notes = records(page(found, r));
            notes.put("size", found.size());
            return notes;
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

    static final AtomicLong COMMENT_IDS = new AtomicLong(1000);

    /** The articles by id (three made on first use, the first one on top). */
    public static synchronized Map<Long, Map<String, Object>> journals() {
        Map<Long, Map<String, Object>> journals = BackendServer.table("journals");
        if (journals.isEmpty()) {
            journals.put(1L, journal(1, "如何走出焦虑：写给每一个紧张的你", "倾说编辑部", 1, 0));
            journals.put(2L, journal(2, "亲密关系里的三种沟通误区", "林老师", 0, 2));
            journals.put(3L, journal(3, "睡不着的夜晚，可以做些什么", "倾说编辑部", 0, 0));
        }
        return journals;
    }

    /** Clients' reviews of mentors, newest first (three made on first use). */
    public static synchronized List<Map<String, Object>> evaluates() {
        Map<String, List<Map<String, Object>>> table = BackendServer.table("evaluates");
        return table.computeIfAbsent("all", k -> {
            List<Map<String, Object>> evaluates = new java.util.concurrent.CopyOnWriteArrayList<>();
            Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
            evaluates.add(evaluate(mentor, "小雨", "老师很耐心，聊完轻松多了", 1, true, 12));
            evaluates.add(evaluate(mentor, "阿杰", "分析得很透彻，谢谢老师", 1, false, 3));
            evaluates.add(evaluate(mentor, "Momo", "第一次咨询，体验很好", 2, false, 1));
            return evaluates;
        });
    }

    private static Map<String, Object> evaluate(Map<String, Object> mentor, String nickname, String content,
                                                int gender, boolean deep, int orderIndex) {
        Map<String, Object> about = new LinkedHashMap<>();
        about.put("userId", mentor.get("id"));
        about.put("realName", mentor.get("nickname"));
        about.put("photoUrl", mentor.get("avatar"));
        about.put("addr", "北京/朝阳");
        about.put("jobTime", "2018-01-01");
        about.put("labelName", "情绪管理,亲密关系");
        about.put("cname", "国家二级心理咨询师");
        Map<String, Object> evaluate = new LinkedHashMap<>();
        evaluate.put("nickname", nickname);
        evaluate.put("photoUrl", "");
        evaluate.put("evaluationContent", content);
        evaluate.put("mentorId", String.valueOf(mentor.get("id")));
        evaluate.put("orderIndex", orderIndex);
        evaluate.put("createdAt", System.currentTimeMillis() - 3_600_000L * orderIndex);
        evaluate.put("gender", gender);
        evaluate.put("deep", deep);
        evaluate.put("mentor", about);
        return evaluate;
    }

    private static Map<String, Object> journal(long id, String title, String author, int top, int articleType) {
        Map<String, Object> journal = new LinkedHashMap<>();
        journal.put("id", id);
        journal.put("title", title);
        journal.put("author", author);
        journal.put("top", top);
        journal.put("articleType", articleType);
        journal.put("browseNumber", 0);
        journal.put("viewCount", "0");
        journal.put("coverUrl", "");
        journal.put("content", "<p>" + title + "</p>");
        journal.put("createTm", System.currentTimeMillis());
        journal.put("comments", new java.util.concurrent.CopyOnWriteArrayList<Map<String, Object>>());
        return journal;
    }

    private static Map<String, Object> journal(String id) {
        Map<String, Object> journal = journals().get(Long.valueOf(id));
        if (journal == null) throw new BackendServer.Failure(400, "文章不存在");
        return journal;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> comments(Map<String, Object> journal) {
        return (List<Map<String, Object>>) journal.get("comments");
    }

    private static Map<String, Object> comment(Map<String, Object> journal, String id) {
        for (Map<String, Object> comment : comments(journal)) {
            if (id.equals(String.valueOf(comment.get("id")))) return comment;
        }
        throw new BackendServer.Failure(400, "评论不存在");
    }

    private static Map<String, Object> records(List<Map<String, Object>> list) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", list);
        return page;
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

    static Map<String, Object> course(String id) {
        Map<String, Object> course = courses().get(Long.valueOf(id));
        if (course == null) throw new BackendServer.Failure(400, "课程不存在");
        return course;
    }

    /** A package's lessons: three a course, numbered after it, each with its media (CourseRoutes serves it). */
    static List<Map<String, Object>> lessons(Map<String, Object> course) {
        List<Map<String, Object>> lessons = new ArrayList<>();
        long id = (Long) course.get("id");
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> lesson = new LinkedHashMap<>();
            lesson.put("id", id * 100 + i);
            lesson.put("packageId", id);
            lesson.put("name", course.get("name") + " 第" + i + "讲");
            lesson.put("audioLength", 600 * i);
            lesson.put("title", lesson.get("name"));
            lesson.put("packageName", course.get("name"));
            lesson.put("cover", course.get("cover"));
            lesson.put("detail", "<p>" + lesson.get("name") + "</p>");
            lesson.put("audioFile", BackendServer.baseUrl() + "course/media?lesson=" + lesson.get("id"));
            lesson.put("videoFile", BackendServer.baseUrl() + "course/media?lesson=" + lesson.get("id"));
            lesson.put("noteCount", CourseRoutes.count(1, lesson.get("id")));
            lessons.add(lesson);
        }
        return lessons;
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
