/*
 * Describes a batch of uploads: a total, an array of IDs and a list of items, each item holding a
 * URL, a name and a local File. The setters store the given array and list directly, so later
 * changes made by the caller show through the getters.
 */
package app.model;

import java.io.File;
import java.util.List;

public class UploadBatch {

    /**
     * Set on its own and not derived from items.size() or ids.length.
     */
    public int total;
    public int[] ids;
    public List<UploadItem> items;

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public int getTotal() {
        return this.total;
    }

    public int[] getIds() {
        return this.ids;
    }

    public List<UploadItem> getItems() {
        return this.items;
    }

    public void setItems(List<UploadItem> items) {
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class UploadItem{
        public String url;
        public String name;
        public File file;

        public File getFile() {
            return this.file;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public String getUrl() {
            return this.url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
