package app.im.conversation;

/** The fixed "平台客服" row (third); shows the customer-service conversation's last message. */
public class PlatformCustomServiceConversation extends BaseConversation<Object, Object> {

    public PlatformCustomServiceConversation() {
        sortKey = "平台客服";
    }

    @Override
    public String getTitle() {
        return "PlatformCustomService";
    }

    @Override
    public int getTypeOrder() {
        return 2;
    }
}
