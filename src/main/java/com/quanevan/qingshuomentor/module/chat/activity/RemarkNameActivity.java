/*
 * Lets the user set a remark name and a description for one user and passes them to the presenter.
 * onContentViewSet reads the user id from the intent and ties the delete icon's visibility to
 * whether the name field holds text. onViewClicked then cancels, clears the name, or checks and
 * saves. The group-list callback required by the contract is left empty.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.GroupListBean;

import app.chat.contract.GroupListContract;
import app.common.core.module.chat.presenter.RemarkNamePresenter;
import app.util.StatusBarUtils;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class RemarkNameActivity extends MVPActivity<RemarkNamePresenter>  implements GroupListContract.View2 {
    /**
     * Intent key under which the user's id is read as a long.
     */
    public static final String EXTRA_USER_ID = "extra_user_id";
    public long userId;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.et_remark_name)
    public EditText etRemarkName;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.et_desc)
    public EditText etDesc;

    @Override
    public int layoutId() {
        return R.layout.activity_remark_name;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // Asks for the keyboard to be shown when the screen opens, so the name can be typed at
        // once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        //监听
        etRemarkName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {//显示或隐藏删除按钮
                // Empty text hides the icon but keeps its space (INVISIBLE), so the row does not
                // shift as text comes and goes.
                if (TextUtils.isEmpty(s.toString())) {
                    ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Falls back to 0 when the extra is missing.
        userId = getIntent().getLongExtra(EXTRA_USER_ID,0);
    }

    @Override
    public void showGroups(List<GroupListBean> list) {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_save, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                String remarkName = etRemarkName.getText().toString();
                String desc = etDesc.getText().toString();

                // Only an exactly empty name is refused; text made of spaces passes this check and
                // is sent as it is.
                if(remarkName.equals("")){
                    showToast("请输入备注名称");
                    break;
                }

                // The id is sent as text, for example 1024L becomes "1024"; the description may be
                // empty.
                presenter.saveRemark(String.valueOf(userId),remarkName,desc);

                break;
            case R.id.iv_delete:
                // Setting the text to empty also fires afterTextChanged, which hides the delete
                // icon.
                etRemarkName.setText("");
                break;
        }
    }
}
