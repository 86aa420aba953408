/*
 * Notification call-chain entry adding a key and value pair to TraceItem.
 */
package h.x.a.b.b.h.d.event;

/**
 * 通知调用链类型 {@custom.type NotificationTrace}
 */
public class NotificationTrace extends TraceItem {

    public static final String TYPE = "notification";

    public String key;

    public String value;
}
