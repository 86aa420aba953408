/*
 * Immutable wrapper that carries a single String, set once at construction.
 */
package app.chat.data;

public class TextHolder{
    public final String text;

    public TextHolder(String cs) {
        this.text = cs;
    }
}
