/*
 * Title and URL pair for a web page, with getters, setters and a toString that quotes both values;
 * a null field prints as null.
 */
package app.model;

public class WebBody {

    public String title;
    public String url;

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        return "WebBody{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
