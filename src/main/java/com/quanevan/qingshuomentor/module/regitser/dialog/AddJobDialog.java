/*
 * Edits one work-history entry (start and end dates, company, industry and position) and returns
 * it through OnJobSubmitListener together with the entry's id. With a JobBean, onContentViewSet
 * fills the fields from it, converting stored millisecond strings to dates. With null, the fields
 * start empty and the id sent is "". Date fields open DateSelectDialog via showDatePicker, where
 * the type 1 or 2 decides which field receives the formatted result, and a special until-now value
 * always sets the end field to "至今".
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.regitser.bean.JobBean;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

import app.core.callback.BaseDialog;
import app.call.state.EmojiManager;
import app.util.TimeUtils;
import app.widget.date.DateSelectDialog;

import java.text.SimpleDateFormat;

@SuppressLint({"NonConstantResourceId", "SimpleDateFormat"})
public class AddJobDialog extends BaseDialog {

    @BindView(R.id.et_time_start)
    public TextView etTimeStart;
    @BindView(R.id.et_time_end)
    public TextView etTimeEnd;
    @BindView(R.id.et_company)
    public TUIEditText etCompany;
    @BindView(R.id.et_industry)
    public TUIEditText etIndustry;
    @BindView(R.id.et_post)
    public TUIEditText etPost;

    // The entry being edited, or null for a new one; it decides both prefilling and the id passed
    // on submit.
    public JobBean job;

    public Context context;

    public OnJobSubmitListener listener;

    public AddJobDialog(JobBean job, Context context) {
        super(context);
        this.context = context;
        this.job = job;
    }

    @OnClick({R.id.img_dismiss, R.id.et_time_end, R.id.et_time_start, R.id.add})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.add:
                String startTime = etTimeStart.getText().toString().trim();
                String endTime = etTimeEnd.getText().toString().trim();
                String company = etCompany.getText().toString().trim();
                String industry = etIndustry.getText().toString().trim();
                String post = etPost.getText().toString().trim();

                // All five values are required, the two date fields included.
                if (company.equals("") || startTime.equals("") || endTime.equals("") || industry.equals("") || post.equals("")) {
                    Toast.makeText(context, "请完善资料！", Toast.LENGTH_LONG).show();
                    return;
                }

                // Only company, industry and position are checked for emoji; the dates come from
                // the picker and are not checked.
                if (EmojiManager.getInstance().containsEmoji(company) || EmojiManager.getInstance().containsEmoji(industry) || EmojiManager.getInstance().containsEmoji(post)) {
                    Toast.makeText(context, "资料不能包含emoji", Toast.LENGTH_LONG).show();
                    return;
                }

                // A new entry is reported with an empty id, while an edit passes the bean's id, so
                // the listener can tell the two cases apart by this value.
                String id = "";
                if (job != null) {
                    id = job.getId();
                }
                listener.onSubmit( id, startTime, endTime, company, industry, post);
                break;
            case R.id.et_time_end:

                // Type 2 marks the end date; the field's current text goes to the picker as the
                // starting value.
                showDatePicker( 2,etTimeEnd.getText().toString());
                break;
            case R.id.et_time_start:

                showDatePicker( 1,etTimeStart.getText().toString());
                break;
            case R.id.img_dismiss:
                dismiss();
                break;
        }
    }

    // dateType 1 writes the start field and any other value writes the end field. Only type 2
    // passes true as the builder's third argument.
    private void showDatePicker( int dateType, String curTime) {

        new DateSelectDialog.Builder(getContext(),curTime,dateType == 2)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setScrollLoop(true)
                .setOnDateSelectListener(new DateSelectDialog.OnDateSelectListener() {
                    @SuppressLint({"SimpleDateFormat"})
                    @Override
                    public void onDateSelected(long selectTime) {
                        // The until-now result always fills the end field with "至今", whichever
                        // field opened the picker.
                        if (selectTime == DateSelectDialog.UNTIL_NOW) {
                            etTimeEnd.setText("至今");
                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            // Other results are millisecond times formatted as yyyy-MM-dd; a new
                            // SimpleDateFormat is made on each selection.
                            if (dateType == 1) {
                                etTimeStart.setText(sdf.format(selectTime));
                            } else {
                                etTimeEnd.setText(sdf.format(selectTime));
                            }
                        }
                    }
                })
                .build()
                .show();
    }


    // Only the first listener is kept; later calls are ignored while one is set.
    public void setListener(OnJobSubmitListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public interface OnJobSubmitListener{

        void onSubmit( String id, String startTime, String endTime, String company, String industry, String post);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_add_job;
    }

    @Override
    public void onContentViewSet() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0); //消除边距
        getWindow().setAttributes(p);


        if (job != null) {
            // The stored start time must be a numeric millisecond string; anything else makes
            // parseLong throw.
            etTimeStart.setText(TimeUtils.formatDate(Long.parseLong(job.getStartTime())));

            String endTime = "";
            // A null or empty stored end time is shown as today's date; otherwise it is parsed as
            // milliseconds like the start time.
            if (job.getEndTime() != null && !job.getEndTime().equals("")) {
                endTime = job.getEndTime();
                endTime = TimeUtils.formatDate(Long.parseLong(endTime));
            } else {
                endTime = TimeUtils.formatDate(System.currentTimeMillis());
            }
            etTimeEnd.setText(endTime);

            etCompany.setText(job.getCompany());
            etIndustry.setText(job.getIndustry());
            etPost.setText(job.getPosition());
        }
    }
}
