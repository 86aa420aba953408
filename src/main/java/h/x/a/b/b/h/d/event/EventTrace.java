/*
 * Event call-chain entry that adds the event's name to TraceItem.
 */
package h.x.a.b.b.h.d.event;

/**
 * 事件调用链类型 {@custom.type EventTrace}
 */
public class EventTrace extends TraceItem{

    public static final String TYPE = "event";

    /**
     * 事件名称
     */
    public String eventName;
}
