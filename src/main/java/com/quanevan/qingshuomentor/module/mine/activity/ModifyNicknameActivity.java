/*
 * Edits a nickname received in the "data" extra and returns it trimmed to the caller with
 * RESULT_OK. A blank result shows a toast and keeps the screen open. A text watcher shows the
 * clear button only while the field has text, and back finishes without setting a result.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.view.FilterEditText;

import app.util.EmptyUtils;
import app.util.ViewUtils;
import app.ui.toast.ToastHelper;

@SuppressLint("NonConstantResourceId")
public class ModifyNicknameActivity extends BaseActivity {

    /**
     * The same key carries the starting nickname in and the edited nickname back out.
     */
    public static final String EXTRA_DATA = "data";

    @BindView(R.id.et_content)
    public FilterEditText etContent;
    @BindView(R.id.btn_clear)
    public AppCompatImageView btnClear;

    @Override
    public int layoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void onContentViewSet(Bundle bundle) {
        // The watcher is added before the initial text is set, so btnClear already matches the
        // starting text.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnClear.setVisibility(EmptyUtils.isEmptyCharSequence(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Puts the passed nickname in the field with the cursor moved for further typing.
        ViewUtils.setTextAndMoveCursor(etContent, getIntent().getStringExtra(EXTRA_DATA));
    }

    @OnClick({R.id.btn_back, R.id.btn_clear, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }

            case R.id.btn_clear: {
                // Clearing triggers the watcher, which hides btnClear.
                etContent.setText(null);
                break;
            }

            case R.id.btn_complete: {
                // Trimming turns input such as "   " into an empty string, which is rejected
                // below.
                String nickname = etContent.getText().toString().trim();
                if (EmptyUtils.isEmptyCharSequence(nickname)) {
                    ToastHelper.getInstance().show("昵称不能为空");
                    return;
                }
                // The caller reads the trimmed nickname from EXTRA_DATA in its result.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA, nickname));
                finish();
                break;
            }
        }
    }
}
