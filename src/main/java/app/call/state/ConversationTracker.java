/*
 * Holds the process-wide current conversation as an immutable type and user-ID pair, and builds
 * string keys of the form typeName_id so that messages, IM SDK conversations and stored pairs can
 * be compared by key. The keyOf overloads reduce each source to a type name and an id, and a null
 * input gives an empty string. setConversation and clearConversation swap the whole pair under the
 * lock, while readers see it through the volatile field.
 */
package app.call.state;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import androidx.annotation.Nullable;

/**
 * 用于跟踪当前会话
 */
public class ConversationTracker {

    public static volatile ConversationTracker instance;

    /**
     * Double-checked lazy creation; the volatile field lets other threads see the tracker only
     * after it is fully built.
     */
    public static ConversationTracker getInstance() {
        if (instance == null) {
            synchronized (ConversationTracker.class) {
                if (instance == null) {
                    instance = new ConversationTracker();
                }
            }
        }
        return instance;
    }

    public volatile ConversationKey current;

    public ConversationTracker() {
        this.current = null;
    }

    public synchronized void setConversation(V2TIMConversation conversation) {
        int type = conversation.getType();
        String userId = conversation.getUserID();
        // Only the type number and user ID are kept; the conversation's group ID is not stored in
        // the pair.
        this.current = new ConversationKey(type, userId);
    }

    @Nullable
    public ConversationKey getConversationKey() {
        return this.current;
    }

    @Nullable
    public String getCurrentKey() {
        // Gives "" rather than null when no conversation is set.
        return keyOf(this.current);
    }

    public static String keyOf(V2TIMConversation conversation) {
        if (conversation == null) {
            return "";
        }
        // A non-empty group ID wins over the user ID, e.g. group ID "g1" with type 2 gives
        // "Group_g1"; a null or empty group ID falls back to the user ID.
        String id = (conversation.getGroupID() == null || conversation.getGroupID().equals(""))
                ? conversation.getUserID() : conversation.getGroupID();
        return keyFromType(conversation.getType(), id);
    }

    public synchronized void clearConversation() {
        this.current = null;
    }

    public static String keyFromType(int type, String id) {
        // Type numbers other than 1, 2 and 3 map to "Invalid", e.g. type 9 with id "u1" gives
        // "Invalid_u1".
        return makeKey(ImUtils.conversationTypeName(type), id);
    }

    public static String makeKey(String idType, String id) {
        return idType + "_" + id;
    }

    public static String keyOf(ConversationKey conversationKey) {
        if (conversationKey == null) {
            return "";
        }
        return keyFromType(conversationKey.type, conversationKey.userId);
    }

    public static String keyOf(V2TIMMessage message) {
        if (message == null) {
            return "";
        }
        String id;
        String idType;

        // For messages, the type name comes from whether a group ID is present rather than from a
        // type number, so a message in group "g1" gives "Group_g1", the same key as a type-2
        // conversation for "g1".
        if (message.getGroupID() != null && !message.getGroupID().equals("")) {
            id = message.getGroupID();
            idType = "Group";
        } else {
            id = message.getUserID();
            idType = "C2C";
        }

        return makeKey(idType, id);
    }

    public static class ConversationKey {
        public final int type;
        public final String userId;

        public ConversationKey(int type, String userId) {
            this.type = type;
            this.userId = userId;
        }

        /**
         * Same as keyOf(this), e.g. type 1 with user "u1" gives "C2C_u1".
         */
        public String toKey() {
            return keyOf(this);
        }
    }
}
