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
 * lessons the user finished ("course_finished"; the detail's status 1); order/subjects pages the
 * user's courses (thisPage, limit). Study notes ("course_notes", id -> note, which DiscoverRoutes'
 * note/note-list pages): note/add-note writes one on a lesson (targetType 1) or a package (2);
 * note/admire-note likes a note (type 2) or takes the like back (type 1): count is its likes,
 * photoUrl its likers' avatars, hasAdmire 1 when the asking user likes it. course/media answers a
 * lesson's media: a second of silence (WAV).
 */
public final class CourseRoutes implements BackendServer.Routes {

    static final AtomicLong NOTE_IDS = new AtomicLong(5000);

    @Override
    public void register() {
        BackendServer.route("course/subject/detail", r -> {
            Map<String, Object> user = DiscoverRoutes.user(r);
            Map<String, Object> lesson = lesson(r.require("subjectId"));
            lesson.put("status", BackendServer.<Object, Set<Object>>table("course_finished")
                    .getOrDefault(user.get("id"), Set.of()).contains(lesson.get("id")) ? 1 : 0);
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
            synchronized (mine) {
                mine.remove(course.get("id"));
                mine.add(0, (Long) course.get("id"));
            }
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
            List<Long> mine = studies(user);
            synchronized (mine) {
                for (Long id : mine) courses.add(DiscoverRoutes.courses().get(id));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("records", DiscoverRoutes.page(courses, r));
            return page;
        });
        BackendServer.route("course/note/add-note", r -> {
            addNote(DiscoverRoutes.user(r), r.intParam("targetType", 0), r.require("targetId"), r.require("note"));
            return null;
        });
        BackendServer.route("course/note/admire-note", r -> {
            Map<String, Object> user = DiscoverRoutes.user(r);
            String id = r.require("noteId");
            for (Map.Entry<Object, Map<String, Object>> note : notesNewestFirst()) {
                if (!id.equals(String.valueOf(note.getKey()))) continue;
                List<Map<String, Object>> likers = likers(note.getValue());
                likers.removeIf(u -> u.get("id").equals(user.get("id")));
                if (r.intParam("type", 2) == 2) likers.add(0, user);
                return shown(note.getKey(), note.getValue(), user);
            }
            throw new BackendServer.Failure(400, "笔记不存在");
        });
        BackendServer.route("course/media", r -> silence());
    }

    /** A user's note on a lesson (type 1) or a package (type 2). */
    public static Map<String, Object> addNote(Map<String, Object> user, int type, String targetId, String text) {
        if (text.trim().isEmpty()) throw new BackendServer.Failure(400, "请输入笔记内容");
        Object target = type == 1 ? lesson(targetId).get("id") : DiscoverRoutes.course(targetId).get("id");
        Map<String, Object> note = new ConcurrentHashMap<>();
        note.put("targetType", type);
        note.put("targetId", String.valueOf(target));
        note.put("note", text.trim());
        note.put("userId", user.get("id"));
        note.put("createdAt", String.valueOf(System.currentTimeMillis()));
        note.put("likers", new CopyOnWriteArrayList<Map<String, Object>>());
        BackendServer.<Object, Map<String, Object>>table("course_notes").put(NOTE_IDS.incrementAndGet(), note);
        return note;
    }

    /** The study notes ("course_notes": id -> note), newest (highest id) first. */
    static List<Map.Entry<Object, Map<String, Object>>> notesNewestFirst() {
        List<Map.Entry<Object, Map<String, Object>>> notes =
                new ArrayList<>(BackendServer.<Object, Map<String, Object>>table("course_notes").entrySet());
        notes.sort((a, b) -> Long.compare(Long.parseLong(String.valueOf(b.getKey())), Long.parseLong(String.valueOf(a.getKey()))));
        return notes;
    }

    /** How many notes a lesson (type 1) or a package (type 2) has. */
    static int count(int type, Object id) {
        int n = 0;
        for (Map<String, Object> note : BackendServer.<Object, Map<String, Object>>table("course_notes").values()) {
            if (String.valueOf(id).equals(String.valueOf(note.get("targetId"))) && String.valueOf(type).equals(String.valueOf(note.get("targetType")))) n++;
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> likers(Map<String, Object> note) {
        return (List<Map<String, Object>>) note.computeIfAbsent("likers", k -> new CopyOnWriteArrayList<Map<String, Object>>());
    }

    /** A note as the asking user sees it: its writer, its likes (count, likers' avatars, hasAdmire 1 when the asker likes it). */
    static Map<String, Object> shown(Object id, Map<String, Object> note, Map<String, Object> asker) {
        List<String> avatars = new ArrayList<>();
        boolean admired = false;
        for (Map<String, Object> liker : likers(note)) {
            avatars.add(String.valueOf(liker.getOrDefault("avatar", "")));
            admired |= liker.get("id").equals(asker.get("id"));
        }
        Map<String, Object> item = new LinkedHashMap<>(note);
        item.remove("likers");
        item.put("id", String.valueOf(id));
        for (Map<String, Object> u : LoginRoutes.users().values()) {
            if (u.get("id").equals(note.get("userId"))) {
                item.put("userNickname", u.get("nickname"));
                item.put("userPhotoUrl", u.getOrDefault("avatar", ""));
            }
        }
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
