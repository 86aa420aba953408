/*
 * Wraps a single list of expertise categories, exposed both as a public field and through a getter
 * and setter.
 */
package com.quanevan.qingshuomentor.module.regitser.bean;

import java.util.List;

public class AreasExpertise {


    public List<AreasExpertiseStrategyBean> categories;

    public List<AreasExpertiseStrategyBean> getCategories() {
        return categories;
    }

    public void setCategories(List<AreasExpertiseStrategyBean> categories) {
        this.categories = categories;
    }
}
