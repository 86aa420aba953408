/*
 * Groups customers under a name so ExpandableAdapter can show one expandable header with its child
 * rows. The adapter asks getChildCount how many rows to show and getChildAt for each row, both
 * read from the children list.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean;

import app.chat.adapter.ExpandableAdapter;

import java.util.List;

public class CustomerGroupBean extends ExpandableAdapter.ExpandableGroup<CustomerAndFinanceBean.CustomerBean> {
    public List<CustomerAndFinanceBean.CustomerBean> children;
    public String groupName;

    public CustomerGroupBean() {
    }

    public List<CustomerAndFinanceBean.CustomerBean> getChildren() {
        return children;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setChildren(List<CustomerAndFinanceBean.CustomerBean> children) {
        this.children = children;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Calls children.size() directly, so children must be set before the adapter asks; a null list
     * throws NullPointerException. An empty list gives a group with 0 rows.
     */
    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public CustomerAndFinanceBean.CustomerBean getChildAt(int childIndex) {
        return children.get(childIndex);
    }
}
