package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import backend.BackendServer.Failure;
import backend.BackendServer.Request;

/**
 * Mentor registration endpoints of the backend replacement: the SMS code, sign-up by code,
 * the application status, the three application steps, submitting for first review, the temporary
 * cloud-storage key and the object store that the COS stand-in uploads to.
 *
 * State (BackendServer tables, shared with other routes): "sms_codes" mobile -> last code sent;
 * "users" mobile -> user (the login reply: id, key, mobile, imAccount, urlSig, isMentorAnchor ...);
 * "mentor_reg" user key -> that user's application (what each step saved); "cos_keys" issued
 * temporary secret ids; "cos_objects" "bucket/key" -> bytes. The user is found by the "key" inside
 * the token header. Times the app sends as "yyyy-MM-dd" are kept, and answered, as epoch
 * milliseconds in text, as the app's lists read them.
 */
public class RegisterRoutes implements BackendServer.Routes {

    static final AtomicLong IDS = new AtomicLong(1000);
    static final Random RANDOM = new Random();
    static final String[][] CATEGORIES = {
            {"1", "婚姻情感"}, {"2", "恋爱关系"}, {"3", "亲子教育"}, {"4", "个人成长"},
            {"5", "情绪压力"}, {"6", "职场发展"}, {"7", "人际关系"}, {"8", "心理健康"}, {"9", "性心理"}};

