package com.quanevan.qingshuomentor.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequireDialogTest {

    @Test
    public void showsTheReasonAndSendsTheChosenButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        PermissionRequireDialog dialog = new PermissionRequireDialog(activity, "需要相机权限", "拍摄头像需要相机权限");
        dialog.setListener(new PermissionRequireDialog.OnPermissionActionListener() {
            @Override
            public void onCancelClick() {
                clicks.add("cancel");
            }

            @Override
            public void onSettingsClick() {
                clicks.add("settings");
            }
        });
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals("需要相机权限", dialog.tvTitle.getText().toString());
        assertEquals("拍摄头像需要相机权限", dialog.tvContent.getText().toString());
        assertEquals("去设置", dialog.btnFunction2.getText().toString());

        dialog.btnFunction2.performClick();
        // ButterKnife's click debounce is re-armed by a message on the main looper
        ShadowLooper.idleMainLooper();
        assertEquals("[settings]", clicks.toString());
        assertFalse(dialog.isShowing());
    }
}
