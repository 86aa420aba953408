/*
 * Shows an amount editor prefilled with initialMoney and cleans up what is typed into a money
 * format on every change. On confirm it checks the amount against half of unitPrice and rejects a
 * zero result after rounding to two decimals. It then hands the rounded value, as a string, to the
 * listener set first and closes. setListener must be called before confirm, or the confirm button
 * does nothing. The view fields and button clicks are wired by the matching binding class, which
 * must run before onContentViewSet.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

import app.core.callback.BaseDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 类描述：修改价格dialog
 */
@SuppressLint("NonConstantResourceId")
public class ModifyPriceDialog extends BaseDialog implements TextWatcher {

    /**
     * Set by the binding class; null before binding and after unbind.
     */
    @BindView(R.id.et_money)
    public TUIEditText etMoney;

    /**
     * Parsed with Float.parseFloat on confirm, so it must be a numeric string; a value of "0"
     * turns off the minimum check.
     */
    public String unitPrice;
    public String initialMoney;

    public ModifyPriceDialog(Context context, String unitPrice, String initialMoney) {
        super(context);
        this.unitPrice = unitPrice;
        this.initialMoney = initialMoney;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_modify_price;
    }

    @Override
    public void onContentViewSet() {
        // Not cancelable, so only the two buttons close the dialog.
        setCancelable(false);
        etMoney.setText(initialMoney);
        // The watcher is added after setText, so the initial text is shown without filtering.
        etMoney.addTextChangedListener(this);
        etMoney.setSelection(etMoney.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // formatInput may call setText, which fires this method again while the watcher is still
        // attached, so filtering repeats on the rewritten text.
        formatInput(s, etMoney);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel closes the dialog without calling the listener.
                dismiss();
                break;
            case R.id.btn_confirm:
                String money = etMoney.getText().toString().trim();
                // Only blank input is caught here; trim means whitespace-only counts as blank.
                if (money.equals("")){
                    Toast.makeText(getContext(), "请设置金额！", Toast.LENGTH_LONG).show();
                    return;
                }
                // 单价和修改后的金额做判断
                float money1 = Float.parseFloat(money);
                float unitMoney = Float.parseFloat(unitPrice);
                // With unitPrice "2" the minimum is 1.0, so "0.9" is rejected and "1" passes.
                if (unitMoney != 0 && money1 < unitMoney * 0.5) {
                    Toast.makeText(getContext(), "咨询单价不得低于0.5元/分钟", Toast.LENGTH_LONG).show();
                    return;
                }
                // An amount such as "0.00" rounds to 0 and is rejected.
                if (roundPrice(Float.parseFloat(money)) == 0){
                    Toast.makeText(getContext(), "修改后的金额不能等于0！", Toast.LENGTH_LONG).show();
                    return;
                }
                float aFloat = Float.parseFloat(money);
                // The Float's string form drops trailing zeros, so "12.50" reaches the listener as
                // "12.5".
                String str = roundPrice(aFloat) + "";
                // With no listener set, the dialog stays open after a valid confirm.
                if (listener != null) {
                    listener.onConfirm(str);
                    dismiss();
                }
                break;
        }
    }

    /**
     * 金额输入过滤
     */
    private void formatInput(CharSequence s, EditText et) {
        if (!s.toString().contains("..") && !s.toString().contains("...")) {
            if (s.toString().contains(".")) {
                // For "12.345" the dot is at index 2, and 6-1-2=3 digits exceed 2, so the text is
                // cut to "12.34".
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString()
                            .subSequence(0, s.toString().indexOf(".") + 3);
                    et.setText(s);
                    et.setSelection(et.length());
                }
            }
            // A lone "." becomes "0.".
            if (s.toString().equals(".")) {
                s = "0" + s;
                et.setText(s);
                et.setSelection(et.length());
            }
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                // Strips a leading zero not followed by a dot, so "05" becomes "5"; the return
                // skips the later check because setText re-runs this method.
                if (!s.toString().startsWith(".", 1)) {
                    et.setText(s.subSequence(1, s.length()));
                    et.setSelection(et.length());
                    return;
                }
            }
            // Reads the field itself, which may already hold text rewritten above.
            String prefix = et.getText().toString();
            int fistIndex = prefix.indexOf(".");
            int lastIndex = prefix.indexOf(".", fistIndex + 1);
            // A second dot, as in "1.2.", drops the last character, giving "1.2".
            if (lastIndex > 0) {
                et.setText(prefix.substring(0, prefix.length() - 1));
            }
        } else {
            // Text containing ".." is replaced with "0".
            et.setText("0");
        }
    }

    private Float roundPrice(float f) {
        // Locale.US keeps the separator a dot so parseFloat can read it back; the pattern gives at
        // least one integer digit and two decimals.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化处理类型
        return Float.parseFloat(decimalFormat.format(f));
    }

    public PriceConfirmListener listener;

    public interface PriceConfirmListener {
        void onConfirm(String price);
    }

    // 只保留第一次设置的监听
    public void setListener(PriceConfirmListener listener) {
        // Later calls are ignored once a listener is set.
        if (this.listener == null) {
            this.listener = listener;
        }
    }
}
