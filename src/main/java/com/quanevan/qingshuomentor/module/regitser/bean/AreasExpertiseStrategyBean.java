/*
 * Holds one expertise category with its id, title, parent id and an int check flag; all fields are
 * public and the accessors add no checks.
 */
package com.quanevan.qingshuomentor.module.regitser.bean;

public class AreasExpertiseStrategyBean {


    public String id;
    /**
     * Kept as an int, not a boolean; nothing here limits it to particular values.
     */
    public int isCheck;
    public String parentId;  //父level id
    public String title;

    public String getId() {
        return id;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
