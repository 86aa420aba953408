package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import io.agora.rtc.RtcEngine;

/**
 * Backend replacement, app-deps' part: voice/video call channels. A caller creates a channel
 * (agora/create-channel: a numeric channel name and its token); the callee joins it with the name
 * from the IM invite (agora/add-to-channel gives the token while the channel exists, else the
 * server's message); leaving (agora/leave-channel, service/leave-channel) closes it, and the RTC
 * cloud bans whoever else is still in it (RtcEngine.closeChannel), as the real server has it do;
 * a call on an order (consultationId) goes into its call log.
 * Every pour-out call report (pourout/report-call, pourout/report-mentor-status) is kept, in the
 * order received.
 */
public final class CallRoutes implements BackendServer.Routes {

    static final AtomicLong CHANNEL_IDS = new AtomicLong(100000);

    @Override
    public void register() {
        BackendServer.route("agora/create-channel", r -> {
            user(r);
            String name = String.valueOf(CHANNEL_IDS.incrementAndGet());
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("channel", 1);
            channel.put("channelName", name);
            channel.put("roomId", name);
            channel.put("token", "token-" + UUID.randomUUID());
            channel.put("type", r.params.get("type"));
            channel.put("consultationId", r.params.get("consultationId"));
            channel.put("startedAt", System.currentTimeMillis());
            channels().put(name, channel);
            return channel;
        });
        BackendServer.route("agora/add-to-channel", r -> {
            user(r);
            Map<String, Object> channel = channels().get(r.params.get("channelName"));
            if (channel == null) throw new BackendServer.Failure(1, "通话已结束");
            return channel;
        });
        BackendServer.Handler leave = r -> {
            leave(r.params.get("channelName"), user(r).get("id"));
            return null;
        };
        BackendServer.route("agora/leave-channel", leave);
        BackendServer.route("service/leave-channel", leave);
        BackendServer.Handler report = r -> {
            Map<String, String> kept = new LinkedHashMap<>(r.params);
            kept.put("path", r.path);
            kept.put("userId", String.valueOf(user(r).get("id")));
            reports().add(kept);
            return null;
        };
        BackendServer.route("pourout/report-call", report);
        BackendServer.route("pourout/report-mentor-status", report);
    }

    /** A user leaves a channel: it is closed, and the RTC cloud bans whoever else is still in it. */
    public static void leave(String channelName, Object userId) {
        if (channelName == null) return;
        Map<String, Object> channel = channels().remove(channelName);
        Map<String, Object> order = channel == null ? null : OrderRoutes.byId(channel.get("consultationId"));
        if (order != null) {
            long startedAt = (Long) channel.get("startedAt");
            OrderRoutes.logCall(order, "1".equals(String.valueOf(channel.get("type"))) ? 3 : 2, startedAt, (int) ((System.currentTimeMillis() - startedAt) / 1000));
        }
        RtcEngine.closeChannel(channelName, ((Number) userId).intValue());
    }

    /** The pour-out call reports, oldest first: the request's fields, its path and the reporter's id. */
    public static synchronized List<Map<String, String>> reports() {
        return BackendServer.<String, List<Map<String, String>>>table("pourout_reports").computeIfAbsent("all", k -> new CopyOnWriteArrayList<>());
    }

    /** Open channels by name. */
    public static Map<String, Map<String, Object>> channels() {
        return BackendServer.table("call_channels");
    }

    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }
}