    @Override
    public void register() {
        BackendServer.route("login/send-message-code", r -> {
            String mobile = r.require("mobile");
            if (!mobile.matches("\\d{11}")) throw new Failure(400, "手机号码格式不正确");
            String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
            BackendServer.<String, String>table("sms_codes").put(mobile, code);
            return null;
        });
        BackendServer.route("login/check-code-login-or-register", r -> {
            String mobile = r.require("mobile");
            String code = r.require("code");
            if (!code.equals(BackendServer.<String, String>table("sms_codes").get(mobile))) {
                throw new Failure(400, "验证码错误");
            }
            BackendServer.<String, String>table("sms_codes").remove(mobile);
            Map<String, Object> user = LoginRoutes.users().get(mobile);
            if (user == null) {
                user = LoginRoutes.newUser(mobile, null, false);
                user.put("nationCode", r.param("nationCode", "86"));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            for (String k : new String[]{"id", "mobile", "imAccount", "pushStatus", "key", "showShare", "isMentorAnchor", "urlSig"}) {
                reply.put(k, user.get(k));
            }
            return reply;
        });
        BackendServer.route("mentor/reg/status", r -> {
            Map<String, Object> reg = reg(r);
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("mentorId", reg.get("mentorId"));
            status.put("status", reg.get("status"));
            status.put("reason", reg.get("reason"));
            return status;
        });

        // step one
        BackendServer.route("mentor/reg/info", r -> {
            Object one = reg(r).get("stepOne");
            if (one == null) throw new Failure(400, "暂无注册信息");
            return one;
        });
        BackendServer.route("mentor/reg/add", r -> saveStepOne(r, true));
        BackendServer.route("mentor/reg/edit", r -> saveStepOne(r, false));

        // step two
        BackendServer.route("methods-categorys", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] c : CATEGORIES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c[0]);
                m.put("title", c[1]);
                m.put("parentId", "0");
                m.put("isCheck", 0);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("categories", list);
            return data;
        });
        BackendServer.route("mentor/reg/backgrounds-info", r -> {
            Map<String, Object> reg = reg(r);
            Map<String, Object> bg = new LinkedHashMap<>();
            bg.put("jobType", reg.getOrDefault("jobType", 1));
            bg.put("jobTime", reg.getOrDefault("jobTime", 0L));
            bg.put("mentalCategorys", reg.getOrDefault("mentalCategorys", new ArrayList<String>()));
            return bg;
        });
        BackendServer.route("mentor/reg/backgrounds-info-edit", r -> {
            Map<String, Object> reg = reg(r);
            String categories = r.require("mentalCategorys");
            reg.put("mentalCategorys", new ArrayList<>(Arrays.asList(categories.split(","))));
            reg.put("jobType", r.intParam("jobType", 1));
            reg.put("jobTime", Long.parseLong(millis(r.require("jobTime"))));
            return null;
        });
        listRoutes("qualification", "qualifications", "name", "type", "number", "photo");
        listRoutes("background", "backgrounds", "type", "name", "phone", "hours", "files");

        // step three
        BackendServer.route("mentor/reg/education", r -> {
            Object education = reg(r).get("education");
            if (education != null) return education;
            Map<String, Object> none = new LinkedHashMap<>();
            none.put("education", 0);
            none.put("graduateInstitutions", "");
            none.put("major", "");
            none.put("educationImg", "");
            return none;
        });
        BackendServer.route("mentor/reg/education-edit", r -> {
            Map<String, Object> education = new LinkedHashMap<>();
            education.put("major", r.require("major"));
            education.put("education", r.intParam("education", 0));
            education.put("graduateInstitutions", r.require("graduateInstitutions"));
            education.put("educationImg", r.param("educationImg", ""));
            reg(r).put("education", education);
            return null;
        });
        listRoutes("training", "trainings", "startTime", "endTime", "content", "trainingPhoto");
        listRoutes("work-experience", "work-experience", "startTime", "endTime", "position", "industry", "company");
        listRoutes("publication", "publications", "type", "releaseTime", "publicationName", "publicationUrl");
        BackendServer.route("mentor/reg/add-first-trial", r -> {
            Map<String, Object> reg = reg(r);
            if (reg.get("stepOne") == null) throw new Failure(400, "请先完善个人资料");
            if (reg.get("jobTime") == null) throw new Failure(400, "请先完善执业背景");
            reg.put("status", 3);
            reg.put("reason", "");
            return null;
        });

        // cloud storage
        BackendServer.route("tencent/get-sign", r -> {
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> sign = new LinkedHashMap<>();
            String secretId = "AKID" + UUID.randomUUID().toString().replace("-", "");
            BackendServer.<String, Long>table("cos_keys").put(secretId, now + 30 * 60);
            sign.put("tmpSecretId", secretId);
            sign.put("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
            sign.put("sessionToken", UUID.randomUUID().toString());
            sign.put("startTime", now);
            sign.put("expiredTime", now + 30 * 60);
            return sign;
        });
        BackendServer.route("cos/upload", r -> {
            Long until = BackendServer.<String, Long>table("cos_keys").get(String.valueOf(r.header("x-cos-secret-id")));
            // Only the secret id and its expiry are checked here, and tmpSecretKey and
            // sessionToken from tencent/get-sign are never stored or verified, unlike Tencent COS,
            // which rejects a request unless its Authorization signature, made with the temporary
            // secret key, matches.
            if (until == null || until < System.currentTimeMillis() / 1000) throw new Failure(403, "InvalidAccessKeyId");
            if (r.body.length == 0) throw new Failure(400, "empty object");
            String name = r.require("bucket") + "/" + r.require("key");
            BackendServer.<String, byte[]>table("cos_objects").put(name, r.body);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", BackendServer.baseUrl() + "cos/object?name=" + name);
            return data;
        });
        BackendServer.route("cos/object", r -> {
            byte[] bytes = BackendServer.<String, byte[]>table("cos_objects").get(r.require("name"));
            if (bytes == null) throw new Failure(404, "NoSuchKey");
            return bytes;
        });
    }

    /** The application of the user whose key the token header carries (made on first use). */
    static Map<String, Object> reg(Request r) {
        String key = r.tokenKey();
        if (key == null || findUser(key) == null) throw new Failure(401, "登录已失效，请重新登录");
        return BackendServer.<String, Map<String, Object>>table("mentor_reg").computeIfAbsent(key, k -> {
            Map<String, Object> reg = new LinkedHashMap<>();
            reg.put("mentorId", "");
            reg.put("status", 0);
            reg.put("reason", "");
            return reg;
        });
    }

    static Map<String, Object> findUser(String key) {
        for (Map<String, Object> user : BackendServer.<String, Map<String, Object>>table("users").values()) {
            if (key.equals(user.get("key"))) return user;
        }
        return null;
    }

    static Object saveStepOne(Request r, boolean add) {
        Map<String, Object> reg = reg(r);
        if (add && reg.get("stepOne") != null) throw new Failure(400, "资料已提交，请勿重复提交");
        if (!add && reg.get("stepOne") == null) throw new Failure(400, "暂无注册信息");
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("realName", r.require("realName"));
        for (String text : new String[]{"height", "email", "address", "city", "motto", "jobResume",
                "identityNo", "birthday", "identityImgs", "photoUrl", "recommendName"}) {
            one.put(text, r.param(text, ""));
        }
        for (String number : new String[]{"gender", "marry", "identityType", "regFrom"}) {
            one.put(number, r.intParam(number, 0));
        }
        List<Map<String, Object>> children = new ArrayList<>();
        for (int i = 0; r.param("childrens[" + i + "].sex") != null; i++) {
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("sex", r.intParam("childrens[" + i + "].sex", 0));
            child.put("birthday", millis(r.param("childrens[" + i + "].birthday", "")));
            children.add(child);
        }
        one.put("childrens", children);
        if ("".equals(reg.get("mentorId"))) reg.put("mentorId", String.valueOf(IDS.incrementAndGet()));
        one.put("mentorId", reg.get("mentorId"));
        reg.put("stepOne", one);
        if (Integer.valueOf(2).equals(reg.get("status"))) reg.put("status", 0);
        return null;
    }

    /**
     * "mentor/reg/<list>" answers the saved items, "mentor/reg/<item>-edit" adds one (no id) or
     * changes the one with that id, "mentor/reg/<item>-del" removes it.
     */
    static void listRoutes(String item, String list, String... fields) {
        BackendServer.route("mentor/reg/" + list, r -> items(reg(r), list));
        BackendServer.route("mentor/reg/" + item + "-edit", r -> {
            List<Map<String, Object>> items = items(reg(r), list);
            String id = r.param("id", "");
            Map<String, Object> entry = null;
            for (Map<String, Object> e : items) if (e.get("id").equals(id)) entry = e;
            if (entry == null) {
                if (!id.isEmpty()) throw new Failure(400, "记录不存在");
                entry = new LinkedHashMap<>();
                entry.put("id", String.valueOf(IDS.incrementAndGet()));
                items.add(entry);
            }
            for (String f : fields) {
                String v = r.param(f, "");
                if (f.equals("type")) entry.put(f, r.intParam(f, 0));
                else entry.put(f, f.endsWith("Time") ? millis(v) : v);
            }
            return null;
        });
        BackendServer.route("mentor/reg/" + item + "-del", r -> {
            String id = r.require("id");
            if (!items(reg(r), list).removeIf(e -> e.get("id").equals(id))) throw new Failure(400, "记录不存在");
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(Map<String, Object> reg, String list) {
        return (List<Map<String, Object>>) reg.computeIfAbsent(list, k -> new ArrayList<Map<String, Object>>());
    }

    /** "yyyy-MM-dd" (or a year) as epoch milliseconds in text; digits and "" are kept. */
    static String millis(String text) {
        if (text == null || text.isEmpty() || text.matches("\\d{5,}")) return text == null ? "" : text;
        for (String pattern : new String[]{"yyyy-MM-dd", "yyyy-MM", "yyyy"}) {
            try {
                return String.valueOf(new SimpleDateFormat(pattern, Locale.ROOT).parse(text).getTime());
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw new Failure(400, "日期格式不正确: " + text);
    }
}
