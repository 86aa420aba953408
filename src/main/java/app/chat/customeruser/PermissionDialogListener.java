/*
 * Reacts to the two buttons of PermissionRequireDialog: settings opens this app's system settings
 * page through ActivityNavigator, while cancel does nothing. The fragment passed in is kept in a
 * public final field.
 */
package app.chat.customeruser;

import com.quanevan.qingshuomentor.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuomentor.ui.dialog.PermissionRequireDialog;

import app.util.ActivityNavigator;

public class PermissionDialogListener implements PermissionRequireDialog.OnPermissionActionListener {

    public final BaseChatFragment fragment;

    public PermissionDialogListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSettingsClick() {
        ActivityNavigator.openCurrentAppSettings();
    }

    @Override
    public void onCancelClick() {

    }
}
