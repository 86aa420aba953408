/*
 * Selection dialog over plain strings, where each string is shown as its own label and the given
 * selected string is passed on to the base dialog.
 */
package app.workbench.dialog;

import android.content.Context;

import com.quanevan.qingshuomentor.module.mine.dialog.BaseSelectDialog;

import java.util.List;

public class StringSelectDialog extends BaseSelectDialog<String> {

    public StringSelectDialog(List<String> datas, Context cxt,String selected) {
        super(cxt, datas, new LabelFormatter<String>() {
            @Override
            public String toLabel(String data) {
                return data;
            }
        }, selected);
    }

}
