package app.model;

/**
 * Body of "chat_conversation_read": the conversation whose messages were read and its type name
 * ("C2C", "Group").
 */
public class CallStateEvent {

    public String conversationId;
    public String type;

    public CallStateEvent(String conversationId, String type) {
        this.conversationId = conversationId;
        this.type = type;
    }
}
