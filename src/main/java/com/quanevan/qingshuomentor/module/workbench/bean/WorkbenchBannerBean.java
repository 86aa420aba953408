/*
 * Holds one banner record: an image source, a jump URL, client type, menu, a visibility flag, sort
 * order, a remark, and created and updated timestamps. Each accessor reads or assigns one public
 * field with no checks.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

public class WorkbenchBannerBean {
    public int clientType;
    public long createdAt;
    /**
     * An int here, unlike the long ids in the other records, so it cannot hold values beyond
     * Integer.MAX_VALUE.
     */
    public int id;
    public String imgSource;
    /**
     * Visibility is stored as an int, not a boolean, and is read through getIsShow. This class
     * does not define which values mean the banner is shown.
     */
    public int isShow;
    public String jumpUrl;
    public int menu;
    public String remark;
    /**
     * Only stored here, and this class does not sort anything by this value.
     */
    public int sortOrder;
    public long updatedAt;


    public int getClientType() {
        return clientType;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getImgSource() {
        return imgSource;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getMenu() {
        return menu;
    }

    public String getRemark() {
        return remark;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgSource(String imgSource) {
        this.imgSource = imgSource;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMenu(int menu) {
        this.menu = menu;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
