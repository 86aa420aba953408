/*
 * A bottom-anchored dialog in which the user picks one price option from a horizontal list, sets a
 * session length in 30-minute steps, may override the total price through ModifyPriceDialog, and
 * then sends the choice to a PriceConfirmListener. onContentViewSet sets up the window and
 * adapters, then calls loadPrices. loadPrices sorts and shows the options, seeds the length from
 * the selected option and calls refreshDisplay. The methods share three pieces of state: minutes,
 * customPrice and the adapter's selected index. refreshDisplay recomputes the total and empties
 * customPrice, so changing the length or the option drops a custom price.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.MentorServiceBean;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.core.callback.BaseDialog;
import app.chat.adapter.MentorServiceAdapter;
import app.util.ScreenUtils;
import app.util.TimeFormatter;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class ConsultationStyleDialog extends BaseDialog implements MentorServiceAdapter.OnServiceSelectedListener {
    /**
     * mentorAdapter holds the selected index and calls onSelected back, while modeAdapter is the
     * adapter actually attached to the RecyclerView; RecyclerUtils.replaceData receives both.
     */
    public MentorServiceAdapter mentorAdapter;
    public FasterAdapter<MentorServiceBean.PriceArrayBean> modeAdapter;
    public PriceConfirmListener listener;

    @BindView(R.id.tv_title)
    public PFMTextView title;
    @BindView(R.id.money)
    public PFMTextView money;
    @BindView(R.id.recyclerview_mode)
    public DisableRecyclerView recyclerviewMode;
    @BindView(R.id.tv_time_desc)
    public TextView timeDesc;
    @BindView(R.id.consult_unit_price)
    public AppCompatTextView consultUnitPrice;
    @BindView(R.id.consult_during)
    public TUITextView consultDuring;
    @BindView(R.id.tv_time)
    public AppCompatTextView tvTime;
    @BindView(R.id.tv_time_count)
    public PFMTextView tvTimeCount;
    @BindView(R.id.tv_price)
    public AppCompatTextView totalPrice;

    /**
     * Session length in minutes; it moves in steps of 30 and refreshDisplay raises it to at least
     * 30.
     */
    public int minutes;
    public MentorServiceBean service;
    public int styleType; //-1 咨询单价
    /**
     * An empty string means no override; a non-empty value is the total price typed into
     * ModifyPriceDialog.
     */
    public String customPrice = "";

    public ConsultationStyleDialog(Context context, final MentorServiceBean service, int style) {
        super(context);
        this.service = service;
        this.styleType = style;
    }

    @Override
    public void onContentViewSet() {
        List<MentorServiceBean.PriceArrayBean> priceArray = service.getPriceArray();
        service.setPriceArray(priceArray);
        // Back and outside touches do not close the dialog; within this class only the cancel
        // button calls dismiss.
        setCancelable(false);

        // requireNonNull throws if the dialog has no window, so the unchecked getWindow calls that
        // follow can rely on a window.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth();

        recyclerviewMode.setHasFixedSize(true);
        recyclerviewMode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mentorAdapter = new MentorServiceAdapter();
        mentorAdapter.setListener(this);
        modeAdapter = new FasterAdapter.Builder<MentorServiceBean.PriceArrayBean>().setLoadMoreEnabled(false).build();
        recyclerviewMode.setAdapter(modeAdapter);

        loadPrices();

        // A style of -1 labels the row as unit price, with length in minutes; any other value
        // labels it as duration and count.
        if (styleType == -1) {
            timeDesc.setText("单价");
            tvTime.setText("时长");
            tvTimeCount.setText("分钟");
        } else {
            timeDesc.setText("时长");
            tvTime.setText("次数");
            tvTimeCount.setText("次");
        }
    }

    @OnClick({R.id.consult_btn_decrease, R.id.consult_btn_increase, R.id.btn_confirm, R.id.btn_cancel, R.id.tv_modify_icon})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.consult_btn_decrease:
                // Going below the floor is corrected by refreshDisplay: 30 - 30 = 0 is raised back
                // to 30.
                minutes -= 30;
                refreshDisplay();
                break;
            case R.id.consult_btn_increase:
                minutes += 30;
                refreshDisplay();
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    // Looks up the chosen option by the adapter's selected index; this local
                    // shadows the service field, which is reached through this.service.
                    MentorServiceBean.PriceArrayBean service = this.service.getPriceArray().get(mentorAdapter.getSelectedIndex());
                    String style = String.valueOf(service.getId());
                    // Length is sent in seconds, for example 90 minutes becomes "5400".
                    String during = String.valueOf(minutes * 60);
                    // The count is the length divided by the option's unit minutes, for example 90
                    // / 30 gives "3".
                    String times = String.valueOf(minutes / service.getUnitMinutes());
                    String method = String.valueOf(service.getMethodId());
                    // This check runs only when a custom total is set. Custom "30" over 90 minutes
                    // is about 0.33 per minute, which is below 0.5, so a toast shows and the
                    // method returns with the dialog still open. A non-numeric value makes
                    // parseDouble throw.
                    if (!customPrice.equals("") && ((Double.parseDouble(customPrice) / (double) minutes) < 0.5)) {
                        Toast.makeText(getContext(), "咨询单价不得低于0.5元/分钟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The resource and select-type arguments are fixed at "4" and "2". customPrice
                    // is empty when there is no override. Confirming does not dismiss this dialog.
                    listener.onConfirm(style, during, times, method, "4", "2", service.getMethod(), customPrice);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.tv_modify_icon:
                // This local shadows the minutes field and holds the displayed length as text.
                // That text and the displayed total are handed to ModifyPriceDialog.
                String minutes = consultDuring.getText().toString();
                String total_price = money.getText().toString();
                ModifyPriceDialog dialog = new ModifyPriceDialog(getContext(), minutes, total_price);
                dialog.setListener(new ModifyPriceDialog.PriceConfirmListener() {
                    @Override
                    public void onConfirm(String total_price) {
                        // The override updates both price views without calling refreshDisplay, so
                        // it lasts until the next length or option change.
                        customPrice = total_price;
                        money.setText(customPrice);
                        totalPrice.setText(customPrice);
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_consultation_style;
    }


    @Override
    public void onSelected(int index) {
        // The index argument is not used; the adapter's selected index is read instead.
        // refreshDisplay then keeps the current length but reprices it, clearing any custom total.
        consultUnitPrice.setText(String.format(Locale.getDefault(), "%s/分钟", TimeFormatter.formatTwoDecimalsDown(this.service.getPriceArray().get(mentorAdapter.getSelectedIndex()).getPrice())));
        refreshDisplay();
    }

    private void loadPrices() {
        // Sorting happens before the data is shown, and every later lookup indexes
        // service.getPriceArray() with the adapter's selected index. An empty price array makes
        // the get calls throw IndexOutOfBoundsException.
        mentorAdapter.sortPriceList(service.getPriceArray());
        RecyclerUtils.replaceData(service.getPriceArray(), mentorAdapter, modeAdapter);
        // The starting length is the option's minimum minutes, which refreshDisplay then raises to
        // 30 if lower.
        minutes = service.getPriceArray().get(mentorAdapter.getSelectedIndex()).getMinMinutes();
        consultUnitPrice.setText(String.format(Locale.getDefault(), "%s/分钟", TimeFormatter.formatTwoDecimalsDown(service.getPriceArray().get(mentorAdapter.getSelectedIndex()).getPrice())));
        refreshDisplay();
    }

    private void refreshDisplay() {
        MentorServiceBean.PriceArrayBean spec = service.getPriceArray().get(mentorAdapter.getSelectedIndex());
        minutes = Math.max(minutes, 30);
        consultDuring.setText(Integer.toString(minutes));
        // The total is unit price times length. For example, 1.5 × 90 = 135.0 before formatting,
        // and it is written to both price views.
        String money = TimeFormatter.formatOneDecimalDown(spec.getPrice() * minutes);
        this.money.setText(money);
        totalPrice.setText(money);
        // Every refresh discards a custom total, so the 0.5-per-minute check on confirm only sees
        // overrides made after the last refresh.
        customPrice = "";
    }

    public interface PriceConfirmListener {
        void onConfirm(String style, String during, String time, String method, String resource, String selectType, String payType, String totoalMoney);
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    public void setListener(PriceConfirmListener listener) {
        if (this.listener == null) this.listener = listener;
    }
}
