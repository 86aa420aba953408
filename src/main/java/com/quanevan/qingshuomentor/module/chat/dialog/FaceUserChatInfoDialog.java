/*
 * A bottom-anchored action menu for a chat with a user. Each button dismisses the menu and
 * forwards to one ChatInfoListener method, except remove-group, which leaves the menu open. The
 * blacklist button's label is taken from the blacklisted flag each time the menu is shown. Tapping
 * that button reports the opposite of the flag.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;
import app.util.ScreenUtils;

@SuppressLint("NonConstantResourceId")
public class FaceUserChatInfoDialog extends BaseDialog
{

    @BindView(R.id.btn_black)
    public AppCompatTextView btnBlack;

    /**
     * Defaults to false. Set it with setBlacklisted before show, because the label and the toggle
     * value both read it.
     */
    public boolean blacklisted;

    public ChatInfoListener listener;

    public FaceUserChatInfoDialog(Context context)
    {
        super(context);

        // The label is refreshed on every show rather than once, so a flag change between shows is
        // reflected.
        setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {
                btnBlack.setText(blacklisted ? "移出黑名单" : "加入黑名单");
            }
        });
    }

    @Override
    public int layoutId()
    {
        return R.layout.dialog_face_user_chat_info;
    }

    @Override
    public void onContentViewSet()
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_remark_name, R.id.btn_remake, R.id.btn_report,
            R.id.btn_history_consult_record, R.id.btn_info, R.id.btn_order, R.id.btn_remove_group, R.id.btn_black})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_cancel:
                dismiss();
                break;
            // The menu is dismissed before the callback runs, and the dismiss happens even when no
            // listener is set.
            case R.id.btn_remark_name:
                dismiss();
                if (listener != null)
                {
                    listener.onRemarkName();
                }
                break;
            case R.id.btn_remake:
                dismiss();
                if (listener != null)
                {
                    listener.onRemake();
                }
                break;
            case R.id.btn_report:
                dismiss();
                if (listener != null)
                {
                    listener.onReport();
                }
                break;
            case R.id.btn_history_consult_record:
                dismiss();
                if (listener != null)
                {
                    listener.onHistoryConsultRecord();
                }
                break;
            case R.id.btn_info:
                dismiss();
                if (listener != null)
                {
                    listener.onInfo();
                }
                break;
            case R.id.btn_order:
                dismiss();
                if (listener != null)
                {
                    listener.onOrder();
                }
                break;
            // The desired new state is reported rather than the current one: a flag of true sends
            // false. The flag itself is not changed here.
            case R.id.btn_black:
                dismiss();
                if (listener != null)
                {
                    listener.onBlacklistChanged(!blacklisted);
                }
                break;
            // This is the only action that neither dismisses the menu nor changes its state.
            case R.id.btn_remove_group:
                if (listener != null)
                {
                    listener.onRemoveGroup();
                }
                break;
        }
    }

    public void setListener(ChatInfoListener listener)
    {
        // Unlike a first-only setter, this replaces any earlier listener; null disables all
        // callbacks.
        this.listener = listener;
    }

    public void setBlacklisted(boolean blacklisted)
    {
        this.blacklisted = blacklisted;
    }

    /**
     * One callback per menu action. onBlacklistChanged carries the requested blacklist state.
     */
    public interface ChatInfoListener
    {
        void onRemake();

        void onRemoveGroup();

        void onHistoryConsultRecord();

        void onOrder();

        void onRemarkName();

        void onBlacklistChanged(boolean black);

        void onReport();

        void onInfo();
    }
}
