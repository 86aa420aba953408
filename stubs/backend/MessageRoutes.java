package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement, tab-message's part: what the main screen's message tab asks for. The
 * platform's customer-service accounts (operator/get-default-server, "operators", one default
 * account at first) and the mentor's notices (notice/unread-numbers: the latest order notice
 * (type 1) and system notice (type 2) and how many of each are unread, from "message_notices":
 * userId, type, content, time, read).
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
                int type = ((Number) notice.get("type")).intValue();
                if (type != 1 && type != 2) continue;
                info.put(type == 1 ? "lastOrderMsg" : "lastSystemMsg", notice);
                if (!Boolean.TRUE.equals(notice.get("read"))) unread[type]++;
            }
            info.put("orderMsgCount", unread[1]);
            info.put("systemMsgCount", unread[2]);
            return info;
        });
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

    /** Adds a notice for a user: type 1 order, 2 system; returns it. */
    public static synchronized Map<String, Object> addNotice(Object userId, int type, String content) {
        Map<Object, Map<String, Object>> table = BackendServer.table("message_notices");
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("id", table.size() + 1L);
        notice.put("userId", userId);
        notice.put("type", type);
        notice.put("content", content);
        notice.put("time", System.currentTimeMillis());
        notice.put("read", false);
        table.put(notice.get("id"), notice);
        return notice;
    }

    /** A user's notices, oldest first. */
    private static List<Map<String, Object>> notices(Object userId) {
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
