package app.im.conversation;

import app.call.state.ConversationTracker;

/**
 * One row of the conversation list (ChatMessageFragment). S is the IM conversation behind the row
 * and M its message type; the fixed rows (order notices, system notices, platform customer
 * service) have none. Rows sort by type first (order, system, customer service, then the IM
 * conversations), then pinned ones first, then newest first.
 */
public abstract class BaseConversation<S, M> implements Comparable<BaseConversation> {

    /** Display name. */
    public String sortKey;
    /** Avatar url. */
    public String remark;
    /** IM account (C2C) or group ID. */
    public String draft;
    /** Numeric user id, as text. */
    public String previewText;
    /** Latest order notice (order row). */
    public String faceUrl;
    /** Latest system notice (system row) or group tip. */
    public String summary;
    /** User type: 1 is a mentor. */
    public int mentionCount;
    /** Avatar drawable used instead of the url. */
    public int stateFlag;
    public int extraFlag;
    /** The user is a member (VIP). */
    public boolean pinned;
    /** The peer is an operator. */
    public boolean muted;

    /** The row type: "C2C", "Group", "Order", "PlatformSystem", "PlatformCustomService". */
    public abstract String getTitle();

    /** The row's conversation key, e.g. "Group_g1". */
    public String getDisplayTitle() {
        return ConversationTracker.makeKey(getTitle(), getDraft());
    }

    public S getSource() {
        return null;
    }

    public M getLastMessage() {
        return null;
    }

    public CharSequence getDisplayText() {
        return null;
    }

    /** Time of the latest message in milliseconds; 0 when none. */
    public long getTimestamp() {
        return 0;
    }

    public long getUnreadCount() {
        return 0;
    }

    /** Unread order notices (order row). */
    public long getPriority() {
        return 0;
    }

    /** Unread system notices (system row). */
    public long getOrder() {
        return 0;
    }

    /** Whether the row can be swiped out. */
    public boolean isVisible() {
        return false;
    }

    public void markRead(String userId, String groupId) {
    }

    public void delete(boolean deleteMessages) {
    }

    /** Type order of the rows; IM conversations come last. */
    public int getTypeOrder() {
        return 3;
    }

    /** Pinned to the top of the conversations (kept by the IM service). */
    public boolean isTop() {
        return false;
    }

    public void setTop(boolean top) {
    }

    @Override
    public int compareTo(BaseConversation other) {
        if (getTypeOrder() != other.getTypeOrder()) {
            return Integer.compare(getTypeOrder(), other.getTypeOrder());
        }
        if (isTop() != other.isTop()) {
            return isTop() ? -1 : 1;
        }
        return Long.compare(other.getTimestamp(), getTimestamp());
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getPreviewText() {
        return previewText;
    }

    public void setPreviewText(String previewText) {
        this.previewText = previewText;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getMentionCount() {
        return mentionCount;
    }

    public void setMentionCount(int mentionCount) {
        this.mentionCount = mentionCount;
    }

    public int getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(int stateFlag) {
        this.stateFlag = stateFlag;
    }

    public int getExtraFlag() {
        return extraFlag;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isMuted() {
        return muted;
    }
}
