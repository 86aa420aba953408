package app.im.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;

/** A group conversation; a group tip can move its time (setTopTime, milliseconds). */
public class GroupConversation extends CustomConversation {

    public long topTime;

    public GroupConversation(V2TIMConversation conversation) {
        super(conversation);
    }

    @Override
    public String getTitle() {
        return "Group";
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    @Override
    public long getTimestamp() {
        return Math.max(topTime, super.getTimestamp());
    }
}
