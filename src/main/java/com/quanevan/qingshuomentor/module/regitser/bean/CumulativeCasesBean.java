/*
 * Holds one step-two case record as text fields plus an int type. hours stays a string and is not
 * parsed or checked as a number here. files has a getter but no setter, so it is written only
 * through the public field.
 */
package com.quanevan.qingshuomentor.module.regitser.bean;

/**
 * One case record of step two; type 1 supervision, 2 experience; files is the photo address.
 */
public class CumulativeCasesBean {

    public String id;
    public int type;
    public String name;
    public String phone;
    public String hours;
    public String files;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getFiles() {
        return files;
    }
}
