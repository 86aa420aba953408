/*
 * Footer where the user types a diamond amount; it shows the cash value, or the reason the amount
 * cannot be exchanged, and hands the amount to a callback. The layout is inflated and bound before
 * the text watcher is attached, because etContent stays null until ButterKnife.bind fills it.
 * Every edit and every setDiamond call run updatePrice, which is the only place btnExchange is
 * enabled or disabled. onViewClicked parses the text again and passes the result to
 * exchangeListener.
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
public class ExchangeDiamondFooterView extends LinearLayout {

    @BindView(R.id.et_content)
    public AppCompatEditText etContent;

    @BindView(R.id.tv_price)
    public AppCompatTextView tvPrice;

    @BindView(R.id.btn_exchange)
    public TUITextView btnExchange;

    /**
     * Diamonds the user owns; updatePrice compares the typed amount against this value.
     */
    public double diamond;
    public Callback2<Integer> exchangeListener;
    /**
     * Amounts below this are refused, and the same check catches unparsable text, because it
     * leaves the parsed value at 0.
     */
    public static final int minExchangeDiamond = 10;

    public ExchangeDiamondFooterView(Context context) {
        this(context, null);
    }

    public ExchangeDiamondFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExchangeDiamondFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.item_exchange_diamond_footer, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on each edit, so the button state and the price text follow the current
                // input.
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
            int exchangeDiamond = 0;
            try {
                // Text that is not a whole int, or that overflows int, reaches the callback as 0.
                exchangeDiamond = Integer.parseInt(etContent.getText().toString().trim());
            } catch (Exception ignored) {

            }
            exchangeListener.call(exchangeDiamond);
        }
    }

    public void setDiamond(double diamond) {

        this.diamond = diamond;

        // Re-checks any amount typed before the balance arrived, without waiting for another edit.
        updatePrice(etContent.getText().toString().trim());
    }

    private void updatePrice(String inputDiamond) {

        if (TextUtils.isEmpty(inputDiamond)) {
            btnExchange.setEnabled(false);
            tvPrice.setText(null);
            return;
        }
        double inDiamond = 0;
        try {
            // The value is parsed as an int and widened to double, so inDiamond / 10 below is a
            // real division: 25 gives 2.5, not 2.
            inDiamond = Integer.parseInt(inputDiamond);
        } catch (Exception ignored) {

        }
        // Example: "abc" leaves inDiamond at 0 and "7" gives 7; both are below 10, so the button
        // stays disabled and the minimum-amount text shows.
        if (inDiamond < minExchangeDiamond) {
            btnExchange.setEnabled(false);
            tvPrice.setText("至少兑换" + minExchangeDiamond + "钻石");
        } else {
            if (inDiamond == 0) {
                btnExchange.setEnabled(false);
                tvPrice.setText(null);
            } else {
                // With diamond at 30, an input of 30 enables the button, and an input of 31
                // disables it and shows the shortage text.
                if (diamond >= inDiamond) {
                    btnExchange.setEnabled(true);
                    // 10 diamonds are worth one yuan
                    tvPrice.setText("可兑换" + TimeFormatter.formatTwoDecimalsDown(inDiamond / 10) + "元");
                } else {
                    btnExchange.setEnabled(false);
                    tvPrice.setText("钻石不足");
                }
            }
        }
    }

    public void setOnExchangeClickListener(Callback2<Integer> exchangeClickListener) {
        this.exchangeListener = exchangeClickListener;
    }
}
