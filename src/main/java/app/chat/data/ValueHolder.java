/*
 * Immutable triple of int type, int code and String label.
 */
package app.chat.data;

public class ValueHolder {
    public final int code;
    public final String label;

    public final int type;

    /**
     * Arguments come in type, code, label order, not the field declaration order.
     */
    public ValueHolder(int type, int code, String label) {
        this.code = code;
        this.label = label;
        this.type = type;
    }
}
