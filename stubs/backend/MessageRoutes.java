package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement, tab-message's part: what the main screen's message tab asks for. The
 * platform's customer-service accounts (operator/get-default-server, "operators", one default
 * account at first) and the mentor's notices (notice/unread-numbers: the latest order notice
 * (category 1) and system notice (category 2) and how many of each are unread, from "message_notices":
 * userId, category, type (the push type: 7 and 14 open an order), title, content, data, createdAt, read;
 * notice/list pages them by category (its "type"), newest first, and marks what it returns read),
 * the IM groups' details (group/info, by groupId, from "groups"), the mentor's quick replies
 * (mentor/fast-message-list: the platform's (system 1) then the mentor's own, "fast_messages";
 * mentor/edit-message adds one, or edits the mentor's own one given its id; mentor/del-message),
 * how many free messages a chat's peer has left (consultation/get-user-chat-count: -1, no limit,
 * for a customer-service account; a client's, ChatRoutes) and a voice call to the customer service
 * (service/get-voice-channel: which call service, 1 Agora as agora/create-channel gives).
 */
public final class MessageRoutes implements BackendServer.Routes {

    /** The default customer-service account. */
    public static final String SERVICE_IM_ACCOUNT = "13000000000";

    @Override
    public void register() {
        BackendServer.route("operator/get-default-server", r -> {
            user(r);
            return new ArrayList<>(operators().values());
        });
        BackendServer.route("notice/unread-numbers", r -> {
            Object id = user(r).get("id");
            Map<String, Object> info = new LinkedHashMap<>();
            int[] unread = new int[3];
            for (Map<String, Object> notice : notices(id)) {
                int type = ((Number) notice.get("category")).intValue();
                if (type != 1 && type != 2) continue;
                info.put(type == 1 ? "lastOrderMsg" : "lastSystemMsg", notice);
                if (!Boolean.TRUE.equals(notice.get("read"))) unread[type]++;
            }
            info.put("orderMsgCount", unread[1]);
            info.put("systemMsgCount", unread[2]);
            return info;
        });
        BackendServer.route("group/info", r -> {
            user(r);
            Map<String, Object> group = groups().get(r.require("groupId"));
            if (group == null) throw new BackendServer.Failure(400, "群组不存在");
            // its number, which group/user-list (ContactRoutes) takes
            group.putIfAbsent("id", r.require("groupId").hashCode() & 0x7fffffff);
            return group;
        });
        BackendServer.route("notice/list", r -> {
            Object id = user(r).get("id");
            int type = r.intParam("type", 0);
            int page = r.intParam("thisPage", 1);
            int limit = r.intParam("limit", 10);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> notice : notices(id)) {
                if (((Number) notice.get("category")).intValue() == type) found.add(0, notice);
            }
            int from = Math.min(found.size(), (page - 1) * limit);
            List<Map<String, Object>> shown = new ArrayList<>(found.subList(from, Math.min(found.size(), from + limit)));
            // what the mentor has seen is no longer unread
            for (Map<String, Object> notice : shown) notice.put("read", true);
            return shown;
        });
        BackendServer.route("mentor/fast-message-list", r -> {
            Object id = user(r).get("id");
            int page = r.intParam("thisPage", 1);
            int limit = r.intParam("limit", 10);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> reply : fastMessages().values()) {
                if (reply.get("userId") == null || String.valueOf(id).equals(String.valueOf(reply.get("userId")))) found.add(reply);
            }
            found.sort((a, b) -> Long.compare(((Number) a.get("id")).longValue(), ((Number) b.get("id")).longValue()));
            int from = Math.min(found.size(), (page - 1) * limit);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("records", new ArrayList<>(found.subList(from, Math.min(found.size(), from + limit))));
            result.put("total", found.size());
            return result;
        });
        BackendServer.route("mentor/edit-message", r -> {
            Object id = user(r).get("id");
            String msg = r.require("msg");
            Map<String, Object> reply = r.param("id") == null ? null : ownFastMessage(id, r.param("id"));
            if (reply == null) reply = addFastMessage(id, msg, 0);
            reply.put("msg", msg);
            return null;
        });
        BackendServer.route("mentor/del-message", r -> {
            Object id = user(r).get("id");
            fastMessages().remove(ownFastMessage(id, r.require("messageId")).get("id"));
            return null;
        });
        BackendServer.route("consultation/get-user-chat-count", r -> {
            user(r);
            if (operator(r.require("userId")) != null) return -1;
            return ChatRoutes.freeMessagesLeft(user(r), r.require("userId"));
        });
        BackendServer.route("service/get-voice-channel", r -> {
            user(r);
            if (operator(r.require("toQingshuoNo")) == null) throw new BackendServer.Failure(400, "客服不存在");
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("channel", 1);
            return channel;
        });
    }

    /** The customer-service account whose number (its IM account) is given, or null. */
    private static Map<String, Object> operator(String number) {
        for (Map<String, Object> operator : operators().values()) {
            if (String.valueOf(operator.get("imAccount")).equals(number)) return operator;
        }
        return null;
    }

    /** Quick replies by id: id, userId (null for the platform's), msg, system (1 the platform's). */
    public static synchronized Map<Object, Map<String, Object>> fastMessages() {
        Map<Object, Map<String, Object>> replies = BackendServer.table("fast_messages");
        if (replies.isEmpty()) {
            addFastMessage(null, "您好，请问有什么可以帮您？", 1);
            addFastMessage(null, "稍等，我马上回复您", 1);
        }
        return replies;
    }

    /** Adds a quick reply (userId null and system 1 for the platform's); returns it. */
    public static synchronized Map<String, Object> addFastMessage(Object userId, String msg, int system) {
        Map<Object, Map<String, Object>> replies = BackendServer.table("fast_messages");
        long next = 1;
        for (Object key : replies.keySet()) next = Math.max(next, ((Number) key).longValue() + 1);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", next);
        reply.put("userId", userId);
        reply.put("msg", msg);
        reply.put("system", system);
        replies.put(next, reply);
        return reply;
    }

    private static Map<String, Object> ownFastMessage(Object userId, String id) {
        for (Map<String, Object> reply : fastMessages().values()) {
            if (String.valueOf(reply.get("id")).equals(id) && String.valueOf(userId).equals(String.valueOf(reply.get("userId")))) return reply;
        }
        throw new BackendServer.Failure(400, "快捷回复不存在");
    }

    /** Customer-service accounts by id. */
    public static synchronized Map<Object, Map<String, Object>> operators() {
        Map<Object, Map<String, Object>> operators = BackendServer.table("operators");
        if (operators.isEmpty()) {
            Map<String, Object> service = new LinkedHashMap<>();
            service.put("id", 1);
            service.put("imAccount", SERVICE_IM_ACCOUNT);
            service.put("nickname", "情说客服");
            service.put("avatar", "");
            service.put("online", 1);
            operators.put(1, service);
        }
        return operators;
    }

    /** The IM groups' details (group/info): groupId, name, photoUrl, introduction, notice, createdAt. */
    public static Map<String, Map<String, Object>> groups() {
        return BackendServer.table("groups");
    }

    /** Adds a notice for a user: category 1 order, 2 system; type is the push type; returns it. */
    public static synchronized Map<String, Object> addNotice(Object userId, int category, int type, String title,
                                                             String content, String data) {
        Map<Object, Map<String, Object>> table = BackendServer.table("message_notices");
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("id", table.size() + 1L);
        notice.put("userId", userId);
        notice.put("category", category);
        notice.put("type", type);
        notice.put("title", title);
        notice.put("content", content);
        notice.put("data", data);
        notice.put("createdAt", System.currentTimeMillis());
        notice.put("read", false);
        table.put(notice.get("id"), notice);
        return notice;
    }

    /** A user's notices, oldest first. */
    public static List<Map<String, Object>> notices(Object userId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> notice : BackendServer.<Object, Map<String, Object>>table("message_notices").values()) {
            if (String.valueOf(userId).equals(String.valueOf(notice.get("userId")))) found.add(notice);
        }
        found.sort((a, b) -> Long.compare(((Number) a.get("id")).longValue(), ((Number) b.get("id")).longValue()));
        return found;
    }

    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }
}
