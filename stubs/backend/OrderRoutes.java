/*
 * Serves a mentor's order requests by registering handlers on BackendServer that read and change
 * maps kept in BackendServer.table (orders, sessions, refunds, calls) and return new maps built
 * from them. Most handlers first resolve the signed-in user from the request token through
 * user(r), then fetch orders through order() or orders(), which check that the mentor owns the
 * order and run expire() on it before anything is read. The static newOrder, requestRefund and
 * logCall let other routes create those entries, and the first two also post a notice through
 * MessageRoutes. List results are cut to one page by pageOf, using "thisPage" and "limit".
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend replacement, service orders' part: the mentor's orders with a client and what is done on
 * them. "service_orders" holds each order by id (OrderInfo's fields: mentorId, userId, number, type,
 * methodId, status, actualPrice, unitPrice, time, consultCount, menuTitle, remark, createdAt, ...;
 * status 0 wait pay, 1 wait confirm, 2 wait service, 3 consulting, 4 wait feedback, 5 done,
 * 6 closed, 7 refunding, 8 refunded), "consult_records" its sessions (bespeakTime, status 0 to
 * serve, 1 served, the mentor's record: content, feedbackImgUrlList), "order_refunds" its refund
 * requests with their negotiation log, "order_calls" the calls on it (type 1 phone, 2 voice, 3 video,
 * second, callStartTime); the client's remark name is ChatRoutes' (mentor/edit-user-remark); reviews
 * are the workbench's "evaluations" carrying the order's consultationId.
 * The actions move the order: confirm-order 1 -> 2; a session's record submitted for the last
 * session 2 -> 4 (its completeTime); update-actualprice only while 0; a refund request (requestRefund) -> 7, agreed
 * -> 8, refused -> back to where it was. newOrder and requestRefund also leave the mentor the order
 * notice that opens the order (types 7 and 14). Past the deadlines the app counts down to
 * ("系统将自动退款"), an order still unconfirmed is closed (6) and a refund request still unhandled
 * is agreed by the system, when the order is next read.
 */
public final class OrderRoutes implements BackendServer.Routes {

    static final AtomicLong IDS = new AtomicLong(5000);
    /** The mentor's share of an order's price. */
    static final double EARN_PERCENT = 0.7;
    /** How long an unconfirmed order waits for the mentor. */
    static final long CONFIRM_MILLIS = 24 * 3600_000L;
    /** How long a refund request waits for the mentor. */
    static final long REFUND_MILLIS = 48 * 3600_000L;

