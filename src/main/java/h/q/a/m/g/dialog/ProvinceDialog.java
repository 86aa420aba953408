/*
 * Shows the R.array.Province string array as a single-choice dialog with the given title, each
 * entry labelled by its own text.
 */
package h.q.a.m.g.dialog;

import android.content.Context;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.dialog.BaseSelectDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class ProvinceDialog extends BaseSelectDialog<String> {

    public ProvinceDialog(Context context, String title) {
        super(context, new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.Province))), new LabelFormatter<String>() {
            @Override
            public String toLabel(String item) {
                return item;
            }
        }, title);
    }
}
