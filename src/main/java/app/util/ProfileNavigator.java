package app.util;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.qingshuomentor.R;

/**
 * Opens the profile page of someone the mentor sees in a list or a chat: a mentor's page for
 * type 0 or 1 (the isMentorAnchor values of mentors), a client's page for any other type.
 * The pages are named by class name, so the screens that link to them do not depend on the
 * "mine" screens being built.
 */
public final class ProfileNavigator {

    static final String MENTOR_PAGE = "com.quanevan.qingshuomentor.module.mine.activity.MentorDetailActivity2";
    static final String MENTOR_ID_EXTRA = "extra_mentor_id";
    static final String USER_PAGE = "com.quanevan.qingshuomentor.module.mine.activity.UserDetailActivity";
    static final String USER_ID_EXTRA = "id";

    private ProfileNavigator() {
    }

    public static void openProfile(Activity activity, String userId, int type) {
        if (activity == null || userId == null) return;
        boolean mentor = type == 0 || type == 1;
        Intent intent = new Intent()
                .setClassName(activity, mentor ? MENTOR_PAGE : USER_PAGE)
                .putExtra(mentor ? MENTOR_ID_EXTRA : USER_ID_EXTRA, userId);
        if (ActivityNavigator.startIfResolvable(activity, intent)) {
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
