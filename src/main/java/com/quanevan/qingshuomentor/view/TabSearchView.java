/*
 * Builds a search bar from an inflated layout with a text field, a clear button and a cancel
 * button, and forwards their events to one OnTabSearchListener. A text watcher keeps the clear
 * button visible only while there is text. It also reports onClear whenever the text becomes
 * empty. Construction focuses the field and toggles the keyboard; setEditText fills the field and
 * then drops focus and hides the keyboard.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CheckResult;

import app.rx.RxViewBinding;
import app.util.EmptyUtils;
import app.util.KeyboardUtils;
import app.util.ViewUtils;

import io.reactivex.Observable;

public class TabSearchView extends LinearLayout implements View.OnClickListener {

    public FilterEditText editText;
    public AppCompatImageView clearButton;
    public AppCompatTextView cancelButton;
    public OnTabSearchListener listener;

    public TabSearchView(Context context) {
        this(context, null);
    }

    public TabSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this view itself, so the findViewById calls in initViews
        // only work after this line.
        LayoutInflater.from(context).inflate(R.layout.tab_search_layout, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        initViews();

        if (attrs != null) {
            TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.TabSearchView);

            // The hint comes from the first styleable attribute; getString gives null when it is
            // not set.
            editText.setHint(ty.getString(0));

            ty.recycle();
        }
    }

    private void initViews() {
        editText = findViewById(R.id.et_content);
        clearButton = findViewById(R.id.btn_clear);
        cancelButton = findViewById(R.id.btn_cancel);

        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change that empties the field, including the clear button, reports onClear
                // here. The clear button relies on this to report onClear once.
                if (EmptyUtils.isEmptyCharSequence(s)) {
                    clearButton.setVisibility(INVISIBLE);
                    // Null-checked because the listener can only be set after construction.
                    if (listener != null)
                        listener.onClear();
                } else
                    clearButton.setVisibility(VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs during construction, so a new search bar starts focused with the keyboard toggled.
        editText.requestFocus();
        KeyboardUtils.toggleKeyboard(editText);
    }

    @CheckResult
    public Observable<String> getEditObservable() {
        return RxViewBinding.debouncedTextChanges(editText);
    }

    public String getEditTextString() {
        return editText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (listener != null)
                    listener.onCancel();
                break;
            case R.id.btn_clear:
                editText.setText(null);
                // Focus and keyboard come back after clearing so typing can resume at once.
                editText.requestFocus();
                KeyboardUtils.showKeyboard(this.editText);
                break;
        }
    }

    public void setEditText(CharSequence text) {
        // Text set here also passes through the watcher, so setting empty text reports onClear as
        // well.
        ViewUtils.setTextAndMoveCursor(editText, text);
        editText.clearFocus();
        KeyboardUtils.hideKeyboard(editText);
    }

    public void setOnTabSearchListener(OnTabSearchListener listener) {
        this.listener = listener;
    }

    public interface OnTabSearchListener {
        void onCancel();

        void onClear();
    }
}
