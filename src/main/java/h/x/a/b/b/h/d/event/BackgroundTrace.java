/*
 * Marks a background call-chain entry, identified by the type string "background".
 */
package h.x.a.b.b.h.d.event;

/**
 * 后台调用链类型 {@custom.type BackgroundTrace}
 */
public class BackgroundTrace extends TraceItem{

    public static final String TYPE = "background";
}
