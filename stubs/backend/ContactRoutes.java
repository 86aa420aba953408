package backend;

import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement, contacts' part: the platform's staff, the mentor's clients, friend groups
 * and group members.
 * - operator/organization-info pages the customer-service accounts ("operators", MessageRoutes);
 *   operator/my-operator-list gives them in two lists, the finance staff (records with finance 1)
 *   and the others, filtered by nickname when one is sent (the app sends the token as a parameter);
 * - mentor/v2/my-client pages the clients ("clients": mentorId, userId, imAccount, nickname,
 *   photoUrl, time "yyyy-MM-dd HH:mm:ss"), those of the last "day" days (-1 all), by nickname; the
 *   app sends no token with it, so every mentor's clients are listed;
 * - the mentor's friend groups are the IM service's friend groups of the mentor's IM account
 *   (ImServer), a group's id is its name: im-group/list, im-group/edit (a new group, or with an id
 *   a new name), im-group/del, im-group/user-edit (moves a contact, by IM account, into a group);
 * - group/user-list pages an IM group's members (the group by the number group/info gives): owner,
 *   admins, then members, as users of the app where they are one (follow status from "follows":
 *   1 I follow them, 2 they follow me, 3 both).
 */
public final class ContactRoutes implements BackendServer.Routes {

    @Override
    public void register() {
        BackendServer.route("operator/organization-info", r -> {
            user(r);
            List<Map<String, Object>> all = new ArrayList<>(MessageRoutes.operators().values());
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("operatorList", page(all, r.intParam("thisPage", 1), 20));
            return reply;
        });
        BackendServer.route("operator/my-operator-list", r -> {
            user(r);
            String nickname = r.param("nickname", "");
            List<Map<String, Object>> operators = new ArrayList<>();
            List<Map<String, Object>> finance = new ArrayList<>();
            for (Map<String, Object> o : MessageRoutes.operators().values()) {
                if (!String.valueOf(o.get("nickname")).contains(nickname)) continue;
                ("1".equals(String.valueOf(o.get("finance"))) ? finance : operators).add(o);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("customerCount", operators.size());
            reply.put("financeCount", finance.size());
            reply.put("operatorList", operators);
            reply.put("financeList", finance);
            return reply;
        });
        BackendServer.route("mentor/v2/my-client", r -> {
            int day = r.intParam("day", -1);
            String nickname = r.param("nickname", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object o : BackendServer.table("clients").values()) {
                Map<?, ?> client = (Map<?, ?>) o;
                Object time = client.get("time");
                if (!String.valueOf(client.get("nickname")).contains(nickname)) continue;
                if (day >= 0 && (time == null || LocalDate.parse(String.valueOf(time).substring(0, 10))
                        .isBefore(LocalDate.now().minusDays(day)))) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"userId", "imAccount", "nickname", "photoUrl", "time"}) {
                    row.put(k, client.get(k));
                }
                found.add(row);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("records", page(found, r.intParam("thisPage", 1), r.intParam("limit", 20)));
            return reply;
        });
        BackendServer.route("im-group/list", r -> {
            Map<String, Object> me = user(r);
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : ImServer.get().friendGroups(imAccount(me)).entrySet()) {
                List<Map<String, Object>> members = new ArrayList<>();
                for (String friend : e.getValue()) {
                    Map<String, Object> member = new LinkedHashMap<>();
                    member.put("id", friend);
                    member.put("groupId", e.getKey());
                    member.put("userId", friend);
                    members.add(member);
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", e.getKey());
                group.put("groupName", e.getKey());
                group.put("userId", String.valueOf(me.get("id")));
                group.put("count", String.valueOf(members.size()));
                group.put("members", members);
                groups.add(group);
            }
            return groups;
        });
        BackendServer.route("im-group/edit", r -> {
            check(ImServer.get().saveFriendGroup(imAccount(user(r)), r.param("id"), r.require("groupName").trim()));
            return null;
        });
        BackendServer.route("im-group/del", r -> {
            check(ImServer.get().deleteFriendGroup(imAccount(user(r)), r.require("groupId")));
            return null;
        });
        BackendServer.route("im-group/user-edit", r -> {
            Map<String, Object> me = user(r);
            String group = r.param("groupId", "");
            if (group.isEmpty()) throw new BackendServer.Failure(400, "请选择分组");
            check(ImServer.get().moveToFriendGroup(imAccount(me), group, r.require("userId")));
            return null;
        });
        BackendServer.route("group/user-list", r -> {
            String me = String.valueOf(user(r).get("id"));
            String groupId = null;
            for (Map<String, Object> g : MessageRoutes.groups().values()) {
                if (r.require("groupId").equals(String.valueOf(g.get("id")))) groupId = String.valueOf(g.get("groupId"));
            }
            if (groupId == null) throw new BackendServer.Failure(400, "群组不存在");
            List<Map<String, Object>> managers = new ArrayList<>();
            List<Map<String, Object>> members = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo info : ImServer.get().members(groupId).getMemberInfoList()) {
                Map<String, Object> m = member(info, me);
                if (info.getRole() == ImServer.ROLE_OWNER) managers.add(0, m);
                else (info.getRole() == ImServer.ROLE_ADMIN ? managers : members).add(m);
            }
            List<Map<String, Object>> all = new ArrayList<>(managers);
            all.addAll(members);
            int thisPage = r.intParam("thisPage", 1);
            List<Map<String, Object>> shown = page(all, thisPage, 20);
            int managerAmount = Math.max(0, Math.min(shown.size(), managers.size() - (thisPage - 1) * 20));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("managerAmount", managerAmount);
            reply.put("normalAmount", shown.size() - managerAmount);
            reply.put("memberList", shown);
            return reply;
        });
    }

    /** A group member as the member list reads it (GroupMemberBean.GroupMember). */
    private static Map<String, Object> member(V2TIMGroupMemberFullInfo info, String me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickname", info.getNickName());
        m.put("userPhotoUrl", info.getFaceUrl());
        for (Map<String, Object> u : LoginRoutes.users().values()) {
            if (!info.getUserID().equals(u.get("imAccount"))) continue;
            String id = String.valueOf(u.get("id"));
            m.put("userId", u.get("id"));
            m.put("nickname", u.get("nickname"));
            m.put("isMentorAnchor", u.get("isMentorAnchor"));
            m.put("fans", MineRoutes.count(id, true));
            m.put("followStatus", (MineRoutes.follows().containsKey(me + ">" + id) ? 1 : 0)
                    + (MineRoutes.follows().containsKey(id + ">" + me) ? 2 : 0));
        }
        return m;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page, int limit) {
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** The IM service's answer to a friend-group change, as the app's message. */
    private static void check(int code) {
        if (code == ImServer.ERR_FRIEND_GROUP_EXISTS) throw new BackendServer.Failure(400, "分组已存在");
        if (code == ImServer.ERR_FRIEND_GROUP_NOT_FOUND) throw new BackendServer.Failure(400, "分组不存在");
        if (code != 0) throw new BackendServer.Failure(400, "请输入分组名称");
    }

    private static String imAccount(Map<String, Object> user) {
        return String.valueOf(user.get("imAccount"));
    }

    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }
}
