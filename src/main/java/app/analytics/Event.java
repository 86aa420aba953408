package app.analytics;

/**
 * One message on {@link AppEventBus}: a tag that names it and an optional body.
 */
public class Event<T> {

    public final String tag;
    public final T body;

    public Event(String tag, T body) {
        this.tag = tag;
        this.body = body;
    }
}
