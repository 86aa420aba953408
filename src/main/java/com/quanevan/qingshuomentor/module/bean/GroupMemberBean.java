/*
 * Holds a group's member listing: a manager count, a normal count and a list of GroupMember
 * entries. The two counts are separate ints that nothing here checks against the list, so
 * managerAmount plus normalAmount need not equal memberList's size. Each GroupMember carries ids,
 * a nickname, a photo link and several int counters and flags, all public and reachable through
 * plain accessors.
 */
package com.quanevan.qingshuomentor.module.bean;

import java.util.List;

public class GroupMemberBean {

    /**
     * managerAmount : 1
     * normalAmount : 1
     */

    public int managerAmount;
    public int normalAmount;
    /**
     * Null until set; the setter keeps the caller's list by reference, so later changes to that
     * list show here.
     */
    public List<GroupMember> memberList;

    public int getManagerAmount() {
        return managerAmount;
    }

    public List<GroupMember> getMemberList() {
        return memberList;
    }

    public int getNormalAmount() {
        return normalAmount;
    }

    public void setManagerAmount(int managerAmount) {
        this.managerAmount = managerAmount;
    }

    public void setMemberList(List<GroupMember> memberList) {
        this.memberList = memberList;
    }

    public void setNormalAmount(int normalAmount) {
        this.normalAmount = normalAmount;
    }

    /**
     * One member row with three separate ids, id, teacherId and userId, e.g. 77, 294 and 65 in the
     * sample, so code must pick the one it needs rather than treat them as the same.
     */
    public static class GroupMember{
        /**
         * id : 77
         * teacherId : 294
         * userId : 65
         * fans : 0
         * isMentorAnchor : 0
         * userLevel : 3
         * followStatus : 0
         * courseAmount : 0
         * programAmount : 0
         * groupId : 12
         */

        public int id;
        public int teacherId;
        /**
         * userId is the only long id here; the other ids and groupId are ints, so passing userId
         * where an int is expected needs a narrowing cast.
         */
        public long userId;
        public String nickname;
        public int fans;
        /**
         * isMentorAnchor and userLevel are plain ints, e.g. 0 and 3 in the sample, with no range
         * check in the setters.
         */
        public int isMentorAnchor;
        public String userPhotoUrl;
        public int userLevel;
        public int followStatus;
        public int courseAmount;
        public int programAmount;
        public int groupId;
        /**
         * follow is kept apart from followStatus and is absent from the sample, so it stays 0
         * unless set.
         */
        public int follow;

        public int getCourseAmount() {
            return courseAmount;
        }

        public int getFans() {
            return fans;
        }

        public int getFollow() {
            return follow;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getId() {
            return id;
        }

        public int getIsMentorAnchor() {
            return isMentorAnchor;
        }

        public String getNickname() {
            return nickname;
        }

        public int getProgramAmount() {
            return programAmount;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public long getUserId() {
            return userId;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getUserPhotoUrl() {
            return userPhotoUrl;
        }

        public void setCourseAmount(int courseAmount) {
            this.courseAmount = courseAmount;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsMentorAnchor(int isMentorAnchor) {
            this.isMentorAnchor = isMentorAnchor;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setProgramAmount(int programAmount) {
            this.programAmount = programAmount;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserPhotoUrl(String userPhotoUrl) {
            this.userPhotoUrl = userPhotoUrl;
        }
    }
}
