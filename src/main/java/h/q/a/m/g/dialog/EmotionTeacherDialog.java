/*
 * Builds a single-choice string dialog from a string array resource: a flag of 1 selects
 * R.array.Emotion and any other value selects R.array.RegisterTeacher. Items are copied into an
 * ArrayList and shown as their own text under the given title.
 */
package h.q.a.m.g.dialog;

import android.content.Context;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.dialog.BaseSelectDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class EmotionTeacherDialog extends BaseSelectDialog<String> {

    public EmotionTeacherDialog(int flag, Context context, String title) {
        super(context, new ArrayList<>(Arrays.asList(context.getResources().getStringArray(flag==1?R.array.Emotion:R.array.RegisterTeacher))), new LabelFormatter<String>() {
            @Override
            public String toLabel(String item) {
                return item;
            }
        }, title);
    }
}
