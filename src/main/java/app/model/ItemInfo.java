/*
 * Plain data holder for an item's name, label, URL and timestamp, exposed as public fields and
 * through matching getters and setters.
 */
package app.model;

public class ItemInfo {
    public String name;
    public String label;
    public String url;

    /**
     * Stays 0 until setTimestamp is called.
     */
    public long timestamp;

    public String getName() {
        return this.name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getLabel() {
        return this.label;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
