package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend replacement, the community feed's part. Posts are the "dynamics" table (id ->
 * post: userId, title, content, pictures, audioUrl/audioLength, topicId, anonymous 0 = anonymous,
 * createdAt, the users who warmed it newest first, reads), comments "dynamic_comments" (id ->
 * comment: dynamicId, userId, content or for type 1 an audio URL, quoted commentId, likers),
 * topics "dynamic_topics" (three to start with; a post counts as a use, opening a topic's feed as
 * a view), muted users "dynamic_muted" (user id -> true). Users are LoginRoutes' table, follows
 * MineRoutes' ("me>other").
 *
 * dynamic/v2/list pages the posts of a feed by label: 0 latest, 1 hot (warms and comments), 2 the
 * users I follow (code 5001 while I follow nobody), 3 mine, 4 questions (posts of users who are not
 * mentors), 5 a topic's (topicId), 7 the posts mentorUserId (else the asking user) answered; mentorUserId (or userId) also
 * narrows the others to that user's posts, onlyTeacher to mentors' posts. dynamic/detail (a post gone is
 * "动态已被删除了哦", the text the app looks for), dynamic/comment/list, dynamic/comment/add,
 * dynamic/like and unlike, dynamic/comment/like and unlike, dynamic/delete (own posts only),
 * dynamic/add, dynamic/user-forbid (isForbid: the app reads true as "may post"), the topics
 * (dynamic/topic-list, recommend-topic, find-topic), follow/recommend-mentor (the other mentors,
 * followed or not), v1/dynamic/my-comment-list (the posts I commented on) and the voice play count.
 */
public final class FeedRoutes implements BackendServer.Routes {

    /** The message the app matches to close a post that is gone. */
    public static final String GONE = "动态已被删除了哦";

    private static final AtomicLong IDS = new AtomicLong(100);

