package backend;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend replacement, the course part (the course service under "course/", users as in
 * DiscoverRoutes.user): playing lessons, study notes and my courses. A lesson is one of
 * DiscoverRoutes' lessons (id = course id * 100 + n). subject/detail gives a lesson with its package;
 * subject/update-play-count counts a play (the course's playCount) and puts the course first in the
 * user's courses ("course_studies": user id -> course ids); subject/update-subject-status keeps the
 * lessons the user finished ("course_finished"); order/subjects pages the user's courses (thisPage,
 * limit). Notes ("course_notes", newest first): note/add-note writes one on a lesson (targetType 1)
 * or a package (2); note/note-list pages a lesson's notes, or a package's (its own and its lessons');
 * note/admire-note likes a note (type 2) or takes the like back (type 1): count is its likes,
 * photoUrl its likers' avatars, hasAdmire 1 when the asking user likes it. course/media answers a
 * lesson's media: a second of silence (WAV).
 */
public final class CourseRoutes implements BackendServer.Routes {

    static final AtomicLong NOTE_IDS = new AtomicLong(5000);

    @Override
    public void register() {
        BackendServer.route("course/subject/detail", r -> {
            DiscoverRoutes.user(r);
            Map<String, Object> lesson = lesson(r.require("subjectId"));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("packageId", lesson.get("packageId"));
            detail.put("noteCount", lesson.get("noteCount"));
            detail.put("buy", false);
            detail.put("data", lesson);
            return detail;
        });
        BackendServer.route("course/subject/update-play-count", r -> {
            Map<String, Object> user = DiscoverRoutes.user(r);
            Map<String, Object> lesson = lesson(r.require("subjectId"));
            Map<String, Object> course = DiscoverRoutes.course(String.valueOf(lesson.get("packageId")));
            synchronized (course) {
                course.put("playCount", ((Number) course.get("playCount")).intValue() + 1);
            }
            List<Long> mine = studies(user);
            mine.remove(course.get("id"));
            mine.add(0, (Long) course.get("id"));
            return null;
        });
        BackendServer.route("course/subject/update-subject-status", r -> {
            Map<String, Object> user = DiscoverRoutes.user(r);
            Object lessonId = lesson(r.require("subjectId")).get("id");
            BackendServer.<Object, Set<Object>>table("course_finished")
                    .computeIfAbsent(user.get("id"), k -> ConcurrentHashMap.newKeySet()).add(lessonId);
            return null;
        });
        BackendServer.route("course/order/subjects", r -> {
            Map<String, Object> user = DiscoverRoutes.user(r);
            List<Map<String, Object>> courses = new ArrayList<>();
            for (Long id : studies(user)) courses.add(DiscoverRoutes.courses().get(id));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("records", DiscoverRoutes.page(courses, r));
            return page;
        });
        BackendServer.route("course/note/add-note", r -> {
            addNote(DiscoverRoutes.user(r), r.intParam("targetType", 0), r.require("targetId"), r.require("note"));
            return null;
        });
        BackendServer.route("course/note/note-list", r -> {
            Map<String, Object> user = DiscoverRoutes.user(r);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> note : notes(r.intParam("type", 1), Long.parseLong(r.require("id")))) {
                shown.add(shown(note, user));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("size", shown.size());
            page.put("records", DiscoverRoutes.page(shown, r));
            return page;
        });
        BackendServer.route("course/note/admire-note", r -> {
            Map<String, Object> user = DiscoverRoutes.user(r);
            Map<String, Object> note = note(r.require("noteId"));
            List<Map<String, Object>> likers = likers(note);
            likers.removeIf(u -> u.get("id").equals(user.get("id")));
            if (r.intParam("type", 2) == 2) likers.add(0, user);
            return shown(note, user);
        });
        BackendServer.route("course/media", r -> silence());
    }

    /** A user's note on a lesson (type 1) or a package (type 2), newest first. */
    public static Map<String, Object> addNote(Map<String, Object> user, int type, String targetId, String text) {
        if (text.trim().isEmpty()) throw new BackendServer.Failure(400, "请输入笔记内容");
        long target = type == 1 ? (Long) lesson(targetId).get("id") : (Long) DiscoverRoutes.course(targetId).get("id");
        Map<String, Object> note = new ConcurrentHashMap<>();
        note.put("id", String.valueOf(NOTE_IDS.incrementAndGet()));
        note.put("targetType", type);
        note.put("targetId", target);
        note.put("packageId", type == 1 ? target / 100 : target);
        note.put("note", text.trim());
        note.put("userId", user.get("id"));
        note.put("createdAt", String.valueOf(System.currentTimeMillis()));
        note.put("likers", new CopyOnWriteArrayList<Map<String, Object>>());
        all().add(0, note);
        return note;
    }

    /**
     * The notes on a lesson (type 1, by lesson id) or on a package (type 2, by course id: its own
     * and its lessons'), newest first.
     */
    static List<Map<String, Object>> notes(int type, long id) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> note : all()) {
            boolean match = type == 1 ? Integer.valueOf(1).equals(note.get("targetType")) && note.get("targetId").equals(id)
                    : note.get("packageId").equals(id);
            if (match) found.add(note);
        }
        return found;
    }

    private static List<Map<String, Object>> all() {
        Map<String, List<Map<String, Object>>> table = BackendServer.table("course_notes");
        return table.computeIfAbsent("all", k -> new CopyOnWriteArrayList<>());
    }

    private static Map<String, Object> note(String id) {
        for (Map<String, Object> note : all()) {
            if (id.equals(note.get("id"))) return note;
        }
        throw new BackendServer.Failure(400, "笔记不存在");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> likers(Map<String, Object> note) {
        return (List<Map<String, Object>>) note.get("likers");
    }

    /** A note as the asking user sees it. */
    private static Map<String, Object> shown(Map<String, Object> note, Map<String, Object> asker) {
        Map<String, Object> writer = null;
        for (Map<String, Object> u : LoginRoutes.users().values()) {
            if (u.get("id").equals(note.get("userId"))) writer = u;
        }
        List<String> avatars = new ArrayList<>();
        boolean admired = false;
        for (Map<String, Object> liker : likers(note)) {
            avatars.add(String.valueOf(liker.getOrDefault("avatar", "")));
            admired |= liker.get("id").equals(asker.get("id"));
        }
        Map<String, Object> item = new LinkedHashMap<>(note);
        item.remove("likers");
        item.put("userNickname", writer == null ? "" : writer.get("nickname"));
        item.put("userPhotoUrl", writer == null ? "" : writer.getOrDefault("avatar", ""));
        item.put("count", avatars.size());
        item.put("photoUrl", String.join(",", avatars));
        item.put("hasAdmire", admired ? 1 : 0);
        return item;
    }

    /** A lesson by its id (course id * 100 + n). */
    private static Map<String, Object> lesson(String id) {
        long lessonId;
        try {
            lessonId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(400, "课程不存在");
        }
        for (Map<String, Object> lesson : DiscoverRoutes.lessons(DiscoverRoutes.course(String.valueOf(lessonId / 100)))) {
            if (lesson.get("id").equals(lessonId)) return lesson;
        }
        throw new BackendServer.Failure(400, "课程不存在");
    }

    /** The ids of the courses the user has studied, latest first. */
    private static List<Long> studies(Map<String, Object> user) {
        Map<Object, List<Long>> table = BackendServer.table("course_studies");
        return table.computeIfAbsent(user.get("id"), k -> new CopyOnWriteArrayList<>());
    }

    /** One second of 8 kHz 8-bit mono silence as a WAV file. */
    private static byte[] silence() {
        int samples = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + samples, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, samples, 4);
        le(out, samples, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes());
        le(out, samples, 4);
        for (int i = 0; i < samples; i++) out.write(128);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >> (8 * i) & 0xff);
    }
}
