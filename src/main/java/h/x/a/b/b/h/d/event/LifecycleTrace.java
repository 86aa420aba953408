/*
 * Lifecycle call-chain entry adding a key and value to TraceItem.
 */
package h.x.a.b.b.h.d.event;

/**
 * 生命周期调用链类型 {@custom.type LifecycleTrace}
 */
public class LifecycleTrace extends TraceItem{

    public static final String TYPE = "lifecycle";

    public String key;

    public String value;
}
