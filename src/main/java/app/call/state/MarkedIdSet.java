/*
 * Process-wide set of integer IDs backed by a SparseBooleanArray, in which an ID counts as marked
 * when it is stored as true; every access locks the instance.
 */
package app.call.state;

import android.util.SparseBooleanArray;

/**
 * 用于跟踪指定的ID
 */
public class MarkedIdSet {

    public static volatile MarkedIdSet instance;

    public static MarkedIdSet getInstance() {
        if (instance == null) {
            synchronized (MarkedIdSet.class) {
                if (instance == null) {
                    instance = new MarkedIdSet();
                }
            }
        }
        return instance;
    }

    public SparseBooleanArray flags;

    public MarkedIdSet() {
        this.flags = new SparseBooleanArray();
    }

    public synchronized boolean isMarked(int id) {
        // IDs that are absent read as false; unmark deletes the entry rather than storing false.
        return this.flags.get(id, false);
    }

    public synchronized void unmark(int id) {
        this.flags.delete(id);
    }

    public synchronized void mark(int id) {
        this.flags.put(id, true);
    }

}
