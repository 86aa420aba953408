/*
 * Handles a permission-required dialog on the main screen. The settings button opens this app's
 * system settings page and then finishes the activity, while cancel only dismisses the dialog and
 * leaves the activity running.
 */
package app.ui.main;

import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.dialog.PermissionRequireDialog;

import app.util.ActivityNavigator;

public class PermissionDialogCallback implements PermissionRequireDialog.OnPermissionActionListener {

    public final MainActivity activity;
    public final PermissionRequireDialog dialog;

    public PermissionDialogCallback(MainActivity activity, PermissionRequireDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSettingsClick() {
        ActivityNavigator.openCurrentAppSettings();
        activity.finish();//关闭app
    }

    @Override
    public void onCancelClick() {
        dialog.dismiss();
    }
}
