/*
 * Holds one step-two certificate as plain fields with accessors and no checks. number is kept as
 * text, so leading zeros survive. photo has only a getter, so it is written through the public
 * field alone.
 */
package com.quanevan.qingshuomentor.module.regitser.bean;

/**
 * One qualification certificate of step two; photo is the certificate image address.
 */
public class QualificationBean {

    public String id;
    public String name;
    public int type;
    public String number;
    public String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhoto() {
        return photo;
    }
}
