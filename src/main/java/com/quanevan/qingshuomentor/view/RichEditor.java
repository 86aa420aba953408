/*
 * Subclasses the library editor. setOnDecorationChangeListener wraps the caller's listener so each
 * library report is converted to DecorationType values, and setHtmlInfo and clearEditorFocus
 * forward to setHtml and clearFocusEditor.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The journal's rich-text editor: the served wasabeef RichEditor, with the decoration states
 * reported as the app's DecorationType.
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    /**
     * Constant names must match the library's Type names, since conversion goes through valueOf by
     * name.
     */
    public enum DecorationType {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH, UNDERLINE, H1, H2, H3, H4, H5, H6,
        ORDEREDLIST, UNORDEREDLIST, JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYRIGHT
    }

    public interface OnDecorationChangeListener {
        void onDecorationChanged(String text, List<DecorationType> types);
    }

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDecorationChangeListener(OnDecorationChangeListener listener) {
        super.setOnDecorationChangeListener((OnDecorationStateListener) (text, types) -> {
            List<DecorationType> decorations = new ArrayList<>();
            for (jp.wasabeef.richeditor.RichEditor.Type type : types) {
                // valueOf throws IllegalArgumentException for any library type whose name is
                // missing here; a fresh list is built on every report.
                decorations.add(DecorationType.valueOf(type.name()));
            }
            listener.onDecorationChanged(text, decorations);
        });
    }

    /** Shows the given HTML as the editor's content. */
    public void setHtmlInfo(String html) {
        setHtml(html);
    }

    public void clearEditorFocus() {
        clearFocusEditor();
    }
}
