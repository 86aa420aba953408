package app.util;

import android.app.Activity;

import com.quanevan.qingshuomentor.module.course.activity.CourseMainActivity;

/**
 * Router for course-related actions.
 */
public class CourseRouter {

    /**
     * Routes to a course page based on the target type.
     *
     * @param activity   The activity for navigation.
     * @param targetType The target type (9 opens the course main page).
     * @param targetId   Not used.
     */
    public static void routeToCourse(Activity activity, int targetType, String targetId) {
        // Only type 9 navigates; any other type returns without doing anything.
        switch (targetType) {
            case 9:
                ActivityNavigator.openActivity(activity, CourseMainActivity.class, true);
                break;
            default:
                break;
        }
    }
}
