package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement: reports of a user or a dynamic ("report"). A report needs a logged-in
 * reporter, a type, a reason and at least one image; it is kept in the "reports" table
 * (reporter's user id -> that user's reports).
 */
public final class ReportRoutes implements BackendServer.Routes {

    @Override
    public void register() {
        BackendServer.route("report", r -> {
            String key = r.tokenKey();
            Map<String, Object> reporter = key == null ? null : RegisterRoutes.findUser(key);
            if (reporter == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("reporteeId", r.require("reporteeId"));
            report.put("reporteeType", r.param("reporteeType", "1"));
            report.put("dynamicId", r.param("dynamicId"));
            report.put("type", r.require("type"));
            report.put("reason", r.require("reason"));
            report.put("images", r.require("images"));
            reports(reporter.get("id")).add(report);
            return null;
        });
    }

    /** The reports a user made, oldest first. */
    public static List<Map<String, Object>> reports(Object userId) {
        return BackendServer.<Object, List<Map<String, Object>>>table("reports")
                .computeIfAbsent(userId, k -> new ArrayList<>());
    }
}
