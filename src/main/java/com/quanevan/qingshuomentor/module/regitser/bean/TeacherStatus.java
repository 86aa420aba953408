package com.quanevan.qingshuomentor.module.regitser.bean;

/**
 * Mentor application status from mentor/reg/status: 0 registering, 1 approved, 2 rejected (with reason), 3 awaiting first review, 4 awaiting second review.
 */
public class TeacherStatus {

    public String mentorId;
    public int status;
    public String reason;

    public String getMentorId() {
        return mentorId;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
