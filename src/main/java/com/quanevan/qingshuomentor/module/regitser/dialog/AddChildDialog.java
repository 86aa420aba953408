/*
 * Collects a child's gender and age in a centered, full-width dialog and hands both to a
 * caller-supplied OnAddListener when the add button is pressed. All clicks arrive through
 * onClicked, which either submits, dismisses, opens the age picker or toggles the two gender views
 * so exactly one stays selected. The age is shown in etTime as a number plus a one-character
 * suffix, and showAgePicker converts it to a birth year and back. onContentViewSet pre-selects the
 * male view, so gender is 1 unless the other view is tapped.
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.dialog.BaseSelectDialog;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.core.callback.BaseDialog;
import h.q.a.m.g.dialog.NumberSelectDialog;

import java.util.Calendar;

@SuppressLint("NonConstantResourceId")
public class AddChildDialog extends BaseDialog {

    @BindView(R.id.tv_man)
    public TUITextView tvMan;
    @BindView(R.id.tv_women)
    public TUITextView tvWoMan;
    @BindView(R.id.et_time)
    public TextView etTime;


    public OnAddListener listener;

    public AddChildDialog(Context context) {
        super(context);
    }



    /**
     * Single entry point for every bound click; the view id chooses the action, and ids not listed
     * in the switch do nothing.
     */
    @OnClick({R.id.img_dismiss, R.id.tv_man, R.id.tv_women, R.id.add, R.id.et_time})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.add:
                // The text is passed on exactly as displayed, suffix included, so a value such as
                // "30岁" reaches the listener unchanged.
                String time = etTime.getText().toString().trim();
                // Gender is read only from tvMan: selected gives 1, anything else gives 0. The
                // toggle cases below keep the two views mutually exclusive.
                int gender = tvMan.isSelected() ? 1 : 0;

                // The listener must already be set through setListener, because the call is made
                // without a null check; the dialog closes after the callback returns.
                listener.onSubmit(gender, time);
                dismiss();
                break;
            case R.id.img_dismiss:
                dismiss();
                break;

            case R.id.et_time:
                showAgePicker();
                break;

            case R.id.tv_man:
                tvMan.setSelected(true);
                tvWoMan.setSelected(false);
                break;
            case R.id.tv_women:
                tvWoMan.setSelected(true);
                tvMan.setSelected(false);
                break;
        }
    }

    /**
     * Converts the shown age into a birth year for the picker, then turns the picked year back
     * into an age.
     */
    private void showAgePicker() {

        String age = etTime.getText().toString().trim();

        Calendar calendar = Calendar.getInstance();
        // Requires the field to hold digits followed by exactly one trailing character; that last
        // character is cut off before parsing. For example, "30岁" gives 30, and with the current
        // year Y the picker receives Y−30.
        int ageYears = Integer.parseInt(age.substring(0, age.length() - 1));
        int currentYear = calendar.get(Calendar.YEAR);
        int year = currentYear - ageYears;

        NumberSelectDialog dialog = new NumberSelectDialog(2, getContext(), String.valueOf(year));
        dialog.setItemSelectListener(new BaseSelectDialog.ItemSelectListener<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemSelected(String item, int position) {
                //获取到用户的年龄
                int pickedAge = currentYear - Integer.parseInt(item);
                // A picked year later than the current year would give a negative age, so it is
                // clamped to 0.
                if (pickedAge < 0) {
                    pickedAge = 0;
                }

                etTime.setText(pickedAge + "岁");

            }
        });

        dialog.show();
    }


    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    public void setListener(OnAddListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public interface OnAddListener{

        void onSubmit( int gender, String time);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_add_child;
    }

    @Override
    public void onContentViewSet() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0); //消除边距
        getWindow().setAttributes(p);
        // Selects the male view by default, so a submit with no gender tap reports 1.
        tvMan.setSelected(true);

    }
}
