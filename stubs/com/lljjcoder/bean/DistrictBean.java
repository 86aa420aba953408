package com.lljjcoder.bean;

/** Stand-in for the city picker's (com.lljjcoder citypicker, not served) district item. */
public class DistrictBean {
    private String id;
    private String name;

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
