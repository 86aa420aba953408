/*
 * Builds a single-line input row in code: an EditText that takes all spare width, with a
 * fixed-size clear icon to its right. Two listeners keep the icon shown only while the field has
 * focus and holds text, and every text change is also passed on to the listener set through
 * setOnTextChangeListener. XML attributes supply the hint, a maximum length and an input type
 * code; without attributes none of these are applied.
 */
package com.quanevan.qingshuomentor.view.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.FilterEditText;

import app.util.DensityUtils;
import app.shared.core.widget.input.InputLayout;

public class LinearInputLayout extends LinearLayout implements InputLayout {

    public FilterEditText editText;
    public AppCompatImageView clearButton;

    public OnTextChangeListener textChangeListener;

    public LinearInputLayout(Context context) {
        this(context, null);
    }

    public LinearInputLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearInputLayout(Context context, @Nullable AttributeSet attrs, int defaultStyleAttr) {
        super(context, attrs, defaultStyleAttr);

        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams;
        // Horizontal, so the edit field and the clear icon sit side by side, centred vertically by
        // the gravity above.
        setOrientation(LinearLayout.HORIZONTAL);

        int padding = DensityUtils.DP_12;
        setPadding(padding, 0, padding, 0);

        editText = new FilterEditText(context);
        editText.setInputFlags(1, 2, 4);
        editText.setBackground(null);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setTextColor(ContextCompat.getColor(context, R.color.dark_696969));
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.dark_d7d7d7));
        // Sets the size on the paint in pixels, taken straight from the dimension resource.
        editText.getPaint().setTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size_14));
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both this listener and the text watcher use the same rule, so the icon is right
                // whichever event comes last: focus with "ab" shows it, and losing focus hides it
                // even though text remains.
                clearButton.setVisibility(hasFocus && !TextUtils.isEmpty(editText.getText().toString()) ? View.VISIBLE : View.INVISIBLE);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "a" while focused gives length 1 and shows the icon; clearing
                // gives length 0 and hides it. INVISIBLE keeps the icon's space, so the edit
                // field's width does not shift.
                clearButton.setVisibility(editText.hasFocus() && s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                if (textChangeListener != null) textChangeListener.onTextChanged(LinearInputLayout.this, editText, s);
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        editText.setPadding(0, 0, 0, 0);
        // Width 0 with weight 1 lets the field take all width left after the padding, its right
        // margin and the icon.
        layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.rightMargin = padding;

        clearButton = new AppCompatImageView(context);
        clearButton.setImageResource(R.drawable.icon_delete);
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires onTextChanged with empty text, which hides the icon and notifies
                // the listener.
                editText.setText(null);
            }
        });
        int imageWidth = getResources().getDimensionPixelOffset(R.dimen.image_size_22);
        LayoutParams imageLayoutParams = new LayoutParams(imageWidth, imageWidth);

        addView(editText, layoutParams);
        addView(clearButton, imageLayoutParams);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LinearInputLayout);
            // Index 0 is the hint; a missing attribute gives null, which leaves no hint.
            String hint = array.getString(0);
            editText.setHint(hint);

            // Default -1 means no length filter; 0 or more installs one, e.g. 11 limits input to
            // 11 characters.
            int maxLen = array.getInt(2, -1);
            if (maxLen >= 0)
                editText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLen) });

            // The value is a single code, not a bit set: a code not listed, such as 3, falls
            // through to plain text, and so does a missing attribute.
            int flag = array.getInt(1, 1);
            switch (flag) {
                case 2: //number
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 4: //text password
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case 8: //number password
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    break;
                case 1:
                default: //text
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
            // Runs after setInputType, because the password variations switch the field to a
            // monospace typeface; this puts the default font back.
            editText.setTypeface(Typeface.DEFAULT);
            array.recycle();
        }
    }

    @Override
    public EditText getEdit() {
        return editText;
    }

    @Override
    public CharSequence getContentText() {
        // Returns the field's live Editable, so later edits show through in the returned value.
        return editText.getText();
    }

    @Override
    public void setContentText(CharSequence text) {
        editText.setText(text);
        // Puts the cursor at the end of the text the field actually holds.
        editText.setSelection(editText.length());
    }

    @Override
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }
}
