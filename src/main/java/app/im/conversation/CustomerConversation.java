package app.im.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;

/** A one-to-one conversation with a client or another user. */
public class CustomerConversation extends CustomConversation {

    public CustomerConversation(V2TIMConversation conversation) {
        super(conversation);
    }

    @Override
    public String getTitle() {
        return "C2C";
    }
}
