package h.x.a.b.b.h.d.event;

/**
 * 模块调用链类型 {@custom.type TraceItem}
 */
public class TraceItem {

    /**
     * 调用链名称
     */
    public String text;
}
