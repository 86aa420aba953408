package com.quanevan.qingshuomentor.module.regitser.bean;

/**
 * One child in step one: sex (1 boy, 2 girl) and age text such as "10岁".
 */
public class ChildStatusBean {

    public int sex;
    public String birthday;

    public ChildStatusBean() {
    }

    public ChildStatusBean(int sex, String birthday) {
        this.sex = sex;
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
