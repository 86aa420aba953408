/*
 * Shows a bottom-sheet wheel picker for a list of any type T. labelFormatter turns each item into
 * its row text, and the preset item is matched to a row when the content view is set. On confirm,
 * the item at the wheel's row and that row's index go to itemSelectListener. The list is held by
 * reference, so if it changes after setup, the confirmed index can point at another item.
 */
package com.quanevan.qingshuomentor.module.mine.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.weigan.loopview.LoopView;

import app.core.callback.BaseDialog;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class BaseSelectDialog<T> extends BaseDialog {

    @BindView(R.id.loop_view)
    public LoopView loopView;
    public List<T> items;
    public ItemSelectListener<T> itemSelectListener;
    public LabelFormatter<T> labelFormatter;
    public T selectedItem;


    /**
     * selectedIndex must lie inside items, because items.get throws otherwise. The index is turned
     * into an item here and later matched back to a row with equals.
     */
    public BaseSelectDialog(Context context, List<T> items, LabelFormatter<T> labelFormatter, int selectedIndex) {
        this(context, items, labelFormatter, items.get(selectedIndex));
    }

    /**
     * If selectedItem is null or not in items, the wheel starts at row 0.
     */
    public BaseSelectDialog(Context context, List<T> items, LabelFormatter<T> labelFormatter, T selectedItem) {
        super(context);
        this.items = items;
        this.labelFormatter = labelFormatter;
        this.selectedItem = selectedItem;
    }

    public void setItemSelectListener(ItemSelectListener<T> itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_select_picker_layout;
    }

    @Override
    public void onContentViewSet() {
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        List<String> labels = new ArrayList<>();
        int defaultSelectIndex = 0;
        // Calls equals on each item, so items must not contain null. With duplicates the last
        // equal item wins: for items A, B, A with selectedItem A, the wheel starts at row 2.
        for (int i = 0; i < items.size(); i++) {
            labels.add(labelFormatter.toLabel(items.get(i)));
            //初始化当前选中
            if (items.get(i).equals(selectedItem)) {
                defaultSelectIndex = i;
            }
        }
        loopView.setNotLoop();
        loopView.setCenterTextColor(ContextCompat.getColor(getContext(), R.color.dark_303030));
        loopView.setOuterTextColor(ContextCompat.getColor(getContext(), R.color.dark_bdbdbd));
        loopView.setTextSize(15);
        loopView.setItemsVisibleCount(7);
        loopView.setItems(labels);
        loopView.setInitPosition(defaultSelectIndex);
    }


    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Dismisses first and then reports. With no listener set, confirm acts like
                // cancel.
                dismiss();
                if (itemSelectListener != null) {
                    // getSelectedItem gives the row index, which is used both to fetch the item
                    // and as the reported index.
                    itemSelectListener.onItemSelected(items.get(loopView.getSelectedItem()), loopView.getSelectedItem());
                }
                break;
        }
    }


    public interface ItemSelectListener<T> {
        void onItemSelected(T item, int selectedIndex);
    }

    public interface LabelFormatter<T> {
        String toLabel(T item);
    }

}
