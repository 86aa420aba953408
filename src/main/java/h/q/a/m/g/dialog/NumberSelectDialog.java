/*
 * Builds a single-choice dialog whose items are number strings generated for a type code, each
 * shown as its own text.
 */
package h.q.a.m.g.dialog;

import android.content.Context;

import com.quanevan.qingshuomentor.module.mine.dialog.BaseSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class NumberSelectDialog extends BaseSelectDialog<String> {

    public static final int TYPE_HEIGHT = 1;
    public static final int TYPE_BIRTH_YEAR = 2;
    public static final int TYPE_AGE = 3;
    public static final int TYPE_WORK_YEARS = 4;

    public NumberSelectDialog(int type, Context context, String title) {
        super(context, buildItems(type), new LabelFormatter<String>() {
            @Override
            public String toLabel(String item) {
                return item;
            }
        }, title);
    }

    /**
     * An unknown type returns an empty list.
     */
    public static List<String> buildItems(int type) {
        List<String> items = new ArrayList<>();
        if (type == TYPE_HEIGHT) {
            //身高
            for (int i = 0; i < 70; i++) {
                items.add((150 + i) + "");
            }
        } else if (type == TYPE_BIRTH_YEAR) {
            //出生年份
            for (int i = 1970; i < 2020; i++) {
                items.add(i + "");
            }
        } else if (type == TYPE_AGE) {
            //年龄
            for (int i = 0; i < 99; i++) {
                items.add(i + "岁");
            }
        } else if (type == TYPE_WORK_YEARS) {
            // Produces 99 entries, 0年 through 98年.
            for (int i = 0; i < 99; i++) {
                items.add(i + "年");
            }
        }

        return items;
    }
}
