/*
 * Holds one education record: an int education level code, the school, the major and an image
 * reference as a string. Setters store values as given, without checks.
 */
package com.quanevan.qingshuomentor.module.regitser.bean;

public class EducationBean {

    /**
     * An int code; what each value means is not defined in this class.
     */
    public int education;
    public String graduateInstitutions;
    public String major;
    public String educationImg;

    public int getEducation() {
        return education;
    }

    public String getGraduateInstitutions() {
        return graduateInstitutions;
    }

    public String getMajor() {
        return major;
    }
    public String getEducationImg() {
        return educationImg;
    }

    public void setEducationImg(String educationImg) {
        this.educationImg = educationImg;
    }


    public void setEducation(int education) {
        this.education = education;
    }

    public void setGraduateInstitutions(String graduateInstitutions) {
        this.graduateInstitutions = graduateInstitutions;
    }

    public void setMajor(String major) {
        this.major = major;
    }
}
