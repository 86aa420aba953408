package h.x.a.b.b.h.d.event;

/**
 * Foreground 前台调用链类型 {@custom.type ForegroundTrace}
 */
public class ForegroundTrace extends TraceItem{

    /**
     * Type tag; each TraceItem subclass here declares its own TYPE string.
     */
    public static final String TYPE = "foreground";
}
