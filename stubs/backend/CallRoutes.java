package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend replacement, app-deps' part: voice/video call channels. A caller creates a channel
 * (agora/create-channel: a numeric channel name and its token); the callee joins it with the name
 * from the IM invite (agora/add-to-channel gives the token while the channel exists, else the
 * server's message); leaving (agora/leave-channel, service/leave-channel) closes it (a call on an
 * order, consultationId, goes into its call log). Pour-out call
 * reports (pourout/report-call, pourout/report-mentor-status) are kept per pour-out id.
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
            user(r);
            Map<String, Object> channel = channels().remove(r.params.get("channelName"));
            // a call on an order goes into the order's call log (OrderRoutes)
            Map<String, Object> order = channel == null ? null : OrderRoutes.byId(channel.get("consultationId"));
            if (order != null) {
                long startedAt = (Long) channel.get("startedAt");
                OrderRoutes.logCall(order, "1".equals(String.valueOf(channel.get("type"))) ? 3 : 2, startedAt, (int) ((System.currentTimeMillis() - startedAt) / 1000));
            }
            return null;
        };
        BackendServer.route("agora/leave-channel", leave);
        BackendServer.route("service/leave-channel", leave);
        BackendServer.Handler report = r -> {
            user(r);
            BackendServer.<String, Map<String, String>>table("pourout_reports").put(String.valueOf(r.params.get("pouroutId")), new LinkedHashMap<>(r.params));
            return null;
        };
        BackendServer.route("pourout/report-call", report);
        BackendServer.route("pourout/report-mentor-status", report);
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
