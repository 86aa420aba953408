/*
 * A greenDAO entity. The annotations map the class to its table, and each column has one getter
 * and setter pair below.
 */
package app.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Legacy order-tip row (table CHAT_ORDER_TIP_ENTRY), copied into PushCustomContentBean rows by
 * DaoManager.
 */
@Entity(nameInDb = "CHAT_ORDER_TIP_ENTRY")
public class SortedRecord {

    /**
     * The key is a Long with autoincrement, so a record built with a null id gets its key from the
     * database on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String key;
    private String url;
    private String title;
    /**
     * Primitive long columns read 0 on a record whose setters were never called, unlike the String
     * columns, which stay null.
     */
    private long sortOrder;
    private long createdAt;
    private long updatedAt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
