/*
 * Builds a single-choice dialog of strings whose options are read from a string-array resource
 * chosen by the type argument. Each option is shown as its own text.
 */
package app.register.dialog;

import android.content.Context;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.dialog.BaseSelectDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class TeacherSelectDialog extends BaseSelectDialog<String> {

    /**
     * Each type constant selects one string array; any other value falls back to the same array as
     * TYPE_EDUCATION.
     */
    public static final int TYPE_DOCUMENTS = 0x01;
    public static final int TYPE_QUALIFICATION = 0x02;
    public static final int TYPE_EDUCATION = 0x03;
    public static final int TYPE_PUBLISH_TYPE = 0x04;

    public TeacherSelectDialog(int type, Context context, String title) {
        super(
                context,
                new ArrayList<>(Arrays.asList(
                        context.getResources().getStringArray(
                                type == TYPE_DOCUMENTS? R.array.SelectDocuments :
                                        (type == TYPE_QUALIFICATION? R.array.SelectQualification :  (type == TYPE_EDUCATION?
                                                R.array.SelectEducation : (type == TYPE_PUBLISH_TYPE? R.array.SelectPublishType : R.array.SelectEducation))))
                )),  new BaseSelectDialog.LabelFormatter<String>() {
            // Returns the item unchanged, so the list shows the resource strings exactly as they
            // are.
            @Override
            public String toLabel(String item) {
                return item;
            }
        }, title
        );
    }

}
