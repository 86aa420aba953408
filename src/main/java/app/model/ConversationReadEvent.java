package app.model;

/**
 * Body of "chat_conversation_read": the conversation that was read and its type name.
 */
public class ConversationReadEvent {

    public final String conversationId;
    public final String type;

    public ConversationReadEvent(String conversationId, String type) {
        this.conversationId = conversationId;
        this.type = type;
    }
}
