/*
 * Shows a bottom-sheet question with up to three answer buttons. type chooses the title and button
 * texts when the content view is set. Any tap tells listener which numbered option was chosen and
 * then dismisses the dialog.
 */
package com.quanevan.qingshuomentor.module.mine.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;
import app.util.ScreenUtils;

@SuppressLint("NonConstantResourceId")
public class EditJournalDialog extends BaseDialog {

    @BindView(R.id.btn_1)
    public TextView btn1;
    @BindView(R.id.btn_2)
    public TextView btn2;
    @BindView(R.id.btn_3)
    public TextView btn3;
    @BindView(R.id.ll_container3)
    public LinearLayout llContainer;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Only 0, 1 and 3 change the texts, and any other value keeps the layout's own texts. Only
     * type 3 shows ll_container3 and labels btn3.
     */
    public int type = 0;
    public OptionListener listener;

    public void setOptionListener(OptionListener listener) {
        this.listener = listener;
    }

    public EditJournalDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_edit_journal;
    }

    @Override
    public void onContentViewSet() {
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        switch (type) {
            case 0:
                tvTitle.setText("是否保存编辑？");
                btn1.setText("保存");
                btn2.setText("不保存");
                break;
            case 1:
                tvTitle.setText("是否继续上次编辑？");
                btn1.setText("继续编辑");
                btn2.setText("放弃编辑");
                break;
            case 3:
                // For every other type, this container keeps the visibility the layout gives it.
                llContainer.setVisibility(View.VISIBLE);
                tvTitle.setText("是否要保存修改并发布文章");
                btn1.setText("发布文章");
                btn2.setText("保存编辑");
                btn3.setText("退出编辑");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Maps btn_1, btn_2 and btn_3 to options 1, 2 and 3. btn_cancel reports nothing and only
        // reaches the dismiss below.
        switch (view.getId()) {
            case R.id.btn_1:
                if (listener != null) {
                    listener.onOptionSelected(1);
                }
                break;
            case R.id.btn_2:
                if (listener != null) {
                    listener.onOptionSelected(2);
                }
                break;
            case R.id.btn_3:
                if (listener != null) {
                    listener.onOptionSelected(3);
                }
                break;
            default:
                break;
        }
        // Runs after the listener for every tap, so the listener still sees the dialog showing,
        // and cancel closes it with no callback.
        dismiss();
    }

    public interface OptionListener {
        void onOptionSelected(int option);
    }
}
