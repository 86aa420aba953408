package backend;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend replacement, heart live rooms' part: a session of a mentor's heart room (the room
 * itself is CustomerRoutes'), in "heart_sessions" by room id: the users who came in, the hearts
 * they gave, when the mentor first connected a pourer, and the pour-out orders (status 1 asked,
 * 3 connected, 4 cancelled by the mentor, 5 hung up by the user). The users' side is what their
 * app asks of the server: pourOut / hangUp / enter / love, each told to the room's IM group (the
 * room id; the mentor in it), a pour-out as cmd 400 (status 1 asks, 5 hangs up), a user coming
 * in as a room line (cmd 401, userStatus 5). The mentor's app: heart/get-room-pourout (the room's
 * theme and listeners), heart/report-room-status (connected: the order at 3, the session's clock
 * starts), pourout/cancel-pourout-order (the current order cancelled), agora/create-heart-channel-token
 * (the room's Agora channel and a token); heart/edit-room-status with action 2 ends the session
 * with its summary (end()).
 */
public final class HeartRoutes implements BackendServer.Routes {

    static final AtomicLong POUROUT_IDS = new AtomicLong(9000);
    private static final Gson GSON = new Gson();

    @Override
    public void register() {
        BackendServer.route("heart/get-room-pourout", r -> {
            Map<String, Object> room = room(r, user(r));
            Map<String, Object> session = sessions().get(String.valueOf(room.get("id")));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("title", room.get("theme"));
            info.put("listenerCount", session == null ? 0 : users(session).size());
            return info;
        });
        BackendServer.route("heart/report-room-status", r -> {
            Map<String, Object> session = live(r);
            session.putIfAbsent("startedAt", System.currentTimeMillis());
            Map<String, Object> order = current(session);
            if (order != null) order.put("status", 3);
            return null;
        });
        BackendServer.route("pourout/cancel-pourout-order", r -> {
            Map<String, Object> order = current(live(r));
            if (order == null) throw new BackendServer.Failure(400, "倾诉已结束");
            order.put("status", 4);
            return null;
        });
        BackendServer.route("agora/create-heart-channel-token", r -> {
            user(r);
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("channelId", r.require("channelName"));
            channel.put("token", "heart-" + UUID.randomUUID());
            return channel;
        });
    }

    /** The heart sessions by room id. */
    public static Map<String, Map<String, Object>> sessions() {
        return BackendServer.table("heart_sessions");
    }

    /** The session of a room (made when its first user comes, with the room's IM group, the mentor in it). */
    static synchronized Map<String, Object> session(Map<String, Object> room, Map<String, Object> mentor) {
        return sessions().computeIfAbsent(String.valueOf(room.get("id")), id -> {
            ImServer.get().createGroup(id, (String) room.get("theme"), "AVChatRoom", (String) mentor.get("imAccount"));
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("users", new LinkedHashSet<Object>());
            session.put("loves", 0);
            session.put("orders", new ArrayList<Map<String, Object>>());
            return session;
        });
    }

    /** A user asks to pour out in the mentor's open heart room; the pour-out order's id. */
    public static String pourOut(Map<String, Object> user, Object mentorId) {
        Map<String, Object> room = CustomerRoutes.rooms().get(mentorId);
        if (room == null || !Integer.valueOf(1).equals(room.get("status"))) throw new IllegalStateException("心窝未开启");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("pouroutId", String.valueOf(POUROUT_IDS.incrementAndGet()));
        order.put("userId", user.get("id"));
        order.put("status", 1);
        Map<String, Object> session = session(room, mentor(mentorId));
        orders(session).add(order);
        users(session).add(user.get("id"));
        ImServer.get().joinAs((String) user.get("imAccount"), String.valueOf(room.get("id")));
        tell(user, room, pourOutMessage(user, room, order, 1));
        return (String) order.get("pouroutId");
    }

    /** The pourer hangs up (its order at 5). */
    public static void hangUp(Map<String, Object> user, Object mentorId) {
        Map<String, Object> room = CustomerRoutes.rooms().get(mentorId);
        Map<String, Object> order = current(session(room, mentor(mentorId)));
        order.put("status", 5);
        tell(user, room, pourOutMessage(user, room, order, 5));
    }

    /** A user comes in to listen. */
    public static void enter(Map<String, Object> user, Object mentorId) {
        Map<String, Object> room = CustomerRoutes.rooms().get(mentorId);
        users(session(room, mentor(mentorId))).add(user.get("id"));
        ImServer.get().joinAs((String) user.get("imAccount"), String.valueOf(room.get("id")));
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("cmd", 401);
        line.put("userId", user.get("id"));
        line.put("userNickName", user.get("nickname"));
        line.put("userStatus", 5);
        tell(user, room, line);
    }

    /** A user in the room gives the mentor a heart. */
    public static synchronized void love(Object mentorId) {
        Map<String, Object> session = session(CustomerRoutes.rooms().get(mentorId), mentor(mentorId));
        session.put("loves", (Integer) session.get("loves") + 1);
    }

    /** The session ends: its summary (HeartLiveEndBean) with the mentor as its host. */
    static Map<String, Object> end(Map<String, Object> room, Map<String, Object> mentor) {
        Map<String, Object> session = sessions().remove(String.valueOf(room.get("id")));
        Long startedAt = session == null ? null : (Long) session.get("startedAt");
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("id", room.get("id"));
        summary.put("listenerCount", String.valueOf(session == null ? 0 : users(session).size()));
        summary.put("loveCount", String.valueOf(session == null ? 0 : session.get("loves")));
        summary.put("second", startedAt == null ? 0 : (System.currentTimeMillis() - startedAt) / 1000);
        summary.put("userPhotoUrl", mentor.get("avatar"));
        summary.put("userNickname", mentor.get("nickname"));
        return summary;
    }

    private static Map<String, Object> pourOutMessage(Map<String, Object> user, Map<String, Object> room,
                                                      Map<String, Object> order, int status) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("cmd", 400);
        message.put("status", status);
        message.put("roomId", room.get("id"));
        message.put("channelId", String.valueOf(room.get("id")));
        message.put("title", room.get("theme"));
        message.put("pouroutId", order.get("pouroutId"));
        message.put("userId", user.get("id"));
        message.put("imAccount", user.get("imAccount"));
        message.put("userNickName", user.get("nickname"));
        message.put("userPhotoUrl", user.get("avatar") == null ? "" : user.get("avatar"));
        return message;
    }

    private static void tell(Map<String, Object> user, Map<String, Object> room, Map<String, Object> message) {
        ImServer.get().sendGroup((String) user.get("imAccount"), String.valueOf(room.get("id")),
                V2TIMManager.getMessageManager().createCustomMessage(GSON.toJson(message).getBytes(StandardCharsets.UTF_8)));
    }

    /** The order of the pourer the mentor has now (asked or connected), or null. */
    private static Map<String, Object> current(Map<String, Object> session) {
        List<Map<String, Object>> orders = orders(session);
        for (int i = orders.size() - 1; i >= 0; i--) {
            Object status = orders.get(i).get("status");
            if (Integer.valueOf(1).equals(status) || Integer.valueOf(3).equals(status)) return orders.get(i);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> orders(Map<String, Object> session) {
        return (List<Map<String, Object>>) session.get("orders");
    }

    @SuppressWarnings("unchecked")
    private static Set<Object> users(Map<String, Object> session) {
        return (Set<Object>) session.get("users");
    }

    private static Map<String, Object> mentor(Object id) {
        return LoginRoutes.users().values().stream().filter(u -> id.equals(u.get("id"))).findFirst().orElseThrow();
    }

    /** The live session of the requesting mentor's room named by roomId. */
    private static Map<String, Object> live(BackendServer.Request r) {
        Map<String, Object> session = sessions().get(String.valueOf(room(r, user(r)).get("id")));
        if (session == null) throw new BackendServer.Failure(400, "倾诉已结束");
        return session;
    }

    /** The requesting mentor's room named by roomId. */
    private static Map<String, Object> room(BackendServer.Request r, Map<String, Object> mentor) {
        Map<String, Object> room = CustomerRoutes.rooms().get(mentor.get("id"));
        if (room == null || !r.require("roomId").equals(String.valueOf(room.get("id")))) {
            throw new BackendServer.Failure(400, "心窝不存在");
        }
        return room;
    }

    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }
}
