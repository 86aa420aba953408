/*
 * Inflates a layout with a per-minute price field and a time field into this LinearLayout and
 * reports edits to an optional PriceChangeListener. Each price change runs formatPriceInput, which
 * limits the text to one dot and two decimals and drops a leading zero. It then notifies
 * onMoneyChanged and shows the 30-minute price in priceDesc. The time field only forwards its
 * trimmed text to onTimeChanged. setType switches between a per-minute mode and a single-price
 * mode that hides the price row.
 */
package com.quanevan.qingshuomentor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.Nullable;

import app.util.TimeFormatter;

@SuppressLint({"SetTextI18n", "RtlHardcoded"})
public class RechargeSettingView extends LinearLayout implements TextWatcher {

    public LinearLayout priceLayout;
    public TextView priceTitle;
    public TextView priceDesc;
    public TUIEditText priceInput;

    public TextView timeTitle;
    public TextView timeDesc;
    public TUITextView timeInput;

    public PriceChangeListener listener;

    public RechargeSettingView(Context context) {
        this(context, null);
    }

    public RechargeSettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_recharge_setting, this);

        priceLayout = view.findViewById(R.id.ll_price);

        priceTitle = view.findViewById(R.id.tv_price_title);
        priceDesc = view.findViewById(R.id.tv_price_desc);
        priceInput = view.findViewById(R.id.et_price_content);

        timeTitle = view.findViewById(R.id.tv_time_title);
        timeDesc = view.findViewById(R.id.tv_time_desc);
        timeInput = view.findViewById(R.id.et_time_content);

        // The view itself watches the price field; the time field gets its own anonymous watcher.
        priceInput.addTextChangedListener(this);
        timeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != listener) {
                    listener.onTimeChanged(getTime());
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each setText inside formatPriceInput re-enters this method, so one edit can reach
        // onMoneyChanged several times.
        formatPriceInput(s, priceInput);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void formatPriceInput(CharSequence s, EditText editText) {
        // The dot check reads the field's current text, while the truncation and zero steps below
        // work on s.
        String editContent = priceInput.getText().toString();
        // A second "." is removed where it stands, keeping the digits around it.
        if (editContent.contains(".") && editContent.indexOf(".", editContent.indexOf(".") + 1) > 0) {
            int secondDot = editContent.indexOf(".", editContent.indexOf(".") + 1);
            priceInput.setText(editContent.substring(0, secondDot) + editContent.substring(secondDot + 1));
            priceInput.setSelection(Math.min(secondDot, priceInput.getText().length()));
            return;
        }

        if (s.toString().contains(".")) {
            // More than two digits after the dot are cut to two: "3.456" becomes "3.45" with the
            // cursor at the end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                editText.setText(s);
                editText.setSelection(editText.getText().length());
            }
        }

        // A lone "." becomes "0." with the cursor after the dot.
        if (s.toString().equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        if (null != listener) {
            listener.onMoneyChanged(getMoney());
        }

        // Empty input shows a 30-minute price of 0.00 and returns before parsing, which would
        // throw on an empty string.
        if (s.toString().equals("")) {
            priceDesc.setText("元/分钟  30分钟：0.00元");
            return;
        }

        // A leading zero not followed by a dot is removed: "05" becomes "5" with the cursor at 1,
        // while "0.5" is left alone.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                && !s.toString().startsWith(".", 1)) {
            editText.setText(s.subSequence(1, s.length()));
            editText.setSelection(1);
            if (null != listener) {
                listener.onMoneyChanged(getMoney());
            }
            priceDesc.setText("元/分钟  30分钟：" + calcThirtyMinutePrice(editText.getText().toString()) + "元");
        } else {

            // If a second dot is still present, the last character is dropped.
            if (editText.getText().toString().indexOf(".", editText.getText().toString().indexOf(".") + 1) > 0) {
                editText.setText(editText.getText().toString().substring(0, editText.getText().toString().length() - 1));
            }
            if (null != listener) {
                listener.onMoneyChanged(getMoney());
            }

            priceDesc.setText("元/分钟  30分钟：" + calcThirtyMinutePrice(editText.getText().toString()) + "元");
        }
    }

    /**
     * 计算30分钟金额
     */
    private String calcThirtyMinutePrice(String price) {
        // The price must be text Float.parseFloat accepts, or this throws NumberFormatException;
        // "1.5" gives 1.5 * 30 = 45.0 before formatting.
        float money = Float.parseFloat(price);
        return TimeFormatter.formatTwoDecimalsDown(money * 30f);
    }

    // Only the first non-null listener is kept; later calls are ignored once one is stored.
    public void setRechargeSetOnClickListener(PriceChangeListener listener) {
        if (null == this.listener) {
            this.listener = listener;
        }
    }

    public String getMoney() {
        return priceInput.getText().toString().trim();
    }

    public String getTime() {
        return timeInput.getText().toString().trim();
    }

    // Type -1 hides the price row and turns the time row into a left-aligned single price; any
    // other type fills the price, which runs the price watcher, and shows the time as a
    // right-aligned per-minute minimum.
    public void setType(String title, int type, String price, String time) {
        priceTitle.setText(title);

        if (type == -1) {
            priceLayout.setVisibility(GONE);

            timeTitle.setText("单次价格");
            timeInput.setText(time);
            timeDesc.setText("元/次");
            timeInput.setSelected(true);
            timeInput.setGravity(Gravity.LEFT);
        } else {
            priceInput.setText(price);
            // price is parsed here, so it must be numeric in this branch.
            priceDesc.setText("元/分钟  30分钟：" + calcThirtyMinutePrice(price) + "元");
            timeTitle.setText("最少起购：");
            timeInput.setText(time);
            timeDesc.setText("/分钟");
            timeInput.setSelected(false);
            timeInput.setGravity(Gravity.RIGHT);
        }
    }

    public interface PriceChangeListener {
        void onMoneyChanged(String money);

        void onTimeChanged(String time);
    }
}
