/*
 * Groups a MentorPoint snapshot with an IntegralBillBean of point records. Both are reachable
 * through a public field or through a getter and setter, and both start null.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

public class IntegralBean {

    public MentorPoint mentorPoint;
    public IntegralBillBean bill;

    public MentorPoint getMentorPoint() {
        return mentorPoint;
    }

    public void setMentorPoint(MentorPoint mentorPoint) {
        this.mentorPoint = mentorPoint;
    }

    public IntegralBillBean getBill() {
        return bill;
    }

    public void setBill(IntegralBillBean bill) {
        this.bill = bill;
    }

    /**
     * MentorPoint is a non-static inner class, so each instance is tied to an enclosing
     * IntegralBean; code outside must write bean.new MentorPoint(), and reflective creation also
     * needs that outer instance.
     */
    public class MentorPoint {

        public String id;
        /**
         * pointNum is a String here, although IntegralBillBean.Records holds pointNum as an int,
         * so parse it before doing arithmetic.
         */
        public String pointNum;
        public String version;
        public String teacherId;
        /**
         * lastTeacherOrder and teacherOrder are two separate ints; nothing in this class compares
         * them or updates one from the other.
         */
        public int lastTeacherOrder;
        public int teacherLevel;
        public int teacherOrder;

        public String getPointNum() {
            return pointNum;
        }

        public void setPointNum(String pointNum) {
            this.pointNum = pointNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public int getTeacherLevel() {
            return teacherLevel;
        }

        public void setTeacherLevel(int teacherLevel) {
            this.teacherLevel = teacherLevel;
        }

        public int getTeacherOrder() {
            return teacherOrder;
        }

        public void setTeacherOrder(int teacherOrder) {
            this.teacherOrder = teacherOrder;
        }

        public int getLastTeacherOrder() {
            return lastTeacherOrder;
        }

        public void setLastTeacherOrder(int lastTeacherOrder) {
            this.lastTeacherOrder = lastTeacherOrder;
        }
    }
}
