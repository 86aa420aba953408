package app.util;

/**
 * Texts shown in place of messages this version cannot show.
 */
public final class MessagePlaceholderText {

    private MessagePlaceholderText() {
    }

    public static String getUnsupportedMessageText() {
        return "[当前版本暂不支持查看此消息]";
    }

    public static String getUnsupportedHintText() {
        return "当前版本暂不支持查看此消息，请升级到最新版本";
    }

    public static String getOrderReceiptText() {
        return "[订单消息]";
    }
}
