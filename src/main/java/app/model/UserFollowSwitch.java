/*
 * Data holder for a follow change: a user ID and the follow flag, with getters, setters and a
 * toString of both fields.
 */
package app.model;

public class UserFollowSwitch {

    public long userId;

    public boolean follow;

    public long getUserId() {
        return this.userId;
    }

    public boolean getFollow() {
        return this.follow;
    }

    @Override
    public String toString() {
        return "UserFollowSwitch{" +
                "userId=" + userId +
                ", follow=" + follow +
                '}';
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
