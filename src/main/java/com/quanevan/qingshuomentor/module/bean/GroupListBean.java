/*
 * Holds one named group with a userId and its members, which are RecentContactsBean items from the
 * chat module. Ids, count, version and both timestamps arrive as strings, as the sample shows, so
 * comparing or sorting them numerically or by time needs parsing. Two extra fields, selectStatus
 * and isExpanded, are absent from the sample and stay 0 and false until set.
 */
package com.quanevan.qingshuomentor.module.bean;

import com.quanevan.qingshuomentor.module.chat.bean.RecentContactsBean;

import java.util.List;

public class GroupListBean {

    /**
     * id : 022375db77f0464e577b4895983eff4e
     * count : 0
     * userId : 399
     * groupName : 群名
     * version : 1
     * createdAt : 2021-07-14 02:42:11
     * updatedAt : 2021-07-26 04:15:30
     * members : []
     */

    public String id;
    public String count;
    public String userId;
    public String groupName;
    public String version;
    public String createdAt;
    public String updatedAt;
    public int selectStatus;
    public boolean isExpanded;
    /**
     * Stored and returned by reference; the sample shows an empty array, and the field is null if
     * never set.
     */
    public List<RecentContactsBean> members;

    public String getCount() {
        return count;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public List<RecentContactsBean> getMembers() {
        return members;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * The parameter is named expanded, so no this qualifier is needed to reach the isExpanded
     * field.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMembers(List<RecentContactsBean> members) {
        this.members = members;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
