/*
 * A bottom-sheet dialog for choosing how many sessions of a mentor service plan to book and for
 * optionally overriding the total price. bindPlan seeds the count from the plan's minimum, and
 * refreshPrice computes the total from the unit price; the +/- buttons change the count and run
 * refreshPrice again. The modify icon opens ModifyPriceDialog, whose result is stored in
 * customPrice and shown in place of the computed total. Confirm hands the session count text and
 * customPrice to the PriceListener.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.MentorServiceBean;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.core.callback.BaseDialog;
import app.util.ScreenUtils;
import app.util.TimeFormatter;

import java.util.Locale;

/**
 * 상담 계획 팝업창
 */
@SuppressLint("NonConstantResourceId")
public class ConsultationProgramDialog extends BaseDialog {

    @BindView(R.id.tv_title) public PFMTextView title;
    @BindView(R.id.money)//현재 총가격
            public PFMTextView money;
    @BindView(R.id.item) public TUITextView itemStyle;
    @BindView(R.id.consult_unit_price) public PFMTextView consultUnitPrice;
    /**
     * 상담 시간 수
     */
    @BindView(R.id.consult_during) public TUITextView consultDuring;

    @BindView(R.id.tv_price) public AppCompatTextView totalPrice;

    /**
     * Number of sessions, which refreshPrice keeps at 1 or more.
     */
    public int count;
    public MentorServiceBean.TaocanBean plan;
    /**
     * 수정된 가격
     */
    public String customPrice = "";
    public PriceListener listener;

    public ConsultationProgramDialog(Context context, MentorServiceBean.TaocanBean plan) {
        super(context);

        this.plan = plan;
    }

    private void bindPlan() {
        title.setText(plan.getTitle());
        itemStyle.setText(plan.getMethod());
        itemStyle.setSelected(true);
        // The count starts at the plan's minimum, and refreshPrice raises it to 1 if that minimum
        // is 0 or negative.
        count = plan.getMinTime();
        // getTime() is divided by 60 in integer arithmetic, so 1800 shows as "30分钟/次" and 90 shows
        // as 1.
        consultUnitPrice.setText(String.format(Locale.getDefault(), "%s分钟/次",(plan.getTime() / 60)));
        refreshPrice();
    }

    private void refreshPrice() {
        count = Math.max(count,1);
        consultDuring.setText(String.valueOf(count));
        // The total is the unit price times the count, e.g. 2.5 × 4 = 10.0. It is formatted by
        // formatOneDecimalDown and written to both price views.
        double total = plan.getUnitPrice() * count;
        String value = TimeFormatter.formatOneDecimalDown(total);
        money.setText(value);
        totalPrice.setText(value);
        // Every recount drops the custom price, so a +/- click after a price change reverts to the
        // computed total.
        customPrice = "";
    }

    /**
     * 리스너 설정 (한 번만)
     */
    public void setListener(PriceListener listener) {
        // Only the first non-null listener is kept, and later calls are ignored.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_consultation_program;
    }


    @Override
    public void onContentViewSet() {
        // With cancelable turned off, the back key and taps outside do not close the dialog; only
        // the cancel button dismisses it.
        setCancelable(false);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();

        bindPlan();
    }

    @OnClick({R.id.consult_btn_decrease, R.id.consult_btn_increase, R.id.btn_confirm, R.id.btn_cancel,
            R.id.tv_modify_icon})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.consult_btn_decrease:
                count--;
                refreshPrice();
                break;
            case R.id.consult_btn_increase:
                count++;
                refreshPrice();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // The count is read back from the text view, which refreshPrice keeps equal to
                // count.
                String during = consultDuring.getText().toString();
                if (!customPrice.equals("")) {
                    double customPriceValue = Double.parseDouble(customPrice);
                    long time = plan.getTime() / 60;
                    // The custom total divided by the sessions and by the minutes per session
                    // gives a price per minute. For example, 20 for 2 sessions of 30 minutes is
                    // 0.33, which is below 0.5, so confirm is refused with a toast and the
                    // listener is not called.
                    double unitPrice = customPriceValue / count / time;
                    if (unitPrice < 0.5) {
                        Toast.makeText(getContext(), "咨询单价不得低于0.5元/分钟", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                if (null != listener) {
                    // Confirm does not dismiss the dialog; money is an empty string when the price
                    // was not changed.
                    listener.onConfirm(during, customPrice);
                }
                break;
            case R.id.tv_modify_icon:
                // 彈出修改價格
                float value = plan.getTime() / 60;
                float totalPrice = (count * value);
                ModifyPriceDialog dialog = new ModifyPriceDialog(getContext(), String.valueOf(totalPrice), money.getText().toString());
                dialog.setListener(price -> {
                    // The override updates only the two price views; the count is unchanged, and
                    // customPrice holds until the next +/- resets it.
                    customPrice = price;
                    // 展示修改結果
                    money.setText(customPrice);
                    this.totalPrice.setText(customPrice);
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    // 定義一個介面以確定價格
    public interface PriceListener {

        void onConfirm(String duringTime, String money);
    }
}
