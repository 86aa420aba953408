/*
 * Immutable wrapper that carries a single int, fixed at construction.
 */
package app.chat.data;

public class CodeHolder {
    public final int value;

    public CodeHolder(int data) {
        this.value = data;
    }
}