    @Override
    public void register() {
        BackendServer.route("consultation/mentor-order-list", r -> {
            Map<String, Object> mentor = user(r);
            int status = r.intParam("status", -1);
            String userId = r.param("userId");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> order : orders(mentor)) {
                if ((status < 0 || status == num(order, "status")) && (userId == null || userId.equals(str(order, "userId")))) {
                    rows.add(row(order));
                }
            }
            return page(r, rows);
        });
        BackendServer.route("consultation/search-order-list", r -> {
            Map<String, Object> mentor = user(r);
            String word = r.param("userNickname", "").trim();
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> order : orders(mentor)) {
                if (!word.isEmpty() && str(client(order), "nickname").contains(word)) rows.add(row(order));
            }
            if (rows.isEmpty()) throw new BackendServer.Failure(-1, "没有找到相关订单");
            return page(r, rows);
        });
        BackendServer.route("consultation/mentor-order-info", r -> details(order(user(r), r.require("consultationId"))));
        BackendServer.route("consultation/confirm-order", r -> {
            Map<String, Object> order = order(user(r), r.require("consultationId"));
            if (num(order, "status") != 1) throw new BackendServer.Failure(400, "订单当前状态不能确认");
            order.put("status", 2);
            order.put("confirmTime", now());
            return null;
        });
        BackendServer.route("consultation/update-actualprice", r -> {
            Map<String, Object> order = order(user(r), r.require("consultationId"));
            if (num(order, "status") != 0) throw new BackendServer.Failure(400, "订单已付款，不能改价");
            double price;
            try {
                price = Double.parseDouble(r.require("actualPrice"));
            } catch (NumberFormatException e) {
                throw new BackendServer.Failure(400, "价格格式不正确");
            }
            if (price <= 0) throw new BackendServer.Failure(400, "修改后的金额不能等于0！");
            order.put("actualPrice", price);
            return null;
        });
        BackendServer.route("consultation/edit-order-remark", r -> {
            order(user(r), r.require("consultationId")).put("remark", r.param("remark", ""));
            return null;
        });
        BackendServer.route("consultation/consult-contract", r -> {
            Map<String, Object> mentor = user(r);
            Map<String, Object> order = order(mentor, r.require("consultationId"));
            Map<String, Object> contract = new LinkedHashMap<>();
            contract.put("contract", "订单" + order.get("number") + "：" + str(client(order), "nickname") + "向" + mentor.get("nickname")
                    + "购买" + order.get("menuTitle") + "共" + order.get("consultCount") + "次，每次" + num(order, "time") / 60
                    + "分钟，金额" + order.get("actualPrice") + "元。咨询师应在约定时间提供服务，未服务的次数可申请退款。");
            return contract;
        });
        BackendServer.route("consultation/record/schedule-list", r -> {
            Map<String, Object> order = order(user(r), r.require("consultationId"));
            List<Map<String, Object>> sessions = sessions(order);
            Map<String, Object> agenda = new LinkedHashMap<>();
            agenda.put("consultCount", order.get("consultCount"));
            agenda.put("orderedCount", served(sessions));
            agenda.put("type", order.get("type"));
            agenda.put("recordList", sessions);
            return agenda;
        });
        BackendServer.route("mentor/mentor-time", r -> {
            Map<String, Object> mentor = user(r);
            long day = Long.parseLong(r.require("time")) * 1000;
            List<Object> slots = new ArrayList<>();
            for (int h = 0; h < 24; h++) {
                long time = day + h * 3600_000L;
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("date", time);
                slot.put("clickable", time > System.currentTimeMillis() && takenBy(mentor, time) == null ? 1 : 0);
                slots.add(slot);
            }
            return slots;
        });
        BackendServer.route("consultation/record/update-appointment-time", r -> {
            Map<String, Object> mentor = user(r);
            Map<String, Object> session = session(mentor, r.require("recordId"));
            long time = Long.parseLong(r.require("time")) * 1000;
            if (time <= System.currentTimeMillis()) throw new BackendServer.Failure(400, "被选择的时间不能小于当前时间");
            Object taken = takenBy(mentor, time);
            if (taken != null && taken != session) throw new BackendServer.Failure(400, "该时间已有预约");
            session.put("appointTime", time);
            session.put("bespeakTime", format(time, "yyyy-MM-dd HH:mm"));
            session.put("teacherConfirm", 1);
            return null;
        });
        BackendServer.route("consultation/record/feedback-info", r -> {
            Map<String, Object> session = session(user(r), r.require("recordId"));
            if (session.get("content") == null) throw new BackendServer.Failure(400, "咨询记录不存在");
            return feedback(session);
        });
        BackendServer.route("consultation/record/edit-feedback", r -> {
            Map<String, Object> mentor = user(r);
            Map<String, Object> session = session(mentor, r.require("consultationRecordId"));
            String content = r.param("content", "").trim();
            if (content.isEmpty()) throw new BackendServer.Failure(400, "请填写咨询记录");
            String images = r.param("imgUrlList", "");
            session.put("content", content);
            session.put("feedbackImgUrlList", images.isEmpty() ? new ArrayList<>() : Arrays.asList(images.split(",")));
            session.put("feedbackAt", now());
            session.put("status", 1);
            Map<String, Object> order = order(mentor, str(session, "concultationId"));
            if (num(order, "status") == 2 && served(sessions(order)) == num(order, "consultCount")) {
                order.put("status", 4);
                order.put("completeTime", now());
            }
            return null;
        });
        BackendServer.route("consultation/record/order-feedback-list", r -> {
            Map<String, Object> mentor = user(r);
            String userId = r.require("userId");
            List<Map<String, Object>> written = new ArrayList<>();
            for (Map<String, Object> session : BackendServer.<Object, Map<String, Object>>table("consult_records").values()) {
                if (str(session, "mentorId").equals(str(mentor, "id")) && userId.equals(str(session, "userId")) && session.get("content") != null) {
                    written.add(session);
                }
            }
            written.sort(Comparator.comparing(s -> str(s, "feedbackAt")));
            if (r.intParam("sort", 1) == 1) Collections.reverse(written);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> session : written) rows.add(feedback(session));
            return page(r, rows);
        });
        BackendServer.route("consultation/record/v2/call-record-list", r -> {
            Map<String, Object> mentor = user(r);
            String orderId = r.param("consultationId");
            String userId = r.param("userId");
            String from = r.param("startTime", "");
            String to = r.param("endTime", "");
            List<Object> rows = new ArrayList<>();
            int total = 0;
            for (Map<String, Object> call : calls(mentor)) {
                String start = format(((Number) call.get("startedAt")).longValue(), "yyyy-MM-dd HH:mm:ss");
                if ((orderId == null || orderId.equals(str(call, "consultationId"))) && (userId == null || orderId != null || userId.equals(str(call, "userId")))
                        && (from.isEmpty() || start.compareTo(from) >= 0) && (to.isEmpty() || start.compareTo(to) <= 0)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("type", call.get("type"));
                    row.put("second", call.get("second"));
                    row.put("callStartTime", start);
                    rows.add(row);
                    total += num(call, "second");
                }
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("recordList", pageOf(r, rows));
            record.put("totalCount", rows.size());
            record.put("totalSecond", total);
            return record;
        });
        BackendServer.route("consultation/record/call-record-list", r -> {
            Map<String, Object> mentor = user(r);
            String orderId = str(order(mentor, r.require("consultationId")), "id");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> call : calls(mentor)) {
                if (!orderId.equals(str(call, "consultationId"))) continue;
                long start = ((Number) call.get("startedAt")).longValue();
                int second = num(call, "second");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("callStartTime", format(start, "yyyy-MM-dd HH:mm:ss"));
                row.put("callEndTime", format(start + second * 1000L, "yyyy-MM-dd HH:mm:ss"));
                row.put("minute", second / 60);
                row.put("second", second % 60);
                rows.add(row);
            }
            return rows;
        });
        BackendServer.route("consultation/make-call", r -> {
            Map<String, Object> mentor = user(r);
            Map<String, Object> order = order(mentor, r.require("consultationId"));
            if (str(client(order), "mobile").isEmpty()) throw new BackendServer.Failure(400, "对方暂未绑定手机号");
            logCall(order, 1, System.currentTimeMillis(), 0);
            return null;
        });
        BackendServer.route("consultation/query-call-status", r -> {
            String orderId = str(order(user(r), r.require("consultationId")), "id");
            boolean inCall = false;
            for (Map<String, Object> channel : CallRoutes.channels().values()) {
                inCall |= orderId.equals(String.valueOf(channel.get("consultationId")));
            }
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("inCall", inCall);
            return status;
        });
        BackendServer.route("consultation/reply-comment", r -> {
            user(r);
            Map<String, Object> evaluation = null;
            for (Map<String, Object> e : BackendServer.<Object, Map<String, Object>>table("evaluations").values()) {
                if (r.require("evaluateId").equals(str(e, "evaluateId"))) evaluation = e;
            }
            if (evaluation == null) throw new BackendServer.Failure(400, "评价不存在");
            if (evaluation.get("afterComment") != null) throw new BackendServer.Failure(400, "已回复过该评价");
            evaluation.put("afterComment", r.require("content"));
            evaluation.put("afterCommentCreatedAt", System.currentTimeMillis());
            return null;
        });
        BackendServer.route("consultation/mentor-refund-info", r -> refundInfo(refundOf(order(user(r), r.require("consultationId")))));
        BackendServer.route("consultation/mentor-handle-refund", r -> {
            Map<String, Object> mentor = user(r);
            Map<String, Object> refund = refunds().get(Long.valueOf(r.require("refundId")));
            if (refund == null) throw new BackendServer.Failure(400, "退款申请不存在");
            Map<String, Object> order = order(mentor, str(refund, "consultationId"));
            if (num(refund, "teacherConfirm") != 0 || num(order, "status") != 7) throw new BackendServer.Failure(400, "该退款已处理");
            boolean agree = Boolean.parseBoolean(r.require("agree"));
            String remark = r.param("remark", "");
            if (!agree && remark.trim().isEmpty()) throw new BackendServer.Failure(400, "请输入拒绝原因！");
            refund.put("teacherConfirm", agree ? 1 : 2);
            refund.put("teacherConfirmRemark", remark);
            refund.put("status", agree ? 1 : 2);
            if (agree) order.put("refundCount", num(order, "refundCount") + 1);
            order.put("status", agree ? 8 : order.get("statusBeforeRefund"));
            log(refund, agree ? "同意" : "拒绝", mentor, 1, agree ? str(refund, "refundExplain") : remark);
            return null;
        });
        BackendServer.route("consultation/refund-negotiation-history", r -> {
            user(r);
            Map<String, Object> refund = refunds().get(Long.valueOf(r.require("refundId")));
            if (refund == null) throw new BackendServer.Failure(400, "退款申请不存在");
            Map<String, Object> history = new LinkedHashMap<>();
            history.put("userId", str(refund, "userId"));
            history.put("logList", refund.get("logList"));
            return history;
        });
    }

    /**
     * A client's paid order with a mentor (status 1, waiting for the mentor's confirmation) or an
     * unpaid one (status 0), with its sessions; the mentor gets the new order's notice.
     */
    public static synchronized Map<String, Object> newOrder(Map<String, Object> mentor, Map<String, Object> client, int status,
                                                            String menuTitle, double price, int consultCount, int minutes) {
        long id = IDS.incrementAndGet();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("number", "QS" + id);
        order.put("mentorId", mentor.get("id"));
        order.put("userId", client.get("id"));
        order.put("type", consultCount > 1 ? 1 : 4);
        order.put("methodId", 2);
        order.put("status", status);
        order.put("menuTitle", menuTitle);
        order.put("actualPrice", price);
        order.put("unitPrice", String.valueOf(price / consultCount));
        order.put("time", minutes * 60);
        order.put("consultCount", consultCount);
        order.put("refundCount", 0);
        order.put("isSubmitOrder", 1);
        order.put("createdAt", now());
        order.put("paidAt", System.currentTimeMillis());
        order.put("payWay", status == 0 ? null : "微信支付");
        for (int i = 0; i < consultCount; i++) {
            Map<String, Object> session = new LinkedHashMap<>();
            long sessionId = IDS.incrementAndGet();
            session.put("id", sessionId);
            session.put("concultationId", id);
            session.put("mentorId", mentor.get("id"));
            session.put("userId", client.get("id"));
            session.put("number", order.get("number"));
            session.put("status", 0);
            session.put("userConfirm", 0);
            session.put("teacherConfirm", 0);
            session.put("createdAt", now());
            BackendServer.table("consult_records").put(sessionId, session);
            if (i == 0) order.put("consultationRecordId", sessionId);
        }
        BackendServer.table("service_orders").put(id, order);
        MessageRoutes.addNotice(mentor.get("id"), 1, 7, "新订单", str(client, "nickname") + "购买了" + menuTitle, "{\"id\":" + id + "}");
        return order;
    }

    /** The client asks for a refund of an order: it waits for the mentor, who gets its notice. */
    public static synchronized Map<String, Object> requestRefund(Map<String, Object> order, double cash, String reason, String explain) {
        long id = IDS.incrementAndGet();
        Map<String, Object> client = client(order);
        Map<String, Object> refund = new LinkedHashMap<>();
        refund.put("id", id);
        refund.put("consultationId", order.get("id"));
        refund.put("userId", order.get("userId"));
        refund.put("refundCash", cash);
        refund.put("refundReason", reason);
        refund.put("refundExplain", explain);
        refund.put("status", 0);
        refund.put("teacherConfirm", 0);
        refund.put("createdAt", now());
        refund.put("requestedAt", System.currentTimeMillis());
        refund.put("logList", new ArrayList<>());
        refunds().put(id, refund);
        log(refund, "申请", client, 0, explain);
        order.put("statusBeforeRefund", order.get("status"));
        order.put("status", 7);
        order.put("refundId", id);
        MessageRoutes.addNotice(order.get("mentorId"), 1, 14, "退款申请", str(client, "nickname") + "申请退款" + cash + "元", "{\"id\":" + order.get("id") + "}");
        return refund;
    }

    /** A call on an order (type 1 phone, 2 voice, 3 video) that started at the given time and lasted seconds. */
    public static void logCall(Map<String, Object> order, int type, long startedAt, int seconds) {
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("consultationId", order.get("id"));
        call.put("mentorId", order.get("mentorId"));
        call.put("userId", order.get("userId"));
        call.put("type", type);
        call.put("startedAt", startedAt);
        call.put("second", seconds);
        BackendServer.table("order_calls").put(IDS.incrementAndGet(), call);
    }

    /** The orders by id. */
    public static Map<Object, Map<String, Object>> all() {
        return BackendServer.table("service_orders");
    }

    /** The order of that id, or null (the client chat's payment requests are kept here too, under int ids). */
    public static Map<String, Object> byId(Object id) {
        for (Map<String, Object> order : all().values()) {
            if (String.valueOf(order.get("id")).equals(String.valueOf(id))) return order;
        }
        return null;
    }

    private static Map<String, Object> row(Map<String, Object> order) {
        Map<String, Object> row = new LinkedHashMap<>(order);
        Map<String, Object> client = client(order);
        row.put("userNickname", client.get("nickname"));
        row.put("userPhotoUrl", client.getOrDefault("avatar", ""));
        Map<String, Object> remark = ChatRoutes.remarks().get(order.get("mentorId") + ">" + order.get("userId"));
        row.put("userRemark", remark == null ? null : remark.get("remark"));
        row.put("remainCount", num(order, "consultCount") - served(sessions(order)));
        return row;
    }

    private static Map<String, Object> details(Map<String, Object> order) {
        Map<String, Object> details = row(order);
        Map<String, Object> client = client(order);
        List<Map<String, Object>> sessions = sessions(order);
        List<Object> appointments = new ArrayList<>();
        List<Object> feedbacks = new ArrayList<>();
        for (Map<String, Object> session : sessions) {
            if (session.get("bespeakTime") != null) appointments.add(session);
            if (session.get("content") != null) feedbacks.add(feedback(session));
        }
        List<Object> evaluations = new ArrayList<>();
        for (Map<String, Object> evaluation : BackendServer.<Object, Map<String, Object>>table("evaluations").values()) {
            if (str(order, "id").equals(str(evaluation, "consultationId"))) evaluations.add(evaluation);
        }
        double price = ((Number) order.get("actualPrice")).doubleValue();
        details.put("userQingshuoNo", String.valueOf(client.get("id")));
        details.put("mobile", client.get("mobile"));
        details.put("appointmentList", appointments);
        details.put("feedbackList", feedbacks);
        details.put("feedbackCount", feedbacks.size());
        details.put("evaluateList", evaluations);
        details.put("hasEvaluate", evaluations.isEmpty() ? 0 : 1);
        details.put("totalPrice", price);
        details.put("mentorEarnPercent", EARN_PERCENT);
        details.put("mentorIncome", Math.round(price * EARN_PERCENT * 100) / 100.0);
        int callSeconds = 0;
        for (Map<String, Object> call : calls(order)) {
            if (str(order, "id").equals(str(call, "consultationId"))) callSeconds += num(call, "second");
        }
        details.put("consultTotalTime", callSeconds);
        long left = ((Number) order.getOrDefault("paidAt", System.currentTimeMillis())).longValue() + CONFIRM_MILLIS - System.currentTimeMillis();
        details.put("confirmCountdown", num(order, "status") == 1 ? Math.max(0, left / 1000) : 0);
        return details;
    }

    private static Map<String, Object> feedback(Map<String, Object> session) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", session.get("id"));
        record.put("recordId", session.get("id"));
        record.put("number", session.get("number"));
        record.put("content", session.get("content"));
        record.put("feedbackImgUrlList", session.get("feedbackImgUrlList"));
        record.put("createdAt", session.get("feedbackAt"));
        // the client's first order with the mentor is marked
        Map<String, Object> order = all().get(session.get("concultationId"));
        boolean first = true;
        for (Map<String, Object> other : all().values()) {
            first &= other.get("number") == null || !str(other, "mentorId").equals(str(order, "mentorId"))
                    || !str(other, "userId").equals(str(order, "userId")) || num(other, "id") >= num(order, "id");
        }
        record.put("isFirstOrder", first);
        return record;
    }

    private static Map<String, Object> refundInfo(Map<String, Object> refund) {
        Map<String, Object> info = new LinkedHashMap<>(refund);
        info.remove("logList");
        Map<String, Object> order = all().get(refund.get("consultationId"));
        Map<String, Object> client = client(order);
        boolean waiting = num(refund, "teacherConfirm") == 0 && num(order, "status") == 7;
        long left = ((Number) refund.get("requestedAt")).longValue() + REFUND_MILLIS - System.currentTimeMillis();
        info.put("number", order.get("number"));
        info.put("actualPrice", order.get("actualPrice"));
        info.put("orderStatus", order.get("status"));
        info.put("userNickname", client.get("nickname"));
        info.put("userImAccount", client.get("imAccount"));
        info.put("mentorCanHandle", waiting);
        info.put("surplusSecond", waiting ? Math.max(0, left / 1000) : 0);
        info.put("mentorHandleTip", waiting ? "请尽快处理，超时未处理系统将自动退款"
                : num(refund, "teacherConfirm") == 1 ? "您已同意退款" : num(refund, "teacherConfirm") == 2 ? "您已拒绝退款" : "超时未处理，系统已自动退款");
        return info;
    }

    private static void log(Map<String, Object> refund, String operation, Map<String, Object> by, int userType, String description) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("operation", operation);
        entry.put("operatorName", by.get("nickname"));
        entry.put("photoUrl", by.get("avatar"));
        entry.put("createdAt", now());
        entry.put("cash", refund.get("refundCash"));
        entry.put("description", description);
        entry.put("userType", userType);
        @SuppressWarnings("unchecked")
        List<Object> logs = (List<Object>) refund.get("logList");
        logs.add(entry);
    }

    private static List<Map<String, Object>> orders(Map<String, Object> mentor) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : all().values()) {
            if (str(order, "mentorId").equals(str(mentor, "id")) && order.get("number") != null) found.add(expire(order));
        }
        // newest first
        found.sort((a, b) -> Long.compare(((Number) b.get("id")).longValue(), ((Number) a.get("id")).longValue()));
        return found;
    }

    private static Map<String, Object> order(Map<String, Object> mentor, String id) {
        Map<String, Object> order = byId(id);
        if (order == null || !str(order, "mentorId").equals(str(mentor, "id"))) throw new BackendServer.Failure(400, "订单不存在");
        return expire(order);
    }

    /** The order, moved on if a deadline it waited on has passed: unconfirmed, closed; a refund unhandled, agreed. */
    static Map<String, Object> expire(Map<String, Object> order) {
        long now = System.currentTimeMillis();
        if (num(order, "status") == 1 && ((Number) order.getOrDefault("paidAt", now)).longValue() + CONFIRM_MILLIS <= now) order.put("status", 6);
        Map<String, Object> refund = order.get("refundId") == null ? null : refunds().get(order.get("refundId"));
        if (num(order, "status") == 7 && refund != null && num(refund, "teacherConfirm") == 0
                && ((Number) refund.get("requestedAt")).longValue() + REFUND_MILLIS <= now) {
            refund.put("status", 1);
            order.put("refundCount", num(order, "refundCount") + 1);
            order.put("status", 8);
            log(refund, "同意", Collections.singletonMap("nickname", "系统"), 2, str(refund, "refundExplain"));
        }
        return order;
    }

    private static List<Map<String, Object>> sessions(Map<String, Object> order) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> session : BackendServer.<Object, Map<String, Object>>table("consult_records").values()) {
            if (str(order, "id").equals(str(session, "concultationId"))) found.add(session);
        }
        found.sort(Comparator.comparing(s -> ((Number) s.get("id")).longValue()));
        return found;
    }

    private static Map<String, Object> session(Map<String, Object> mentor, String id) {
        Map<String, Object> session = BackendServer.<Object, Map<String, Object>>table("consult_records").get(Long.valueOf(id));
        if (session == null || !str(session, "mentorId").equals(str(mentor, "id"))) throw new BackendServer.Failure(400, "咨询记录不存在");
        return session;
    }

    private static int served(List<Map<String, Object>> sessions) {
        int served = 0;
        for (Map<String, Object> session : sessions) served += num(session, "status");
        return served;
    }

    /** The session of the mentor's booked at that time, or null. */
    private static Object takenBy(Map<String, Object> mentor, long time) {
        for (Map<String, Object> session : BackendServer.<Object, Map<String, Object>>table("consult_records").values()) {
            if (str(session, "mentorId").equals(str(mentor, "id")) && String.valueOf(time).equals(str(session, "appointTime"))) return session;
        }
        return null;
    }

    private static List<Map<String, Object>> calls(Map<String, Object> owner) {
        Object mentorId = owner.containsKey("mentorId") ? owner.get("mentorId") : owner.get("id");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> call : BackendServer.<Object, Map<String, Object>>table("order_calls").values()) {
            if (String.valueOf(mentorId).equals(str(call, "mentorId"))) found.add(call);
        }
        found.sort((a, b) -> Long.compare(((Number) b.get("startedAt")).longValue(), ((Number) a.get("startedAt")).longValue()));
        return found;
    }

    private static Map<String, Object> refundOf(Map<String, Object> order) {
        Map<String, Object> refund = order.get("refundId") == null ? null : refunds().get(order.get("refundId"));
        if (refund == null) throw new BackendServer.Failure(400, "该订单没有退款申请");
        return refund;
    }

    private static Map<Object, Map<String, Object>> refunds() {
        return BackendServer.table("order_refunds");
    }

    private static Map<String, Object> client(Map<String, Object> order) {
        Map<String, Object> client = userById(str(order, "userId"));
        return client == null ? new LinkedHashMap<>() : client;
    }

    private static Map<String, Object> userById(String id) {
        for (Map<String, Object> user : LoginRoutes.users().values()) {
            if (String.valueOf(user.get("id")).equals(id)) return user;
        }
        return null;
    }

    /** The page of rows the request asks for ("thisPage" from 1, "limit" 10 unless sent). */
    private static List<Object> pageOf(BackendServer.Request r, List<Object> rows) {
        int limit = r.intParam("limit", 10);
        int from = Math.min(rows.size(), (r.intParam("thisPage", 1) - 1) * limit);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    private static Map<String, Object> page(BackendServer.Request r, List<Object> rows) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", pageOf(r, rows));
        return page;
    }

    private static String now() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private static String str(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static int num(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v == null ? 0 : ((Number) v).intValue();
    }

    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }
}
