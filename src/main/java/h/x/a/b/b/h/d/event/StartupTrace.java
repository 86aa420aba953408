/*
 * Startup call-chain entry with no fields beyond TraceItem's text.
 */
package h.x.a.b.b.h.d.event;

/**
 * 启动调用链类型 {@custom.type StartupTrace}
 */
public class StartupTrace extends TraceItem{

    public static final String TYPE = "startup";
}
