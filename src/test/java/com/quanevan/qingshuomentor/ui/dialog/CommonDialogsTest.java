/*
 * Robolectric tests for two dialogs, each shown over a bare Activity. The permission dialog must
 * show the title and reason it was given, report a click on its settings button, and close. A
 * CommonDialog built without confirm text must show a single button, while one built with confirm
 * text must report a confirm click and close. Before each test, the debounce flag is reopened, and
 * the main looper is idled after each show and each click.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.quanevan.qingshuomentor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {

    /** ButterKnife's click debounce is static: a click in an earlier test may have left it shut. */
    @Before
    public void openClickDebounce() throws Exception {
        // setAccessible lets reflection write the flag whatever its declared access.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The null target works because the field is static; true lets the next performClick reach
        // its handler.
        enabled.setBoolean(null, true);
    }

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
        // Runs any messages queued by show() before the assertions read the bound views.
        ShadowLooper.idleMainLooper();

        assertEquals("需要相机权限", dialog.tvTitle.getText().toString());
        assertEquals("拍摄头像需要相机权限", dialog.tvContent.getText().toString());
        assertEquals("去设置", dialog.btnFunction2.getText().toString());

        dialog.btnFunction2.performClick();
        // ButterKnife's click debounce is re-armed by a message on the main looper
        ShadowLooper.idleMainLooper();
        // The list records callbacks in order, so "[settings]" proves exactly one call, to
        // onSettingsClick, and none to onCancelClick.
        assertEquals("[settings]", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogShowsOneButtonWithoutConfirmTextAndReportsTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog notice = CommonDialog.builder(activity).setTitle("提示").setContent("已提交").build();
        notice.show();
        ShadowLooper.idleMainLooper();
        // With no confirm text, the confirm button is hidden and the cancel button, labelled "好的",
        // is the only choice.
        assertEquals(View.GONE, notice.btnConfirm.getVisibility());
        assertEquals("好的", notice.btnCancel.getText().toString());

        List<String> clicks = new ArrayList<>();
        CommonDialog confirm = CommonDialog.builder(activity).setIcon(R.drawable.icon_delete).setTitle("用户注销")
                .setContent("确定注销吗").setCancelText("取消").setConfirmText("关闭").build();
        confirm.setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                clicks.add("confirm");
            }

            @Override
            public void onCancel() {
                clicks.add("cancel");
            }
        });
        confirm.show();
        ShadowLooper.idleMainLooper();
        // Text given to setContent appears in tvSubTitle.
        assertEquals("确定注销吗", confirm.tvSubTitle.getText().toString());
        assertEquals(View.VISIBLE, confirm.btnConfirm.getVisibility());
        confirm.btnConfirm.performClick();
        ShadowLooper.idleMainLooper();
        // Only onConfirm fired, and the click also dismissed the dialog.
        assertEquals("[confirm]", clicks.toString());
        assertFalse(confirm.isShowing());
    }
}