    @Override
    public void register() {
        BackendServer.route("dynamic/v2/list", r -> {
            Map<String, Object> me = user(r);
            List<Map<String, Object>> posts = feed(r, me);
            int limit = r.intParam("limit", 15);
            int from = Math.min(posts.size(), (r.intParam("thisPage", 1) - 1) * limit);
            List<Object> records = new ArrayList<>();
            for (Map<String, Object> post : posts.subList(from, Math.min(posts.size(), from + limit))) {
                records.add(item(post, me));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("records", records);
            return page;
        });
        BackendServer.route("dynamic/detail", r -> {
            Map<String, Object> me = user(r);
            Map<String, Object> post = post(r.require("dynamicId"));
            post.put("readNum", ((Number) post.getOrDefault("readNum", 0)).intValue() + 1);
            Map<String, Object> detail = item(post, me);
            detail.put("shareUrl", BackendServer.baseUrl() + "dynamic/share?dynamicId=" + post.get("id"));
            detail.put("sharePhoto", detail.get("photoUrl"));
            return detail;
        });
        BackendServer.route("dynamic/comment/list", r -> {
            Map<String, Object> me = user(r);
            Object dynamicId = post(r.require("dynamicId")).get("id");
            List<Map<String, Object>> comments = comments(dynamicId);
            int limit = r.intParam("limit", 10);
            int from = Math.min(comments.size(), (r.intParam("thisPage", 1) - 1) * limit);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : comments.subList(from, Math.min(comments.size(), from + limit))) {
                rows.add(commentRow(c, me));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("commentCount", comments.size());
            page.put("records", rows);
            page.put("commentList", rows);
            return page;
        });
        BackendServer.route("dynamic/comment/add", r -> {
            Map<String, Object> me = user(r);
            notMuted(me, "您处于禁言模式，暂时不能回复动态");
            Object dynamicId = post(r.require("dynamicId")).get("id");
            String content = r.require("content").trim();
            int type = r.intParam("type", 0);
            if (type == 0 && content.length() > 500) throw new BackendServer.Failure(400, "评论不能超过500字");
            Map<String, Object> comment = new LinkedHashMap<>();
            long id = IDS.incrementAndGet();
            comment.put("id", id);
            comment.put("dynamicId", dynamicId);
            comment.put("userId", me.get("id"));
            comment.put("content", content);
            comment.put("type", type);
            comment.put("audioLength", type == 1 ? r.intParam("audioLength", 0) : 0);
            String quoted = r.param("commentId");
            if (quoted != null && !comments().containsKey(Long.valueOf(quoted))) throw new BackendServer.Failure(400, "该评论已被删除");
            comment.put("commentId", quoted == null ? null : Long.valueOf(quoted));
            comment.put("likes", ConcurrentHashMap.newKeySet());
            comment.put("createdAt", System.currentTimeMillis());
            comments().put(id, comment);
            return null;
        });
        BackendServer.route("dynamic/comment/like", r -> likeComment(r, true));
        BackendServer.route("dynamic/comment/unlike", r -> likeComment(r, false));
        BackendServer.route("dynamic/like", r -> warm(r, true));
        BackendServer.route("dynamic/unlike", r -> warm(r, false));
        BackendServer.route("dynamic/user-forbid", r -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("isForbid", !muted(user(r)));
            return reply;
        });
        BackendServer.route("dynamic/delete", r -> {
            Map<String, Object> me = user(r);
            Map<String, Object> post = post(r.require("dynamicId"));
            if (!same(post.get("userId"), me.get("id"))) throw new BackendServer.Failure(400, "只能删除自己的动态");
            dynamics().remove(post.get("id"));
            comments().values().removeIf(c -> same(c.get("dynamicId"), post.get("id")));
            return null;
        });
        BackendServer.route("dynamic/add", r -> {
            Map<String, Object> me = user(r);
            notMuted(me, "您处于禁言模式，暂时不能发布动态");
            String title = r.require("title").trim();
            String content = r.param("content", "").trim();
            String pictures = r.param("pictures", "");
            String audioUrl = r.param("audioUrl", "");
            if (title.length() < 5 || title.length() > 28) throw new BackendServer.Failure(400, "动态标题需5~28字");
            if (content.length() > 1000) throw new BackendServer.Failure(400, "动态内容不能超过1000字");
            if (content.isEmpty() && pictures.isEmpty() && audioUrl.isEmpty()) throw new BackendServer.Failure(400, "请编辑动态发布内容");
            List<String> pictureList = pictures.isEmpty() ? new ArrayList<>() : Arrays.asList(pictures.split(","));
            if (pictureList.size() > 9) throw new BackendServer.Failure(400, "最多9张图片");
            if (!pictureList.isEmpty() && !audioUrl.isEmpty()) throw new BackendServer.Failure(400, "语音和图片只能二选一");
            String topicId = r.param("topicId");
            if (topicId != null && !topics().containsKey(Long.valueOf(topicId))) throw new BackendServer.Failure(400, "话题不存在");
            Map<String, Object> post = addPost(me.get("id"), title, content, topicId == null ? null : Long.valueOf(topicId));
            post.put("pictureList", pictureList);
            post.put("audioUrl", audioUrl);
            post.put("audioLength", audioUrl.isEmpty() ? 0 : r.intParam("audioLength", 0));
            post.put("anonymous", r.intParam("anonymous", 1));
            return null;
        });
        BackendServer.route("dynamic/topic-list", r -> {
            List<Map<String, Object>> all = new ArrayList<>(topics().values());
            all.sort(Comparator.comparingInt((Map<String, Object> t) -> ((Number) t.get("views")).intValue()).reversed());
            return topicPage(r, all);
        });
        BackendServer.route("dynamic/recommend-topic", r -> {
            List<Map<String, Object>> all = new ArrayList<>(topics().values());
            all.sort(Comparator.comparingInt(FeedRoutes::uses).reversed());
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> t : all.subList(0, Math.min(6, all.size()))) rows.add(topic(t));
            return rows;
        });
        BackendServer.route("dynamic/find-topic", r -> {
            String word = r.require("topic").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> t : topics().values()) {
                if (String.valueOf(t.get("topic")).contains(word)) found.add(t);
            }
            return topicPage(r, found);
        });
        BackendServer.route("follow/recommend-mentor", r -> {
            String me = String.valueOf(user(r).get("id"));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> u : LoginRoutes.users().values()) {
                String id = String.valueOf(u.get("id"));
                if (id.equals(me) || !mentor(u)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", u.get("id"));
                row.put("qingshuoNo", id);
                row.put("nickname", u.get("nickname"));
                row.put("photoUrl", u.get("avatar"));
                row.put("imAccount", u.get("imAccount"));
                int posts = 0;
                for (Map<String, Object> p : dynamics().values()) if (same(p.get("userId"), id)) posts++;
                int answers = 0;
                for (Map<String, Object> c : comments().values()) if (same(c.get("userId"), id)) answers++;
                row.put("dynamicCount", String.valueOf(posts));
                row.put("answerCount", String.valueOf(answers));
                row.put("followed", MineRoutes.follows().containsKey(me + ">" + id));
                rows.add(row);
            }
            return rows;
        });
        BackendServer.route("v1/dynamic/my-comment-list", r -> {
            Map<String, Object> me = user(r);
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> p : newestFirst()) {
                for (Map<String, Object> c : comments().values()) {
                    if (same(c.get("dynamicId"), p.get("id")) && same(c.get("userId"), me.get("id"))) {
                        posts.add(p);
                        break;
                    }
                }
            }
            int limit = 15;
            int from = Math.min(posts.size(), (r.intParam("thisPage", 1) - 1) * limit);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> p : posts.subList(from, Math.min(posts.size(), from + limit))) rows.add(item(p, me));
            return rows;
        });
        BackendServer.route("dynamic/comment/update-voice-count", r -> {
            Map<String, Object> counted = r.param("dynamicId") != null ? post(r.param("dynamicId"))
                    : comments().get(Long.valueOf(r.require("commentId")));
            if (counted == null) throw new BackendServer.Failure(400, "该评论已被删除");
            counted.put("plays", ((Number) counted.getOrDefault("plays", 0)).intValue() + 1);
            return null;
        });
    }

    /** A post by a user (as dynamic/add makes it), for posts of other users than the one logged in. */
    public static Map<String, Object> addPost(Object userId, String title, String content, Object topicId) {
        Map<String, Object> post = new LinkedHashMap<>();
        long id = IDS.incrementAndGet();
        post.put("id", id);
        post.put("userId", userId);
        post.put("title", title);
        post.put("content", content);
        post.put("pictureList", new ArrayList<String>());
        post.put("audioUrl", "");
        post.put("audioLength", 0);
        post.put("topicId", topicId);
        post.put("anonymous", 1);
        post.put("warms", new ArrayList<Object>());
        post.put("readNum", 0);
        post.put("createdAt", System.currentTimeMillis());
        dynamics().put(id, post);
        return post;
    }

    /** The posts by id. */
    public static Map<Object, Map<String, Object>> dynamics() {
        return BackendServer.table("dynamics");
    }

    /** The comments by id. */
    public static Map<Object, Map<String, Object>> comments() {
        return BackendServer.table("dynamic_comments");
    }

    /** The topics by id (three to start with). */
    public static synchronized Map<Object, Map<String, Object>> topics() {
        Map<Object, Map<String, Object>> topics = BackendServer.table("dynamic_topics");
        if (topics.isEmpty()) {
            for (String[] t : new String[][]{{"情感倾诉", "说说你的心事"}, {"婚姻家庭", "家里的那些事"}, {"职场压力", "工作中的烦恼"}}) {
                Map<String, Object> topic = new LinkedHashMap<>();
                long id = IDS.incrementAndGet();
                topic.put("id", id);
                topic.put("topic", t[0]);
                topic.put("des", t[1]);
                topic.put("views", 0);
                topics.put(id, topic);
            }
        }
        return topics;
    }

    /** Mutes a user (no posts or comments) or lifts it. */
    public static void mute(Object userId, boolean muted) {
        Map<Object, Boolean> table = BackendServer.table("dynamic_muted");
        if (muted) table.put(String.valueOf(userId), true);
        else table.remove(String.valueOf(userId));
    }

    private static boolean muted(Map<String, Object> user) {
        return BackendServer.<Object, Boolean>table("dynamic_muted").containsKey(String.valueOf(user.get("id")));
    }

    private static void notMuted(Map<String, Object> user, String message) {
        if (muted(user)) throw new BackendServer.Failure(400, message);
    }

    private static List<Map<String, Object>> newestFirst() {
        List<Map<String, Object>> all = new ArrayList<>(dynamics().values());
        all.sort(Comparator.comparingLong((Map<String, Object> p) -> ((Number) p.get("createdAt")).longValue())
                .thenComparingLong(p -> ((Number) p.get("id")).longValue()).reversed());
        return all;
    }

    /** A feed's posts, as dynamic/v2/list's parameters pick them. */
    private static List<Map<String, Object>> feed(BackendServer.Request r, Map<String, Object> me) {
        int label = r.intParam("label", 0);
        String mentorUserId = r.param("mentorUserId", r.param("userId"));
        String topicId = r.param("topicId");
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> p : newestFirst()) {
            Map<String, Object> author = userById(p.get("userId"));
            boolean keep;
            switch (label) {
                case 2:
                    keep = MineRoutes.follows().containsKey(me.get("id") + ">" + p.get("userId"));
                    break;
                case 3:
                    keep = same(p.get("userId"), me.get("id"));
                    break;
                case 4:
                    keep = author != null && !mentor(author);
                    break;
                case 5:
                    keep = topicId != null && same(p.get("topicId"), topicId);
                    break;
                case 7:
                    keep = false;
                    for (Map<String, Object> c : comments().values()) {
                        if (same(c.get("dynamicId"), p.get("id")) && same(c.get("userId"), mentorUserId == null ? me.get("id") : mentorUserId)) keep = true;
                    }
                    break;
                default:
                    keep = true;
            }
            if (label != 7 && mentorUserId != null && !same(p.get("userId"), mentorUserId)) keep = false;
            if ("1".equals(r.param("onlyTeacher")) && (author == null || !mentor(author))) keep = false;
            if (keep) posts.add(p);
        }
        if (label == 2 && !MineRoutes.follows().keySet().stream().anyMatch(k -> k.startsWith(me.get("id") + ">"))) {
            throw new BackendServer.Failure(5001, "您还没有关注任何人");
        }
        if (label == 1) posts.sort(Comparator.comparingInt(FeedRoutes::heat).reversed());
        if (label == 5 && r.intParam("thisPage", 1) == 1) {
            Map<String, Object> topic = topics().get(Long.valueOf(topicId));
            if (topic != null) topic.put("views", ((Number) topic.get("views")).intValue() + 1);
        }
        return posts;
    }

    private static int heat(Map<String, Object> post) {
        return warms(post).size() + comments(post.get("id")).size();
    }

    /** A post as the feeds and the detail read it (DynamicItemBean / DynamicDetailBean). */
    private static Map<String, Object> item(Map<String, Object> post, Map<String, Object> me) {
        Map<String, Object> author = userById(post.get("userId"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", post.get("id"));
        item.put("userId", post.get("userId"));
        item.put("title", post.get("title"));
        item.put("content", post.get("content"));
        item.put("pictureList", post.get("pictureList"));
        item.put("audioUrl", post.get("audioUrl"));
        item.put("audioLength", post.get("audioLength"));
        item.put("anonymous", post.get("anonymous"));
        item.put("nickname", author == null ? "" : author.get("nickname"));
        item.put("photoUrl", author == null ? null : author.get("avatar"));
        item.put("isMentorAnchor", author != null && mentor(author) ? 1 : 3);
        item.put("gender", 0);
        item.put("timeStr", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(((Number) post.get("createdAt")).longValue())));
        item.put("readNum", post.get("readNum"));
        List<Object> warms = warms(post);
        item.put("warmNum", warms.size());
        item.put("hasWarm", warms.contains(String.valueOf(me.get("id"))));
        List<Object> warmList = new ArrayList<>();
        for (Object userId : warms) {
            Map<String, Object> u = userById(userId);
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("userId", userId);
            w.put("photoUrl", u == null ? null : u.get("avatar"));
            w.put("nickname", u == null ? null : u.get("nickname"));
            warmList.add(w);
        }
        item.put("warms", warmList);
        List<Map<String, Object>> comments = comments(post.get("id"));
        item.put("commentsNum", comments.size());
        List<Object> answers = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            Map<String, Object> u = userById(c.get("userId"));
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", c.get("id"));
            a.put("userId", c.get("userId"));
            a.put("nickname", u == null ? "" : u.get("nickname"));
            a.put("photoUrl", u == null ? null : u.get("avatar"));
            a.put("isTeacher", u != null && mentor(u) ? 1 : 0);
            a.put("jobTime", u == null ? null : u.get("jobTime"));
            a.put("type", c.get("type"));
            a.put("content", c.get("content"));
            a.put("audioLength", c.get("audioLength"));
            answers.add(a);
        }
        item.put("commentList", answers);
        List<Object> topics = new ArrayList<>();
        Map<String, Object> topic = post.get("topicId") == null ? null : topics().get(post.get("topicId"));
        if (topic != null) topics.add(topic(topic));
        item.put("topics", topics);
        return item;
    }

    private static Map<String, Object> commentRow(Map<String, Object> c, Map<String, Object> me) {
        Map<String, Object> u = userById(c.get("userId"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", c.get("id"));
        row.put("userId", c.get("userId"));
        row.put("nickname", u == null ? "" : u.get("nickname"));
        row.put("photoUrl", u == null ? null : u.get("avatar"));
        row.put("imAccount", u == null ? null : u.get("imAccount"));
        row.put("isMentorAnchor", u != null && mentor(u) ? 1 : 3);
        row.put("anonymous", 1);
        row.put("type", c.get("type"));
        row.put("content", c.get("content"));
        row.put("audioLength", c.get("audioLength"));
        Set<?> likes = (Set<?>) c.get("likes");
        row.put("likeCount", likes.size());
        row.put("hasLike", likes.contains(String.valueOf(me.get("id"))));
        row.put("createdAtStr", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(((Number) c.get("createdAt")).longValue())));
        Map<String, Object> quoted = c.get("commentId") == null ? null : comments().get(c.get("commentId"));
        if (quoted != null) {
            Map<String, Object> qu = userById(quoted.get("userId"));
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("nickname", qu == null ? "" : qu.get("nickname"));
            q.put("content", quoted.get("content"));
            q.put("type", quoted.get("type"));
            q.put("audioLength", quoted.get("audioLength"));
            row.put("comment", q);
        }
        return row;
    }

    private static Map<String, Object> topic(Map<String, Object> t) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", t.get("id"));
        row.put("topic", t.get("topic"));
        row.put("des", t.get("des"));
        row.put("backgroundImgUrl", t.get("backgroundImgUrl"));
        row.put("useCount", uses(t));
        row.put("viewCount", String.valueOf(t.get("views")));
        return row;
    }

    private static int uses(Map<String, Object> topic) {
        int n = 0;
        for (Map<String, Object> p : dynamics().values()) if (same(p.get("topicId"), topic.get("id"))) n++;
        return n;
    }

    private static Map<String, Object> topicPage(BackendServer.Request r, List<Map<String, Object>> topics) {
        int limit = r.intParam("limit", 15);
        int from = Math.min(topics.size(), (r.intParam("thisPage", 1) - 1) * limit);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> t : topics.subList(from, Math.min(topics.size(), from + limit))) rows.add(topic(t));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", rows);
        return page;
    }

    /** A post's comments, oldest first. */
    private static List<Map<String, Object>> comments(Object dynamicId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : comments().values()) if (same(c.get("dynamicId"), dynamicId)) list.add(c);
        list.sort(Comparator.comparingLong(c -> ((Number) c.get("id")).longValue()));
        return list;
    }

    /** The user ids (as text) who warmed a post, newest first. */
    @SuppressWarnings("unchecked")
    private static List<Object> warms(Map<String, Object> post) {
        return (List<Object>) post.get("warms");
    }

    private static Object warm(BackendServer.Request r, boolean on) {
        String me = String.valueOf(user(r).get("id"));
        List<Object> warms = warms(post(r.require("dynamicId")));
        synchronized (warms) {
            if (on == warms.contains(me)) throw new BackendServer.Failure(400, on ? "已经温暖过了" : "还没有温暖过");
            if (on) warms.add(0, me);
            else warms.remove(me);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object likeComment(BackendServer.Request r, boolean on) {
        String me = String.valueOf(user(r).get("id"));
        Map<String, Object> c = comments().get(Long.valueOf(r.require("dynamicCommentId")));
        if (c == null) throw new BackendServer.Failure(400, "该评论已被删除");
        Set<Object> likes = (Set<Object>) c.get("likes");
        if (on ? !likes.add(me) : !likes.remove(me)) throw new BackendServer.Failure(400, on ? "已经点过赞了" : "还没有点赞");
        return null;
    }

    private static Map<String, Object> post(String id) {
        Map<String, Object> post;
        try {
            post = dynamics().get(Long.valueOf(id));
        } catch (NumberFormatException e) {
            post = null;
        }
        if (post == null) throw new BackendServer.Failure(400, GONE);
        return post;
    }

    private static boolean mentor(Map<String, Object> user) {
        return Integer.valueOf(1).equals(user.get("isMentorAnchor"));
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    private static Map<String, Object> userById(Object id) {
        for (Map<String, Object> u : LoginRoutes.users().values()) if (same(u.get("id"), id)) return u;
        return null;
    }

    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }
}
