/*
 * Mutable holder pairing a count with an enabled flag, exposed both as public fields and through
 * getters and setters.
 */
package app.model;

public class CountState {

    public int count;
    public boolean enabled;

    public int getCount() {
        return this.count;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
