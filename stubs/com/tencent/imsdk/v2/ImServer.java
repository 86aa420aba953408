// Stand-in for Tencent's IM cloud (no SDK class): the in-process service behind the V2TIM stand-in.
// It keeps accounts (user, sig, profile), one message store per user, conversations, groups (with
// their members' roles), friends, friend groups and black lists in memory. Only the user logged in through V2TIMManager is "online" in
// this process; a second user (a client) sends with sendC2C/sendGroup and the logged-in user
// receives it through the registered V2TIMAdvancedMsgListeners, as from the real service. As the
// real service does, it refuses a message to a peer who blocked the sender or from a muted group
// member (the sender keeps it as failed, to resend), and a revoke past the time limit.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class ImServer {
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_USER_SIG_INVALID = 70003;
    public static final int ERR_USER_NOT_FOUND = 70107;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;
    public static final int ERR_MSG_NOT_FOUND = 20001;
    public static final int ERR_IN_BLACKLIST = 20007;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_GROUP_SHUTUP = 10017;
    /** A message older than this cannot be revoked (the app tells the user so). */
    public static final int ERR_REVOKE_TIME_LIMIT = 6223;
    /**
     * Revoke is measured against this service's own clock, which passTime moves forward. On the
     * real service the limit is a console setting, 2 minutes by default.
     */
    public static final long REVOKE_TIME_LIMIT_SECONDS = 120;
    /** A group member's role (V2TIMGroupMemberFullInfo.getRole): owner, admin, member. */
    public static final int ROLE_OWNER = 400;
    public static final int ROLE_ADMIN = 300;
    public static final int ROLE_MEMBER = 200;
    public static final int ERR_FRIEND_GROUP_EXISTS = 30001;
    public static final int ERR_FRIEND_GROUP_NOT_FOUND = 30002;

    private static final ImServer INSTANCE = new ImServer();

    public static ImServer get() {
        return INSTANCE;
    }

    private static final class Account {
        String sig;
        final V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
        final Map<String, List<V2TIMMessage>> store = new LinkedHashMap<>();
        final Map<String, String> drafts = new HashMap<>();
        final Map<String, Long> draftTimes = new HashMap<>();
        final Map<String, String> friends = new LinkedHashMap<>();
        final Set<String> blackList = new HashSet<>();
        final Map<String, Integer> receiveOpts = new HashMap<>();
        final Set<String> pinned = new HashSet<>();
        /** Friend groups by name, each with its friends in the order they were put in. */
        final Map<String, List<String>> friendGroups = new LinkedHashMap<>();
    }

    private static final class Group {
        final V2TIMGroupInfo info = new V2TIMGroupInfo();
        final List<String> members = new ArrayList<>();
        final Map<String, Long> muteUntil = new HashMap<>();
        final Map<String, Integer> roles = new HashMap<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private long clockOffset;

    private ImServer() {
    }

    /** Drops every account, message and group (a fresh service). */
    public synchronized void reset() {
        accounts.clear();
        groups.clear();
        clockOffset = 0;
        V2TIMManager.getInstance().loginUser = null;
    }

    /** The service's clock moves on (a user waits this long). */
    public synchronized void passTime(long seconds) {
        clockOffset += seconds;
    }

    /** The service's time in seconds. */
    synchronized long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    /** A group's admin mutes a member for some seconds (0 lifts it). */
    public synchronized void muteMember(String groupID, String userID, long seconds) {
        groups.get(groupID).muteUntil.put(userID, seconds > 0 ? now() + seconds : 0L);
    }

    /** The group's owner gives a member a role (ROLE_OWNER, ROLE_ADMIN, ROLE_MEMBER). */
    public synchronized void setMemberRole(String groupID, String userID, int role) {
        groups.get(groupID).roles.put(userID, role);
    }

    /** A user's friend groups by name (copies), in the order they were made. */
    public synchronized Map<String, List<String>> friendGroups(String owner) {
        Map<String, List<String>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : account(owner).friendGroups.entrySet()) {
            copy.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        return copy;
    }

    /** Makes a friend group, or renames one when oldName is given; 0 or an error code. */
    public synchronized int saveFriendGroup(String owner, String oldName, String name) {
        Map<String, List<String>> all = account(owner).friendGroups;
        if (name == null || name.isEmpty()) {
            return ERR_INVALID_PARAMETERS;
        }
        if (all.containsKey(name)) {
            return ERR_FRIEND_GROUP_EXISTS;
        }
        if (oldName == null || oldName.isEmpty()) {
            all.put(name, new ArrayList<>());
            return 0;
        }
        List<String> friends = all.get(oldName);
        if (friends == null) {
            return ERR_FRIEND_GROUP_NOT_FOUND;
        }
        Map<String, List<String>> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : all.entrySet()) {
            renamed.put(e.getKey().equals(oldName) ? name : e.getKey(), e.getValue());
        }
        all.clear();
        all.putAll(renamed);
        return 0;
    }

    /** Deletes a friend group; its friends stay friends, in no group. */
    public synchronized int deleteFriendGroup(String owner, String name) {
        return account(owner).friendGroups.remove(name) == null ? ERR_FRIEND_GROUP_NOT_FOUND : 0;
    }

    /** Moves a friend into one group (out of any other); a null group takes them out of all. */
    public synchronized int moveToFriendGroup(String owner, String name, String friend) {
        Map<String, List<String>> all = account(owner).friendGroups;
        if (name != null && !all.containsKey(name)) {
            return ERR_FRIEND_GROUP_NOT_FOUND;
        }
        for (List<String> friends : all.values()) {
            friends.remove(friend);
        }
        if (name != null) {
            all.get(name).add(friend);
        }
        return 0;
    }

    /** The app's backend registers each IM account with the sig it hands out (and its profile). */
    public synchronized void registerUser(String userID, String sig, String nickName, String faceUrl) {
        Account a = account(userID);
        a.sig = sig;
        a.profile.nickName = nickName;
        a.profile.faceUrl = faceUrl;
    }

    public synchronized void createGroup(String groupID, String name, String type, String... members) {
        Group g = new Group();
        g.info.groupID = groupID;
        g.info.groupName = name;
        g.info.groupType = type;
        for (String m : members) {
            g.members.add(m);
        }
        g.info.memberCount = g.members.size();
        groups.put(groupID, g);
    }

    /** A client sends a one-to-one message (made with the message manager's create* methods). */
    public int sendC2C(String fromUser, String toUser, V2TIMMessage message) {
        int code = send(fromUser, toUser, null, message);
        return code;
    }

    /** A client joins a group (as joinGroup does for the logged-in user). */
    public int joinAs(String user, String groupID) {
        return join(groupID, user);
    }

    /** A member sends a message to a group. */
    public int sendGroup(String fromUser, String groupID, V2TIMMessage message) {
        return send(fromUser, null, groupID, message);
    }

    /** What a user's local store holds for one conversation ("c2c_x" / "group_y"), oldest first. */
    public synchronized List<V2TIMMessage> messagesOf(String owner, String conversationID) {
        return new ArrayList<>(account(owner).store.getOrDefault(conversationID, Collections.emptyList()));
    }

    void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    String errorText(int code) {
        switch (code) {
            case ERR_NOT_LOGGED_IN: return "not logged in";
            case ERR_USER_SIG_INVALID: return "invalid userSig";
            case ERR_USER_NOT_FOUND: return "user not found";
            case ERR_GROUP_NOT_FOUND: return "group not found";
            case ERR_NOT_GROUP_MEMBER: return "not a group member";
            case ERR_MSG_NOT_FOUND: return "message not found";
            case ERR_IN_BLACKLIST: return "in the peer's black list";
            case ERR_GROUP_SHUTUP: return "muted in the group";
            case ERR_REVOKE_TIME_LIMIT: return "past the revoke time limit";
            default: return "invalid parameters";
        }
    }

    private Account account(String userID) {
        Account a = accounts.get(userID);
        if (a == null) {
            a = new Account();
            a.profile.userID = userID;
            accounts.put(userID, a);
        }
        return a;
    }

    /**
     * A sig passes only if it equals, as a string, the one stored by registerUser; the real IM
     * service instead checks the UserSig's cryptographic signature and its expiry time.
     */
    synchronized int checkLogin(String userID, String sig) {
        if (userID == null || userID.isEmpty() || sig == null || sig.isEmpty()) {
            return ERR_INVALID_PARAMETERS;
        }
        Account a = accounts.get(userID);
        if (a == null || a.sig == null) {
            return ERR_USER_NOT_FOUND;
        }
        return a.sig.equals(sig) ? 0 : ERR_USER_SIG_INVALID;
    }

    /** The user's self signature, which the app reads as "userId-userType". */
    public synchronized void setSelfSignature(String userID, String signature) {
        account(userID).profile.selfSignature = signature;
    }

    synchronized V2TIMUserFullInfo profile(String userID) {
        return account(userID).profile;
    }

    int send(String fromUser, String toUser, String groupID, V2TIMMessage message) {
        List<V2TIMMessage> delivered = new ArrayList<>();
        String online = V2TIMManager.getInstance().loginUser;
        synchronized (this) {
            Account from = account(fromUser);
            Group group = null;
            if (groupID != null && !groupID.isEmpty()) {
                group = groups.get(groupID);
                if (group == null) {
                    return ERR_GROUP_NOT_FOUND;
                }
                if (!group.members.contains(fromUser)) {
                    return ERR_NOT_GROUP_MEMBER;
                }
            } else if (toUser == null || toUser.isEmpty()) {
                return ERR_INVALID_PARAMETERS;
            }
            // a resent message keeps its id
            if (message.msgID == null) {
                message.msgID = "msg" + ids.incrementAndGet();
                message.seq = ids.get();
            }
            message.sender = fromUser;
            message.owner = fromUser;
            message.nickName = from.profile.nickName;
            message.faceUrl = from.profile.faceUrl;
            message.timestamp = now();
            // refused: the sender keeps the failed message, to resend
            int refused = group != null ? (group.muteUntil.getOrDefault(fromUser, 0L) > now() ? ERR_GROUP_SHUTUP : 0)
                    : account(toUser).blackList.contains(fromUser) ? ERR_IN_BLACKLIST : 0;
            if (refused != 0) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                message.groupID = group == null ? null : groupID;
                message.userID = group == null ? toUser : null;
                store(from, message);
                return refused;
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            if (group != null) {
                message.groupID = groupID;
                message.userID = null;
                store(from, message);
                for (String member : group.members) {
                    if (!member.equals(fromUser)) {
                        V2TIMMessage copy = message.copyFor(member);
                        store(account(member), copy);
                        if (member.equals(online)) {
                            delivered.add(copy);
                        }
                    }
                }
            } else {
                message.userID = toUser;
                store(from, message);
                if (!toUser.equals(fromUser)) {
                    V2TIMMessage copy = message.copyFor(toUser);
                    copy.userID = fromUser;
                    store(account(toUser), copy);
                    if (toUser.equals(online)) {
                        delivered.add(copy);
                    }
                }
            }
        }
        for (V2TIMMessage m : delivered) {
            for (V2TIMAdvancedMsgListener l : new ArrayList<>(V2TIMManager.getMessageManager().listeners)) {
                post(() -> l.onRecvNewMessage(m));
            }
        }
        return 0;
    }

    private void store(Account owner, V2TIMMessage m) {
        List<V2TIMMessage> list = owner.store.get(m.conversationKey());
        if (list == null) {
            list = new ArrayList<>();
            owner.store.put(m.conversationKey(), list);
        }
        if (!list.contains(m)) {
            list.add(m);
        }
    }

    /**
     * Any user may revoke any message found by id here, with no check that they sent it or own or
     * admin its group. The real service lets only the sender, or in a group an owner or admin,
     * take a message back.
     */
    int revoke(String user, V2TIMMessage msg) {
        List<String> notify = new ArrayList<>();
        String online = V2TIMManager.getInstance().loginUser;
        synchronized (this) {
            boolean found = false;
            for (Map.Entry<String, Account> e : accounts.entrySet()) {
                for (List<V2TIMMessage> list : e.getValue().store.values()) {
                    for (V2TIMMessage m : list) {
                        if (m.msgID != null && m.msgID.equals(msg.msgID)) {
                            if (now() - m.timestamp > REVOKE_TIME_LIMIT_SECONDS) {
                                return ERR_REVOKE_TIME_LIMIT;
                            }
                            m.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
                            found = true;
                            if (!e.getKey().equals(user) && e.getKey().equals(online)) {
                                notify.add(m.msgID);
                            }
                        }
                    }
                }
            }
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            if (!found) {
                return ERR_MSG_NOT_FOUND;
            }
        }
        for (String id : notify) {
            for (V2TIMAdvancedMsgListener l : new ArrayList<>(V2TIMManager.getMessageManager().listeners)) {
                post(() -> l.onRecvMessageRevoked(id));
            }
        }
        return 0;
    }

    /** A client takes back a message it sent; the logged-in user hears of it. */
    public int revokeAs(String user, V2TIMMessage msg) {
        return revoke(user, msg);
    }

    synchronized void deleteLocal(String user, V2TIMMessage msg) {
        if (user == null) {
            return;
        }
        for (List<V2TIMMessage> list : account(user).store.values()) {
            list.removeIf(m -> m.msgID != null && m.msgID.equals(msg.msgID));
        }
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
    }

    /** Newest first, older than lastMsg when given, as the real SDK pages history. */
    synchronized List<V2TIMMessage> history(String user, String conversationID, int count, V2TIMMessage lastMsg) {
        List<V2TIMMessage> result = new ArrayList<>();
        if (user == null) {
            return result;
        }
        List<V2TIMMessage> list = account(user).store.getOrDefault(conversationID, Collections.emptyList());
        boolean started = lastMsg == null;
        for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
            V2TIMMessage m = list.get(i);
            if (started) {
                result.add(m);
            } else if (m.msgID != null && m.msgID.equals(lastMsg.msgID)) {
                started = true;
            }
        }
        return result;
    }

    /**
     * Reading sets peerRead directly on the sender's matching c2c copy, but no
     * onRecvC2CReadReceipt is fired. The real SDK tells the sender of a C2C read through that
     * listener callback.
     */
    synchronized void markRead(String user, String conversationID) {
        if (user == null) {
            return;
        }
        for (V2TIMMessage m : account(user).store.getOrDefault(conversationID, Collections.emptyList())) {
            if (!m.read) {
                m.read = true;
                Account sender = accounts.get(m.sender);
                if (sender != null && m.groupID == null) {
                    for (V2TIMMessage s : sender.store.getOrDefault("c2c_" + user, Collections.emptyList())) {
                        if (s.msgID.equals(m.msgID)) {
                            s.peerRead = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * The option is only recorded: send still stores and delivers group messages to every member.
     * On the real service, a group set not to receive messages delivers none to that user.
     */
    synchronized void setReceiveOpt(String user, String groupID, int opt) {
        if (user != null) {
            account(user).receiveOpts.put(groupID, opt);
        }
    }

    synchronized V2TIMConversationResult conversations(String user, long nextSeq, int count) {
        V2TIMConversationResult result = new V2TIMConversationResult();
        result.finished = true;
        if (user == null) {
            return result;
        }
        List<V2TIMConversation> all = new ArrayList<>();
        for (String id : account(user).store.keySet()) {
            V2TIMConversation c = conversation(user, id);
            if (c.lastMessage != null || c.draftText != null) {
                all.add(c);
            }
        }
        all.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(time(b), time(a)));
        // nextSeq is a plain index into the list sorted pinned-first, then newest-first. The real
        // SDK hands back nextSeq as a paging cursor to pass to the next call.
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        result.conversationList.addAll(all.subList(from, to));
        result.nextSeq = to;
        result.finished = to >= all.size();
        return result;
    }

    private static long time(V2TIMConversation c) {
        return Math.max(c.lastMessage == null ? 0 : c.lastMessage.timestamp, c.draftTimestamp);
    }

    synchronized V2TIMConversation conversation(String user, String conversationID) {
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = conversationID;
        if (conversationID.startsWith("group_")) {
            c.type = V2TIMConversation.V2TIM_GROUP;
            c.groupID = conversationID.substring(6);
            Group g = groups.get(c.groupID);
            if (g != null) {
                c.showName = g.info.groupName;
                c.faceUrl = g.info.faceUrl;
                c.groupType = g.info.groupType;
            }
        } else {
            c.type = V2TIMConversation.V2TIM_C2C;
            c.userID = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
            V2TIMUserFullInfo p = account(c.userID).profile;
            c.showName = p.nickName;
            c.faceUrl = p.faceUrl;
        }
        if (user == null) {
            return c;
        }
        Account a = account(user);
        List<V2TIMMessage> list = a.store.getOrDefault(conversationID, Collections.emptyList());
        for (V2TIMMessage m : list) {
            if (!m.isRead() && m.status != V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                c.unreadCount++;
            }
        }
        if (!list.isEmpty()) {
            c.lastMessage = list.get(list.size() - 1);
        }
        c.pinned = a.pinned.contains(conversationID);
        c.draftText = a.drafts.get(conversationID);
        c.draftTimestamp = a.draftTimes.getOrDefault(conversationID, 0L);
        return c;
    }

    synchronized void deleteConversation(String user, String conversationID) {
        if (user == null) {
            return;
        }
        Account a = account(user);
        a.store.remove(conversationID);
        a.pinned.remove(conversationID);
        a.drafts.remove(conversationID);
        a.draftTimes.remove(conversationID);
    }

    synchronized void pin(String user, String conversationID, boolean pinned) {
        if (user != null && pinned) {
            account(user).pinned.add(conversationID);
        } else if (user != null) {
            account(user).pinned.remove(conversationID);
        }
    }

    synchronized void setDraft(String user, String conversationID, String draft) {
        if (user == null) {
            return;
        }
        Account a = account(user);
        if (draft == null || draft.isEmpty()) {
            a.drafts.remove(conversationID);
            a.draftTimes.remove(conversationID);
        } else {
            a.drafts.put(conversationID, draft);
            a.draftTimes.put(conversationID, now());
            if (!a.store.containsKey(conversationID)) {
                a.store.put(conversationID, new ArrayList<>());
            }
        }
    }

    /**
     * Joining succeeds for any existing group, with no approval step and no member limit. The real
     * service applies the group type's join rules, and some types need approval.
     */
    synchronized int join(String groupID, String user) {
        Group g = groups.get(groupID);
        if (g == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (!g.members.contains(user)) {
            g.members.add(user);
            g.info.memberCount = g.members.size();
        }
        return 0;
    }

    synchronized void quit(String groupID, String user) {
        Group g = groups.get(groupID);
        if (g != null) {
            g.members.remove(user);
            g.info.memberCount = g.members.size();
        }
    }

    synchronized V2TIMGroupInfoResult groupInfo(String groupID) {
        V2TIMGroupInfoResult r = new V2TIMGroupInfoResult();
        Group g = groups.get(groupID);
        if (g == null) {
            r.resultCode = ERR_GROUP_NOT_FOUND;
            r.resultMessage = errorText(ERR_GROUP_NOT_FOUND);
            r.groupInfo = new V2TIMGroupInfo();
            r.groupInfo.groupID = groupID;
            r.groupInfo.groupType = "";
        } else {
            r.groupInfo = g.info;
        }
        return r;
    }

    /** A group's members with their profiles, roles and mutes (also what the app's backend lists). */
    public synchronized V2TIMGroupMemberInfoResult members(String groupID) {
        V2TIMGroupMemberInfoResult r = new V2TIMGroupMemberInfoResult();
        Group g = groups.get(groupID);
        if (g != null) {
            for (String id : g.members) {
                V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
                info.userID = id;
                info.nickName = account(id).profile.nickName;
                info.faceUrl = account(id).profile.faceUrl;
                info.muteUntil = g.muteUntil.getOrDefault(id, 0L);
                info.role = g.roles.getOrDefault(id, ROLE_MEMBER);
                r.memberInfoList.add(info);
            }
        }
        return r;
    }

    synchronized void addFriend(String me, String other, String remark, boolean bothWay) {
        if (me == null) {
            return;
        }
        account(me).friends.put(other, remark);
        if (bothWay) {
            account(other).friends.putIfAbsent(me, null);
        }
    }

    synchronized int relation(String me, String other) {
        boolean mine = me != null && account(me).friends.containsKey(other);
        boolean theirs = me != null && account(other).friends.containsKey(me);
        if (mine && theirs) {
            return V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY;
        }
        if (mine) {
            return V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST;
        }
        return theirs ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST
                : V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE;
    }

    synchronized List<V2TIMFriendInfo> blackList(String me) {
        List<V2TIMFriendInfo> list = new ArrayList<>();
        if (me == null) {
            return list;
        }
        for (String id : account(me).blackList) {
            V2TIMFriendInfo info = new V2TIMFriendInfo();
            info.setUserID(id);
            info.userProfile = account(id).profile;
            list.add(info);
        }
        return list;
    }

    /** A user puts another on their black list (their messages are then refused). */
    public synchronized void addToBlackList(String me, String other) {
        account(me).blackList.add(other);
    }

    /** A user takes another off their black list. */
    public synchronized void removeFromBlackList(String me, String other) {
        account(me).blackList.remove(other);
    }

    public synchronized V2TIMFriendInfoResult friendInfo(String me, String other) {
        V2TIMFriendInfoResult r = new V2TIMFriendInfoResult();
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(other);
        info.userProfile = account(other).profile;
        if (me != null) {
            info.setFriendRemark(account(me).friends.get(other));
        }
        r.friendInfo = info;
        r.relation = relation(me, other);
        return r;
    }

    synchronized void setRemark(String me, String other, String remark) {
        if (me != null) {
            account(me).friends.put(other, remark);
        }
    }

    /**
     * A download here is a copy of a local file on a new thread. It sends one progress report
     * (size of size) just before onSuccess, while the real SDK fetches from the server and reports
     * progress as bytes arrive.
     */
    void copyFile(String from, String to, long size, V2TIMDownloadCallback callback) {
        new Thread(() -> {
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(new File(to))) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                post(() -> {
                    callback.onProgress(new V2TIMElem.V2ProgressInfo(size, size));
                    callback.onSuccess();
                });
            } catch (Exception e) {
                post(() -> callback.onError(ERR_INVALID_PARAMETERS, String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
