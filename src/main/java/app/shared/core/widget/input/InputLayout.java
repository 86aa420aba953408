package app.shared.core.widget.input;

import android.widget.EditText;

/** An input field inside a layout of its own (clear button, hint, filters). */
public interface InputLayout {

    EditText getEdit();

    CharSequence getContentText();

    void setContentText(CharSequence text);

    void setOnTextChangeListener(OnTextChangeListener listener);

    interface OnTextChangeListener {
        void onTextChanged(InputLayout layout, EditText editText, CharSequence text);
    }
}
