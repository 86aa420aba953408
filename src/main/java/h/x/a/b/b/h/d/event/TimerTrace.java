/*
 * Timer call-chain entry that adds an integer run duration to TraceItem.
 */
package h.x.a.b.b.h.d.event;

/**
 * 定时器调用链类型 {@custom.type TimerTrace}
 */
public class TimerTrace extends TraceItem{

    public static final String TYPE = "timer";

    /**
     * 定时器运行时间
     */
    public int duration;
}
