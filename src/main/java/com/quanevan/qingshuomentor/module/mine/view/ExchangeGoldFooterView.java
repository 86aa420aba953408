/*
 * Footer that turns a typed amount into a price at ten units per one, checks the price against a
 * balance, and reports it to a callback. Input changes and setBalance both run updatePrice.
 * updatePrice stores the parsed price in requiredGold and sets btnExchange and tvPrice from it.
 * onViewClicked does not read the text again; it sends whatever requiredGold last held.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.core.callback.Callback2;
import app.util.TimeFormatter;

@SuppressLint("NonConstantResourceId")
public class ExchangeGoldFooterView extends LinearLayout {

    @BindView(R.id.et_content)
    public AppCompatEditText etContent;

    @BindView(R.id.tv_price)
    public AppCompatTextView tvPrice;

    @BindView(R.id.btn_exchange)
    public TUITextView btnExchange;

    public double balance;
    /**
     * The last price that parsed successfully; empty or unparsable input does not change it, and
     * onViewClicked reads it.
     */
    public double requiredGold;
    public Callback2<Double> exchangeListener;

    public ExchangeGoldFooterView(Context context) {
        this(context, null);
    }

    public ExchangeGoldFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExchangeGoldFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.item_exchange_gold_footer, this);
        setOrientation(VERTICAL);
        // Binding must come before the watcher is attached, because etContent is null until
        // ButterKnife.bind assigns it.
        ButterKnife.bind(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updatePrice(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_exchange)
    public void onViewClicked() {
        if (exchangeListener != null) {
            // Sends the stored price, not the typed amount: an input of 15 delivers 1.5.
            exchangeListener.call(requiredGold);
        }
    }

    public void setBalance(double balance) {

        this.balance = balance;

        // Re-checks the current input against the new balance straight away.
        updatePrice(etContent.getText().toString().trim());
    }

    private void updatePrice(String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            btnExchange.setEnabled(false);
            tvPrice.setText(null);
            // Returns before requiredGold is touched, so clearing the field keeps the old price
            // while the button is disabled.
            return;
        }

        // An unparsable input keeps the previous amount
        try {
            long inDiamond = Long.parseLong(inputText);
            // Dividing by 1.0 first makes the arithmetic double: 15 gives 1.5 and 7 gives 0.7, not
            // 1 and 0.
            double goldPrice = inDiamond / 1.0 / 10.0;
            requiredGold = goldPrice;
        } catch (Exception ignored) {

        }

        // An input of "0" or "000" ends up here: the price is 0, the button is disabled and the
        // text is cleared.
        if (this.requiredGold == 0) {
            btnExchange.setEnabled(false);
            tvPrice.setText(null);
        } else {
            // With balance at 2.0, an input of 20 (price 2.0) enables the button, and 21 (price
            // 2.1) shows the shortage text instead.
            if (balance >= this.requiredGold) {
                btnExchange.setEnabled(true);
                tvPrice.setText("需" + TimeFormatter.formatOneDecimalDown(requiredGold) + "元");
            } else {
                btnExchange.setEnabled(false);
                tvPrice.setText("余额不足");
            }
        }
    }

    public void setOnExchangeClickListener(Callback2<Double> exchangeClickListener) {
        this.exchangeListener = exchangeClickListener;
    }
}
